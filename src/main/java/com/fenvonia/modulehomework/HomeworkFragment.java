/*
 * Displays a paged homework list in a RecyclerView, fetched 30 items per page from HomeworkService
 * with RxJava: the request runs on an IO thread and its results arrive on the main thread. The
 * first view creation, pull-to-refresh and an Otto RefreshHomeworkEvent all request page 1 through
 * buildFirstPageEntity. Scrolling down to the end requests the next page through loadNextPage.
 * loadHomework handles the shared state: the loading flag that keeps scrolling from starting a
 * second page request, the pageNo counter that is rolled back when a next page fails, and
 * cachedBean, which lets a rebuilt view show what was loaded. Tapping an item opens
 * HomeworkDetailActivity.
 */
package com.fenvonia.modulehomework;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.librarycommon.util.NetWorkUtils;
import com.fenvonia.modulehomework.activity.HomeworkDetailActivity;
import com.fenvonia.modulehomework.adapter.HomeworkAdapter;
import com.fenvonia.modulehomework.bean.SelectHomeworkConditionBean;
import com.fenvonia.modulehomework.constant.HomeworkService;
import com.fenvonia.modulehomework.entity.SelectHomeworkConditionEntity;
import com.fenvonia.modulehomework.event.RefreshHomeworkEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/homework/HomeworkFragment")
public class HomeworkFragment extends Fragment {

    @BindView(R.id.rv_fragment_homework)
    RecyclerView rvFragmentHomework;
    @BindView(R.id.ll_fragment_homework_no_data)
    LinearLayout llFragmentHomeworkNoData;
    @BindView(R.id.srl_fragment_homework)
    SwipeRefreshLayout srlFragmentHomework;

    private HomeworkService service;

    private LinearLayoutManager layoutManager;

    private HomeworkAdapter adapter;

    /**
     * Number of the last page requested, held as a string because the request entity takes
     * strings; buildFirstPageEntity resets it to "1", loadNextPage raises it, and a failed or
     * rejected next page lowers it again.
     */
    private String pageNo = "1";

    /**
     * True while a request runs; the scroll listener checks it before starting a next page, and
     * the result, error and no-network paths set it back to false.
     */
    private boolean loading;

