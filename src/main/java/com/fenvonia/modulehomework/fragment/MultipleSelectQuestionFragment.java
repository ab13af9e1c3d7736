/*
 * Shows one multiple-choice homework question inside the question pager and sends the student's
 * chosen options to the server. onCreateView reads the page position from the fragment arguments
 * and the homework ids, status and deadline from the activity intent. It then loads or reuses the
 * question detail and fills in the header, images, options and, after the deadline, the saved
 * answer and analysis. While answering is open (status "0", "1" or "2" and before finishTime),
 * tapping options toggles their letters in selectedOptionNo. That selection is submitted either by
 * the submit button or silently when the page is swiped away. A successful answer moves to the
 * next page; on the last page it checks which questions are done and offers to hand in the whole
 * homework. Every request is added to the host BaseActivity's compositeSubscription, and in each
 * response "00" means success while "91" triggers a re-login.
 */
package com.fenvonia.modulehomework.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.fenvonia.extra.util.StringUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.constant.Api;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.adapter.MultipleSelectQuestionImgAdapter;
import com.fenvonia.modulehomework.adapter.MultipleSelectQuestionOptionAdapter;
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
 * 多选题界面
 */

public class MultipleSelectQuestionFragment extends Fragment {
    /* 本地变量 */
    private int pageIndex;
    /**
     * Comes from the "sizeAllQuestion" argument. Together with the zero-based pageIndex it decides
     * whether this is the last page: pageIndex + 1 < totalQuestions.
     */
    private int totalQuestions;
    private String homeworkId;
    private String homeworkClassId;
    private String classId;
    private String homeworkResultId;
    private String studentRoleId;
    /**
     * Only "0", "1" and "2" allow answering; any other value shows the question read-only.
     */
    private String status;
    /**
     * Epoch time as a string, passed to Long.parseLong and compared with
     * TimeUtil.getCurrentTimeInLong(). It must hold a numeric value, or onCreateView and
     * setUserVisibleHint throw NumberFormatException.
     */
    private String finishTime;
    /**
     * Concatenated option-number texts in the order they were tapped, for example "CA". It is
     * seeded from the saved answer in showItemPoolDetail and is only passed through
     * StringUtil.sortString when a request is built.
     */
    private String selectedOptionNo;

    private MultipleSelectQuestionImgAdapter imgAdapter;
    private MultipleSelectQuestionOptionAdapter optionAdapter;
    private LinearLayoutManager imgLayoutManager;
    private LinearLayoutManager optionLayoutManager;

    /**
     * The options currently shown; kept so that an option tap can redraw the adapter with the new
     * selection.
     */
    private List<SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.PoolAnswerListBean>
            poolAnswerList = new ArrayList<>();
    private float answerScore = 0;

    /**
     * Id of the loaded question, filled in by showItemPoolDetail; buildAnswerEntity needs it, so
     * an answer sent before the detail arrives carries whatever value is there at that time.
     */
    private String itemId;
    /**
     * Reused by each completion check after the last question is answered; its paging and ids are
     * overwritten every time before the call.
     */
    private SelectSingleHomeworkItemEntity singleItemQuery
            = new SelectSingleHomeworkItemEntity();
    /**
     * Cached detail response. If it is still set when the view is recreated, it is shown again
     * without a request. A successful answer clears it, so the next view creation fetches a detail
     * that includes the newly saved answer.
     */
    private SelectItemPoolDetailByHomeworkIdBean itemPoolDetail;

