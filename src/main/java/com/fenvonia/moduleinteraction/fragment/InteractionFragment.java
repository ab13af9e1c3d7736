/*
 * Shows the member's interaction history as a list, loading it page by page from the server.
 * onCreateView binds the views, creates the service and starts the first-page load;
 * pull-to-refresh and a returned detail screen reload page 1, and scrolling to the end asks for
 * the next page. Every load goes through loadInteraction, which raises the shared loading flag and
 * passes the reply to showInteractionList, which replaces the list for page 1 or appends to it for
 * later pages. pageNo holds the last page asked for and steps back by one when a later page fails.
 */
package com.fenvonia.moduleinteraction.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.constant.Api;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.moduleinteraction.R;
import com.fenvonia.moduleinteraction.R2;
import com.fenvonia.moduleinteraction.activity.InteractionDetailActivity;
import com.fenvonia.moduleinteraction.adapter.InteractionAdapter;
import com.fenvonia.moduleinteraction.bean.SelectInteractionHistoryStudentBean;
import com.fenvonia.moduleinteraction.constant.InteractionService;
import com.fenvonia.moduleinteraction.entity.SelectInteractionHistoryStudentEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The member's interactions, paged, with pull-to-refresh. A tap opens the interaction for a
 * result; result 1 with refreshData "1" reloads the first page.
 */
@Route(path = "/interaction/InteractionFragment")
public class InteractionFragment extends Fragment {
    @BindView(R2.id.srl_fragment_interaction)
    SwipeRefreshLayout srlFragmentInteraction;
    @BindView(R2.id.rv_fragment_interaction)
    RecyclerView rvFragmentInteraction;
    @BindView(R2.id.ll_fragment_interaction_no_data)
    LinearLayout llFragmentInteractionNoData;
    private LinearLayoutManager layoutManager;
    /**
     * Set before each request and cleared by its reply or error; while true the scroll listener
     * asks for no further page, so one end-of-list scroll triggers one request.
     */
    private boolean loading;
    private InteractionService service;
    private InteractionAdapter adapter;
    /**
     * Last page requested, kept as text because the request entity takes strings;
     * buildFirstPageCondition resets it to "1".
     */
    private String pageNo = "1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interaction, container, false);
        ButterKnife.bind(this, view);
        // Kept in a field because the scroll listener asks it for visible and total item counts.
        layoutManager = new LinearLayoutManager(getActivity());
        rvFragmentInteraction.setLayoutManager(layoutManager);
        adapter = new InteractionAdapter(getActivity());
        rvFragmentInteraction.setAdapter(adapter);

        // Created once per view; every later load in this fragment reuses this service.
        service = HttpMethod.getInstance(LCApplication.getInstance()).create(InteractionService.class);

        srlFragmentInteraction.setColorSchemeResources(R.color.colorAccent);
        // Shows the spinner for the first load; the reply or error turns it off.
        srlFragmentInteraction.setRefreshing(true);
        loadInteraction(false, buildFirstPageCondition());