    /**
     * Holds the first-page response with any later pages appended to its list; it lives on the
     * fragment instance, so it outlasts onDestroyView and lets onCreateView redisplay the list
     * without a request.
     */
    private SelectHomeworkConditionBean cachedBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework, container, false);
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new HomeworkAdapter(getActivity());
        rvFragmentHomework.setLayoutManager(layoutManager);
        rvFragmentHomework.setAdapter(adapter);

        service = HttpMethod.getInstance(LCApplication.getInstance()).create(HomeworkService.class);

        // A null cache means no successful load yet on this instance, so the spinner is set up and
        // page 1 is fetched; otherwise the cached pages are shown as a fresh list.
        if (cachedBean == null) {
            srlFragmentHomework.setColorSchemeResources(R.color.colorAccent);
            // The spinner's end offset is 24dp converted to pixels and truncated, e.g. 48 px at
            // density 2.0.
            srlFragmentHomework.setProgressViewOffset(false, 0, (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
            srlFragmentHomework.setRefreshing(true);
            loadHomework(false, buildFirstPageEntity());
        } else {
            showHomework(false, cachedBean);
        }

        srlFragmentHomework.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is posted as a separate main-thread message, so it runs after
                // onRefresh returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        srlFragmentHomework.setRefreshing(true);
                        loadHomework(false, buildFirstPageEntity());
                    }
                });
            }
        });

        rvFragmentHomework.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls trigger paging. Example: with 30 items loaded, first
                // visible position 22 and 8 children on screen, 8 + 22 >= 30 starts the next page.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (!loading && visibleItemCount + firstVisibleItem >= totalItemCount) {
                        // Set at once, before the posted runnable runs, so further scroll events
                        // in the meantime post no second load.
                        loading = true;

                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (NetWorkUtils.haveNetworkConnection(LCApplication.getInstance())) {
                                    loadNextPage();
                                } else {
                                    // With no network no request is made, so the flag is cleared
                                    // here and pageNo stays as it was.
                                    loading = false;
                                    ToastUtil.showShortToast("哎呀！网络出了点问题");
                                }
                            }
                        });
                    }
                }
            }
        });

        rvFragmentHomework.addOnItemTouchListener(new OnRecyclerItemClickListener(rvFragmentHomework) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Only HomeworkViewHolder items open the detail screen; taps on other holder types
                // do nothing.
                if (viewHolder instanceof HomeworkAdapter.HomeworkViewHolder) {
                    HomeworkAdapter.HomeworkViewHolder holder = (HomeworkAdapter.HomeworkViewHolder) viewHolder;

                    Intent intent = new Intent(getActivity(), HomeworkDetailActivity.class);
                    intent.putExtra("classId", holder.classId);
                    intent.putExtra("homeworkClassId", holder.homeworkClassId);
                    intent.putExtra("homeworkId", holder.homeworkId);
                    intent.putExtra("homeworkResultId", holder.homeworkResultId);
                    intent.putExtra("status", holder.status);
                    intent.putExtra("finishTime", holder.finishTime);

                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {

            }
        });

        //注册事件总线
        BusProvider.getInstance().register(this);

        return view;
    }

    /**
     * 首次分页
     */
    private SelectHomeworkConditionEntity buildFirstPageEntity() {
        // Every first-page load resets the counter, so the next scroll asks for page 2 again.
        pageNo = "1";

        SelectHomeworkConditionEntity entity = new SelectHomeworkConditionEntity();
        entity.setClassId("");
        entity.setCurTime("");
        entity.setHomeworkName("");
        entity.setItemId("");
        entity.setStatus("");
        entity.setSubjectId("");
        entity.setCurPageNo("1");
        entity.setPageSize("30");
        // loadNextPage sends the same sort expression, so all pages are requested in one ordering.
        entity.setSort("hr.status='0' and " +
                "to_char(hc.finish_time,'YYYY-MM-DD HH24:MI:SS') > to_char(now(),'YYYY-MM-DD HH24:MI:SS') desc " +
                ",hc.homework_class_id desc,finish_time desc");

        return entity;
    }

    /**
     * 获取作业列表
     *
     * @param loadMore 是否是加载更多数据
     * @param entity   请求实体
     */
    private void loadHomework(final boolean loadMore, SelectHomeworkConditionEntity entity) {
        // The adapter receives the same flag now and again when the request ends.
        loading = true;
        adapter.setIsLoading(loading);

        Subscription subscription = service.getHomeworkList(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed next page undoes loadNextPage's increment, e.g. "3" back to
                        // "2", so the next scroll asks for the same page.
                        if (loadMore) {
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }
                        loading = false;
                        srlFragmentHomework.setRefreshing(loading);
                        llFragmentHomeworkNoData.setVisibility(View.VISIBLE);

                        adapter.setIsLoading(loading);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response is cast to SelectHomeworkConditionBean; any other emitted
                        // type would throw ClassCastException here.
                        handleResult((SelectHomeworkConditionBean) o);
                    }

                    private void handleResult(SelectHomeworkConditionBean result) {
                        loading = false;
                        srlFragmentHomework.setRefreshing(loading);

                        adapter.setIsLoading(loading);

                        if ("00".equals(result.getResultCd())) {
                            // A next page is appended to the cached list so cachedBean covers
                            // every page loaded; a first page, or a cache without a list, replaces
                            // it.
                            if (loadMore && cachedBean != null && cachedBean.getHomeworkListdata() != null
                                    && result.getHomeworkListdata() != null) {
                                cachedBean.getHomeworkListdata().addAll(result.getHomeworkListdata());
                            } else {
                                cachedBean = result;
                            }
                            // Only this response is passed on, since for a next page the adapter
                            // appends it to what it already shows.
                            showHomework(loadMore, result);
                        } else if (loadMore) {
                            // A non-"00" result code rolls back a next page as onError does, and
                            // leaves the list and the no-data view unchanged.
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }
                    }
                });

        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    /**
     * 展示作业
     *
     * @param bean 作业数据
     */
    private void showHomework(boolean loadMore, SelectHomeworkConditionBean bean) {
        // The no-data view is hidden first and shown again only for a missing list or an empty
        // first page.
        llFragmentHomeworkNoData.setVisibility(View.GONE);

        if (bean.getHomeworkListdata() == null) {
            adapter.setList(new ArrayList<>());
            llFragmentHomeworkNoData.setVisibility(View.VISIBLE);
        } else {
            if (loadMore) {
                // An empty next page appends nothing and shows the no-more-data snackbar, and
                // pageNo keeps its increment.
                adapter.addMoreList(bean.getHomeworkListdata());

                if (bean.getHomeworkListdata().isEmpty()) {
                    showNoMoreData();
                }
            } else {
                // The copy keeps the adapter's list separate from cachedBean's list, to which
                // handleResult appends later pages.
                adapter.setList(new ArrayList<>(bean.getHomeworkListdata()));

                if (bean.getHomeworkListdata().isEmpty()) {
                    llFragmentHomeworkNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 加载下页数据
     */
    private void loadNextPage() {
        // Raises the page number, e.g. "1" to "2", before building the request; loadHomework
        // lowers it again if the request fails.
        pageNo = String.valueOf(Integer.valueOf(pageNo) + 1);

        SelectHomeworkConditionEntity entity = new SelectHomeworkConditionEntity();
        entity.setClassId("");
        entity.setCurTime("");
        entity.setHomeworkName("");
        entity.setItemId("");
        entity.setStatus("");
        entity.setSubjectId("");
        entity.setCurPageNo(pageNo);
        entity.setPageSize("30");
        entity.setSort("hr.status='0' and " +
                "to_char(hc.finish_time,'YYYY-MM-DD HH24:MI:SS') > to_char(now(),'YYYY-MM-DD HH24:MI:SS') desc " +
                ",hc.homework_class_id desc,finish_time desc");

        loadHomework(true, entity);
    }

    /**
     * 显示暂无更多数据
     */
    private void showNoMoreData() {
        SnackBarUtil.show(srlFragmentHomework, "没有更多数据了", R.color.colorAccent);
    }

    /**
     * 重新刷新我的作业
     *
     * @param event HomeworkFragment刷新事件
     */
    @Subscribe
    public void refreshHomeworkFragment(RefreshHomeworkEvent event) {
        // A posted event reloads page 1 without turning on the swipe spinner.
        loadHomework(false, buildFirstPageEntity());
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register call in onCreateView, once per view lifetime.
        super.onDestroyView();

        //反注册事件总线
        BusProvider.getInstance().unregister(this);
    }
}
