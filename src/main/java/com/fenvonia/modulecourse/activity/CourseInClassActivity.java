/*
 * Shows the course collections for one class in a paged, pull-to-refresh list, and opens a
 * collection when it is tapped. The class comes in as the classId extra. onCreate sets up the
 * views and listeners and requests page one. A swipe-to-refresh rebuilds page one, and scrolling
 * to the end asks for the next page. Both go through loadGatherRefs, which calls the course
 * service off the main thread and updates the adapter on it. The shared fields are loading, which
 * keeps the scroll listener from starting another page while one is pending, and pageNo, the last
 * page requested, which is stepped back when a further page fails with an error or an unexpected
 * result code.
 */
package com.fenvonia.modulecourse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SizeUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.constant.Api;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.util.NetWorkUtils;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.R2;
import com.fenvonia.modulecourse.adapter.CourseAdapter;
import com.fenvonia.modulecourse.bean.ListGatherRefBean;
import com.fenvonia.modulecourse.bean.ListTeachingRefBean;
import com.fenvonia.modulecourse.constant.CourseService;
import com.fenvonia.modulecourse.entity.ListGatherRefEntity;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/course/CourseInClassActivity")
public class CourseInClassActivity extends BaseActivity {

    @BindView(R2.id.tb_activity_course_in_class)
    Toolbar tbActivityCourseInClass;
    @BindView(R2.id.ll_activity_course_in_class_no_data)
    LinearLayout llActivityCourseInClassNoData;
    @BindView(R2.id.rv_fragment_course)
    RecyclerView rvFragmentCourse;
    @BindView(R2.id.srl_activity_course_in_class)
    SwipeRefreshLayout srlActivityCourseInClass;
    @BindView(R2.id.pb_load_more)
    ProgressBar pbLoadMore;
    @BindView(R2.id.tv_load_more)
    TextView tvLoadMore;
    @BindView(R2.id.ll_load_more)
    LinearLayout llLoadMore;

    /**
     * Set up in onCreate. setList replaces its rows for a first page, and addMoreList appends rows
     * for a further page.
     */
    private CourseAdapter courseAdapter;
    /**
     * Only one of the two managers is attached, chosen in onCreate by device type.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    private CourseService courseService;
    /**
     * True from the moment a request starts, or a scroll queues one, until its result or error
     * arrives. The scroll listener checks it; the refresh path does not.
     */
    private boolean loading;
    /**
     * Kept as a decimal string because the request entity takes it that way. Each step parses and
     * reformats it: "2" becomes "3" for the next page, and goes back to "2" if that page fails.
     */
    private String pageNo = "1";
    /**
     * Replaced in onCreate by the classId extra, which is null if the intent carries none.
     */
    private String classId = "";

    /**
     * Resets the counter so a refresh after scrolling starts over at page one instead of
     * continuing from, say, page 4.
     */
    private ListGatherRefEntity buildFirstPage() {
        pageNo = "1";
        return buildRequest(classId, pageNo);
    }

    private void loadNextPage() {
        // Advanced before the request is sent, so the handlers can step it back if this page
        // fails.
        pageNo = String.valueOf(Integer.valueOf(pageNo) + 1);
        loadGatherRefs(true, buildRequest(classId, pageNo));
    }


    /**
     * Fields other than class, page and page size (Api.PAGESIZE) are sent as empty strings.
     */
    private ListGatherRefEntity buildRequest(String classId, String pageNo) {
        ListGatherRefEntity entity = new ListGatherRefEntity();
        entity.setClassId(classId);  //  classId
        entity.setCurPageNo(pageNo);  // pageNo
        entity.setPageSize(Api.PAGESIZE);
        entity.setSubjectId("");
        entity.setTeachingGatherName("");
        entity.setUpdateTime("");
        return entity;
    }

