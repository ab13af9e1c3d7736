/*
 * Shows the details of one vote, whose id comes from the "voteId" intent extra. onCreate binds the
 * views, sets up the toolbar and the refresh spinner, creates the service, prepares two horizontal
 * lists, and then starts the first load. loadVoteDetail fetches the vote on an io thread and
 * handles the result on the main thread. When the result code is "00", it fills the text views,
 * hands the options to the people list, then chains loadLabels and draws the bar chart; when the
 * code is "91", it sends the user to log in again. Pull-to-refresh runs the same fetch again.
 * Every request's Subscription is added to compositeSubscription.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.R2;
import com.fenvonia.moduleclass.adapter.ClassDetailVoteDetailPeopleAdapter;
import com.fenvonia.moduleclass.adapter.HomeworkDetailLabelAdapter;
import com.fenvonia.moduleclass.bean.SearchInfoLinkLabelEntity;
import com.fenvonia.moduleclass.bean.SelectSingleVoteEntity;
import com.fenvonia.moduleclass.bean.VoteOptionBaseEntity;
import com.fenvonia.moduleclass.constant.ClassService;
import com.fenvonia.moduleclass.entity.SearchInfoLinkLabelFormEntity;
import com.fenvonia.moduleclass.entity.SelectSingleVoteFormEntity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassDetailVoteDetailActivity extends BaseActivity {

    @BindView(R2.id.tb_class_detail_vote_detail)
    Toolbar tbClassDetailVoteDetail;
    @BindView(R2.id.srl_class_detail_vote_detail)
    SwipeRefreshLayout srlClassDetailVoteDetail;
    @BindView(R2.id.tv_class_detail_vote_detail_name)
    TextView tvClassDetailVoteDetailName;
    @BindView(R2.id.tv_class_detail_vote_detail_sender)
    TextView tvClassDetailVoteDetailSender;
    @BindView(R2.id.tv_class_detail_vote_detail_people)
    TextView tvClassDetailVoteDetailPeople;
    @BindView(R2.id.rv_class_detail_vote_detail_people)
    RecyclerView rvClassDetailVoteDetailPeople;
    @BindView(R2.id.tv_class_detail_vote_detail_label)
    TextView tvClassDetailVoteDetailLabel;
    @BindView(R2.id.rv_class_detail_vote_detail_label)
    RecyclerView rvClassDetailVoteDetailLabel;
    @BindView(R2.id.rv_class_detail_vote_detail_comment)
    RelativeLayout rvClassDetailVoteDetailComment;
    @BindView(R2.id.ll_class_detail_vote_detail_content)
    LinearLayout llClassDetailVoteDetailContent;
    @BindView(R2.id.tv_class_detail_vote_detail_create_time)
    TextView tvClassDetailVoteDetailCreateTime;
    @BindView(R2.id.tv_class_detail_vote_detail_finish_time)
    TextView tvClassDetailVoteDetailFinishTime;

    @BindView(R2.id.tv_class_detail_vote_detail_vote_count)
    TextView tvClassDetailVoteDetailVoteCount;
    @BindView(R2.id.tv_class_detail_vote_detail_vote_real_count)
    TextView tvClassDetailVoteDetailVoteRealCount;
    @BindView(R2.id.tv_class_detail_vote_detail_vote_no_count)
    TextView tvClassDetailVoteDetailVoteNoCount;
    @BindView(R2.id.tv_class_detail_vote_detail_vote_abstain_count)
    TextView tvClassDetailVoteDetailVoteAbstainCount;
    @BindView(R2.id.tv_class_detail_vote_detail_my_vote)
    TextView tvClassDetailVoteDetailMyVote;
    @BindView(R2.id.tv_class_detail_vote_detail_result_label)
    TextView tvClassDetailVoteDetailResultLabel;
    @BindView(R2.id.bc_class_detail_vote_detail)
    BarChart bcClassDetailVoteDetail;

    private ClassDetailVoteDetailPeopleAdapter peopleAdapter;
    private LinearLayoutManager peopleLayoutManager;
    private HomeworkDetailLabelAdapter labelAdapter;
    private LinearLayoutManager labelLayoutManager;

    private ClassService classService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail_vote_detail);
        // Must follow setContentView, since the bound views are looked up in the layout that call
        // inflates.
        ButterKnife.bind(this);
        // 设置toolbar标题
        tbClassDetailVoteDetail.setTitle("投票详情");
        setSupportActionBar(tbClassDetailVoteDetail);
        // getSupportActionBar() returns the toolbar set on the previous line, which is why it is
        // called without a null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 设置刷新控件
        srlClassDetailVoteDetail.setColorSchemeResources(R.color.colorAccent);
        // The spinner's end offset is 24dp converted to pixels for the current screen density;
        // with a density of 2.0 it comes to 48px.
        srlClassDetailVoteDetail.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        // 自动显示刷新头
        srlClassDetailVoteDetail.setRefreshing(true);

        // Created before the first load, because loadVoteDetail and loadLabels both issue their
        // requests through classService.
        classService = HttpMethod.getInstance(LCApplication.getInstance()).create(
                ClassService.class);
        // 初始化RV
        initRecyclerViews();

        srlClassDetailVoteDetail
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Posting to a new Handler defers the reload to a later pass of the main
                        // looper instead of running it inside the refresh callback.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                // The id is read from the intent again on each refresh. If the
                                // extra is absent, the value is null and is passed into the form
                                // as it is.
                                loadVoteDetail(getIntent().getStringExtra("voteId"));
                            }
                        });
                    }
                });

        loadVoteDetail(getIntent().getStringExtra("voteId"));
    }

    private void loadVoteDetail(String voteId) {

        SelectSingleVoteFormEntity formEntity = new SelectSingleVoteFormEntity();
        formEntity.setVoteId(voteId);

        // The request runs on the io scheduler and its callbacks are delivered on the main thread,
        // so they can update views directly. The raw Subscriber receives Object, and onNext casts
        // it.
        Subscription subscription = classService.selectSingleVote(formEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only stops the spinner and shows the error in a
                        // snackbar anchored on the people list; the views keep their previous
                        // content.
                        srlClassDetailVoteDetail.setRefreshing(false);
                        ThrowableUtil.showSnackBar(e, rvClassDetailVoteDetailPeople);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleVoteDetail((SelectSingleVoteEntity) o);
                    }

                    // The spinner is stopped for any result code. Codes other than "00" and "91"
                    // leave the screen unchanged.
                    public void handleVoteDetail(SelectSingleVoteEntity entity) {

                        srlClassDetailVoteDetail.setRefreshing(false);
                        if ("00".equals(entity.getResultCd())) {
                            tvClassDetailVoteDetailName.setText("投票名：" + entity.getVoteBase()
                                    .getVoteTitle());
                            // Start and end times arrive as numeric strings. Long.parseLong throws
                            // on a non-numeric or null value before TimeUtil formats the number.
                            tvClassDetailVoteDetailCreateTime.setText("开始时间：" + TimeUtil
                                    .getShortTime(Long.parseLong(entity.getVoteBase()
                                            .getVoteStartTime())));
                            tvClassDetailVoteDetailFinishTime.setText("结束时间：" + TimeUtil
                                    .getShortTime(Long.parseLong(entity.getVoteBase()
                                            .getVoteEndTime())));
                            // "1" and "2" map to single and double choice. Any other value,
                            // including an unexpected one, is shown as multiple choice.
                            switch (entity.getVoteBase().getVoteType()) {
                                case "1": {
                                    tvClassDetailVoteDetailSender.setText("投票类型：单选");
                                }
                                break;
                                case "2": {
                                    tvClassDetailVoteDetailSender.setText("投票类型：双选");
                                }
                                break;
                                default: {
                                    tvClassDetailVoteDetailSender.setText("投票类型：多选");
                                }
                            }
                            // Each count is the size of a list in the response: voters expected,
                            // voters who voted, voters who did not vote, and voters who abstained.
                            tvClassDetailVoteDetailVoteCount.setText("应投人数：" + entity
                                    .getCanVoteList()
                                    .size());
                            tvClassDetailVoteDetailVoteRealCount.setText("实投人数：" + entity.getVoterList()
                                    .size());
                            tvClassDetailVoteDetailVoteNoCount.setText("未投人数：" + entity.getNoVoterList()
                                    .size());
                            tvClassDetailVoteDetailVoteAbstainCount.setText("弃权人数：" + entity.getGiveUpVoterList()
                                    .size());
                            tvClassDetailVoteDetailMyVote.setText("我的投票：" + entity.getMyVote());

                            // The people list is fed the vote options, not any of the voter lists
                            // counted above.
                            peopleAdapter.setList(entity.getVoteOptionList());

                            // Labels are requested only after a successful detail load, so a
                            // failed detail request never triggers the label request.
                            loadLabels(getIntent().getStringExtra("voteId"));

                            // The chart is drawn from the same option list handed to the people
                            // adapter.
                            showVoteChart(entity.getVoteOptionList());
                        }
                        else if ("91".equals(entity.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        // Each request's subscription is added to compositeSubscription, a field this class uses
        // but does not declare.
        compositeSubscription.add(subscription);
    }

    private void initRecyclerViews() {

        // Both lists use a horizontal LinearLayoutManager, each with its own adapter instance.
        peopleAdapter = new ClassDetailVoteDetailPeopleAdapter();
        peopleLayoutManager = new LinearLayoutManager(this);
        peopleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassDetailVoteDetailPeople.setAdapter(peopleAdapter);
        rvClassDetailVoteDetailPeople.setLayoutManager(peopleLayoutManager);

        labelAdapter = new HomeworkDetailLabelAdapter();
        labelLayoutManager = new LinearLayoutManager(this);
        labelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassDetailVoteDetailLabel.setAdapter(labelAdapter);
        rvClassDetailVoteDetailLabel.setLayoutManager(labelLayoutManager);
    }

    private void loadLabels(String voteId) {

        final SearchInfoLinkLabelFormEntity formEntity = new SearchInfoLinkLabelFormEntity();
        // The request names the vote by its id together with the fixed object type code "5".
        formEntity.setObjectType("5");
        formEntity.setObjectId(voteId);

        Subscription subscription = classService.searchInfoLinkLabel(formEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The label error does not touch the spinner, because the detail handler
                        // already stopped it before this request started.
                        ThrowableUtil.showSnackBar(e, rvClassDetailVoteDetailPeople);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleLabels((SearchInfoLinkLabelEntity) o);
                    }

                    public void handleLabels(SearchInfoLinkLabelEntity entity) {

                        // The adapter is updated only for code "00" with a non-empty list. A null
                        // or empty list leaves whatever labels were shown before, for example
                        // after a refresh.
                        if ("00".equals(entity.getResultCd()) && entity.getLinkLabelList() != null &&
                                !entity.getLinkLabelList()
                                        .isEmpty()) {
                            labelAdapter.setList(entity.getLinkLabelList());
                        }
                        else if ("91".equals(entity.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * Each option becomes one bar: x is the option's index in the list and the height is its vote
     * count. The x-axis labels show the option numbers.
     */
    private void showVoteChart(List<VoteOptionBaseEntity> list) {

        final List<String> optionNames = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            optionNames.add(list.get(i).getOptionNo());
        }
        // Tracks the highest vote count for scaling the y-axis; for counts 3, 7 and 2 it ends at
        // 7, and with no options it stays 0.
        int maxCount = 0;
        for (int i = 0; i < list.size(); i++) {
            entries.add(new BarEntry(i, list.get(i).getOptionVoteCount().intValue()));
            if (list.get(i).getOptionVoteCount().intValue() > maxCount) {
                maxCount = list.get(i).getOptionVoteCount();
            }
        }

        XAxis xAxis = bcClassDetailVoteDetail.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Maps an x value back to an option by rounding it to the nearest index; for example 1.0
        // becomes optionNames.get(1).
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return optionNames.get(Math.round(value));
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        // One label per option, so each bar can get its own option number.
        xAxis.setLabelCount(optionNames.size());

        BarDataSet dataSet = new BarDataSet(entries, "选项");
        BarData barData = new BarData(dataSet);
        // The bar colours are taken in turn from COLORFUL_COLORS.
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);

        bcClassDetailVoteDetail.setData(barData);
        // With touch and scaling off, the chart cannot be panned or zoomed.
        bcClassDetailVoteDetail.setTouchEnabled(false);
        bcClassDetailVoteDetail.setScaleEnabled(false);

        YAxis yAxis = bcClassDetailVoteDetail.getAxisLeft();
        yAxis.setAxisLineColor(getResources().getColor(R.color.colorAccent));
        yAxis.setAxisLineWidth(5f);
        yAxis.setDrawZeroLine(true);
        yAxis.setStartAtZero(true);
        yAxis.setDrawTopYLabelEntry(true);
        yAxis.setDrawGridLines(false);
        // The axis top is ten times the highest count: with a maximum of 7 the axis runs from 0 to
        // 70. The same product is also passed to setMaxWidth.
        yAxis.setAxisMaximum(maxCount * 10);
        yAxis.setMaxWidth(maxCount * 10);

        // Only the left axis is shown, so the scale is drawn on one side.
        bcClassDetailVoteDetail.getAxisRight().setEnabled(false);

        // The bars rise from the x-axis to their heights over 2000 milliseconds.
        bcClassDetailVoteDetail.animateY(2000);
    }
}
