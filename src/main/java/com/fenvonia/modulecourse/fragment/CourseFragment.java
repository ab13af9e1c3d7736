/*
 * Shows a paged list of teaching gathers under three tabs (all, new, filtered), loading pages from
 * CourseService with RxJava and drawing them through CourseAdapter. Every load goes through
 * requestGatherList: a request entity comes from buildFirstPageEntity or buildRequestEntity, and a
 * successful response goes to showGatherList. filterType, pageNo and the selected class and
 * subject ids are the shared state that these builders read. The loading flag stops the scroll
 * listener from asking for another page while a request runs. Bus registration lasts from
 * onCreateView to onDestroyView, so filter and refresh events reach the fragment only while its
 * view exists.
 */
package com.fenvonia.modulecourse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.event.CourseFilterEvent;
import com.fenvonia.extra.event.MainDrawerCourseFilterEvent;
import com.fenvonia.extra.event.NewTeachingEvent;
import com.fenvonia.extra.event.RefreshCourseEvent;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SizeUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.constant.Api;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.librarycommon.util.NetWorkUtils;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.R2;
import com.fenvonia.modulecourse.activity.CourseListActivity;
import com.fenvonia.modulecourse.adapter.CourseAdapter;
import com.fenvonia.modulecourse.bean.CountTeachingNewBean;
import com.fenvonia.modulecourse.bean.ListGatherRefBean;
import com.fenvonia.modulecourse.constant.CourseService;
import com.fenvonia.modulecourse.entity.ListGatherRefEntity;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/course/CourseFragment")
public class CourseFragment extends Fragment {
    @BindView(R2.id.ll_fragment_course_no_data)
    LinearLayout llFragmentCourseNoData;
    @BindView(R2.id.tv_course_all)
    TextView tvCourseAll;
    @BindView(R2.id.tv_course_new)
    TextView tvCourseNew;
    @BindView(R2.id.tv_course_filter)
    TextView tvCourseFilter;
    @BindView(R2.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R2.id.rv_fragment_course)
    RecyclerView rvFragmentCourse;
    @BindView(R2.id.srl_fragment_course)
    SwipeRefreshLayout srlFragmentCourse;
    @BindView(R2.id.fab_course)
    FloatingActionButton fabCourse;
    private CourseAdapter adapter;
    /**
     * Both managers are built, but only one is attached, chosen by SizeUtil.isTabletDevice(); the
     * scroll listener must read the same one to get correct positions.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * True while a list request is in flight. requestGatherList and the scroll listener set it;
     * onNext, onError and the no-network branch clear it.
     */
    private boolean loading;
    @BindView(R2.id.pb_load_more)
    ProgressBar pbLoadMore;
    @BindView(R2.id.tv_load_more)
    TextView tvLoadMore;
    @BindView(R2.id.ll_load_more)
    LinearLayout llLoadMore;
    /**
     * Page number kept as a string. buildFirstPageEntity and buildCurrentPageEntity reset it to
     * "1", loadNextPage increments it, and failed next-page loads step it back.
     */
    private String pageNo = "1";
    /**
     * Selected tab: "0" all, "1" updated in the last fourteen days, "2" class and subject filter.
     * buildRequestEntity switches on this value.
     */
    private String filterType = "0";
    private CourseService courseService;
    /**
     * Ids from the last CourseFilterEvent; they stay empty strings until one arrives and are sent
     * only when filterType is "2".
     */
    private String selectedClassId = "";
    private String selectedSubjectId = "";
    /**
     * Last successful first-page response, kept so a recreated view can redraw without a new request.
     */
    private ListGatherRefBean gatherRefBean;

    /**
     * Cleared while a row click is handled and set again at the end of onItemClick.
     */
    private boolean itemClickEnabled = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Pairs with the unregister call in onDestroyView, so subscribers run only while the view
        // exists.
        BusProvider.getInstance().register(this);

        View view = inflater.inflate(R.layout.fragment_course, container, false);

        ButterKnife.bind(this, view);

        // A new adapter is built on each onCreateView, so a recreated view starts empty until a
        // load or the cached response fills it.
        adapter = new CourseAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvFragmentCourse.setAdapter(adapter);
        if (SizeUtil.isTabletDevice()) {
            rvFragmentCourse.setLayoutManager(gridLayoutManager);
        } else {
            rvFragmentCourse.setLayoutManager(linearLayoutManager);
        }

        courseService = HttpMethod.getInstance(LCApplication.getInstance()).create(CourseService.class);

