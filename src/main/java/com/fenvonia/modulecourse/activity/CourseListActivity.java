/*
 * Shows one course group as a screen with two tabs: a pull-to-refresh list of lessons and an
 * introduction, under a cover image and a "continue learning" line. onCreate binds the views and
 * builds one RecyclerView whose header view holds the published lesson list, while the outer
 * adapter holds the unpublished lessons. It then starts two requests through CourseService, one
 * for the lessons and one for the group details. Each request runs on the io scheduler and
 * delivers on the main thread, where result code "00" fills the views and "91" calls
 * ReLoginUtil.reLogin(). Pull to refresh reloads only the lessons, and onRestart reloads both;
 * tapping a published lesson or the cover opens TeachFileActivity.
 */
package com.fenvonia.modulecourse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.adapter.WrapAdapter;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.R2;
import com.fenvonia.modulecourse.adapter.CourseListAdapter;
import com.fenvonia.modulecourse.adapter.ForeCourseListAdapter;
import com.fenvonia.modulecourse.adapter.LabelNameAdapter;
import com.fenvonia.modulecourse.bean.GetTeachingGatherInfoBean;
import com.fenvonia.modulecourse.bean.ListTeachingRefBean;
import com.fenvonia.modulecourse.constant.CourseService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The screen reads teachingGatherId and classId from its intent extras, so any navigation to this
 * path must supply both as strings.
 */
@Route(path = "/course/CourseListActivity")
public class CourseListActivity extends BaseActivity {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;        //封面
    @BindView(R2.id.tv_course_list_name)
    TextView tvCourseListName;     //继续学习...
    @BindView(R2.id.tl_activity_course_list)
    TabLayout tlActivityCourseList;   //课程详情  Tab
    @BindView(R2.id.tv_course_name)
    TextView tvCourseName;     //课程名称
    @BindView(R2.id.tv_teacher_name)
    TextView tvTeacherName;    //教师姓名
    @BindView(R2.id.tv_subject_name)
    TextView tvSubjectName;    //科目类型
    @BindView(R2.id.tv_state_name)
    TextView tvStateName;     //学段类型
    @BindView(R2.id.tv_textbook_name)
    TextView tvTextbookName;   //教材名称
    @BindView(R2.id.tv_grade_name)
    TextView tvGradeName;    //年级名称
    @BindView(R2.id.tv_term_name)
    TextView tvTermName;      //学期
    @BindView(R2.id.tv_label_name)
    TextView tvLabelName;    //标签名称
    @BindView(R2.id.rl_label_name)
    RecyclerView rlLabelName;    //标签内容
    @BindView(R2.id.tv_introduce)
    TextView tvIntroduce;   //课程介绍
    @BindView(R2.id.nsv_course_introduce)
    NestedScrollView nsvCourseIntroduce;   //课程简介布局
    @BindView(R2.id.ll_course_no_data)
    LinearLayout llCourseNoData;    //无数据页面

    /**
     * Its spinner is started in onCreate and stopped only by the lesson load, on success or on
     * error; the group-info load never stops it.
     */
    @BindView(R2.id.srl_course_list)
    SwipeRefreshLayout srlCourseList;  //下拉刷新
    /**
     * 课时顶部布局
     */
    class HeadViewHolder {
        @BindView(R2.id.rv_course_list)
        RecyclerView rvCourseList;  //已发布的课程
        @BindView(R2.id.ll_fore_course_list)
        LinearLayout llForeCourseList; //未发布的课程标题布局
        /**
         * The view passed in must be the inflated head_course_list layout, because both fields are
         * required lookups in it.
         */
        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    @BindView(R2.id.rv_release_fore_course_list)
    RecyclerView rvReleaseForeCourseList;  //课程列表
    /**
     * Wraps foreCourseListAdapter so that the header view sits above the unpublished items in the
     * same RecyclerView.
     */
    private WrapAdapter   wrapAdapter;
    /**
     * The holder's rvCourseList shows the published lessons inside the header of the outer list.
     */
    private HeadViewHolder headViewHolder;
    private View headView;
    private LinearLayoutManager foreCourseLayoutManager;
    private ForeCourseListAdapter      foreCourseListAdapter;
    private CourseListAdapter          courseListAdapter;
    private LinearLayoutManager courseListLayoutManager;
    /**
     * Read once from the intent in onCreate and reused by every reload; getStringExtra gives null
     * when an extra is absent, and that null goes to the service unchanged.
     */
    private String  teachingGatherId;   //课程组id
    private CourseService courseService;
    private String classId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        // Binding must come before the swipe-refresh setup below, which uses the bound fields; the
        // spinner's end offset is 24dp converted to pixels, 72px at a density of 3.
        ButterKnife.bind(this);