        //刷新监听
        srlFragmentInteraction.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting runs the reload on a later pass of the main thread rather than inside
                // the refresh callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps the spinner shown for the posted reload.
                        srlFragmentInteraction.setRefreshing(true);
                        loadInteraction(false, buildFirstPageCondition());
                    }
                });
            }
        });

        //加载更多
        rvFragmentInteraction.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only on a downward scroll with no load running. childCount + first visible
                // position >= itemCount means the last item is on screen; for example, 10 rows
                // shown from position 10 of 20 items gives 20 >= 20.
                if (dy > 0 && !loading
                        && (layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount())) {
                    // Raised here, before the posted load runs, so scroll events that arrive in
                    // between ask for nothing.
                    loading = true;
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Advances to the next page, for example "2" becomes "3"; a failure
                            // later steps it back.
                            pageNo = String.valueOf(Integer.valueOf(pageNo) + 1);
                            loadInteraction(true, buildCondition(pageNo));
                        }
                    });
                }
            }
        });

        //条目点击监听
        rvFragmentInteraction.addOnItemTouchListener(new OnRecyclerItemClickListener(rvFragmentInteraction) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Taps on other holder types are ignored.
                if (vh instanceof InteractionAdapter.InteractionViewHolder) {
                    InteractionAdapter.InteractionViewHolder holder = (InteractionAdapter.InteractionViewHolder) vh;
                    Intent intent = new Intent(getActivity(), InteractionDetailActivity.class);
                    intent.putExtra("interactionId", holder.interactionId);
                    intent.putExtra("itemType", holder.itemType);
                    intent.putExtra("interactionAbleAnswer", holder.interactionAbleAnswer);
                    intent.putExtra("showRightAnswer", holder.showRightAnswer);
                    // Request code 1; onActivityResult checks only the result code and the
                    // refreshData extra, not this code.
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // InteractionDetailActivity answers 1 with refreshData "1" after a submit or a timeout.
        if (resultCode == 1 && data != null && "1".equals(data.getStringExtra("refreshData"))) {
            // Resets pageNo to "1" and replaces the rows, dropping any later pages that were
            // loaded before.
            loadInteraction(false, buildFirstPageCondition());
        }
    }

    /**
     * Resets pageNo to "1" as a side effect, so the next end-of-list scroll asks for page 2.
     */
    private SelectInteractionHistoryStudentEntity buildFirstPageCondition() {
        pageNo = "1";
        return buildCondition(pageNo);
    }

    /**
     * The parameter shadows the field; this method only copies the given value into the request
     * and leaves the field alone.
     */
    private SelectInteractionHistoryStudentEntity buildCondition(String pageNo) {
        SelectInteractionHistoryStudentEntity entity = new SelectInteractionHistoryStudentEntity();
        entity.setCurPageNo(pageNo);
        // Page size comes from the shared Api constant, so every page requests the same size.
        entity.setPageSize(Api.PAGESIZE);
        return entity;
    }

    /**
     * @param loadMore true 追加到现有列表；false 重建列表
     */
    private void loadInteraction(final boolean loadMore, SelectInteractionHistoryStudentEntity entity) {
        // Also tells the adapter a load is running.
        loading = true;
        adapter.setIsLoading(loading);
        Subscription subscription = service.selectInteractionHistoryStudent(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectInteractionHistoryStudentBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the loading state the same way onNext does, so the spinner and
                        // adapter stop on failure too.
                        loading = false;
                        srlFragmentInteraction.setRefreshing(loading);
                        adapter.setIsLoading(loading);
                        // A failed later page undoes the increment; a failed first page shows the
                        // empty view instead. For example, a failure on page "3" sets pageNo back
                        // to "2", so the next scroll asks for "3" again.
                        if (loadMore) {
                            if (Integer.valueOf(pageNo) > 1) {
                                pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                            }
                        } else {
                            llFragmentInteractionNoData.setVisibility(View.VISIBLE);
                        }
                        ThrowableUtil.showSnackBar(e, rvFragmentInteraction);
                    }

                    @Override
                    public void onNext(SelectInteractionHistoryStudentBean bean) {
                        loading = false;
                        srlFragmentInteraction.setRefreshing(loading);
                        adapter.setIsLoading(loading);
                        // "00" fills the list, "91" sends the user to log in again, and any other
                        // code leaves the shown rows as they are.
                        if ("00".equals(bean.getResultCd())) {
                            // A null list becomes an empty one, so showInteractionList can call
                            // isEmpty without a null check.
                            showInteractionList(loadMore, bean.getData() == null
                                    ? new ArrayList<SelectInteractionHistoryStudentBean.DataBean>() : bean.getData());
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else if (loadMore) {
                            // Any other code on a later page undoes the page increment, as onError
                            // does.
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    private void showInteractionList(boolean loadMore, List<SelectInteractionHistoryStudentBean.DataBean> data) {
        // Hides the empty view first; it comes back only for an empty first page.
        llFragmentInteractionNoData.setVisibility(View.GONE);
        if (loadMore) {
            // Appended rows keep the ones already shown; an empty later page only shows a
            // snackbar.
            adapter.addMoreList(data);
            if (data.isEmpty()) {
                SnackBarUtil.show(srlFragmentInteraction, "没有更多数据了", R.color.colorAccent);
            }
        } else {
            // A first-page load replaces every row.
            adapter.setList(data);
            if (data.isEmpty()) {
                llFragmentInteractionNoData.setVisibility(View.VISIBLE);
            }
        }
    }
}
