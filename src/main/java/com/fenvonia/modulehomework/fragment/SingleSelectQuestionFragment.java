/*
 * Shows one single-select homework question as a page of the host activity's vp_question_detail
 * pager and records the student's choice on the server. onCreateView reads the page index and
 * question count from the arguments and the homework ids from the activity intent. It then loads
 * the question detail, or reuses the cached poolDetail, and fills the header, images and options.
 * A tap on an option submits it; on success the pager moves on, and after the last page the
 * finished items are checked so the student can submit the homework or jump to an unfinished
 * question. Every request runs on the io scheduler, delivers on the main thread and is added to
 * the host BaseActivity's compositeSubscription.
 */
package com.fenvonia.modulehomework.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.constant.Api;
import com.fenvonia.librarycommon.lisenter.OnAdvanceRecyclerItemClickListener;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.adapter.SingleSelectQuestionImgAdapter;
import com.fenvonia.modulehomework.adapter.SingleSelectQuestionOptionAdapter;
import com.fenvonia.modulehomework.bean.AnswerHomeworkItemV2Bean;
import com.fenvonia.modulehomework.bean.SelectItemPoolDetailByHomeworkIdBean;
import com.fenvonia.modulehomework.bean.SelectSingleHomeworkItemBean;
import com.fenvonia.modulehomework.bean.SubmitHomeworkItemBean;
import com.fenvonia.modulehomework.constant.HomeworkService;
import com.fenvonia.modulehomework.dialog.PhotoViewDialog;
import com.fenvonia.modulehomework.entity.AnswerHomeworkItemV2Entity;
import com.fenvonia.modulehomework.entity.SelectItemPoolDetailByHomeworkIdEntity;
import com.fenvonia.modulehomework.entity.SelectSingleHomeworkItemEntity;
import com.fenvonia.modulehomework.entity.SubmitHomeworkItemEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment must be hosted by a BaseActivity whose layout contains vp_question_detail and whose
 * intent carries the homework ids, because both are read without checks.
 */
public class SingleSelectQuestionFragment extends Fragment {

    @BindView(R.id.tv_single_select_question_type)
    TextView tvSingleSelectQuestionType;
    @BindView(R.id.tv_single_select_question_count)
    TextView tvSingleSelectQuestionCount;
    @BindView(R.id.rl_single_select_question_head)
    RelativeLayout rlSingleSelectQuestionHead;
    @BindView(R.id.tv_single_select_question_name)
    TextView tvSingleSelectQuestionName;
    @BindView(R.id.rv_single_select_question_img)
    RecyclerView rvSingleSelectQuestionImg;
    @BindView(R.id.rv_single_select_question_option)
    RecyclerView rvSingleSelectQuestionOption;
    @BindView(R.id.tv_single_select_question_right_answer)
    TextView tvSingleSelectQuestionRightAnswer;
    @BindView(R.id.tv_single_select_question_your_answer)
    TextView tvSingleSelectQuestionYourAnswer;
    @BindView(R.id.tv_single_select_question_your_answer_title)
    TextView tvSingleSelectQuestionYourAnswerTitle;
    @BindView(R.id.tv_single_select_question_analysis)
    TextView tvSingleSelectQuestionAnalysis;
    @BindView(R.id.ll_single_select_question_analysis_area)
    LinearLayout llSingleSelectQuestionAnalysisArea;

    /**
     * Built in onCreateView; every request method below goes through it.
     */
    private HomeworkService homeworkService;

    private SingleSelectQuestionImgAdapter imgAdapter;
    private SingleSelectQuestionOptionAdapter optionAdapter;
    private LinearLayoutManager imgLayoutManager;
    private LinearLayoutManager optionLayoutManager;

    /**
     * Caches the last successful detail response for this page. It is null until loadPoolDetail
     * succeeds and is cleared again after a successful answer.
     */
    private SelectItemPoolDetailByHomeworkIdBean poolDetail;

    /**
     * Zero-based index of this page in the pager; the header shows it plus one.
     */
    private int currentPage;
    /**
     * Taken from the "sizeAllQuestion" argument and used both for the header and to detect the
     * last page.
     */
    private int totalQuestions;
    private String homeworkId;
    private String homeworkClassId;
    private String classId;
    private String homeworkResultId;
    private String studentRoleId;
    private String itemId;
    /**
     * Only the values "0", "1" and "2" let option taps through; any other value, or null, leaves
     * the options read-only.
     */
    private String status;
    /**
     * Parsed with Long.parseLong and compared against TimeUtil.getCurrentTimeInLong(), so it must
     * hold a number in the same units.
     */
    private String finishTime;
    /**
     * Starts empty and is replaced by the loaded option list, so a tap before loading finishes
     * redraws no options.
     */
    private List<SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.PoolAnswerListBean> answerList = new ArrayList<>();