        // On first creation, the spinner is shown and page one is requested. A recreated view
        // redraws the stored response and resets pageNo, so paging continues from page 1.
        if (gatherRefBean == null) {
            srlFragmentCourse.setColorSchemeResources(R.color.colorAccent);
            // Sets the refresh indicator's end position to 24dp, converted to pixels for the
            // current display density.
            srlFragmentCourse.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
            srlFragmentCourse.setRefreshing(true);
            requestGatherList(false, buildFirstPageEntity());
        } else {
            pageNo = "1";
            showGatherList(false, gatherRefBean);
        }

        // Pull-to-refresh reloads page one with the current tab's filter. The request is posted to
        // run after the refresh callback returns.
        srlFragmentCourse.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        srlFragmentCourse.setRefreshing(true);
                        requestGatherList(false, buildCurrentPageEntity());
                    }
                });
            }
        });

        rvFragmentCourse.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {//下滑
                    if (SizeUtil.isTabletDevice()) {
                        // The last item is on screen once visible children plus the first visible
                        // position reach the item count. For example, 6 children from position 14
                        // with 20 items gives 20 >= 20. loading is set at once, so scroll events
                        // before the post runs cannot queue a second page.
                        if (!loading && gridLayoutManager.getChildCount() + gridLayoutManager.findFirstVisibleItemPosition() >= gridLayoutManager.getItemCount()) {//滚动到底部
                            loading = true;
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (NetWorkUtils.haveNetworkConnection(LCApplication.getInstance())) {
                                        loadNextPage();
                                    } else {
                                        // Without a network the flag is cleared so a later scroll
                                        // can retry; pageNo is unchanged because loadNextPage was
                                        // not called.
                                        ToastUtil.showShortToast("哎呀！网络出了点问题");
                                        loading = false;
                                    }
                                }
                            });
                        }
                    } else {
                        // Same bottom check as the grid branch, using the linear manager's counts.
                        if (!loading && linearLayoutManager.getChildCount() + linearLayoutManager.findFirstVisibleItemPosition() >= linearLayoutManager.getItemCount()) {//滚动到底部
                            loading = true;
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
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
                }
                // The to-top button is visible whenever the list can still scroll upward, that is,
                // when it is not at the top.
                if (ViewCompat.canScrollVertically(recyclerView, -1)) {
                    fabCourse.setVisibility(View.VISIBLE);
                } else {
                    fabCourse.setVisibility(View.GONE);
                }
            }
        });

        //toTopButton
        fabCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first item without animation and hides the button at once.
                rvFragmentCourse.scrollToPosition(0);
                fabCourse.setVisibility(View.GONE);
            }
        });

        rvFragmentCourse.addOnItemTouchListener(new OnRecyclerItemClickListener(rvFragmentCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // Only course rows react, and only while no other click is being handled.
                if (holder instanceof CourseAdapter.CourseViewHolder && itemClickEnabled) {
                    itemClickEnabled = false;
                    final CourseAdapter.CourseViewHolder courseHolder = (CourseAdapter.CourseViewHolder) holder;
                    // With authority, the course list opens directly. Otherwise the class detail
                    // route is tried, and if the router cannot find it, onLost opens the same
                    // course list screen.
                    if (courseHolder.haveAuthority) {
                        Intent intent = new Intent(getActivity(), CourseListActivity.class);
                        intent.putExtra("teachingGatherId", courseHolder.teachingGatherId);
                        intent.putExtra("classId", courseHolder.classId);
                        startActivity(intent);
                    } else {
                        ARouter.getInstance().build("/class/ClassDetailActivity").withString("classId", courseHolder.classId)
                                .withString("from", "course")
                                .navigation(getActivity(), new NavigationCallback() {
                                    @Override
                                    public void onFound(Postcard postcard) {

                                    }

                                    @Override
                                    public void onLost(Postcard postcard) {
                                        Intent intent = new Intent(getActivity(), CourseListActivity.class);
                                        intent.putExtra("teachingGatherId", courseHolder.teachingGatherId);
                                        intent.putExtra("classId", courseHolder.classId);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onArrival(Postcard postcard) {

                                    }

                                    @Override
                                    public void onInterrupt(Postcard postcard) {

                                    }
                                });
                    }
                    // Re-enabled once startActivity or the navigation call has returned.
                    itemClickEnabled = true;
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {

            }
        });

        return view;
    }

    @OnClick(R2.id.tv_course_all)
    public void onTvCourseAllClicked() {
        tvCourseAll.setTextColor(getResources().getColor(R.color.colorAccent));
        tvCourseNew.setTextColor(getResources().getColor(R.color.colorText6));
        tvCourseFilter.setTextColor(getResources().getColor(R.color.colorText6));
        // Highlights the all tab and reloads page one with no filters.
        filterType = "0";
        requestGatherList(false, buildCurrentPageEntity());
    }

    @OnClick(R2.id.tv_course_new)
    public void onTvCourseNewClicked() {
        tvCourseAll.setTextColor(getResources().getColor(R.color.colorText6));
        tvCourseNew.setTextColor(getResources().getColor(R.color.colorAccent));
        tvCourseFilter.setTextColor(getResources().getColor(R.color.colorText6));
        // Highlights the new tab and reloads page one limited to recent updates.
        filterType = "1";
        requestGatherList(false, buildCurrentPageEntity());
    }

    /**
     * Only sets filterType and posts MainDrawerCourseFilterEvent. No request is made here; the
     * list reloads when a CourseFilterEvent reaches filterComplate.
     */
    @OnClick(R2.id.tv_course_filter)
    public void onTvCourseFilterClicked() {
        tvCourseAll.setTextColor(getResources().getColor(R.color.colorText6));
        tvCourseNew.setTextColor(getResources().getColor(R.color.colorText6));
        tvCourseFilter.setTextColor(getResources().getColor(R.color.colorAccent));
        BusProvider.getInstance().post(new MainDrawerCourseFilterEvent());
        filterType = "2";
    }

    /**
     * Always asks for page 1 with every filter empty, whatever filterType holds, and resets pageNo
     * to match.
     */
    private ListGatherRefEntity buildFirstPageEntity() {
        pageNo = "1";
        ListGatherRefEntity entity = new ListGatherRefEntity();
        entity.setClassId("");
        entity.setCurPageNo("1");
        entity.setPageSize(Api.PAGESIZE);
        entity.setSubjectId("");
        entity.setTeachingGatherName("");
        entity.setUpdateTime("");
        return entity;
    }

    /**
     * Resets pageNo to "1" and builds page one for the current tab.
     */
    private ListGatherRefEntity buildCurrentPageEntity() {
        pageNo = "1";
        return buildRequestEntity(pageNo);
    }

    /**
     * Builds the request for the given page according to filterType; a value outside "0" to "2"
     * returns null.
     */
    private ListGatherRefEntity buildRequestEntity(String pageNoStr) {
        switch (filterType) {
            case "0":
                ListGatherRefEntity allEntity = new ListGatherRefEntity();
                allEntity.setClassId("");
                allEntity.setCurPageNo(pageNoStr);
                allEntity.setPageSize(Api.PAGESIZE);
                allEntity.setSubjectId("");
                allEntity.setTeachingGatherName("");
                allEntity.setUpdateTime("");
                return allEntity;
            case "1":
                // updateTime is the date fourteen days back joined to the current time of day, in
                // the form yyyy-MM-ddTHH:mm:ssZ. The calendar's zone is set to GMT+8 before
                // subtracting, but both formatters format in the device's default zone.
                SimpleDateFormat childFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat childFormatTime = new SimpleDateFormat("HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                calendar.add(Calendar.DAY_OF_YEAR, -14);
                Date childDate = new Date(System.currentTimeMillis());
                String updateTime = childFormat.format(calendar.getTime()) + "T" + childFormatTime.format(childDate) + "Z";
                ListGatherRefEntity newEntity = new ListGatherRefEntity();
                newEntity.setClassId("");
                newEntity.setCurPageNo(pageNoStr);
                newEntity.setPageSize(Api.PAGESIZE);
                newEntity.setSubjectId("");
                newEntity.setTeachingGatherName("");
                newEntity.setUpdateTime(updateTime);
                return newEntity;
            case "2":
                ListGatherRefEntity filterEntity = new ListGatherRefEntity();
                filterEntity.setClassId(selectedClassId);
                filterEntity.setCurPageNo(pageNoStr);
                filterEntity.setPageSize(Api.PAGESIZE);
                filterEntity.setSubjectId(selectedSubjectId);
                filterEntity.setTeachingGatherName("");
                filterEntity.setUpdateTime("");
                return filterEntity;
        }
        return null;
    }

    private void loadNextPage() {
        // For example, pageNo "3" becomes "4" and page 4 is requested with the current tab's
        // filter. requestGatherList steps it back to "3" if that request fails.
        int and = Integer.valueOf(pageNo);
        pageNo = String.valueOf(and + 1);
        requestGatherList(true, buildRequestEntity(pageNo));
    }

    /**
     * Shared loader for fresh and next-page loads. isLoadNextPage decides whether results are
     * appended and whether pageNo is rolled back on failure.
     */
    private void requestGatherList(final boolean isLoadNextPage, ListGatherRefEntity entity) {
        loading = true;
        llLoadMore.setVisibility(View.VISIBLE);//底部菊花旋转
        // The request runs on the io scheduler and its callbacks run on the main thread, so views
        // are touched only from the main thread.
        Subscription subscribe = courseService.listGatherRef(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        srlFragmentCourse.setRefreshing(loading);
                        // A paging error keeps the list and steps the page back. Other errors empty
                        // the list and show the no-data view.
                        if (isLoadNextPage) {
                            // A failed page request keeps the list and steps pageNo back, so the
                            // next scroll asks for the same page again.
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        } else {
                            adapter.setList(new ArrayList<>());
                            llFragmentCourseNoData.setVisibility(View.VISIBLE);
                        }
                        llLoadMore.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object o) {
                        ListGatherRefBean bean = (ListGatherRefBean) o;
                        loading = false;
                        srlFragmentCourse.setRefreshing(loading);
                        llLoadMore.setVisibility(View.GONE);
                        // "00" is success. "91" triggers re-login and leaves the list as it is.
                        // Any other code rolls pageNo back on a next-page load and changes nothing
                        // on a fresh load.
                        if ("00".equals(bean.getResultCd())) {
                            if (!isLoadNextPage) {
                                // Only fresh responses are cached, so a recreated view redraws
                                // that response without any pages appended later.
                                gatherRefBean = bean;
                            }
                            showGatherList(isLoadNextPage, bean);
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else if (isLoadNextPage) {
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscribe);
    }

    /**
     * Null clears the list and shows the no-data view on a fresh load. Empty clears it on a fresh
     * load. On a next-page load both keep existing items and show a snackbar.
     */
    private void showGatherList(boolean isLoadNextPage, ListGatherRefBean bean) {
        llFragmentCourseNoData.setVisibility(View.GONE);
        if (bean.getGatherRefList() == null) {
            if (isLoadNextPage) {
                showNoMoreData();
            } else {
                // A null list on a fresh load replaces the adapter's items with an empty list.
                adapter.setList(new ArrayList<>());
                llFragmentCourseNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if (isLoadNextPage) {
                adapter.addMoreList(bean.getGatherRefList());
                llFragmentCourseNoData.setVisibility(View.GONE);
                // An empty next page appends nothing but tells the user there is no more data.
                if (bean.getGatherRefList().isEmpty()) {
                    showNoMoreData();
                }
            } else {
                adapter.setList(bean.getGatherRefList());
                llFragmentCourseNoData.setVisibility(View.GONE);
                if (bean.getGatherRefList().isEmpty()) {
                    llFragmentCourseNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreateView.
        loadNewTeachingCount();
    }

    /**
     * Asks the server for the count of new teachings. A positive count posts
     * NewTeachingEvent(true) and leaves the list alone. Zero reloads page one for the current tab
     * and posts NewTeachingEvent(false). Errors are ignored.
     */
    private void loadNewTeachingCount() {
        Subscription subscribe = courseService.countTeachingNew(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        CountTeachingNewBean countTeachingNewBean = (CountTeachingNewBean) o;
                        // The count arrives as a string and is parsed here before the comparison.
                        int count = Integer.valueOf(countTeachingNewBean.getCount());
                        if (count > 0) {
                            BusProvider.getInstance().post(new NewTeachingEvent(true));
                        } else {
                            requestGatherList(false,buildCurrentPageEntity());
                            BusProvider.getInstance().post(new NewTeachingEvent(false));
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscribe);
    }

    private void showNoMoreData() {
        // The snackbar is anchored on the refresh layout.
        SnackBarUtil.show(srlFragmentCourse, "没有更多数据了", R.color.colorAccent);
    }

    @Subscribe
    public void filterComplate(CourseFilterEvent event) {
        // The ids affect requests only when filterType is "2", which the filter tab sets.
        selectedClassId = event.selectedClassId;
        selectedSubjectId = event.selectedSubjectId;
        requestGatherList(false, buildCurrentPageEntity());
    }

    @Subscribe
    public void refreshCourse(RefreshCourseEvent event) {
        // Reloads page one with no filters whatever tab is selected, because buildFirstPageEntity
        // ignores filterType.
        requestGatherList(false, buildFirstPageEntity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }
}