    /* 绑定控件 */
    @BindView(R.id.rl_multiple_select_question_head)
    RelativeLayout rlMultipleSelectQuestionHead;
    @BindView(R.id.tv_multiple_select_question_type)
    TextView tvMultipleSelectQuestionType;
    @BindView(R.id.tv_multiple_select_question_count)
    TextView tvMultipleSelectQuestionCount;
    @BindView(R.id.rv_multiple_select_question_img)
    RecyclerView rvMultipleSelectQuestionImg;
    @BindView(R.id.tv_multiple_select_question_name)
    TextView tvMultipleSelectQuestionName;
    @BindView(R.id.rv_multiple_select_question_option)
    RecyclerView rvMultipleSelectQuestionOption;
    @BindView(R.id.tv_multiple_select_question_submit_answer)
    TextView tvMultipleSelectQuestionSubmitAnswer;
    @BindView(R.id.tv_multiple_select_question_your_answer_title)
    TextView tvMultipleSelectQuestionYourAnswerTitle;
    @BindView(R.id.tv_multiple_select_question_your_answer)
    TextView tvMultipleSelectQuestionYourAnswer;
    @BindView(R.id.ll_multiple_select_question_analysis_area)
    LinearLayout llMultipleSelectQuestionAnalysisArea;
    @BindView(R.id.tv_multiple_select_question_right_answer)
    TextView tvMultipleSelectQuestionRightAnswer;
    @BindView(R.id.tv_multiple_select_question_analysis)
    TextView tvMultipleSelectQuestionAnalysis;

