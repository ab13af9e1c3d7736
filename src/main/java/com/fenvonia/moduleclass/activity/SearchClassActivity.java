/*
 * Searches classes by text, page by page, and lets the user apply to join one. The search button
 * starts again at page one, and scrolling to the footer fetches the next page. Both go through
 * searchClasses, whose reply handler updates pageNo, loadedCount, totalCount and the loading flag
 * that gate the next scroll. Tapping a class row asks for confirmation and then sends the join
 * request. Each request's subscription goes into compositeSubscription, so it is dropped when the
 * screen is destroyed.
 */
package com.fenvonia.moduleclass.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.event.RefreshClassEvent;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.adapter.SearchClassAdapter;
import com.fenvonia.modulemain.bean.ApplyJoinClassBean;
import com.fenvonia.moduleclass.bean.SearchClassForJoinBean;
import com.fenvonia.moduleclass.constant.ClassService;
import com.fenvonia.modulemain.entity.ApplyJoinClassEntity;
import com.fenvonia.moduleclass.entity.SearchClassForJoinEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索班级并申请加入. Opened from the search menu of MainActivity.
 */
@Route(path = "/class/SearchClassActivity")
public class SearchClassActivity extends BaseActivity {

    /**
     * Rows asked for per page; with 45 matches, pages 1, 2 and 3 hold 20, 20 and 5.
     */
    private static final int PAGE_SIZE = 20;

    private EditText etSearchClass;
    private RecyclerView rvSearchClass;
    private LinearLayout llSearchClassNoData;

