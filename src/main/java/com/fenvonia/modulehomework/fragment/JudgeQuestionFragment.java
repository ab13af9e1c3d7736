/*
 * Shows one true/false homework question on a ViewPager page and records the student's choice for
 * it. onCreateView reads the page index and question count from the fragment arguments and the
 * homework identifiers, status and deadline from the host activity's intent, then either redraws a
 * cached question bean or requests it, and showItemPoolDetail fills the views. A click on the true
 * or false label, when status and deadline allow answering, recolours both labels and submits that
 * choice. A successful answer moves the pager to the next page, or on the last page asks the
 * server which items remain, then either offers to submit the whole homework or lists unfinished
 * items to jump to. Every request runs on the io scheduler, is observed on the main thread and is
 * added to the host BaseActivity's compositeSubscription, so the host activity must be a
 * BaseActivity.
 */
package com.fenvonia.modulehomework.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import butterknife.OnClick;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.constant.Api;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.adapter.JudgeSelectQuestionImgAdapter;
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

public class JudgeQuestionFragment extends Fragment{
    @BindView(R.id.rl_judge_select_question_head)
    RelativeLayout rlJudgeSelectQuestionHead;
    @BindView(R.id.tv_judge_select_question_type)
    TextView tvJudgeSelectQuestionType;
    @BindView(R.id.tv_judge_select_question_count)
    TextView tvJudgeSelectQuestionCount;
    @BindView(R.id.tv_judge_select_question_false)
    TextView tvJudgeSelectQuestionFalse;
    @BindView(R.id.tv_judge_select_question_true)
    TextView tvJudgeSelectQuestionTrue;
    @BindView(R.id.tv_judge_select_question_your_answer_title)
    TextView tvJudgeSelectQuestionYourAnswerTitle;
    @BindView(R.id.tv_judge_select_question_your_answer)
    TextView tvJudgeSelectQuestionYourAnswer;
    @BindView(R.id.tv_judge_select_question_right_answer)
    TextView tvJudgeSelectQuestionRightAnswer;
    @BindView(R.id.tv_judge_select_question_name)
    TextView tvJudgeSelectQuestionName;
    @BindView(R.id.rv_judge_select_question_img)
    RecyclerView rvJudgeSelectQuestionImg;
    @BindView(R.id.ll_judge_select_question_analysis_area)
    LinearLayout llJudgeSelectQuestionAnalysisArea;
    @BindView(R.id.tv_judge_select_question_analysis)
    TextView tvJudgeSelectQuestionAnalysis;

    /* 当前页*/
    private int currentPage;
    /**
     * Taken from the "sizeAllQuestion" argument; used for the "n/total" counter and to tell
     * whether the current page is the last one.
     */
    private int totalQuestionCount;
    private String homeworkId;
    private String homeworkClassId;
    private String classId;
    private String homeworkResultId;
    private String studentRoleId;
    /**
     * Answering is allowed only when this intent value is "0", "1" or "2" and the deadline has not
     * passed.
     */
    private String status;
    /**
     * Deadline as a numeric string; it is parsed with Long.parseLong and compared with
     * TimeUtil.getCurrentTimeInLong(), so it must hold digits in the same unit as that clock
     * value.
     */
    private String finishTime;

    private float score = 0.0f;

    /**
     * Mutated copies of the two label backgrounds, recoloured to mark which answer is selected.
     */
    private GradientDrawable falseBackground;
    private GradientDrawable trueBackground;
    /**
     * Item id of the loaded question; set in showItemPoolDetail and sent with every answer, so an
     * answer built before the question loads carries null.
     */
    private String itemId;

    private JudgeSelectQuestionImgAdapter imgAdapter;
    private LinearLayoutManager layoutManager;

    /** 题目池选择题*/
    private SelectItemPoolDetailByHomeworkIdBean itemPoolDetailBean;

    /**
     * Retrofit-style service created from the shared HttpMethod instance; all four requests in
     * this class go through it.
     */
    private HomeworkService homeworkService;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before the GradientDrawable casts and adapter setup below, which
        // read the bound fields.
        View view = inflater.inflate(R.layout.fragment_judge_question, container, false);
        ButterKnife.bind(this, view);
        homeworkService = HttpMethod.getInstance(LCApplication.getInstance()).create(HomeworkService.class);