    private float score = 0.0f;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run right after inflation, because every view field used below
        // stays null until then.
        View view = inflater.inflate(R.layout.fragment_single_select_question, container, false);
        ButterKnife.bind(this, view);



        homeworkService = HttpMethod.getInstance(LCApplication.getInstance()).create(HomeworkService.class);

        // getInt returns 0 for a missing key, so without arguments the page counts as index 0 of 0
        // questions.
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentPage = bundle.getInt("currentPage");
            totalQuestions = bundle.getInt("sizeAllQuestion");
        }
        // These ids come from the activity's intent rather than the arguments, so every page of
        // the pager shares the same values.
        homeworkId = getActivity().getIntent().getStringExtra("homeworkId");
        homeworkClassId = getActivity().getIntent().getStringExtra("homeworkClassId");
        classId = getActivity().getIntent().getStringExtra("classId");
        homeworkResultId = getActivity().getIntent().getStringExtra("homeworkResultId");
        studentRoleId = getActivity().getIntent().getStringExtra("studentRoleId");
        status = getActivity().getIntent().getStringExtra("status");
        finishTime = getActivity().getIntent().getStringExtra("finishTime");

        // Turning off nested scrolling lets the option list move with its scrolling parent instead
        // of scrolling on its own.
        rvSingleSelectQuestionOption.setNestedScrollingEnabled(false);
        imgAdapter = new SingleSelectQuestionImgAdapter(getActivity());
        imgLayoutManager = new LinearLayoutManager(getActivity());
        // Images are laid out in one horizontal row, options in the default vertical list.
        imgLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSingleSelectQuestionImg.setAdapter(imgAdapter);
        rvSingleSelectQuestionImg.setLayoutManager(imgLayoutManager);
        optionAdapter = new SingleSelectQuestionOptionAdapter(getActivity());
        optionLayoutManager = new LinearLayoutManager(getActivity());
        rvSingleSelectQuestionOption.setAdapter(optionAdapter);
        rvSingleSelectQuestionOption.setLayoutManager(optionLayoutManager);

        // 读取题库详情
        if (poolDetail == null) {
            // The request is skipped when onCreateView runs again on an instance that already
            // holds poolDetail; the cached bean is shown at once.
            loadPoolDetail(buildPoolDetailEntity());
        } else {
            // 显示题目
            showItemDetail(poolDetail);
        }
        // 点击图片显示大图
        rvSingleSelectQuestionImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rvSingleSelectQuestionImg) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Only image holders react, so any other holder type the listener reports is
                // ignored.
                if (vh instanceof SingleSelectQuestionImgAdapter.SingleSelectQuestionImgViewHolder) {
                    SingleSelectQuestionImgAdapter.SingleSelectQuestionImgViewHolder viewHolder = (SingleSelectQuestionImgAdapter.SingleSelectQuestionImgViewHolder) vh;
                    // A new dialog is built for each tap and given the tapped ImageView.
                    PhotoViewDialog photoViewDialog = new PhotoViewDialog(getActivity());
                    photoViewDialog.setImageView(viewHolder.ivSingleSelectQuestionImg);
                    photoViewDialog.build();
                    photoViewDialog.show();
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
        // 选项点击
        if (("0".equals(status) || "1".equals(status) || "2".equals(status))
                && TimeUtil.getCurrentTimeInLong() < Long.parseLong(finishTime)) {
            // The tap listener is registered only when status is "0", "1" or "2" and the current
            // time is still before finishTime; otherwise taps on options do nothing.
            rvSingleSelectQuestionOption.addOnItemTouchListener(new OnAdvanceRecyclerItemClickListener(rvSingleSelectQuestionOption) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {
                    if (vh instanceof SingleSelectQuestionOptionAdapter.SingleSelectQuestionOptionViewHolder) {
                        // A tap first redraws the options with the tapped option's number text and
                        // then submits its optionNo. Each tap sends its own request, so tapping a
                        // second option submits again.
                        SingleSelectQuestionOptionAdapter.SingleSelectQuestionOptionViewHolder viewHolder =
                                (SingleSelectQuestionOptionAdapter.SingleSelectQuestionOptionViewHolder) vh;
                        // 显示选项
                        optionAdapter.setList(answerList, null, viewHolder.tvSingleSelectQuestionOptionNumber.getText().toString());
                        // 提交答案
                        submitAnswer(buildAnswerEntity(viewHolder.optionNo));
                    }
                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder vh) {

                }
            });
        }

        return view;
    }

    /**
     * 提交的实体
     */
    private AnswerHomeworkItemV2Entity buildAnswerEntity(String optionNo) {
        // itemId is null until showItemDetail has run, so an answer is only meaningful after the
        // detail has loaded.
        AnswerHomeworkItemV2Entity entity = new AnswerHomeworkItemV2Entity();
        entity.setItemId(itemId);
        entity.setHomeworkClassId(homeworkClassId);
        entity.setHomeworkId(homeworkId);
        entity.setClassId(classId);
        entity.setHomeworkResultId(homeworkResultId);
        entity.setOptionNo(optionNo);
        // Single-select answers carry only the option number, never text or an image.
        entity.setAnswerContent(null);
        entity.setAnswerImage(null);
        return entity;
    }

    // 提交答案
    private void submitAnswer(AnswerHomeworkItemV2Entity answerHomeworkItemEntity){
        // The network call runs on the io scheduler and the result is handled on the main thread,
        // where the views may be touched.
        Subscription subscription = homeworkService.answerHomeworkItemV2(answerHomeworkItemEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport error is shown as a snackbar anchored on the option list.
                        ThrowableUtil.showSnackBar(e, rvSingleSelectQuestionOption);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The Subscriber is raw, so the item is cast here; a response of another
                        // type would throw a ClassCastException.
                        handleAnswerResult((AnswerHomeworkItemV2Bean) o);
                    }

                    private void handleAnswerResult(AnswerHomeworkItemV2Bean answerHomeworkItemBean){
                        // "00" leads to the page change, "91" to ReLoginUtil.reLogin(), and any
                        // other code shows the server's error_msg.
                        if ("00".equals(answerHomeworkItemBean.getResultCd())) {
                            // 成功，触发翻页
                            poolDetail = null;
                            Log.i("OK", "success");
                            // Clearing poolDetail just above makes the next view build for this
                            // page reload the detail. With totalQuestions 5, page 3 moves to page
                            // 4 because 4 < 5, while page 4 gives 5, which is not below 5, so the
                            // finished items are checked instead. The pager moves without a smooth
                            // scroll.
                            if((currentPage + 1) < totalQuestions){
                                ((ViewPager) getActivity().findViewById(R.id.vp_question_detail)).setCurrentItem(currentPage + 1, false);
                            } else {
                                // Asks for the first page of Api.PAGESIZE items of this homework;
                                // the unfinished labels below are numbered by position in that
                                // list.
                                SelectSingleHomeworkItemEntity selectSingleHomeworkItemEntity = new SelectSingleHomeworkItemEntity();
                                selectSingleHomeworkItemEntity.setCurPageNo("1");
                                selectSingleHomeworkItemEntity.setPageSize(Api.PAGESIZE);
                                selectSingleHomeworkItemEntity.setHomeworkId(homeworkId);
                                selectSingleHomeworkItemEntity.setHomeworkClassId(homeworkClassId);
                                checkFinishedItems(selectSingleHomeworkItemEntity);
                            }
                        } else if ("91".equals(answerHomeworkItemBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            SnackBarUtil.show(tvSingleSelectQuestionType,
                                    answerHomeworkItemBean.getError_msg(), R.color.colorWarning);
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    // 检测完成项
    private void checkFinishedItems(SelectSingleHomeworkItemEntity selectSingleHomeworkItemEntity){
        Subscription subscription = homeworkService.selectSingleHomeworkItem(selectSingleHomeworkItemEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvSingleSelectQuestionOption);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleFinishedItemsResult((SelectSingleHomeworkItemBean) o);
                    }

                    private void handleFinishedItemsResult(SelectSingleHomeworkItemBean selectSingleHomeworkItemBean){
                        if ("00".equals(selectSingleHomeworkItemBean.getResultCd())) {
                            if (!TextUtils.isEmpty(selectSingleHomeworkItemBean.getFinishedCount())) {
                                // finishedCount is a string, so it is compared with the total
                                // turned into text. For example, "5" against a totalCount of 5
                                // gives "5".equals("5") and the submit dialog is shown. An empty
                                // finishedCount shows nothing.
                                if (selectSingleHomeworkItemBean.getFinishedCount()
                                        .equals("" + selectSingleHomeworkItemBean.getTotalCount())) {
                                    // Only the positive button submits the homework; the negative
                                    // one just closes the dialog.
                                    new AlertDialogWrapper.Builder(getActivity())
                                            .setIcon(R.mipmap.tips)
                                            .setMessage(R.string.homework_whether_submit)
                                            .setTitle("您已完成所有题目！")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // 提交作业
                                                    submitHomework(buildSubmitEntity());
                                                }
                                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                            .show();
                                } else {
                                    List<String> strings = new ArrayList<>();
                                    // Collects a one-based label for each item whose finished flag
                                    // is "0". The item at index 2 becomes "第3题".
                                    for (int i = 0; i < selectSingleHomeworkItemBean.getData().size(); i++) {
                                        SelectSingleHomeworkItemBean.DataBean dataBean = selectSingleHomeworkItemBean.getData().get(i);
                                        if ("0".equals(dataBean.getFinished())) {
                                            strings.add("第" + (i + 1) + "题");
                                        }
                                    }
                                    new MaterialDialog.Builder(getActivity())
                                            .title("还有以下题目尚未完成，点击去完成！")
                                            .items(strings)
                                            .itemsCallback(new MaterialDialog.ListCallback() {
                                                // The page index is recovered from the label by
                                                // dropping its first and last character.
                                                // "第3题".substring(1, 2) gives "3", and 3 - 1 selects
                                                // page 2.
                                                @Override
                                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                                    ((ViewPager) getActivity().findViewById(R.id.vp_question_detail))
                                                            .setCurrentItem((Integer.parseInt(text.toString().substring(1, text.toString().length() - 1)) - 1), false);
                                                }
                                            })
                                            .show();
                                }
                            }
                        } else if ("91".equals(selectSingleHomeworkItemBean.getResultCd())) {
                            // Codes other than "00" and "91" are ignored here without any message.
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }


    // 提交作业结构体
    private SubmitHomeworkItemEntity buildSubmitEntity() {
        // Carries only the homework and class ids; the answers themselves were already stored one
        // by one through submitAnswer.
        SubmitHomeworkItemEntity submitHomeworkItemEntity = new SubmitHomeworkItemEntity();
        submitHomeworkItemEntity.setHomeworkId(homeworkId);
        submitHomeworkItemEntity.setHomeworkClassId(homeworkClassId);
        submitHomeworkItemEntity.setClassId(classId);
        submitHomeworkItemEntity.setHomeworkResultId(homeworkResultId);
        return submitHomeworkItemEntity;
    }

    // 提交作业
    private void submitHomework(SubmitHomeworkItemEntity submitHomeworkItemEntity) {
        // Reached only from the positive button of the completion dialog.
        Subscription subscription = homeworkService.submitHomeworkItem(submitHomeworkItemEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvSingleSelectQuestionOption);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSubmitResult((SubmitHomeworkItemBean) o);
                    }

                    private void handleSubmitResult(SubmitHomeworkItemBean submitHomeworkItemBean) {
                        // "00" shows the success text and closes the activity, "91" calls
                        // ReLoginUtil.reLogin(), and any other code shows the server's error_msg.
                        if ("00".equals(submitHomeworkItemBean.getResultCd())) {
                            SnackBarUtil.show(tvSingleSelectQuestionName,
                                    getResources().getString(R.string.homework_submit_success), R.color.colorAccent);
                            // The Handler is created on the main thread, where onNext runs. The
                            // 1000 ms delay leaves the success snackbar on screen before the
                            // activity closes, and the null check covers a fragment detached
                            // during that second.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            }, 1000);
                        } else if ("91".equals(submitHomeworkItemBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            SnackBarUtil.show(tvSingleSelectQuestionName,
                                    submitHomeworkItemBean.getError_msg(), R.color.colorWarning);
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    // 显示题目详情
    private void showItemDetail(SelectItemPoolDetailByHomeworkIdBean itemPoolDetailBean){
        // Takes the successful detail bean and fills the header, images and options. It also
        // stores the options and item id that the tap handler and buildAnswerEntity rely on.
        tvSingleSelectQuestionType.setText(itemPoolDetailBean.getItemPoolDetail().getItemTypeName());
        // Shows a one-based position, for example "1/10" for currentPage 0 with 10 questions.
        tvSingleSelectQuestionCount.setText((currentPage + 1) + "/" + totalQuestions);
        tvSingleSelectQuestionName.setText(itemPoolDetailBean.getItemPoolDetail().getItemContent());
        // The student's answer and the analysis are shown only once the current time is past
        // finishTime; before that the analysis area stays hidden.
        if(TimeUtil.getCurrentTimeInLong() > Long.parseLong(finishTime)) {
            tvSingleSelectQuestionYourAnswerTitle.setVisibility(View.VISIBLE);
            tvSingleSelectQuestionYourAnswer.setVisibility(View.VISIBLE);
            // The answer text is set only when a saved result with a non-empty optionNo exists;
            // otherwise the view keeps its layout text.
            if (itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult() != null
                    && !TextUtils.isEmpty(itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult().getOptionNo()))
                tvSingleSelectQuestionYourAnswer.setText(itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult().getOptionNo());
            // The right answer is written only when an analysis exists, since it sits inside the
            // analysis area.
            if (TextUtils.isEmpty(itemPoolDetailBean.getItemPoolDetail().getItemAnalysis())) {
                llSingleSelectQuestionAnalysisArea.setVisibility(View.GONE);
            } else {
                llSingleSelectQuestionAnalysisArea.setVisibility(View.VISIBLE);
                tvSingleSelectQuestionRightAnswer.setText(itemPoolDetailBean.getItemPoolDetail().getItemAnswer());
                tvSingleSelectQuestionAnalysis.setText(itemPoolDetailBean.getItemPoolDetail().getItemAnalysis());
            }
        } else {
            llSingleSelectQuestionAnalysisArea.setVisibility(View.GONE);
        }

        imgAdapter.setList(itemPoolDetailBean.getItemPoolDetail().getPoolImageList());
        // Here the stored result is passed and the third argument is null, while the tap handler
        // passes null for the result and the tapped option number instead.
        optionAdapter.setList(itemPoolDetailBean.getItemPoolDetail().getPoolAnswerList(),
                itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult(),
                null);
        // Kept so that a later tap can redraw the same options.
        answerList = itemPoolDetailBean.getItemPoolDetail().getPoolAnswerList();
        // Identifies the question in the answer request built by buildAnswerEntity.
        itemId = itemPoolDetailBean.getItemPoolDetail().getItemId();
    }
    // 题库详情实体
    private SelectItemPoolDetailByHomeworkIdEntity buildPoolDetailEntity() {
        SelectItemPoolDetailByHomeworkIdEntity entity = new SelectItemPoolDetailByHomeworkIdEntity();
        // The zero-based page index is sent as the item number, for example "0" for the first
        // page.
        entity.setItemNo(currentPage + "");
        entity.setHomeworkId(homeworkId);
        entity.setHomeworkClassId(homeworkClassId);
        entity.setMemberRoleId(studentRoleId);
        return entity;
    }

    // 读取题库详情
    private void loadPoolDetail(SelectItemPoolDetailByHomeworkIdEntity selectItemPoolDetailByHomeworkIdEntity) {
        // Only a "00" response fills the page, "91" calls ReLoginUtil.reLogin(), and any other
        // code leaves the views empty without a message.
        Subscription subscription = homeworkService.selectItemPoolDetailByHomeworkId(selectItemPoolDetailByHomeworkIdEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvSingleSelectQuestionOption);
                    }

                    @Override
                    public void onNext(Object o) {
                        handlePoolDetailResult((SelectItemPoolDetailByHomeworkIdBean) o);
                    }

                    private void handlePoolDetailResult(SelectItemPoolDetailByHomeworkIdBean selectItemPoolDetailByHomeworkIdBean){
                        if ("00".equals(selectItemPoolDetailByHomeworkIdBean.getResultCd())) {
                            // Stored before showing, so if the view is built again on this
                            // instance, the cached bean is used instead of a new request.
                            poolDetail = selectItemPoolDetailByHomeworkIdBean;
                            // 显示题目
                            showItemDetail(poolDetail);

                        } else if ("91".equals(selectItemPoolDetailByHomeworkIdBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

}