    private ClassService classService;
    private SearchClassAdapter<SearchClassForJoinBean.ClasslistBean> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Kept between pages so that load-more requests repeat the last searched text rather than what
     * is typed now; nothing is listed until the first search.
     */
    private String searchText = "";
    /**
     * The page last asked for; it goes back to 1 for each new search.
     */
    private int pageNo = 1;
    /**
     * Classes shown, taken from the adapter after each successful reply and compared with
     * totalCount to decide whether more pages remain.
     */
    private int loadedCount;
    private int totalCount;
    /**
     * True from the moment a page is asked for until its reply or error arrives, so scrolling
     * can't start a second request for the same page.
     */
    private boolean loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_class);
        Toolbar tbSearchClass = (Toolbar) findViewById(R.id.tb_search_class);
        etSearchClass = (EditText) findViewById(R.id.et_search_class);
        rvSearchClass = (RecyclerView) findViewById(R.id.rv_search_class);
        llSearchClassNoData = (LinearLayout) findViewById(R.id.ll_search_class_no_data);
        tbSearchClass.setTitle("搜索班级");
        setSupportActionBar(tbSearchClass);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Every request of this screen goes through the shared client, so each one carries the
        // session cookie kept from login.
        classService = HttpMethod.getInstance(LCApplication.getInstance()).create(ClassService.class);
        adapter = new SearchClassAdapter<>(this);
        layoutManager = new LinearLayoutManager(this);
        rvSearchClass.setAdapter(adapter);
        rvSearchClass.setLayoutManager(layoutManager);

        findViewById(R.id.tv_search_class_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty text is sent as it is, and the server then lists every class.
                searchText = etSearchClass.getText().toString().trim();
                searchClasses(false);
            }
        });

        // Load-more trigger: it fires only on a downward scroll, when nothing is loading, when the
        // server reported more classes than are shown, and when the last visible position is the
        // last row, the footer.
        rvSearchClass.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 && !loading && loadedCount < totalCount
                        && layoutManager.findLastVisibleItemPosition() + 1 >= layoutManager.getItemCount()) {
                    // Set here already, not only in searchClasses, because more scroll callbacks
                    // arrive before the posted call runs.
                    loading = true;
                    // Posting runs the request after the scroll callback returns, so the adapter's
                    // loading state changes outside RecyclerView's scroll handling.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            searchClasses(true);
                        }
                    });
                }
            }
        });

        rvSearchClass.addOnItemTouchListener(new OnRecyclerItemClickListener(rvSearchClass) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The footer row has a different holder, so only class rows open the dialog.
                if (vh instanceof SearchClassAdapter.SearchClassViewHolder) {
                    confirmJoin((SearchClassAdapter.SearchClassViewHolder) vh);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    /**
     * With loadMore false the first page replaces the list, otherwise the next page is appended.
     */
    private void searchClasses(final boolean loadMore) {
        loading = true;
        adapter.setIsLoading(loading);
        // Example: after pages 1 and 2, pageNo is 2 and a load-more asks for 3; a new search asks
        // for 1 whatever came before.
        pageNo = loadMore ? pageNo + 1 : 1;
        SearchClassForJoinEntity entity = new SearchClassForJoinEntity();
        entity.setCurPageNo(String.valueOf(pageNo));
        entity.setPageSize(String.valueOf(PAGE_SIZE));
        entity.setSearchText(searchText);
        Subscription subscription = classService.searchClassForJoin(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchClassForJoinBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (loadMore) {
                            // Undoes the increment so the next scroll asks for the same page
                            // again: page 3 fails, pageNo goes back to 2, and the retry asks for
                            // 3.
                            pageNo--;
                        }
                        adapter.setIsLoading(loading);
                        ThrowableUtil.showSnackBar(e, rvSearchClass);
                    }

                    @Override
                    public void onNext(SearchClassForJoinBean searchClassForJoinBean) {
                        handleResult(searchClassForJoinBean);
                    }

                    public void handleResult(SearchClassForJoinBean bean) {
                        loading = false;
                        adapter.setIsLoading(loading);
                        if ("00".equals(bean.getResultCd())) {
                            List<SearchClassForJoinBean.ClasslistBean> classes = bean.getClasslist() == null
                                    ? new ArrayList<SearchClassForJoinBean.ClasslistBean>() : bean.getClasslist();
                            if (loadMore) {
                                adapter.addMoreList(classes);
                            } else {
                                adapter.setList(classes);
                            }
                            // The adapter's last row is its footer.
                            loadedCount = adapter.getItemCount() - 1;
                            // Example: 20 rows plus the footer give loadedCount 20, and with a
                            // total of "45" scrolling keeps loading until 45 are shown. A missing
                            // total gives 0, which stops further loading.
                            totalCount = bean.getTotalCount() == null ? 0 : Integer.valueOf(bean.getTotalCount());
                            // Only a successful reply changes this view, so a failed request
                            // leaves the shown rows and the no-data view as they were.
                            llSearchClassNoData.setVisibility(loadedCount == 0 ? View.VISIBLE : View.GONE);
                        } else if ("91".equals(bean.getResultCd())) {
                            // 91 is the session-gone code (see ResultBean); the list and the
                            // counts stay unchanged.
                            ReLoginUtil.reLogin();
                        } else {
                            // Any other code is a refusal, shown in the warning colour, with the
                            // page number rolled back as on error.
                            if (loadMore) {
                                pageNo--;
                            }
                            SnackBarUtil.show(rvSearchClass, bean.getResultMsg(), R.color.colorWarning);
                        }
                    }
                });
        // Unsubscribed in BaseActivity.onDestroy, so a reply that arrives after the screen closes
        // isn't delivered to its views.
        compositeSubscription.add(subscription);
    }

    /**
     * The dialog is titled with the tapped row's class name; confirming sends that row's class
     * code, and cancelling only closes the dialog.
     */
    private void confirmJoin(final SearchClassAdapter.SearchClassViewHolder holder) {
        new AlertDialogWrapper.Builder(this)
                .setTitle(holder.searchClassName)
                .setMessage("申请加入该班级？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApplyJoinClassEntity entity = new ApplyJoinClassEntity();
                        entity.setClassCode(holder.classCode);
                        applyJoinClass(entity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Replies as MainActivity's scan-join does; a class joined at once is announced with
     * RefreshClassEvent so that the class list reloads.
     */
    private void applyJoinClass(ApplyJoinClassEntity entity) {
        Subscription subscription = classService.applyJoinClass(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApplyJoinClassBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures only show a snack bar; nothing is retried.
                        ThrowableUtil.showSnackBar(e, rvSearchClass);
                    }

                    @Override
                    public void onNext(ApplyJoinClassBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {
                            // With isOpen "1" the user is a member at once; with any other value
                            // only the application is recorded, and it waits for the head
                            // teacher's approval.
                            if ("1".equals(resultBean.getIsOpen())) {
                                SnackBarUtil.show(rvSearchClass, "成功加入该班级。", R.color.colorAccent);
                                BusProvider.getInstance().post(new RefreshClassEvent());
                            } else {
                                SnackBarUtil.show(rvSearchClass, "您的申请提交成功，请等待班主任审批。", R.color.colorAccent);
                            }
                        } else if ("91".equals(resultBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            SnackBarUtil.show(rvSearchClass, resultBean.getResultMsg(), R.color.colorWarning);
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }
}
