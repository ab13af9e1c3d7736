/*
 * Shows a paged list of homework in a swipe-to-refresh RecyclerView and opens the detail screen
 * for a tapped row. Every load goes through loadHomework, which either replaces the adapter or
 * appends to it, and hands the server's result to showHomeworkList. pageNo, tabType and the filter
 * ids are shared state read by the condition builders. Pull-to-refresh, the new and old tabs, the
 * filter event and the refresh event each reload page one, while scrolling to the end asks for the
 * next page. The loading flag blocks a second page request until the current one finishes, and the
 * bus registration lasts from onCreateView to onDestroyView.
 */
package com.fenvonia.modulehomework.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.event.HomeworkFilterEvent;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.constant.Api;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.librarycommon.util.NetWorkUtils;
import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.R2;
import com.fenvonia.modulehomework.activity.HomeworkDetailActivity;
import com.fenvonia.modulehomework.adapter.HomeworkAdapter;
import com.fenvonia.modulehomework.bean.SelectHomeworkConditionBean;
import com.fenvonia.modulehomework.constant.HomeworkService;
import com.fenvonia.modulehomework.entity.SelectHomeworkConditionEntity;
import com.fenvonia.modulehomework.event.HomeworkNoDataEvent;
import com.fenvonia.modulehomework.event.RefreshHomeworkEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/homework/HomeworkFragment")
public class HomeworkFragment extends Fragment {
    @BindView(R2.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R2.id.tv_homework_new)
    TextView tvHomeworkNew;
    @BindView(R2.id.tv_homework_old)
    TextView tvHomeworkOld;
    @BindView(R2.id.rv_fragment_homework)
    RecyclerView rvFragmentHomework;
    @BindView(R2.id.srl_fragment_homework)
    SwipeRefreshLayout srlFragmentHomework;
    @BindView(R2.id.ll_fragment_homework_no_data)
    LinearLayout llFragmentHomeworkNoData;
    /**
     * Kept to read the child count and the first visible position in the scroll check.
     */
    private LinearLayoutManager layoutManager;
    /**
     * True while a request is running; it is set before a next-page request is posted so later
     * scroll events do not start another.
     */
    private boolean loading;
    private HomeworkService service;
    private HomeworkAdapter adapter;
    /**
     * Current page number as a string. loadNextPage raises it before asking and a failed append
     * lowers it again, e.g. "2" becomes "3" and goes back to "2" on error.
     */
    private String pageNo = "1";
    private String tabType = "0";   // 0:新作业 1:旧作业 2：筛选
    private String filterClassId = "";//筛选选中的班级id
    private String filterSubjectId = "";//筛选选中的科目id
    /**
     * Last successful response; a non-null value on view creation means the fragment instance
     * outlived its view, so the old list is restored instead of reloaded.
     */
    private SelectHomeworkConditionBean conditionBean;//网络获取的数据

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework, container, false);
        ButterKnife.bind(this, view);
        layoutManager = new LinearLayoutManager(getActivity());
        rvFragmentHomework.setLayoutManager(layoutManager);

        service = HttpMethod.getInstance(LCApplication.getInstance()).create(HomeworkService.class);

        //加载默认第一页数据
        if (conditionBean == null) {
            srlFragmentHomework.setColorSchemeResources(R.color.colorAccent);
            // Sets the spinner's end position to 24 dp in pixels, e.g. 72 px on a display with
            // density 3.
            srlFragmentHomework.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
            // The spinner is shown before the first request and cleared by both result callbacks.
            srlFragmentHomework.setRefreshing(true);
            loadHomework(false, buildDefaultCondition());
        } else {
            //恢复之前的内容
            rvFragmentHomework.setAdapter(adapter);
            // On page 1 the cached bean holds the whole list, so it is shown again. After later
            // pages the reused adapter kept the appended rows, so only the hint is hidden.
            if ("1".equals(pageNo)) {
                showHomeworkList(false, conditionBean);
            } else {
                llFragmentHomeworkNoData.setVisibility(View.GONE);
            }
        }

        //刷新监听
        srlFragmentHomework.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting to a Handler made on this thread runs the reload after the refresh
                // callback returns.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        srlFragmentHomework.setRefreshing(true);
                        // A refresh keeps the current tab and filter and resets pageNo to 1.
                        loadHomework(false, buildFirstPageCondition());
                    }
                });
            }
        });

        //加载更多
        rvFragmentHomework.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires only when scrolling down, with no load running, and the visible rows reach
                // the end: e.g. 5 children from first position 15 in a 20-item list give 20 >= 20.
                if (dy > 0                                                                     //向下滚动 dy>0
                        && !loading                                                                //未加载更多
                        && (layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount())) {//最后一个可见item是列表中的最后一个

                    // Set before posting so scroll events that arrive before the runnable runs
                    // fail the check.
                    loading = true;
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (NetWorkUtils.haveNetworkConnection(LCApplication.getInstance())) {
                                loadNextPage();
                            } else {
                                ToastUtil.showShortToast("哎呀！网络出了点问题");
                                // Reset here because no request starts that would clear it.
                                loading = false;
                            }
                        }
                    });
                }
            }
        });

        //条目点击监听
        rvFragmentHomework.addOnItemTouchListener(new OnRecyclerItemClickListener(rvFragmentHomework) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // Only homework rows open the detail screen; other holder types are ignored.
                if (holder instanceof HomeworkAdapter.HomeworkViewHolder) {
                    HomeworkAdapter.HomeworkViewHolder homeworkViewHolder = (HomeworkAdapter.HomeworkViewHolder) holder;
                    Intent intent = new Intent(getActivity(), HomeworkDetailActivity.class);
                    // The six values read from the row's holder are passed as extras to
                    // HomeworkDetailActivity.
                    intent.putExtra("classId", homeworkViewHolder.classId);
                    intent.putExtra("homeworkClassId", homeworkViewHolder.homeworkClassId);
                    intent.putExtra("homeworkId", homeworkViewHolder.homeworkId);
                    intent.putExtra("homeworkResultId", homeworkViewHolder.homeworkResultId);
                    intent.putExtra("status", homeworkViewHolder.status);
                    intent.putExtra("finishTime", homeworkViewHolder.finishTime);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {
            }
        });

        // Registered here and unregistered in onDestroyView, so bus events only reach this
        // fragment while its views exist.
        BusProvider.getInstance().register(this);
        return view;
    }

    /**
     * 默认获取作业列表条件
     */
    private SelectHomeworkConditionEntity buildDefaultCondition() {
        // Resets paging, then builds an unfiltered page-1 request whatever tabType is.
        pageNo = "1";
        SelectHomeworkConditionEntity condition = new SelectHomeworkConditionEntity();
        condition.setClassId("");
        condition.setCurTime("");
        condition.setHomeworkName("");
        condition.setItemId("");
        condition.setStatus("");
        condition.setSubjectId("");
        condition.setCurPageNo("1"); // 获取第一页
        condition.setPageSize(Api.PAGESIZE);
        // The sort clause is sent as is; the same string appears in each branch of buildCondition.
        condition.setSort("hr.status='0' and to_char(hc.finish_time,'YYYY-MM-DD HH24:MI:SS') > to_char(now(),'YYYY-MM-DD HH24:MI:SS') desc ,hc.homework_class_id desc,finish_time desc");
        return condition;
    }

    /**
     * 第一页作业列表条件
     */
    private SelectHomeworkConditionEntity buildFirstPageCondition() {
        // The page is reset before building so a following next page starts from 2.
        pageNo = "1";
        return buildCondition(pageNo);
    }

    private SelectHomeworkConditionEntity buildCondition(String pageNo) {
        // Tabs 0 and 1 send identical request fields; only tab 2 sends the stored class and
        // subject ids, and the tab reaches the list only through the adapter's constructor.
        switch (tabType) {
            case "0":
            case "1": {
                SelectHomeworkConditionEntity condition = new SelectHomeworkConditionEntity();
                condition.setClassId("");
                condition.setCurTime("");
                condition.setHomeworkName("");
                condition.setItemId("");
                condition.setStatus("");
                condition.setSubjectId("");
                condition.setCurPageNo(pageNo);
                condition.setPageSize(Api.PAGESIZE);
                condition.setSort("hr.status='0' and to_char(hc.finish_time,'YYYY-MM-DD HH24:MI:SS') > to_char(now(),'YYYY-MM-DD HH24:MI:SS') desc ,hc.homework_class_id desc,finish_time desc");
                return condition;
            }
            case "2": {
                SelectHomeworkConditionEntity condition = new SelectHomeworkConditionEntity();
                condition.setClassId(filterClassId);
                condition.setCurTime("");
                condition.setHomeworkName("");
                condition.setItemId("");
                condition.setStatus("");
                condition.setSubjectId(filterSubjectId);
                condition.setCurPageNo(pageNo);
                condition.setPageSize(Api.PAGESIZE);
                condition.setSort("hr.status='0' and to_char(hc.finish_time,'YYYY-MM-DD HH24:MI:SS') > to_char(now(),'YYYY-MM-DD HH24:MI:SS') desc ,hc.homework_class_id desc,finish_time desc");
                return condition;
            }
        }
        // Any tabType other than 0, 1 or 2 yields null.
        return null;
    }

    /**
     * 获取作业列表
     *
     * @param isFilter  true 加载更多，追加到现有列表；false 重建列表
     * @param condition 获取条件
     */
    private void loadHomework(final boolean isFilter, SelectHomeworkConditionEntity condition) {
        // Appending reuses the adapter; any other load installs a new one built with the current
        // tabType.
        if (adapter == null || !isFilter) {
            adapter = new HomeworkAdapter(getActivity(), tabType);
            rvFragmentHomework.setAdapter(adapter);
        }
        // The flag and the adapter are told a request is in flight before subscribing.
        loading = true;
        adapter.setIsLoading(loading);
        // The request runs on the IO scheduler and its callbacks on the main thread, so they can
        // touch views.
        Subscription subscription = service.getHomeworkList(condition).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SelectHomeworkConditionBean>() {
                    @Override
                    public void onNext(SelectHomeworkConditionBean selectHomeworkConditionBean) {
                        handleResult(selectHomeworkConditionBean);
                    }

                    void handleResult(SelectHomeworkConditionBean selectHomeworkConditionBean) {
                        loading = false;
                        srlFragmentHomework.setRefreshing(loading);
                        adapter.setIsLoading(loading);
                        // Only result code "00" counts as success and replaces conditionBean; any
                        // other code on an append steps pageNo back so the same page is asked for
                        // next time.
                        if ("00".equals(selectHomeworkConditionBean.getResultCd())) {
                            conditionBean = selectHomeworkConditionBean;
                            showHomeworkList(isFilter, conditionBean);
                        } else if (isFilter) {
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        srlFragmentHomework.setRefreshing(loading);
                        adapter.setIsLoading(loading);
                        // A failed next page steps the page back and keeps the rows; a failed
                        // first page shows the no-data hint.
                        if (isFilter) {
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        } else {
                            llFragmentHomeworkNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    /**
     * 展示作业
     *
     * @param isFilter true 追加到现有列表
     * @param bean     作业列表数据
     */
    private void showHomeworkList(boolean isFilter, SelectHomeworkConditionBean bean) {
        // The hint is hidden first and shown again only for a null list or an empty first page.
        llFragmentHomeworkNoData.setVisibility(View.GONE);
        if (bean.getHomeworkListdata() == null) {
            adapter.setList(new ArrayList<>());
            llFragmentHomeworkNoData.setVisibility(View.VISIBLE);
        } else {
            if (isFilter) {
                // An empty appended page means the end was reached, shown as a snackbar instead of
                // the hint.
                adapter.addMoreList(bean.getHomeworkListdata());
                if (bean.getHomeworkListdata().isEmpty()) {
                    showNoMoreData();
                }
            } else {
                adapter.setList(bean.getHomeworkListdata());
                if (bean.getHomeworkListdata().isEmpty()) {
                    llFragmentHomeworkNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Parses and increments the page, e.g. "3" becomes "4", before building the request for
        // it.
        pageNo = String.valueOf(Integer.valueOf(pageNo) + 1);
        loadHomework(true, buildCondition(pageNo));
    }

    /**
     * 提示没有更多数据了,到底了
     */
    private void showNoMoreData() {
        SnackBarUtil.show(srlFragmentHomework, "没有更多数据了", R.color.colorAccent);
    }

    /**
     * 显示 最新 作业
     */
    @OnClick(R2.id.tv_homework_new)
    public void onTvHomeworkNewClicked() {
        // Highlights the chosen tab, switches tabType and reloads page 1 with a new adapter.
        tvHomeworkNew.setTextColor(getResources().getColor(R.color.colorAccent));
        tvHomeworkOld.setTextColor(getResources().getColor(R.color.colorText6));
        tabType = "0";
        loadHomework(false, buildFirstPageCondition());
    }

    /**
     * 显示 旧 作业
     */
    @OnClick(R2.id.tv_homework_old)
    public void onTvHomeworkOldClicked() {
        // Same as the new tab with the colors swapped and tabType 1.
        tvHomeworkNew.setTextColor(getResources().getColor(R.color.colorText6));
        tvHomeworkOld.setTextColor(getResources().getColor(R.color.colorAccent));
        tabType = "1";
        loadHomework(false, buildFirstPageCondition());
    }

    @Subscribe
    public void filterComplate(HomeworkFilterEvent homeworkFilterEvent) {
        //筛选完成
        filterClassId = homeworkFilterEvent.selectedClassId;
        filterSubjectId = homeworkFilterEvent.selectedSubjectId;
        tabType = "2";
        loadHomework(false, buildFirstPageCondition());
    }

    /**
     * 刷新作业列表
     */
    @Subscribe
    public void refreshHomeworkFragment(RefreshHomeworkEvent e) {
        // Uses the default condition, so this reload carries no filter ids even when tabType is 2.
        loadHomework(false, buildDefaultCondition());
    }

    /**
     * 显示或隐藏无作业提示
     *
     * @param showNoDataEvent true：显示无作业提示
     */
    @Subscribe
    public void showNodata(HomeworkNoDataEvent showNoDataEvent) {
        // Lets other components show or hide the empty hint directly, without a load.
        if (showNoDataEvent.showNoData) {
            llFragmentHomeworkNoData.setVisibility(View.VISIBLE);
        } else {
            llFragmentHomeworkNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView.
        BusProvider.getInstance().unregister(this);
    }
}