        // Without arguments both values stay 0, so the item number sent is "0" and the counter
        // reads "1/0".
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentPage = bundle.getInt("currentPage");
            totalQuestionCount = bundle.getInt("sizeAllQuestion");
        }

        // Every identifier comes from the activity intent, not the fragment arguments, so all
        // pages of one homework share them.
        homeworkId = getActivity().getIntent().getStringExtra("homeworkId");
        homeworkClassId = getActivity().getIntent().getStringExtra("homeworkClassId");
        classId = getActivity().getIntent().getStringExtra("classId");
        homeworkResultId = getActivity().getIntent().getStringExtra("homeworkResultId");
        studentRoleId = getActivity().getIntent().getStringExtra("studentRoleId");
        status = getActivity().getIntent().getStringExtra("status");
        finishTime = getActivity().getIntent().getStringExtra("finishTime");
        // mutate() gives this view its own drawable state, so setColor on it does not recolour
        // other views that share the same background resource; the cast needs the layout
        // backgrounds to be shape drawables.
        falseBackground = (GradientDrawable) tvJudgeSelectQuestionFalse.getBackground().mutate();
        trueBackground = (GradientDrawable) tvJudgeSelectQuestionTrue.getBackground().mutate();

        // Images are laid out in a single horizontal row.
        imgAdapter = new JudgeSelectQuestionImgAdapter<>(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvJudgeSelectQuestionImg.setAdapter(imgAdapter);
        rvJudgeSelectQuestionImg.setLayoutManager(layoutManager);


        // After a successful answer the cache is cleared, so the next call here fetches the
        // question again and shows the saved answer.
        if (this.itemPoolDetailBean == null) {
            loadItemPoolDetail(buildItemPoolDetailEntity());
        } else {
            showItemPoolDetail(itemPoolDetailBean);
        }


        // Tapping an image opens it in a PhotoViewDialog built from the tapped holder's ImageView;
        // other holder types are ignored.
        rvJudgeSelectQuestionImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rvJudgeSelectQuestionImg) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                if (holder instanceof JudgeSelectQuestionImgAdapter.JudgeSelectQuestionImgViewHolder) {
                    JudgeSelectQuestionImgAdapter.JudgeSelectQuestionImgViewHolder viewHolder =
                            (JudgeSelectQuestionImgAdapter.JudgeSelectQuestionImgViewHolder) holder;

                    PhotoViewDialog dialog = new PhotoViewDialog(getActivity());
                    dialog.setImageView(viewHolder.ivJudgeSelectQuestionImg);
                    dialog.build();
                    dialog.show();
                }
            }

            // Long presses on images do nothing.
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {

            }
        });

        return view;
    }

    /**
     * 构建作业题目实体
     */
    private SelectItemPoolDetailByHomeworkIdEntity buildItemPoolDetailEntity() {
        // The request selects the question by its zero-based page index, e.g. page 0 sends item
        // number "0".
        SelectItemPoolDetailByHomeworkIdEntity entity = new SelectItemPoolDetailByHomeworkIdEntity();
        entity.setItemNo(currentPage+"");
        entity.setHomeworkId(homeworkId);
        entity.setHomeworkClassId(homeworkClassId);
        entity.setMemberRoleId(studentRoleId);
        return entity;
    }

    /**
     * 加载作业题目详情
     */
    private void loadItemPoolDetail(SelectItemPoolDetailByHomeworkIdEntity itemPoolDetailByHomeworkIdEntity) {
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the views may be touched.
        Subscription subscription = homeworkService.selectItemPoolDetailByHomeworkId(itemPoolDetailByHomeworkIdEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectItemPoolDetailByHomeworkIdBean>() {
                    @Override
                    public void onNext(SelectItemPoolDetailByHomeworkIdBean result) {
                        handleItemPoolDetailResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures are shown as a snackbar anchored on the image
                        // list; no retry is made.
                        ThrowableUtil.showSnackBar(e, rvJudgeSelectQuestionImg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    /**
     * "00" caches and shows the question, "91" triggers re-login, and any other code is ignored,
     * leaving the views as laid out.
     */
    private void handleItemPoolDetailResult(SelectItemPoolDetailByHomeworkIdBean result) {
        if ("00".equals(result.getResultCd())) {
            // Caching here lets a later onCreateView on the same instance skip the request.
            this.itemPoolDetailBean = result;
            showItemPoolDetail(this.itemPoolDetailBean);
        } else if ("91".equals(result.getResultCd())) {//重新登录提示
            ReLoginUtil.reLogin();
        }
    }

    /**
     * Fills the header, question text, images and answer colours from the bean; the bean must
     * carry a non-null item detail, which every line here dereferences.
     */
    private void showItemPoolDetail(SelectItemPoolDetailByHomeworkIdBean itemPoolDetailBean) {
        tvJudgeSelectQuestionType.setText(itemPoolDetailBean.getItemPoolDetail().getItemTypeName());
        // The page index is zero-based, so page 2 of 5 questions shows "3/5".
        tvJudgeSelectQuestionCount.setText((currentPage + 1) + "/" + totalQuestionCount);
        tvJudgeSelectQuestionName.setText(itemPoolDetailBean.getItemPoolDetail().getItemContent());

        /**
         * 判断作业是否结束,作业结束后会有正确答案和解析显示
         */
        if (TimeUtil.getCurrentTimeInLong() > Long.parseLong(finishTime)) {
            //作业已经结束
            tvJudgeSelectQuestionYourAnswerTitle.setVisibility(View.VISIBLE);
            // This branch runs only when the deadline has passed; before it the analysis area
            // stays hidden and the student's answer is not filled in.
            tvJudgeSelectQuestionYourAnswer.setVisibility(View.VISIBLE);
            // The stored answer text is shown only when a result exists and its option is
            // non-empty; otherwise the view keeps its layout text.
            if (itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult() != null &&
                    !TextUtils.isEmpty(itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult().getOptionNo())) {
                tvJudgeSelectQuestionYourAnswer.setText(itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult().getOptionNo());
            }
            // The correct answer sits inside the analysis area, so when the analysis is empty the
            // correct answer is hidden too.
            if (TextUtils.isEmpty(itemPoolDetailBean.getItemPoolDetail().getItemAnalysis())) {
                llJudgeSelectQuestionAnalysisArea.setVisibility(View.GONE);
            } else {
                llJudgeSelectQuestionAnalysisArea.setVisibility(View.VISIBLE);
                tvJudgeSelectQuestionRightAnswer.setText(itemPoolDetailBean.getItemPoolDetail().getItemAnswer());
                tvJudgeSelectQuestionAnalysis.setText(itemPoolDetailBean.getItemPoolDetail().getItemAnalysis());
            }
        } else {
            //未结束不显示
            llJudgeSelectQuestionAnalysisArea.setVisibility(View.GONE);
        }

        // The adapter receives the question's image list, which feeds the horizontal row above.
        imgAdapter.setList(itemPoolDetailBean.getItemPoolDetail().getPoolImageList());

        // Stored for buildAnswerEntity, so a click can only send the right item after this method
        // has run.
        itemId = itemPoolDetailBean.getItemPoolDetail().getItemId();

        // "F" highlights the false label, "T" the true label; any other option value leaves both
        // labels coloured as they were.
        if (itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult() != null) {
            // The selected label gets the accent background with white text, the other gets white
            // background with accent text; the click handlers rely on this white text to spot the
            // selected label.
            if ("F".equals(itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult().getOptionNo())) {
                //选择错误
                falseBackground.setColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
                tvJudgeSelectQuestionFalse.setTextColor(Color.WHITE);
                trueBackground.setColor(Color.WHITE);
                tvJudgeSelectQuestionTrue.setTextColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
            } else if ("T".equals(itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult().getOptionNo())){
                //选择正确
                trueBackground.setColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
                tvJudgeSelectQuestionTrue.setTextColor(Color.WHITE);
                falseBackground.setColor(Color.WHITE);
                tvJudgeSelectQuestionFalse.setTextColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
            }
        }else {
            //无答案，不显示
            falseBackground.setColor(Color.WHITE);
            // With no saved result both labels show the unselected style, so either can be
            // clicked.
            tvJudgeSelectQuestionFalse.setTextColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
            trueBackground.setColor(Color.WHITE);
            tvJudgeSelectQuestionTrue.setTextColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
        }
    }

    @OnClick(R.id.tv_judge_select_question_false)
    void tvJudgeSelectQuestionFalseOnclick() {
        // The status check and the strict "before deadline" comparison together gate answering; at
        // the exact deadline instant no answer is accepted.
        if (("0".equals(status) || "1".equals(status) || "2".equals(status)) &&
                TimeUtil.getCurrentTimeInLong() < Long.parseLong(finishTime)) {
            //作业未截止时可以作答
            if (Color.WHITE != tvJudgeSelectQuestionFalse.getCurrentTextColor()) {
                // White text marks this label as already selected, so a second click on it sends
                // nothing; only a change of answer is submitted.
                falseBackground.setColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
                tvJudgeSelectQuestionFalse.setTextColor(Color.WHITE);
                trueBackground.setColor(Color.WHITE);
                tvJudgeSelectQuestionTrue.setTextColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
                // Colours change before the request returns; a failed request leaves the new
                // colours shown.
                submitAnswer(buildAnswerEntity("F"));
            }
        }

    }

    @OnClick(R.id.tv_judge_select_question_true)
    void tvJudgeSelectQuestionTrueOnclick() {
        // Same gate as the false handler: allowed status and a deadline still ahead.
        if (("0".equals(status) || "1".equals(status) || "2".equals(status)) &&
                TimeUtil.getCurrentTimeInLong() < Long.parseLong(finishTime)) {
            //作业未截止时可以作答
            if (Color.WHITE != tvJudgeSelectQuestionTrue.getCurrentTextColor()) {
                trueBackground.setColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
                tvJudgeSelectQuestionTrue.setTextColor(Color.WHITE);

                falseBackground.setColor(Color.WHITE);
                tvJudgeSelectQuestionFalse.setTextColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
                // Sends "T", mirroring the "F" sent by the false label.
                submitAnswer(buildAnswerEntity("T"));
            }
        }


    }

    /**
     * 构建答题实体
     *
     * @param optionNo 所选答案
     * @return 答题实体
     */
    private AnswerHomeworkItemV2Entity buildAnswerEntity(String optionNo) {
        // Judgment answers carry only the option letter, so the text content and image fields are
        // sent as null.
        AnswerHomeworkItemV2Entity entity = new AnswerHomeworkItemV2Entity();
        entity.setItemId(itemId);
        entity.setHomeworkClassId(homeworkClassId);
        entity.setHomeworkId(homeworkId);
        entity.setClassId(classId);
        entity.setHomeworkResultId(homeworkResultId);
        entity.setOptionNo(optionNo);
        entity.setAnswerContent(null);
        entity.setAnswerImage(null);
        return entity;
    }

    /**
     * 提交答案
     */
    private void submitAnswer(AnswerHomeworkItemV2Entity answerHomeworkItemV2Entity) {
        // Same threading and subscription handling as the question request; the result goes to
        // handleAnswerResult.
        Subscription subscription = homeworkService.answerHomeworkItemV2(answerHomeworkItemV2Entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AnswerHomeworkItemV2Bean>() {
                    @Override
                    public void onNext(AnswerHomeworkItemV2Bean result) {
                        handleAnswerResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvJudgeSelectQuestionImg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    private void handleAnswerResult(AnswerHomeworkItemV2Bean answerHomeworkItemV2Bean) {
        // Only "00" counts as saved; "91" asks for re-login and any other code shows the server's
        // error message.
        if ("00".equals(answerHomeworkItemV2Bean.getResultCd())) {
            // Clearing the cache makes a recreated view reload the question, so the newly saved
            // answer is shown.
            this.itemPoolDetailBean = null;
            Log.i("OK", "success");
            //成功
            if (currentPage + 1 < totalQuestionCount) {
                ((ViewPager) getActivity().findViewById(R.id.vp_question_detail)).setCurrentItem(currentPage + 1, false);
            } else {
                // On the last page, e.g. currentPage 4 with 5 questions (5 < 5 is false), the
                // homework's first page of items is fetched to check completion instead of moving
                // on.
                SelectSingleHomeworkItemEntity entity = new SelectSingleHomeworkItemEntity();
                // Only page "1" of size Api.PAGESIZE is requested, so the unfinished list below
                // covers at most that many items.
                entity.setCurPageNo("1");
                entity.setPageSize(Api.PAGESIZE);
                entity.setHomeworkId(homeworkId);
                entity.setHomeworkClassId(homeworkClassId);
                loadSingleHomeworkItem(entity);
            }
        } else if ("91".equals(answerHomeworkItemV2Bean.getResultCd())) {//重新登录提示
            // Re-login is triggered for code "91" without further handling here.
            ReLoginUtil.reLogin();
        } else {
            // The snackbar shows the server's own error text in the warning colour.
            SnackBarUtil.show(tvJudgeSelectQuestionType, answerHomeworkItemV2Bean.getError_msg(), R.color.colorWarning);
        }
    }

    /**
     * 每答完最后一题后,加载一次作业检测是否已完成所有题目
     */
    private void loadSingleHomeworkItem(SelectSingleHomeworkItemEntity selectSingleHomeworkItemEntity) {
        // Called only after answering the last page; its result decides between the submit prompt
        // and the list of unfinished items.
        Subscription subscription = homeworkService.selectSingleHomeworkItem(selectSingleHomeworkItemEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectSingleHomeworkItemBean>() {
                    @Override
                    public void onNext(SelectSingleHomeworkItemBean result) {
                        handleSingleHomeworkItemResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvJudgeSelectQuestionImg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    private void handleSingleHomeworkItemResult(SelectSingleHomeworkItemBean selectSingleHomeworkItemBean) {
        // Codes other than "00" and "91" are ignored, and so is an empty finished count, so no
        // dialog appears.
        if ("00".equals(selectSingleHomeworkItemBean.getResultCd())) {
            if (!TextUtils.isEmpty(selectSingleHomeworkItemBean.getFinishedCount())) {
                // Counts are compared as text, e.g. finishedCount "5" matches totalCount 5 through
                // "" + 5, which opens the submit prompt.
                if (selectSingleHomeworkItemBean.getFinishedCount().equals("" + selectSingleHomeworkItemBean.getTotalCount())) {
                    //提交作业
                    new AlertDialogWrapper.Builder(getActivity())
                            .setIcon(R.mipmap.tips)
                            .setMessage(R.string.homework_whether_submit)
                            .setTitle("您已完成所有题目！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                // Confirming sends the whole homework for submission; cancelling
                                // only closes the dialog.
                                public void onClick(DialogInterface dialog, int which) {
                                    submitHomework(buildSubmitHomeworkEntity());
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialoginterface, int i) {
                                    dialoginterface.dismiss();
                                }
                            })
                            .show();
                } else {//还有未完成的题
                    // Each item whose finished flag is "0" becomes a label built from its
                    // one-based position, e.g. index 2 gives "第3题".
                    List<String> itemsList = new ArrayList<>();
                    for (int i = 0; i < selectSingleHomeworkItemBean.getData().size(); i++) {
                        if ("0".equals(selectSingleHomeworkItemBean.getData().get(i).getFinished())) {
                            itemsList.add("第" + (i + 1) + "题");
                        }
                    }
                    // The list dialog lets the student jump straight to an unfinished item.
                    new MaterialDialog.Builder(getActivity())
                            .title("还有以下题目尚未完成，点击去完成！")
                            .items(itemsList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                // The number is recovered by dropping the first and last
                                // characters of the label, e.g. "第3题" gives "3", then 1 is
                                // subtracted to get pager index 2.
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    ((ViewPager) getActivity().findViewById(R.id.vp_question_detail))
                                            .setCurrentItem(Integer.parseInt(text.toString().substring(
                                                    1, text.toString().length() - 1)) - 1, false);
                                }
                            }).show();
                }
            }
        }else if ("91".equals(selectSingleHomeworkItemBean.getResultCd())) {//重新登录提示
            // Re-login on "91", as in the other result handlers.
            ReLoginUtil.reLogin();
        }
    }

    /**
     * 构建提交作业实体
     */
    private SubmitHomeworkItemEntity buildSubmitHomeworkEntity() {
        // Submission is identified by the same homework, class and result ids used for each
        // answer.
        SubmitHomeworkItemEntity entity = new SubmitHomeworkItemEntity();
        entity.setHomeworkId(homeworkId);
        entity.setHomeworkClassId(homeworkClassId);
        entity.setClassId(classId);
        entity.setHomeworkResultId(homeworkResultId);
        return entity;
    }

    /**
     * 提交作业
     */
    private void submitHomework(SubmitHomeworkItemEntity submitHomeworkItemEntity) {
        // Started only from the confirm button of the completion dialog; the result goes to
        // handleSubmitResult.
        Subscription subscription = homeworkService.submitHomeworkItem(submitHomeworkItemEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubmitHomeworkItemBean>() {
                    @Override
                    public void onNext(SubmitHomeworkItemBean result) {
                        handleSubmitResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvJudgeSelectQuestionImg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    private void handleSubmitResult(SubmitHomeworkItemBean submitHomeworkItemBean) {
        if ("00".equals(submitHomeworkItemBean.getResultCd())) {
            // Success shows a confirmation snackbar before the activity closes.
            SnackBarUtil.show(tvJudgeSelectQuestionTrue, getResources().getString(R.string.homework_submit_success), R.color.colorAccent);
            // The one-second delay gives the snackbar time to show before the activity finishes.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may be detached by the time the delay ends, in which case
                    // getActivity() returns null and nothing is finished.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }, 1000);


        } else if ("91".equals(submitHomeworkItemBean.getResultCd())) {//重新登录提示
            // Re-login on "91"; any other failure code shows the server's error message in the
            // warning colour.
            ReLoginUtil.reLogin();
        }else{
            SnackBarUtil.show(tvJudgeSelectQuestionTrue, submitHomeworkItemBean.getError_msg(), R.color.colorWarning);
        }

    }
}