    private HomeworkService homeworkService;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multiple_select_question, container, false);
        ButterKnife.bind(this, view);

        // One service instance per view creation; all four requests in this fragment go through
        // it.
        homeworkService = HttpMethod.getInstance(LCApplication.getInstance()).create(HomeworkService.class);
        // 获取基本变量
        Bundle arguments = getArguments();
        // Arguments can be missing, in which case pageIndex and totalQuestions keep 0, and the
        // header would read "1/0".
        if (null != arguments) {
            pageIndex = arguments.getInt("currentPage");
            totalQuestions = arguments.getInt("sizeAllQuestion");
        }
        homeworkId = getActivity().getIntent().getStringExtra("homeworkId");
        homeworkClassId = getActivity().getIntent().getStringExtra("homeworkClassId");
        classId = getActivity().getIntent().getStringExtra("classId");
        homeworkResultId = getActivity().getIntent().getStringExtra("homeworkResultId");
        studentRoleId = getActivity().getIntent().getStringExtra("studentRoleId");
        status = getActivity().getIntent().getStringExtra("status");
        finishTime = getActivity().getIntent().getStringExtra("finishTime");

        // Turning nested scrolling off keeps the option list from scrolling on its own, so it
        // moves together with the surrounding content.
        rvMultipleSelectQuestionOption.setNestedScrollingEnabled(false);

        // 设置图片展示的adapter
        imgAdapter = new MultipleSelectQuestionImgAdapter(getActivity());
        imgLayoutManager = new LinearLayoutManager(getActivity());
        imgLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMultipleSelectQuestionImg.setAdapter(imgAdapter);
        rvMultipleSelectQuestionImg.setLayoutManager(imgLayoutManager);

        // 设置选项展示的adapter
        optionAdapter = new MultipleSelectQuestionOptionAdapter(getActivity());
        optionLayoutManager = new LinearLayoutManager(getActivity());
        rvMultipleSelectQuestionOption.setAdapter(optionAdapter);
        rvMultipleSelectQuestionOption.setLayoutManager(optionLayoutManager);

        // A fresh fragment fetches the detail; a recreated view with a cached detail redraws right
        // away.
        if (itemPoolDetail == null) {
            // 获取题目详情
            SelectItemPoolDetailByHomeworkIdEntity itemDetailQuery = createItemPoolDetailEntity();
            fetchItemPoolDetail(itemDetailQuery);
        } else {
            showItemPoolDetail(itemPoolDetail);
        }

        // Tapping a question image opens it in PhotoViewDialog, built from the ImageView of the
        // tapped holder.
        rvMultipleSelectQuestionImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rvMultipleSelectQuestionImg) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (vh instanceof MultipleSelectQuestionImgAdapter.MultipleSelectQuestionImgViewHolder) {
                    MultipleSelectQuestionImgAdapter.MultipleSelectQuestionImgViewHolder viewHolder
                            = (MultipleSelectQuestionImgAdapter.MultipleSelectQuestionImgViewHolder) vh;
                    PhotoViewDialog dialog = new PhotoViewDialog(getActivity());
                    dialog.setImageView(viewHolder.ivMultipleSelectQuestionImg);
                    dialog.build();
                    dialog.show();
                }

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

        // Answering is open only for status "0", "1" or "2" and strictly before finishTime.
        // Outside that window the submit button is hidden and option taps get no listener, so the
        // question is read-only.
        if (("0".equals(status) || "1".equals(status) || "2".equals(status))
                && (TimeUtil.getCurrentTimeInLong() < Long.parseLong(finishTime))) {
            tvMultipleSelectQuestionSubmitAnswer.setVisibility(View.VISIBLE);

            rvMultipleSelectQuestionOption.addOnItemTouchListener(new OnRecyclerItemClickListener(
                    rvMultipleSelectQuestionOption) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {
                    if (vh instanceof MultipleSelectQuestionOptionAdapter.MultipleSelectQuestionOptionViewHolder) {
                        MultipleSelectQuestionOptionAdapter.MultipleSelectQuestionOptionViewHolder viewHolder
                                = (MultipleSelectQuestionOptionAdapter.MultipleSelectQuestionOptionViewHolder) vh;
                        // 选中的选项号显示为白色，再次点击即取消选择
                        if (Color.WHITE == viewHolder.tvMultipleSelectQuestionOptionNumber.getCurrentTextColor()) {
                            selectedOptionNo = selectedOptionNo
                                    .replace(viewHolder.tvMultipleSelectQuestionOptionNumber.getText().toString(), "");
                        } else {
                            selectedOptionNo
                                    += viewHolder.tvMultipleSelectQuestionOptionNumber.getText().toString();
                        }
                        // The saved result is passed as null so that the redraw reflects only the
                        // local selection.
                        optionAdapter.setList(poolAnswerList, null, selectedOptionNo);
                    }

                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder vh) {

                }
            });
        } else {
            tvMultipleSelectQuestionSubmitAnswer.setVisibility(View.GONE);
        }

        return view;
    }

    @OnClick(R.id.tv_multiple_select_question_submit_answer)
    void tvMultipleSelectQuestionSubmitAnswerOnclick() {
        // An empty selection is rejected with a warning and no request is sent.
        if (TextUtils.isEmpty(selectedOptionNo)) {
            SnackBarUtil.show(tvMultipleSelectQuestionType, "至少选择一个答案",
                    R.color.colorWarning);
            return;
        }
        // The selection is put through StringUtil.sortString before sending. display is true, so
        // success either moves the pager or opens the completion dialogs.
        AnswerHomeworkItemV2Entity itemEntity = buildAnswerEntity(StringUtil.sortString(selectedOptionNo));
        submitAnswer(itemEntity, true);
    }

    /**
     * The pager calls this when pages change visibility, and leaving a page auto-saves its answer.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 当界面从可见变不可见的时候提交答案
        if (!isVisibleToUser) {
            // Auto-save uses the same open window as onCreateView, needs a non-empty selection,
            // and is skipped when the selection equals the saved optionNo. The comparison uses the
            // unsorted string, so the saved "AC" and a local "CA" count as different and are
            // resubmitted.
            if (("0".equals(status) || "1".equals(status) || "2".equals(status))
                    && (TimeUtil.getCurrentTimeInLong() < Long.parseLong(finishTime))) {
                if (!TextUtils.isEmpty(selectedOptionNo)) {
                    if (itemPoolDetail == null
                            || itemPoolDetail.getItemPoolDetail() == null
                            || itemPoolDetail.getItemPoolDetail().getHomeworkItemResult() == null
                            || itemPoolDetail.getItemPoolDetail().getHomeworkItemResult().getOptionNo() == null
                            || !selectedOptionNo.equals(itemPoolDetail.getItemPoolDetail().getHomeworkItemResult()
                            .getOptionNo())) {
                        AnswerHomeworkItemV2Entity itemEntity = buildAnswerEntity(StringUtil
                                .sortString(selectedOptionNo));
                        // display false means the save is silent: on success the pager is not
                        // moved and no dialog is shown.
                        submitAnswer(itemEntity, false);
                    }
                }
            }

        }
    }

    /**
     * 创建题目详情查询的请求体
     *
     * @return 返回题目详情的请求体
     */
    private SelectItemPoolDetailByHomeworkIdEntity createItemPoolDetailEntity() {
        // Builds the detail query from the page position and ids read in onCreateView.
        SelectItemPoolDetailByHomeworkIdEntity itemPoolDetailEntity = new
                SelectItemPoolDetailByHomeworkIdEntity();
        // 这里是第几题，不是题号，带0
        itemPoolDetailEntity.setItemNo(pageIndex + "");
        itemPoolDetailEntity.setHomeworkId(homeworkId);
        itemPoolDetailEntity.setHomeworkClassId(homeworkClassId);
        itemPoolDetailEntity.setMemberRoleId(studentRoleId);

        return itemPoolDetailEntity;
    }

    /**
     * 请求题目详情
     *
     * @param itemPoolDetailEntity 题目详情的请求体
     */
    private void fetchItemPoolDetail(SelectItemPoolDetailByHomeworkIdEntity itemPoolDetailEntity) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because the handler touches views.
        Subscription detailSubscription
                = homeworkService.selectItemPoolDetailByHomeworkId(itemPoolDetailEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleItemPoolDetail((SelectItemPoolDetailByHomeworkIdBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvMultipleSelectQuestionOption);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(detailSubscription);
    }

    /**
     * 请求题目详情成功的操作
     *
     * @param itemPoolDetailBean 题目详情的对象
     */
    private void handleItemPoolDetail(SelectItemPoolDetailByHomeworkIdBean itemPoolDetailBean) {
        // Only "00" caches and draws the detail; "91" forces a re-login, and any other code is
        // ignored without a message.
        if ("00".equals(itemPoolDetailBean.getResultCd())) {
            itemPoolDetail = itemPoolDetailBean;
            showItemPoolDetail(itemPoolDetail);
        } else if ("91".equals(itemPoolDetailBean.getResultCd())) {
            ReLoginUtil.reLogin();
        }

    }

    /**
     * 显示题目详情
     *
     * @param itemPoolDetailBean 题目详情的对象
     */
    private void showItemPoolDetail(SelectItemPoolDetailByHomeworkIdBean itemPoolDetailBean) {
        // 显示头部
        tvMultipleSelectQuestionType.setText(itemPoolDetailBean.getItemPoolDetail()
                .getItemTypeName());
        // pageIndex 2 with 10 questions shows "3/10".
        tvMultipleSelectQuestionCount.setText((pageIndex + 1) + "/" + totalQuestions);
        // 显示题目
        tvMultipleSelectQuestionName.setText(itemPoolDetailBean.getItemPoolDetail()
                .getItemContent());
        // 显示答案
        if (TimeUtil.getCurrentTimeInLong() > Long.parseLong(finishTime)) {
            tvMultipleSelectQuestionYourAnswerTitle.setVisibility(View.VISIBLE);
            tvMultipleSelectQuestionYourAnswer.setVisibility(View.VISIBLE);
            // The saved answer is shown only when the stored result has a non-empty optionNo;
            // otherwise the text view keeps its layout default.
            if (itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult() != null
                    && !TextUtils.isEmpty(itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult()
                    .getOptionNo())) {
                tvMultipleSelectQuestionYourAnswer.setText(itemPoolDetailBean.getItemPoolDetail()
                        .getHomeworkItemResult()
                        .getOptionNo());
            }
            // 显示解析
            if (TextUtils.isEmpty(itemPoolDetailBean.getItemPoolDetail().getItemAnalysis())) {
                llMultipleSelectQuestionAnalysisArea.setVisibility(View.GONE);
            } else {
                llMultipleSelectQuestionAnalysisArea.setVisibility(View.VISIBLE);
                tvMultipleSelectQuestionRightAnswer.setText(itemPoolDetailBean.getItemPoolDetail()
                .getItemAnswer());
                tvMultipleSelectQuestionAnalysis.setText(itemPoolDetailBean.getItemPoolDetail()
                        .getItemAnalysis());
            }
        } else {
            // Before the deadline neither the correct answer nor the analysis is visible.
            llMultipleSelectQuestionAnalysisArea.setVisibility(View.GONE);
        }


        // 显示题目中包括的图片
        imgAdapter.setList(itemPoolDetailBean.getItemPoolDetail().getPoolImageList());

        // 显示选项
        optionAdapter.setList(itemPoolDetailBean.getItemPoolDetail().getPoolAnswerList(),
                itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult(), null);
        // 初始化选择项
        if (itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult() == null) {
            selectedOptionNo = "";
        } else {
            selectedOptionNo = itemPoolDetailBean.getItemPoolDetail().getHomeworkItemResult()
                    .getOptionNo();
        }

        // 存放数据
        poolAnswerList = itemPoolDetailBean.getItemPoolDetail().getPoolAnswerList();
        // itemId and poolAnswerList are stored last; both are needed later by option taps and by
        // buildAnswerEntity.
        itemId = itemPoolDetailBean.getItemPoolDetail().getItemId();
    }

    /**
     * 构造提交答案的请求体
     *
     * @param selectedOptionNo 选择的选项号
     * @return 提交答案的请求体
     */
    private AnswerHomeworkItemV2Entity buildAnswerEntity(String selectedOptionNo) {
        // A multiple-choice answer carries only the option letters, so answerContent and
        // answerImage are sent as null.
        AnswerHomeworkItemV2Entity itemEntity = new AnswerHomeworkItemV2Entity();
        itemEntity.setItemId(itemId);
        itemEntity.setHomeworkClassId(homeworkClassId);
        itemEntity.setHomeworkId(homeworkId);
        itemEntity.setClassId(classId);
        itemEntity.setHomeworkResultId(homeworkResultId);
        itemEntity.setOptionNo(selectedOptionNo);
        itemEntity.setAnswerContent(null);
        itemEntity.setAnswerImage(null);
        return itemEntity;
    }

    /**
     * 提交答案
     *
     * @param itemEntity 提交的请求体
     * @param display    是否跳转下一题或弹出提示
     */
    private void submitAnswer(AnswerHomeworkItemV2Entity itemEntity, final boolean display) {
        // Posts one question's answer; display chooses between interactive behaviour (button) and
        // silent behaviour (page hidden).
        Subscription answerSubscription = homeworkService.answerHomeworkItemV2(itemEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleAnswerResult((AnswerHomeworkItemV2Bean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvMultipleSelectQuestionOption);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    private void handleAnswerResult(AnswerHomeworkItemV2Bean answerHomeworkItemV2Bean) {
                        if ("00".equals(answerHomeworkItemV2Bean.getResultCd())) {
                            // The cache is dropped so that a recreated view refetches and shows
                            // the answer just saved.
                            itemPoolDetail = null;
                            // 不是最后一题则跳到下一题，否则查询未完成的题目
                            if (pageIndex + 1 < totalQuestions) {
                                // A silent save leaves the pager where the user already swiped.
                                if (display) {
                                    ((ViewPager) getActivity().findViewById(R.id.vp_question_detail))
                                            .setCurrentItem(pageIndex + 1, false);
                                }
                            } else {
                                // The completion query asks for page "1" with Api.PAGESIZE items.
                                // It runs even for silent saves, but then shows no dialog.
                                singleItemQuery.setCurPageNo("1");
                                singleItemQuery.setPageSize(Api.PAGESIZE);
                                singleItemQuery.setHomeworkId(homeworkId);
                                singleItemQuery.setHomeworkClassId(homeworkClassId);
                                checkUnfinishedItems(singleItemQuery, display);
                            }

                        } else if ("91".equals(answerHomeworkItemV2Bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            // Any code other than "00" and "91" shows the server's error_msg as a
                            // warning.
                            SnackBarUtil.show(tvMultipleSelectQuestionType, answerHomeworkItemV2Bean
                                            .getError_msg(),
                                    R.color.colorWarning);
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(answerSubscription);
    }

    /**
     * 请求是否有未完成作业的接口
     *
     * @param singleItemQuery 查询作业题目完成情况的请求体
     * @param showDialog      是否弹出提示
     */
    private void checkUnfinishedItems(SelectSingleHomeworkItemEntity singleItemQuery, final boolean
            showDialog) {
        // Fetches the per-question completion list for this homework and class, and on success
        // offers either to hand in the homework or to jump to an unfinished question.
        Subscription singleItemSubscription
                = homeworkService.selectSingleHomeworkItem(singleItemQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleUnfinishedItems((SelectSingleHomeworkItemBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvMultipleSelectQuestionOption);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    private void handleUnfinishedItems(SelectSingleHomeworkItemBean bean) {
                        if ("00".equals(bean.getResultCd())) {
                            // No dialog appears when finishedCount is empty. Otherwise it is
                            // compared as text with totalCount, so "10" against 10 means all
                            // questions are done.
                            if (!TextUtils.isEmpty(bean.getFinishedCount())) {
                                if (bean.getFinishedCount().equals(bean.getTotalCount() + "")) {
                                    if (showDialog) {
                                        // Confirming the dialog hands in the whole homework;
                                        // cancelling only closes it.
                                        new AlertDialogWrapper.Builder(getActivity())
                                                .setIcon(R.mipmap.tips)
                                                .setMessage(R.string.homework_whether_submit)
                                                .setTitle("您已完成所有题目！")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        submitHomeworkItem(createSubmitEntity());
                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .show();
                                    }

                                } else {
                                    // Each entry of data with finished "0" becomes a label built
                                    // from its list position, so the third entry gives "第3题".
                                    List<String> unfilledItems = new ArrayList<>();
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        if ("0".equals(bean.getData().get(i).getFinished())) {
                                            unfilledItems.add("第" + (i + 1) + "题");
                                        }
                                    }
                                    // In silent mode the list is built but not shown.
                                    if (showDialog) {
                                        new MaterialDialog.Builder(getActivity())
                                                .title("还有以下题目尚未完成，点击去完成！")
                                                .items(unfilledItems)
                                                .itemsCallback(new MaterialDialog.ListCallback() {
                                                    // The label is turned back into a page by dropping
                                                    // its first and last character: "第3题" gives "3",
                                                    // which is parsed and reduced by one to page index
                                                    // 2.
                                                    @Override
                                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                                        ((ViewPager) getActivity().findViewById(R.id.vp_question_detail))
                                                                .setCurrentItem((Integer.parseInt(
                                                                        text.toString()
                                                                                .substring(1, text.toString().length() - 1)) - 1), false);
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            }
                        } else if ("91".equals(bean.getResultCd())) {
                            // Other result codes are ignored without a message.
                            ReLoginUtil.reLogin();
                        }

                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(singleItemSubscription);
    }

    /**
     * 创建作业完成请求
     *
     * @return 作业完成请求体
     */
    private SubmitHomeworkItemEntity createSubmitEntity() {
        // Builds the request that hands in the whole homework, identified only by the homework,
        // class and result ids.
        SubmitHomeworkItemEntity entity = new SubmitHomeworkItemEntity();
        entity.setHomeworkId(homeworkId);
        entity.setHomeworkClassId(homeworkClassId);
        entity.setClassId(classId);
        entity.setHomeworkResultId(homeworkResultId);

        return entity;
    }

    /**
     * 作业完成请求
     *
     * @param entity 作业完成请求的请求体
     */
    private void submitHomeworkItem(SubmitHomeworkItemEntity entity) {
        // Sent only from the confirm button of the all-done dialog.
        Subscription submitHomeworkSubscription = homeworkService.submitHomeworkItem(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleSubmitResult((SubmitHomeworkItemBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvMultipleSelectQuestionOption);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    private void handleSubmitResult(SubmitHomeworkItemBean bean) {
                        // On success a message is shown and the activity finishes after 1000 ms,
                        // which leaves time to read it. The Handler is created in this main-thread
                        // callback, so the delayed finish also runs on the main thread.
                        if ("00".equals(bean.getResultCd())) {
                            SnackBarUtil.show(tvMultipleSelectQuestionSubmitAnswer, getResources().getString(R.string
                                    .homework_submit_success), R.color.colorAccent);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // By the time the delay ends the fragment may be detached,
                                    // which makes getActivity() null, so finish is called only
                                    // when an activity is still attached.
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            }, 1000);
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            // Any code other than "00" and "91" shows the server's error_msg next
                            // to the submit button.
                            SnackBarUtil.show(tvMultipleSelectQuestionSubmitAnswer, bean.getError_msg(),
                                    R.color.colorWarning);
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(submitHomeworkSubscription);
    }
}
