/*
 * Shows a paged list of notices for the class id passed in the starting intent, fetched from the
 * message service with RxJava. The first page is requested in onCreate and again on every
 * pull-to-refresh. Scrolling down to the last row requests the next page, and the shared loading
 * flag keeps overlapping next-page requests from starting. pageNo is advanced before a next-page
 * request and stepped back when that request fails, so the same page is asked for again on the
 * next scroll. Tapping a row opens NoticeDetailActivity with the row's ids and the isMine flag.
 */
package com.fenvonia.modulemessage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.constant.Api;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.util.NetWorkUtils;
import com.fenvonia.modulemessage.R;
import com.fenvonia.modulemessage.R2;
import com.fenvonia.modulemessage.adapter.NoticeAdapter;
import com.fenvonia.modulemessage.bean.SelectNoticeListBean;
import com.fenvonia.modulemessage.constant.MessageService;
import com.fenvonia.modulemessage.entity.SelectNoticeListEntity;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ARouter registers this activity under this path, so other modules can open it by path string
 * rather than by class reference.
 */
@Route(path = "/message/NoticeActivity")
public class NoticeActivity extends BaseActivity {

    /**
     * These four views are assigned by ButterKnife.bind in onCreate, through
     * NoticeActivity_ViewBinding, and are null before that call.
     */
    @BindView(R2.id.tb_notice)
    Toolbar tbNotice;
    @BindView(R2.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R2.id.ll_notice_no_data)
    LinearLayout llNoticeNoData;
    @BindView(R2.id.srl_notice)
    SwipeRefreshLayout srlNotice;

    private MessageService messageService;

    /**
     * Kept as a decimal string that goes straight into the request. Page arithmetic parses it with
     * Integer.valueOf and writes it back, so "2" becomes "3" for the next page.
     */
    private String pageNo = "1";
    /**
     * True from the moment a scroll triggers a load, or a request starts, until the response or
     * error arrives. The scroll listener checks it so that a second next-page request is not
     * started while one is pending.
     */
    private boolean loading;
    private NoticeAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String classId;//班级ID获取通知列表时使用，从上一层列表传递而来
    /**
     * Only this initializer sets it, so "0" goes into every list request and is forwarded to the
     * detail screen.
     */
    private String isMine = "0";//是否自己发布的

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Must run before the init calls below, since every one of them touches a bound view.
        ButterKnife.bind(this);

