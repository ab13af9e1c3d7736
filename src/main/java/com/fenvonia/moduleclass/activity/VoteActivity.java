/*
 * Shows one class's votes in a paged list. onCreate binds the views, starts the first load, hooks
 * swipe-to-refresh and downward scrolling to loadVotes, and registers on the Otto bus last.
 * loadVotes sends a SearchVoteFormEntity through classService.searchVote, and its subscriber
 * either replaces the adapter's list or appends to it. The listeners and callbacks share pageNo,
 * loading, hasMore and moreSubscription. Together these fields hold back new scroll loads while a
 * request is out and let a refresh cancel a pending page. refreshVotes reloads page one on a bus
 * event until onDestroy unregisters.
 */
package com.fenvonia.moduleclass.activity;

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

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.R2;
import com.fenvonia.moduleclass.adapter.VoteAdapter;
import com.fenvonia.moduleclass.bean.SearchVoteBaseEntity;
import com.fenvonia.moduleclass.bean.SearchVoteEntity;
import com.fenvonia.moduleclass.constant.ClassService;
import com.fenvonia.moduleclass.entity.SearchVoteFormEntity;
import com.fenvonia.moduleclass.event.ClassDetailVoteEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 班级投票列表界面. The class comes in the "classId" extra; the list reloads from the first page
 * when a vote went in.
 */
public class VoteActivity extends BaseActivity {

    @BindView(R2.id.tb_class_detail_vote)
    Toolbar tbClassDetailVote;
    @BindView(R2.id.rv_class_detail_vote)
    RecyclerView rvClassDetailVote;
    @BindView(R2.id.ll_class_detail_vote_no_data)
    LinearLayout llClassDetailVoteNoData;
    @BindView(R2.id.srl_class_detail_vote)
    SwipeRefreshLayout srlClassDetailVote;

    /**
     * Sent as the page size "20" and compared with each reply's count to set hasMore.
     */
    private static final int PAGE_SIZE = 20;