        //下拉刷新颜色
        srlCourseList.setColorSchemeResources(R.color.colorAccent);
        //下拉刷新的组件距离屏幕顶部多少距离比较合适
        srlCourseList.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        //设置第一次进入时，显示下拉刷新效果
        srlCourseList.setRefreshing(true);

        // One service instance serves both loads and every later refresh.
        courseService = HttpMethod.getInstance(LCApplication.getInstance()).create(CourseService.class);

        tlActivityCourseList.addTab(tlActivityCourseList.newTab().setText("课时"));
        tlActivityCourseList.addTab(tlActivityCourseList.newTab().setText("简介"));

        tlActivityCourseList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by their label text, so the case strings must match the
                // labels added above exactly; any other label changes nothing.
                switch (tab.getText().toString()){
                    case "课时":
                        // The lessons tab hides the introduction and shows the refresh container
                        // with the lesson lists; the introduction tab does the reverse.
                        nsvCourseIntroduce.setVisibility(View.GONE);
                        srlCourseList.setVisibility(View.VISIBLE);
                        break;
                    case "简介":
                        nsvCourseIntroduce.setVisibility(View.VISIBLE);
                        srlCourseList.setVisibility(View.GONE);
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        teachingGatherId = getIntent().getStringExtra("teachingGatherId");
        classId = getIntent().getStringExtra("classId");
        foreCourseListAdapter = new ForeCourseListAdapter(this);
        //未发布的课程列表
        foreCourseLayoutManager = new LinearLayoutManager(this);
        wrapAdapter = new WrapAdapter(foreCourseListAdapter);
        rvReleaseForeCourseList.setAdapter(wrapAdapter);
        rvReleaseForeCourseList.setLayoutManager(foreCourseLayoutManager);

        // Inflated with no parent and then given to the wrap adapter as its header, so the
        // published list scrolls as the first item of rvReleaseForeCourseList.
        headView = LayoutInflater.from(this).inflate(R.layout.head_course_list, null);
        headViewHolder = new HeadViewHolder(headView);
        //添加头布局
        wrapAdapter.addHeaderView(headView);

        //课时列表
        courseListAdapter = new CourseListAdapter(this);
        courseListLayoutManager = new LinearLayoutManager(this);
        // Both adapters must exist before the loads below start, because the load callbacks call
        // setList on them.
        headViewHolder.rvCourseList.setAdapter(courseListAdapter);
        headViewHolder.rvCourseList.setLayoutManager(courseListLayoutManager);

        //加载课程列表数据
        loadCourseList(teachingGatherId,classId);

        //加载课程组信息
        loadTeachingGatherInfo(teachingGatherId);

        //课时列表点击事件
        headViewHolder.rvCourseList.addOnItemTouchListener(new OnRecyclerItemClickListener(headViewHolder.rvCourseList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Only published lesson rows open a lesson, and other holder types are ignored;
                // the extras come from the fields that the adapter stored on the holder.
                if (viewHolder instanceof CourseListAdapter.CourseListViewHolder) {
                    //创建跳转的界面，跳转的传值
                    CourseListAdapter.CourseListViewHolder holder = (CourseListAdapter.CourseListViewHolder) viewHolder;
                    Intent courseIntent = new Intent(CourseListActivity.this, TeachFileActivity.class);
                    courseIntent.putExtra("teachingRefId",holder.teachingRefId);
                    courseIntent.putExtra("teachingNo",holder.teachingNo);
                    courseIntent.putExtra("planName",holder.planName);
                    startActivity(courseIntent);

                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {

            }
        });

        //下拉刷新加载课程列表数据事件
        srlCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting to a new Handler puts the reload on a later pass of the main message
                // loop instead of running it inside the refresh callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadCourseList(teachingGatherId,classId);
                    }
                });


            }
        });
    }

    /**
     * 课程组-课时列表
     */
    private void loadCourseList(String teachingGatherId, String classId) {
        // Fetches the lessons for this group and class; onNext casts the raw result to
        // ListTeachingRefBean.
        Subscription subscription = courseService.listTeachingRef(teachingGatherId,classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 禁用刷新
                        srlCourseList.setRefreshing(false);
                        // The error shows as a snackbar anchored to the outer list; the lists keep
                        // what they showed before.
                        ThrowableUtil.showSnackBar(e, rvReleaseForeCourseList);
                    }

                    @Override
                    public void onNext(Object o) {
                        showTeachingRefs((ListTeachingRefBean) o);
                    }

                    // Stops the spinner first, whatever the result code; a code other than "00" or
                    // "91" leaves every view unchanged.
                    private void showTeachingRefs(ListTeachingRefBean listTeachingRefBean) {
                        // 禁用刷新
                        srlCourseList.setRefreshing(false);
                        // 查询成功
                        if ("00".equals(listTeachingRefBean.getResultCd())) {
                            //这里获取课程列表信息
                            List<ListTeachingRefBean.TeachingRefLearningBoListBean> teachingRefLearningBoLists = listTeachingRefBean.getTeachingRefLearningBoList();
                            List<ListTeachingRefBean.TeachingRefLearningBoListBean> courseLists = new ArrayList<>();//已   发布课程
                            List<ListTeachingRefBean.TeachingRefLearningBoListBean> foreCourseLists = new ArrayList<>();//未发布
                            // Splits the lessons by learningType: "1" goes to published, "2" goes
                            // to unpublished, and any other value, null included, also goes to
                            // published. With types [1, 2, 3], the published list gets the first
                            // and third items.
                            for (ListTeachingRefBean.TeachingRefLearningBoListBean teachingRefLearningBoList:teachingRefLearningBoLists) {
                               if("1".equals(teachingRefLearningBoList.getLearningType())){  //已发布课程
                                   courseLists.add(teachingRefLearningBoList);
                               }else if("2".equals(teachingRefLearningBoList.getLearningType())){ //未发布课程
                                   foreCourseLists.add(teachingRefLearningBoList);
                               }else {
                                   courseLists.add(teachingRefLearningBoList);
                               }
                            }
                            //已发布列表显示
                            courseListAdapter.setList(courseLists);
                            // Picks the lesson for the continue line. It starts from the first
                            // published item, using its time or "0" when the time is absent, and
                            // moves to any later item whose learningTime is strictly larger and
                            // whose isNew is null or "1", so ties keep the earlier item.
                            // teachingNo is that item's 1-based position: with times [5, 9, 7] and
                            // isNew null, index 1 wins and teachingNo is 2. If no time beats the
                            // first, teachingNo stays 1.
                            int teachingNo = 1;   //所有取已发布中的课程时间大的
                            // With no published lessons, the continue text and the cover click
                            // listener from any earlier load stay as they were.
                            if(courseLists != null && !courseLists.isEmpty()){    //已发布列表

                                String teachingRefId = courseLists.get(0).getTeachingRefId();
                                String name = courseLists.get(0).getPlanName();
                                String time = courseLists.get(0).getLearningTime() != null ? courseLists.get(0).getLearningTime() : "0";
                                for (int k = 0; k < courseLists.size(); k++) {
                                    ListTeachingRefBean.TeachingRefLearningBoListBean courseList = courseLists.get(k);
                                    if (courseList.getLearningTime() != null && Long.parseLong(courseList.getLearningTime()) > Long.parseLong(time)&& (courseList.getIsNew() == null  || "1".equals(courseList.getIsNew()))) {
                                        name = courseList.getPlanName();
                                        time = courseList.getLearningTime();
                                        teachingRefId = courseList.getTeachingRefId();
                                        teachingNo =k+1;
                                    }
                                }
                                tvCourseListName.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.colorAccent) + "'>继续学习:</font>" + name));
                                //设置封面点击地址
                                final String finalTeachingRefId = teachingRefId;
                                final int finalTeachingNo = teachingNo;
                                final String finalName = name;
                                ivCover.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent courseIntent = new Intent(CourseListActivity.this, TeachFileActivity.class);
                                        courseIntent.putExtra("teachingRefId",finalTeachingRefId);
                                        courseIntent.putExtra("teachingNo", finalTeachingNo);
                                        courseIntent.putExtra("planName",finalName);
                                        startActivity(courseIntent);
                                    }
                                });
                            }

                            //末发布列表显示
                            if(foreCourseLists != null && !foreCourseLists.isEmpty()){
                                // The unpublished title shows only when there are unpublished
                                // items.
                                headViewHolder.llForeCourseList.setVisibility(View.VISIBLE);
                                // The adapter gets the published count along with its list, and
                                // the count is 0 when nothing is published.
                                int size = 0; //已发布课程数量
                                if(courseLists != null && !courseLists.isEmpty()){
                                    size = courseLists.size();
                                }
                                foreCourseListAdapter.setList(foreCourseLists,size);
                            } else {
                                headViewHolder.llForeCourseList.setVisibility(View.GONE);
                                // The adapter still receives the empty list together with the
                                // published count.
                                foreCourseListAdapter.setList(foreCourseLists, courseLists.size());
                            }
                        } else if ("91".equals(listTeachingRefBean.getResultCd())) {
                            // Result code "91" hands over to ReLoginUtil.reLogin() and leaves the
                            // lists as they were.
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        // Added to the compositeSubscription inherited from BaseActivity.
        compositeSubscription.add(subscription);
    }

    /**
     * 课程组-课程组信息
     */
    private void loadTeachingGatherInfo(String teachingGatherId) {
        // Fetches the group details; unlike the lesson load it never touches the refresh spinner,
        // and an error only shows a snackbar.
        Subscription subscription = courseService.getTeachingGatherInfo(teachingGatherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvReleaseForeCourseList);
                    }

                    @Override
                    public void onNext(Object o) {
                        showTeachingGatherInfo((GetTeachingGatherInfoBean) o);
                    }

                    private void showTeachingGatherInfo(GetTeachingGatherInfoBean getTeachingGatherInfoBean) {
                        // 查询成功
                        if ("00".equals(getTeachingGatherInfoBean.getResultCd())) {
                            //这里获取课程组信息
                            GetTeachingGatherInfoBean.GatherDataBean gatherData = getTeachingGatherInfoBean.getGatherData();
                            //课程图片
                            if(!TextUtils.isEmpty(gatherData.getTeachingGatherImgId()) && !"null".equals(gatherData.getTeachingGatherImgId())){
                                // The cover URL is teachingGatherImgId unless that is empty or the
                                // literal text "null", in which case rectangle2ImageId is loaded
                                // instead; both show the no_img_color placeholder and are
                                // center-cropped to fit ivCover.
                                Picasso
                                        .with(LCApplication.getInstance())
                                        .load(gatherData.getTeachingGatherImgId())
                                        .placeholder(R.mipmap.no_img_color)
                                        .fit()
                                        .centerCrop()
                                        .into(ivCover);
                            }else {
                                Picasso
                                        .with(LCApplication.getInstance())
                                        .load(gatherData.getRectangle2ImageId())
                                        .placeholder(R.mipmap.no_img_color)
                                        .fit()
                                        .centerCrop()
                                        .into(ivCover);
                            }
                            // Each label is a prefix joined to the raw value, so a null field
                            // shows as the prefix followed by "null".
                            tvCourseName.setText("课程："+gatherData.getTeachingGatherName());  //名称
                            tvTeacherName.setText("教师："+gatherData.getTeacherName());   //老师姓名
                            tvSubjectName.setText("科目："+gatherData.getSubjectName());   //学科
                            tvStateName.setText("阶段："+gatherData.getStageType());     //阶段
                            tvTextbookName.setText("教材："+gatherData.getBookName());    //教材
                            tvGradeName.setText("年级："+gatherData.getGrade());     //年级
                            // Term and description are set only when present; otherwise the text
                            // from an earlier load, or the layout's default, stays.
                            if(gatherData.getTermType()!=null) {
                                tvTermName.setText("学期："+gatherData.getTermType());      //学期
                            }
                            // A new adapter and a three-column grid manager are installed on every
                            // successful load.
                            LabelNameAdapter labelNameAdapter = new LabelNameAdapter();
                            rlLabelName.setAdapter(labelNameAdapter);
                            rlLabelName.setLayoutManager(new GridLayoutManager(CourseListActivity.this,3));
                            labelNameAdapter.setList(gatherData.getLabelVoList());

                            if(gatherData.getGatherDesc()!=null) {
                                tvIntroduce.setText("简介："+gatherData.getGatherDesc());   //课程组描述
                            }
                        }
                        // 91 需要重新登录
                        else if ("91".equals(getTeachingGatherInfoBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }
    /**
     * Each return to this screen, for example back from TeachFileActivity, fetches the lessons and
     * the group details again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadCourseList(teachingGatherId,classId);
        loadTeachingGatherInfo(teachingGatherId);
    }
}