        initToolBar();
        initView();
        // The adapter must exist before initServiceAndData, because loadNotices calls
        // adapter.setIsLoading straight away.
        initRecyclerView();
        initServiceAndData();
        initSwipeRefreshLayout();
        initScrollListener();
        initRecyclerViewOnItemClickListener();
    }

    private void initToolBar() {
        tbNotice.setTitle("通知");
        setSupportActionBar(tbNotice);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initView() {
        srlNotice.setColorSchemeResources(R.color.colorAccent);
        // Sets the spinner's resting position 24dp from the top, converted to pixels for the
        // screen density, for example 72px at density 3.
        srlNotice.setProgressViewOffset(false, 0,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // The spinner is shown at once because the first page request starts in onCreate.
        // handleResult or onError turns it off.
        srlNotice.setRefreshing(true);

        // The extra is null if the caller did not put it, and it is passed unchanged as groupId.
        classId = getIntent().getStringExtra("classId");
    }

    private void initRecyclerView() {
        adapter = new NoticeAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        rvNotice.setAdapter(adapter);
        rvNotice.setLayoutManager(layoutManager);
    }

    private void initServiceAndData() {
        messageService = HttpMethod.getInstance(LCApplication.getInstance()).create(MessageService.class);
        // loadMore is false, so the result replaces the list instead of being appended.
        loadNotices(false, buildFirstPageRequest());
    }

    /**
     * Resets pageNo to "1" as a side effect, so a refresh also restarts paging. groupType "0" and
     * termId "-1" are the same fixed values loadNextPage sends.
     */
    private SelectNoticeListEntity buildFirstPageRequest() {
        pageNo = "1";
        SelectNoticeListEntity entity = new SelectNoticeListEntity();
        entity.setCurPageNo(pageNo);
        entity.setGroupType("0");
        entity.setIsMine(isMine);
        entity.setPageSize(Api.PAGESIZE);
        entity.setTermId("-1");
        entity.setGroupId(classId);
        return entity;
    }

    private void initSwipeRefreshLayout() {
        srlNotice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Runs the reload as a later main-thread message rather than inside the refresh
                // callback itself.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        srlNotice.setRefreshing(true);
                        loadNotices(false, buildFirstPageRequest());
                    }
                });

            }
        });
    }

    /**
     * Runs selectNoticeList on the io scheduler and handles the result on the main thread, where
     * the views may be changed. loadMore decides whether a result is appended or replaces the
     * list, and how a failure is undone.
     */
    private void loadNotices(final boolean loadMore, SelectNoticeListEntity entity) {
        loading = true;
        adapter.setIsLoading(loading);

        Subscription subscription = messageService.selectNoticeList(entity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<SelectNoticeListBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Clears the flag and the spinner so that pulling or scrolling can start a new
                    // request.
                    loading = false;
                    srlNotice.setRefreshing(loading);
                    if (loadMore) {
                        // Undoes the increment made in loadNextPage, for example "3" back to "2",
                        // so the next scroll requests page 3 again.
                        pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                    } else {
                        // A failed first-page load shows the empty-state view on top of whatever
                        // rows are already there.
                        llNoticeNoData.setVisibility(View.VISIBLE);
                    }
                    adapter.setIsLoading(loading);
                    ThrowableUtil.showSnackBar(e, rvNotice);
                }

                @Override
                public void onNext(SelectNoticeListBean selectNoticeListBean) {
                    handleResult(selectNoticeListBean);
                }

                // "00" is success. "91" sends the user to log in again. For any other code, only a
                // next-page load is rolled back, and the list is left as it was.
                public void handleResult(SelectNoticeListBean bean) {
                    loading = false;
                    srlNotice.setRefreshing(loading);
                    adapter.setIsLoading(loading);

                    if ("00".equals(bean.getResultCd())) {
                        // The view is hidden first, and the branches below show it again when a
                        // first page comes back empty.
                        llNoticeNoData.setVisibility(View.GONE);
                        // A null data field is an empty page: a next page keeps the rows,
                        // otherwise the list is cleared and the empty-state view shown.
                        if (bean.getData() == null) {
                            if (loadMore) {
                                showNoMoreData();
                            } else {
                                adapter.setList(new ArrayList<>());
                                llNoticeNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (loadMore) {
                                // An empty page is still passed to addMoreList, and then "no more
                                // data" is reported. pageNo stays advanced in that case.
                                adapter.addMoreList(bean.getData());
                                if (bean.getData().isEmpty()) {
                                    showNoMoreData();
                                }
                            } else {
                                adapter.setList(bean.getData());
                                if (bean.getData().isEmpty()) {
                                    llNoticeNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else if ("91".equals(bean.getResultCd())) {
                        ReLoginUtil.reLogin();
                    } else if (loadMore) {
                        pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                    }
                }
            });
        // compositeSubscription comes from BaseActivity. The request's subscription is held there
        // with the activity's others.
        compositeSubscription.add(subscription);
    }

    private void initScrollListener() {
        rvNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a next page.
                if (dy > 0) {
                    // True once the last row is on screen. For example, with 10 items, the first
                    // visible at position 4 and 6 children laid out, 6 + 4 = 10 >= 10.
                    if (!loading && layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition()
                        >= layoutManager.getItemCount()) {
                        // Set synchronously before posting, so scroll events that arrive before
                        // the posted runnable runs cannot post a second load.
                        loading = true;
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (NetWorkUtils.haveNetworkConnection(LCApplication.getInstance())) {
                                    loadNextPage();
                                } else {
                                    // With no network, the flag is cleared and pageNo is
                                    // untouched, so a later scroll can retry the same page.
                                    loading = false;
                                    ToastUtil.showShortToast("哎呀！网络出了点问题");
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void loadNextPage() {
        // Increments before the request, for example "1" to "2". onError and non-success codes in
        // loadNotices step it back.
        pageNo = String.valueOf(Integer.valueOf(pageNo) + 1);

        // Fills the same fields as buildFirstPageRequest. Only the page number differs.
        SelectNoticeListEntity entity = new SelectNoticeListEntity();
        entity.setCurPageNo(pageNo);
        entity.setGroupType("0");
        entity.setIsMine(isMine);
        entity.setPageSize(Api.PAGESIZE);
        entity.setTermId("-1");
        entity.setGroupId(classId);

        loadNotices(true, entity);
    }

    private void showNoMoreData() {
        SnackBarUtil.show(srlNotice, "没有更多数据了", R.color.colorAccent);
    }

    private void initRecyclerViewOnItemClickListener() {
        rvNotice.addOnItemTouchListener(new OnRecyclerItemClickListener(rvNotice) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Other holder types are ignored.
                if (vh instanceof NoticeAdapter.NoticeViewHolder) {
                    NoticeAdapter.NoticeViewHolder holder = (NoticeAdapter.NoticeViewHolder) vh;
                    Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
                    // NoticeDetailActivity reads these three extras in its initView to build its
                    // detail request.
                    intent.putExtra("isMine", isMine);
                    intent.putExtra("noticeId", holder.noticeId);
                    intent.putExtra("noticeMemberId", holder.noticeMemberId);
                    startActivity(intent);
                }
            }

            // A long press on a row does nothing.
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }
}