    /**
     * 加载课程集合列表
     *
     * @param nextPage true 时追加到列表末尾，否则替换整个列表
     * @param entity   请求参数
     */
    private void loadGatherRefs(final boolean nextPage, ListGatherRefEntity entity) {
        // Set here as well as in the scroll listener, so the first load and a refresh also count
        // as pending.
        loading = true;
        // The load-more footer shows for every request, including page one, and both handlers hide
        // it again.
        llLoadMore.setVisibility(View.VISIBLE);
        // Subscribed on the io scheduler and observed on the main thread, so the handlers below
        // can touch views directly.
        Subscription subscribe = courseService.listGatherRef(entity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the current list is kept as it is. A failed further page
                        // steps the page back; a failed first page shows the no-data view.
                        loading = false;
                        srlActivityCourseInClass.setRefreshing(loading);
                        if (nextPage) {
                            // For example, a failed request for page 4 leaves pageNo at 3, so the
                            // next scroll asks for page 4 again.
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        } else {
                            llActivityCourseInClassNoData.setVisibility(View.VISIBLE);
                        }
                        llLoadMore.setVisibility(View.GONE);
                        ThrowableUtil.showSnackBar(e, rvFragmentCourse);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw, so each emitted item is cast to ListGatherRefBean
                        // here.
                        handleGatherRefs((ListGatherRefBean) o);
                    }

                    public void handleGatherRefs(ListGatherRefBean bean) {
                        // State and the spinners are reset before the result code is read, so they
                        // clear for every outcome, including re-login.
                        loading = false;
                        srlActivityCourseInClass.setRefreshing(loading);
                        llLoadMore.setVisibility(View.GONE);

                        // "00" means success and "91" leads to re-login. Any other code leaves the
                        // list and the no-data view as they were, and steps a further page back.
                        if ("00".equals(bean.getResultCd())) {
                            // Hidden first, then shown again below only when a first page comes
                            // back empty or null.
                            llActivityCourseInClassNoData.setVisibility(View.GONE);
                            // A null list is treated as an empty page: a further page keeps the
                            // rows, a first page clears whatever was shown.
                            if (bean.getGatherRefList() == null) {
                                if (nextPage) {
                                    showNoMoreData();
                                } else {
                                    // An empty list is set instead of leaving the adapter as it
                                    // is, so rows from an earlier load disappear.
                                    courseAdapter.setList(new ArrayList<>());
                                    llActivityCourseInClassNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (nextPage) {
                                    // Rows are appended before the empty check, so an empty page
                                    // adds nothing and only shows the notice. pageNo is not
                                    // stepped back in that case, so the next scroll asks for the
                                    // page after it.
                                    courseAdapter.addMoreList(bean.getGatherRefList());
                                    if (bean.getGatherRefList().isEmpty()) {
                                        showNoMoreData();
                                    }
                                } else {
                                    courseAdapter.setList(bean.getGatherRefList());
                                    if (bean.getGatherRefList().isEmpty()) {
                                        llActivityCourseInClassNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else if ("91".equals(bean.getResultCd())) {
                            // On re-login pageNo is not stepped back and the list keeps its rows.
                            ReLoginUtil.reLogin();
                        } else if (nextPage) {
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }
                    }
                });
        // Kept in compositeSubscription, a field inherited from BaseActivity.
        compositeSubscription.add(subscribe);

    }

    /**
     * Shown over the refresh layout in the accent colour when a further page returns no rows.
     */
    private void showNoMoreData() {
        SnackBarUtil.show(srlActivityCourseInClass, "没有更多数据了", R.color.colorAccent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_course_in_class);//加载布局

        // Must follow setContentView, because ButterKnife looks the views up in the layout just
        // set. Until this line the view fields are null.
        ButterKnife.bind(this);
        tbActivityCourseInClass.setTitle("课堂");
        this.setSupportActionBar(tbActivityCourseInClass);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        srlActivityCourseInClass.setColorSchemeResources(R.color.colorAccent);
        // The spinner's end offset is 24dp converted to pixels for the screen density, for example
        // 72 px at a density of 3.0.
        srlActivityCourseInClass.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // Started by hand because the first load below does not come from a pull.
        srlActivityCourseInClass.setRefreshing(true);
        classId = getIntent().getStringExtra("classId");
        courseAdapter = new CourseAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager = new GridLayoutManager(this, 2);

        rvFragmentCourse.setAdapter(courseAdapter);
        // Tablets get a two-column grid; other devices get a single-column list.
        if (SizeUtil.isTabletDevice()) {
            rvFragmentCourse.setLayoutManager(gridLayoutManager);

        } else {
            rvFragmentCourse.setLayoutManager(linearLayoutManager);
        }

        // Must exist before loadGatherRefs is first called just below.
        courseService = HttpMethod.getInstance(LCApplication.getInstance()).create(CourseService.class);

        loadGatherRefs(false, buildFirstPage());

        srlActivityCourseInClass.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posted to the main thread's queue, so the reload runs after onRefresh returns
                // rather than inside it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        srlActivityCourseInClass.setRefreshing(true);
                        loadGatherRefs(false, buildFirstPage());
                    }
                });
            }
        });

        rvFragmentCourse.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 使用当前挂载的布局管理器（平板上为 GridLayoutManager）
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires only on a downward scroll with nothing pending once the last item is
                // reached. For example, with 20 items, 5 children on screen and the first visible
                // at position 15, 5 + 15 = 20 >= 20 starts a load.
                if (dy > 0 && !loading &&
                        (layoutManager.getChildCount() +
                                layoutManager
                                        .findFirstVisibleItemPosition()) >= (layoutManager
                                .getItemCount())) {
                    // Set at once, before the posted work runs, so scroll events in between do not
                    // queue more loads.
                    loading = true;
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Without a connection only a toast is shown, loading is cleared and
                            // pageNo is left unchanged.
                            if (NetWorkUtils.haveNetworkConnection(LCApplication.getInstance())) {
                                loadNextPage();
                            } else {
                                ToastUtil.showShortToast("哎呀！网络出了点问题");
                                loading = false;
                            }
                        }
                    });
                }
            }
        });

        rvFragmentCourse.addOnItemTouchListener(new OnRecyclerItemClickListener(rvFragmentCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Taps on other view-holder types are ignored.
                if (vh instanceof CourseAdapter.CourseViewHolder) {
                    final CourseAdapter.CourseViewHolder viewHolder = (CourseAdapter.CourseViewHolder) vh;
                    // Fetches the teaching refs for the tapped collection and class only to decide
                    // where to go; the returned list itself is not read.
                    Subscription s = courseService.listTeachingRef(viewHolder.teachingGatherId, viewHolder.classId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).
                                    subscribe(new Subscriber() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // An error still opens CourseListActivity, with the
                                            // same two extras as the default branch below.
                                            Intent intent = new Intent(CourseInClassActivity.this, CourseListActivity.class);
                                            intent.putExtra("teachingGatherId", viewHolder.teachingGatherId);
                                            intent.putExtra("classId", viewHolder.classId);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onNext(Object bean) {
                                            handleTeachingRef((ListTeachingRefBean) bean);
                                        }

                                        public void handleTeachingRef(ListTeachingRefBean bean) {
                                            // Result code "12" opens the class detail screen
                                            // through ARouter instead, passing from="course".
                                            if ("12".equals(bean.getResultCd())) {
                                                ARouter.getInstance()
                                                        .build("/class/ClassDetailActivity")
                                                        .withString("classId", viewHolder.classId)
                                                        .withString("from", "course")
                                                        .navigation();
                                            } else if ("91".equals(bean.getResultCd())) {
                                                ReLoginUtil.reLogin();
                                            } else {
                                                Intent intent = new Intent(CourseInClassActivity.this, CourseListActivity.class);
                                                intent.putExtra("teachingGatherId", viewHolder.teachingGatherId);
                                                intent.putExtra("classId", viewHolder.classId);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                    // Like the list request, this subscription joins compositeSubscription.
                    compositeSubscription.add(s);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });


    }
}