    private ClassService classService;
    private VoteAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String classId;
    /**
     * Page number as text, starting at "1". loadVotes raises it before a more-page request.
     * onError, or a reply whose code is neither "00" nor "91", lowers it back.
     */
    private String pageNo = "1";
    /**
     * True while a request is out. The scroll listener checks it, so no further page is asked for
     * until onError or handleResult clears it.
     */
    private boolean loading;
    /**
     * Latest more-page request, kept so a refresh can unsubscribe it before its page is appended
     * to a list that was just replaced.
     */
    private Subscription moreSubscription;
    /**
     * False once a page came back shorter than PAGE_SIZE.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote);
        ButterKnife.bind(this);
        tbClassDetailVote.setTitle("投票");
        setSupportActionBar(tbClassDetailVote);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        srlClassDetailVote.setColorSchemeResources(R.color.colorAccent);
        // The spinner ends 24dp below the top. applyDimension multiplies by the screen density, so
        // 24dp becomes 48px at density 2.
        srlClassDetailVote.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        srlClassDetailVote.setRefreshing(true);

        classId = getIntent().getStringExtra("classId");
        classService = HttpMethod.getInstance(LCApplication.getInstance()).create(ClassService.class);
        adapter = new VoteAdapter();
        layoutManager = new LinearLayoutManager(this);
        rvClassDetailVote.setAdapter(adapter);
        rvClassDetailVote.setLayoutManager(layoutManager);
        loadVotes(false);

        srlClassDetailVote.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Handler() binds to this thread's looper, so loadVotes runs on the main thread
                // after onRefresh has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadVotes(false);
                    }
                });
            }
        });

        rvClassDetailVote.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is asked for when the footer comes into view.
                if (dy > 0 && !loading && hasMore && layoutManager.findLastVisibleItemPosition() + 1
                        >= layoutManager.getItemCount()) {
                    // Set here because loadVotes runs only once the posted Runnable does. Without
                    // it, each scroll event before then would post another load.
                    loading = true;
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            loadVotes(true);
                        }
                    });
                }
            }
        });

        // Registered only after the adapter and the service exist, since refreshVotes calls
        // loadVotes, which uses both.
        BusProvider.getInstance().register(this);
    }

    /**
     * With loadMore false the first page replaces the list, otherwise the next page is appended.
     */
    private void loadVotes(final boolean loadMore) {
        // Unsubscribing stops the pending page's callbacks, so its page is not appended and its
        // pageNo rollback does not run.
        if (!loadMore && moreSubscription != null) {
            moreSubscription.unsubscribe();
        }
        loading = true;
        // Example: pageNo "3" becomes "4" for a more-page and "1" for a refresh.
        pageNo = loadMore ? String.valueOf(Integer.valueOf(pageNo) + 1) : "1";
        adapter.changeMoreStatus(VoteAdapter.PULLUP_LOAD_MORE);
        SearchVoteFormEntity entity = new SearchVoteFormEntity();
        entity.setClassId(classId);
        entity.setCurPageNo(pageNo);
        entity.setPageSize(String.valueOf(PAGE_SIZE));
        // The request runs on the io scheduler and the callbacks on the main thread, since the
        // callbacks touch views.
        Subscription subscription = classService.searchVote(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchVoteEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every outcome clears loading, the spinner and the footer state set
                        // before the request. Example: a failed page "4" puts pageNo back to "3",
                        // so the next scroll asks for page 4 again.
                        loading = false;
                        srlClassDetailVote.setRefreshing(false);
                        adapter.changeMoreStatus(VoteAdapter.LOADING_MORE_COMPLETE);
                        if (loadMore) {
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        } else {
                            llClassDetailVoteNoData.setVisibility(View.VISIBLE);
                        }
                        ThrowableUtil.showSnackBar(e, rvClassDetailVote);
                    }

                    @Override
                    public void onNext(SearchVoteEntity searchVoteEntity) {
                        handleResult(searchVoteEntity);
                    }

                    public void handleResult(SearchVoteEntity bean) {
                        loading = false;
                        srlClassDetailVote.setRefreshing(false);
                        adapter.changeMoreStatus(VoteAdapter.LOADING_MORE_COMPLETE);
                        // Only "00" fills the list, and "91" calls ReLoginUtil.reLogin(). Any
                        // other code leaves the list as it was and, for a more-page, rolls pageNo
                        // back.
                        if ("00".equals(bean.getResultCd())) {
                            llClassDetailVoteNoData.setVisibility(View.GONE);
                            // A null list counts as empty. Example: 20 votes keep hasMore true,
                            // while 7 set it false and stop scroll loading.
                            List<SearchVoteBaseEntity> votes = bean.getVoteList() == null
                                    ? new ArrayList<SearchVoteBaseEntity>() : bean.getVoteList();
                            hasMore = votes.size() >= PAGE_SIZE;
                            if (loadMore) {
                                adapter.addMoreList(votes);
                            } else {
                                // A refresh replaces the list. The no-data view, hidden above,
                                // shows again only when the page is empty.
                                adapter.setList(votes, VoteActivity.this, classService);
                                if (votes.isEmpty()) {
                                    llClassDetailVoteNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else if (loadMore) {
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }
                    }
                });
        compositeSubscription.add(subscription);
        if (loadMore) {
            // Only more-page requests are remembered, since only they are cancelled by a refresh.
            moreSubscription = subscription;
        }
    }

    @Subscribe
    public void refreshVotes(ClassDetailVoteEvent event) {
        // isSuccess is compared as text, so any value other than "1", null included, is ignored.
        if ("1".equals(event.isSuccess)) {
            loadVotes(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made at the end of onCreate, so later events no longer reach
        // refreshVotes.
        BusProvider.getInstance().unregister(this);
    }
}
