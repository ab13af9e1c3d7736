/*
 * Shows the homework list of one class, whose id comes from the classId intent extra, in a
 * RecyclerView with pull-to-refresh and paging as the user scrolls. The first load and every
 * refresh build page-1 conditions through createCondition, while reaching the end of the list
 * calls loadNextPage, which raises pageNo and asks for the following page. Both paths go through
 * loadHomework, which sends the request on an IO thread and handles the answer on the main thread.
 * The fields loading and pageNo are shared by the scroll listener and the request callbacks, and
 * tapping a homework row opens HomeworkDetailActivity with that row's ids, status and deadline.
 */
package com.fenvonia.modulehomework.activity;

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
import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.adapter.HomeworkAdapter;
import com.fenvonia.modulehomework.bean.SelectHomeworkConditionBean;
import com.fenvonia.modulehomework.constant.HomeworkService;
import com.fenvonia.modulehomework.entity.SelectHomeworkConditionEntity;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/homework/HomeworkInClassActivity")
public class HomeworkInClassActivity extends BaseActivity {
    @BindView(R.id.tb_class_detail_homework)
    Toolbar tbClassDetailHomework;
    @BindView(R.id.rv_class_detail_homework)
    RecyclerView rvClassDetailHomework;
    @BindView(R.id.ll_class_detail_homework_no_data)
    LinearLayout llClassDetailHomeworkNoData;
    @BindView(R.id.srl_class_detail_homework)
    SwipeRefreshLayout srlClassDetailHomework;
    private HomeworkService service;
    private HomeworkAdapter adapter;
    /**
     * Guards the scroll listener so only one request runs at a time. It is set true before a
     * request and false again on a result, an error, or when no request is sent.
     */
    private boolean loading;
    private LinearLayoutManager layoutManager;
    /**
     * Read once in onCreate; every request, first page or next page, filters by this id.
     */
    private String classId;
    /**
     * Kept as a string because the conditions take a string page number; it is parsed with
     * Integer.valueOf whenever it is raised or lowered by one.
     */
    private String pageNo = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_in_class);
        ButterKnife.bind(this);
        tbClassDetailHomework.setTitle(R.string.homework);
        setSupportActionBar(tbClassDetailHomework);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        srlClassDetailHomework.setColorSchemeResources(R.color.colorAccent);
        // The spinner's end offset is 24dp turned into pixels, so on a 3.0 density screen it is
        // 72px; the float result is truncated by the cast.
        srlClassDetailHomework.setProgressViewOffset(false, 0, (int)  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24, getResources().getDisplayMetrics()));
        // The spinner is shown before the first request and is cleared by handleResult or onError.
        srlClassDetailHomework.setRefreshing(true);
        classId= getIntent().getStringExtra("classId");
        layoutManager = new LinearLayoutManager(this);
        adapter = new HomeworkAdapter(this,"2");
        rvClassDetailHomework.setLayoutManager(layoutManager);
        rvClassDetailHomework.setAdapter(adapter);
        service = HttpMethod.getInstance(LCApplication.getInstance()).create(HomeworkService.class);
        // The first load uses page-1 conditions and replaces the list rather than appending to it.
        loadHomework(false,createCondition());
        srlClassDetailHomework.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is posted to the main thread's queue, so it runs after this callback
                // returns; createCondition resets pageNo to 1, so paging starts over.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        srlClassDetailHomework.setRefreshing(true);
                        loadHomework(false,createCondition());
                    }
                });
            }
        });
        rvClassDetailHomework.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls with no request in flight can start a next-page load.
                if (dy > 0)
                    if (!loading)
                        if (layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount()) {
                            loading = true;
                            // Posting defers the network check and loadNextPage until this scroll
                            // callback has returned.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The network is checked before pageNo is raised, so going
                                    // offline leaves the page unchanged; loading is reset so that
                                    // a later scroll can try again.
                                    if (NetWorkUtils.haveNetworkConnection(LCApplication.getInstance())){
                                        loadNextPage();
                                    }else {
                                        loading = false;
                                        ToastUtil.showShortToast("哎呀！网络出了点问题");
                                    }
                                }
                            });
                        }
            }
        });
        rvClassDetailHomework.addOnItemTouchListener(new OnRecyclerItemClickListener(rvClassDetailHomework){
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Only homework rows open the detail screen; taps on holders of any other type do
                // nothing.
                if (vh instanceof HomeworkAdapter.HomeworkViewHolder){
                    HomeworkAdapter.HomeworkViewHolder homeworkViewHolder =(HomeworkAdapter.HomeworkViewHolder)vh;
                    Intent intent =new Intent(HomeworkInClassActivity.this, HomeworkDetailActivity.class);
                    intent.putExtra("classId",homeworkViewHolder.classId);//课程ID
                    intent.putExtra("homeworkClassId",homeworkViewHolder.homeworkClassId);//作业课程ID
                    intent.putExtra("homeworkId",homeworkViewHolder.homeworkId);//作业ID
                    intent.putExtra("homeworkResultId",homeworkViewHolder.homeworkResultId);//作业课程结果ID
                    intent.putExtra("status",homeworkViewHolder.status);//作业完成状态
                    intent.putExtra("finishTime",homeworkViewHolder.finishTime);//作业截止时间
                    startActivity(intent);
                }
            }
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });
    }

    /**
     * Resetting pageNo here makes both the first load and a refresh start again from page 1; the
     * other filters are sent as empty strings.
     */
    private SelectHomeworkConditionEntity createCondition(){
        pageNo = "1";
        SelectHomeworkConditionEntity conditionEntity=new SelectHomeworkConditionEntity();
        conditionEntity.setClassId(classId);
        conditionEntity.setCurTime("");
        conditionEntity.setHomeworkName("");
        conditionEntity.setItemId("");
        conditionEntity.setStatus("");
        conditionEntity.setSubjectId("");
        conditionEntity.setCurPageNo(pageNo);
        conditionEntity.setPageSize(Api.PAGESIZE);
        // Puts rows with hr.status '0' and a finish time still in the future first, then sorts by
        // homework_class_id and finish_time, both descending; loadNextPage sends the same string,
        // so the two must stay in step or pages will not line up.
        conditionEntity.setSort("hr.status='0' and to_char(hc.finish_time,'YYYY-MM-DD HH24:MI:SS') > to_char(now(),'YYYY-MM-DD HH24:MI:SS') desc ,hc.homework_class_id desc,finish_time desc");
        return conditionEntity;
    }

    /**
     * loadMore picks between appending to and replacing the list, and it decides what an error
     * undoes.
     */
    private void loadHomework(final boolean loadMore,SelectHomeworkConditionEntity conditionEntity){
        loading = true;
        adapter.setIsLoading(loading);
        // The request runs on the IO scheduler and its callbacks run on the main thread, since
        // they touch views and the adapter.
        Subscription subscription = service.getHomeworkList(conditionEntity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                loading=false;
                srlClassDetailHomework.setRefreshing(loading);
                // A failed next-page request rolls back the raise done in loadNextPage: page 2 is
                // raised to 3, and on failure it goes back to 2 so the next scroll asks for 3
                // again.
                if (loadMore){
                    pageNo = String.valueOf(Integer.valueOf(pageNo)-1);
                }else{
                    // A failed first load or refresh shows the no-data view but leaves any rows
                    // already in the adapter.
                    llClassDetailHomeworkNoData.setVisibility(View.VISIBLE);
                }
                adapter.setIsLoading(loading);
                ThrowableUtil.showSnackBar(e,rvClassDetailHomework);
            }
            @Override
            public void onNext(Object o) {
                // The Subscriber is raw, so onNext receives Object; the response must be a
                // SelectHomeworkConditionBean or this cast throws ClassCastException.
                handleResult((SelectHomeworkConditionBean)o);
            }

            public void handleResult(SelectHomeworkConditionBean conditionBean){
                // loading is cleared before the result code is checked, so paging is enabled again
                // whatever the server answered.
                loading=false;
                srlClassDetailHomework.setRefreshing(loading);
                adapter.setIsLoading(loading);
                // "00" marks success; only then is the list touched.
                if ("00".equals(conditionBean.getResultCd())){
                    llClassDetailHomeworkNoData.setVisibility(View.GONE);
                    // A null list is treated like an empty one: the adapter is cleared and the
                    // no-data view is shown.
                    if (conditionBean.getHomeworkListdata()==null){
                        adapter.setList(new ArrayList<>());
                        llClassDetailHomeworkNoData.setVisibility(View.VISIBLE);
                    }else{
                        if (loadMore){
                            adapter.addMoreList(conditionBean.getHomeworkListdata());
                            // An empty next page adds nothing and tells the user with a snackbar
                            // that there is no more data.
                            if (conditionBean.getHomeworkListdata().isEmpty()){
                                showNoMoreData();
                            }
                        }else{
                            adapter.setList(conditionBean.getHomeworkListdata());
                            if (conditionBean.getHomeworkListdata().isEmpty()){
                                llClassDetailHomeworkNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }else{
                    // "91" sends the user to log in again; any other code only clears the loading
                    // state and the spinner.
                    if ("91".equals(conditionBean.getResultCd())){
                        ReLoginUtil.reLogin();
                    }
                }
            }
        });
        // The subscription is kept in the base activity's compositeSubscription.
        compositeSubscription.add(subscription);
    }


    private void loadNextPage(){
        // pageNo is raised before the request is sent; onError lowers it again if the request
        // fails.
        pageNo = String.valueOf(Integer.valueOf(pageNo)+1);
        SelectHomeworkConditionEntity conditionEntity=new SelectHomeworkConditionEntity();
        conditionEntity.setClassId(classId);
        conditionEntity.setCurTime("");
        conditionEntity.setHomeworkName("");
        conditionEntity.setItemId("");
        conditionEntity.setStatus("");
        conditionEntity.setSubjectId("");
        conditionEntity.setCurPageNo(pageNo);
        conditionEntity.setPageSize(Api.PAGESIZE);
        conditionEntity.setSort("hr.status='0' and to_char(hc.finish_time,'YYYY-MM-DD HH24:MI:SS') > to_char(now(),'YYYY-MM-DD HH24:MI:SS') desc ,hc.homework_class_id desc,finish_time desc");
        loadHomework(true,conditionEntity);
    }

    private void showNoMoreData(){
        SnackBarUtil.show(srlClassDetailHomework,"没有更多数据了",R.color.colorAccent);
    }
}
