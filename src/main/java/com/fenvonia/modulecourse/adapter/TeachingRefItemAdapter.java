/*
 * Lists the interactive questions of one teaching reference and lets the student answer them. Each
 * bind labels the question type, shows an unanswered, right or wrong state, and wires two views to
 * open a PalistDialog for answering or reviewing. Submitting from the dialog sends the selection
 * through CourseService. On success, loadLearningItemInfo refetches the whole list, replaces it
 * via setList and posts an AnswerLearningItemEvent saying whether every question now has an
 * answer. The ids given to the constructor go into each submission and reload request.
 */
package com.fenvonia.modulecourse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.StringUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.bean.AnswerLearningItemBean;
import com.fenvonia.modulecourse.bean.GetTeachingRefItemLearningInfoBean;
import com.fenvonia.modulecourse.constant.CourseService;
import com.fenvonia.modulecourse.dialog.PalistDialog;
import com.fenvonia.modulecourse.entity.AnswerLearningItemEntity;
import com.fenvonia.modulecourse.entity.GetTeachingRefItemLearningInfoEntity;
import com.fenvonia.modulecourse.event.AnswerLearningItemEvent;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Title:  TeachingRefItemAdapter
 * Description: 延伸互动列表adapter
 */


public class TeachingRefItemAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    /**
     * Request interface built once per adapter from the HttpMethod instance, then reused by every
     * submission and reload.
     */
    private CourseService courseService;
    /**
     * Ids supplied by the caller. All three go into each answer submission, while a reload sends
     * only the content id and the learning id.
     */
    private String teachingRefId;
    private String teachingContentId;
    private String teachingRefLearningId;

    /**
     * Rows to show; null before setList is called, and counted as zero rows while null. Binding
     * casts each entry to LearningItemListBean regardless of T.
     */
    private List<T> items;

    public TeachingRefItemAdapter(Context context, String teachingRefId, String teachingContentId, String teachingRefLearningId) {
        this.context = context;
        this.teachingRefId = teachingRefId;
        this.teachingContentId = teachingContentId;
        this.teachingRefLearningId = teachingRefLearningId;
        courseService = HttpMethod.getInstance(context).create(CourseService.class);
    }


    /**
     * Replaces the list wholesale and rebinds every row. loadLearningItemInfo calls this with
     * fresh server data after a successful answer.
     */
    public void setList(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same item layout; viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teaching_ref_item, parent, false);
        return new TeachingRefItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int postion) {

        TeachingRefItemViewHolder teachingRefItemViewHolder = (TeachingRefItemViewHolder) holder;

        // The click listeners below capture this bean. They are set again on every bind, so a
        // recycled holder opens the dialog for the item it currently shows.
        GetTeachingRefItemLearningInfoBean.LearningItemListBean learningItemListBean = (GetTeachingRefItemLearningInfoBean.LearningItemListBean) items.get(postion);

        String itemType = learningItemListBean.getItemType();
        // Type codes map to labels: 0 is single choice, 1 is multiple choice and 4 is true/false.
        // Any other code is labelled single choice.
        switch (itemType) {
            case "0":
                teachingRefItemViewHolder.tvItemType.setText("互动题目:(单选题)");
                break;
            case "1":
                teachingRefItemViewHolder.tvItemType.setText("互动题目:(多选题)");
                break;
            case "4":
                teachingRefItemViewHolder.tvItemType.setText("互动题目:(判断题)");
                break;
            default:
                teachingRefItemViewHolder.tvItemType.setText("互动题目:(单选题)");
                break;
        }
//        学生是否回答

        if (learningItemListBean.getUserAnswer() == null || "".equals(learningItemListBean.getUserAnswer())) {
            // An unanswered row shows the status text, hides the result icon and labels the action
            // as an invitation to answer.
            teachingRefItemViewHolder.tvHasUserAnswer.setText("未回答");
            teachingRefItemViewHolder.tvHasUserAnswer.setVisibility(View.VISIBLE);
            teachingRefItemViewHolder.ivRightOrWrong.setVisibility(View.GONE);

            teachingRefItemViewHolder.tvShowPalist.setText("回答");

        } else {

            // Correctness is an exact String.equals between the stored user answer and the item
            // answer, so any difference in character order or case counts as wrong. The status
            // text set here stays hidden; only the right or wrong icon is visible.
            if (learningItemListBean.getUserAnswer() != null && learningItemListBean.getItemAnswer() != null && learningItemListBean.getUserAnswer().equals(learningItemListBean.getItemAnswer())) {
                teachingRefItemViewHolder.tvHasUserAnswer.setText("回答正确");
                teachingRefItemViewHolder.tvHasUserAnswer.setVisibility(View.GONE);
                teachingRefItemViewHolder.ivRightOrWrong.setVisibility(View.VISIBLE);
                teachingRefItemViewHolder.ivRightOrWrong.setImageResource(R.mipmap.right);
            } else {
                teachingRefItemViewHolder.tvHasUserAnswer.setText("回答错误");
                teachingRefItemViewHolder.tvHasUserAnswer.setVisibility(View.GONE);
                teachingRefItemViewHolder.ivRightOrWrong.setVisibility(View.VISIBLE);
                teachingRefItemViewHolder.ivRightOrWrong.setImageResource(R.mipmap.wrong);
            }
            // Answered items show a review label, but the same dialog opens either way.
            teachingRefItemViewHolder.tvShowPalist.setText("查看");


        }
        //试题内容
        teachingRefItemViewHolder.tvItemContent.setText(learningItemListBean.getItemContent());

        //查看试题
        teachingRefItemViewHolder.rlHasUserAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the status area opens a new dialog on each click, filled from this row's
                // bean. The tvShowPalist listener below builds the same dialog.
                PalistDialog dialog = new PalistDialog(context);
                // 正确答案和解析
                String itemAnswer = null;
                String itemAnalysis = null;
                // The answer and analysis are passed only when the item has a non-empty correct
                // answer. A null analysis becomes 无, but an empty one is kept as is; either way it
                // gets the [解析] heading.
                if (learningItemListBean.getItemAnswer() != null && !"".equals(learningItemListBean.getItemAnswer())) {
                    itemAnswer = "正确答案:" + learningItemListBean.getItemAnswer();
                    itemAnalysis = "无";

                    if (learningItemListBean.getItemAnalysis() != null) {
                        itemAnalysis = learningItemListBean.getItemAnalysis();
                    }
                    itemAnalysis = "[解析]\n" + "\b" + itemAnalysis;
                    dialog.setAnswer(itemAnswer, itemAnalysis);
                }
                dialog.setLearningItemListBean(learningItemListBean);


//                取消
                dialog.setOnDismissListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Both the dismiss hook and the cancel hook just close the dialog without sending
                // anything.
                dialog.setOnCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

//                提交答案
                dialog.setOnSubmitListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String selectOptions = dialog.getSelectOptions();
                        // An empty selection is refused with a toast, and no request is sent.
                        if ("".equals(selectOptions)) {
                            ToastUtil.showShortToast("请做出选择");
                        } else {
                            // Submit is disabled before the request so repeated taps cannot send
                            // duplicate answers. It is enabled again on error and on every
                            // response.
                            dialog.setSubmitEnabled(false);
                            // The selection goes through StringUtil.sortString before sending, so
                            // the answer stored on the server is later compared with itemAnswer in
                            // that form.
                            String sortString = StringUtil.sortString(selectOptions);

                            AnswerLearningItemEntity answerLearningItemEntity = new AnswerLearningItemEntity();
                            answerLearningItemEntity.setItemAnswer(sortString);
                            answerLearningItemEntity.setItemId(learningItemListBean.getItemId());
                            answerLearningItemEntity.setTeachingItemLinkId(learningItemListBean.getTeachingItemLinkid());
                            // These ids tie the answer to this reference, content and learning
                            // session.
                            answerLearningItemEntity.setTeachingRefId(teachingRefId);
                            answerLearningItemEntity.setTeachingContentId(teachingContentId);
                            answerLearningItemEntity.setTeachingRefLearningId(teachingRefLearningId);

                            // The call runs on the io scheduler and delivers results to the main
                            // thread, so the callbacks below can touch the dialog and the adapter
                            // directly.
                            courseService
                                    .answerLearningItem(answerLearningItemEntity)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Object>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failed request only re-enables submit; the dialog
                                            // stays open for another try.
                                            dialog.setSubmitEnabled(true);
                                        }

                                        @Override
                                        public void onNext(Object o) {
                                            onAnswerResult((AnswerLearningItemBean) o);
                                        }


                                        public void onAnswerResult(AnswerLearningItemBean answerLearningItemBean) {
                                            dialog.setSubmitEnabled(true);

                                            // Only result code 00 reloads the list and closes the
                                            // dialog. Any other code leaves the dialog open with
                                            // submit enabled.
                                            if ("00".equals(answerLearningItemBean.getResultCd())) {

                                                GetTeachingRefItemLearningInfoEntity getTeachingRefItemLearningInfoEntity = new GetTeachingRefItemLearningInfoEntity();
                                                getTeachingRefItemLearningInfoEntity.setTeachingContentId(teachingContentId);
                                                getTeachingRefItemLearningInfoEntity.setTeachingRefLearningId(teachingRefLearningId);
                                                // The list is refetched rather than patched locally,
                                                // so the new right or wrong state and the
                                                // all-answered event both come from server data.
                                                loadLearningItemInfo(getTeachingRefItemLearningInfoEntity);

                                                dialog.dismiss();
                                            }
                                        }
                                    });
                        }
                    }
                });

                // The dialog is shown only after all its listeners are attached, so no tap can
                // reach it before its handlers exist.
                dialog.show();
            }
        });


        // Attaches to the action label the same dialog and submission flow as the status-area
        // listener above.
        teachingRefItemViewHolder.tvShowPalist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PalistDialog dialog = new PalistDialog(context);
                // 正确答案和解析
                String itemAnswer = null;
                String itemAnalysis = null;
                if (learningItemListBean.getItemAnswer() != null && !"".equals(learningItemListBean.getItemAnswer())) {
                    itemAnswer = "正确答案:" + learningItemListBean.getItemAnswer();
                    itemAnalysis = "无";

                    if (learningItemListBean.getItemAnalysis() != null) {
                        itemAnalysis = learningItemListBean.getItemAnalysis();
                    }
                    itemAnalysis = "[解析]\n" + "\b" + itemAnalysis;
                    dialog.setAnswer(itemAnswer, itemAnalysis);
                }
                dialog.setLearningItemListBean(learningItemListBean);


//                取消
                dialog.setOnDismissListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

//                提交答案
                dialog.setOnSubmitListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String selectOptions = dialog.getSelectOptions();
                        if ("".equals(selectOptions)) {
                            ToastUtil.showShortToast("请做出选择");
                        } else {
                            // As above, submit stays disabled until the request fails or a
                            // response arrives.
                            dialog.setSubmitEnabled(false);
                            String sortString = StringUtil.sortString(selectOptions);

                            AnswerLearningItemEntity answerLearningItemEntity = new AnswerLearningItemEntity();
                            answerLearningItemEntity.setItemAnswer(sortString);
                            answerLearningItemEntity.setItemId(learningItemListBean.getItemId());
                            answerLearningItemEntity.setTeachingItemLinkId(learningItemListBean.getTeachingItemLinkid());
                            answerLearningItemEntity.setTeachingRefId(teachingRefId);
                            answerLearningItemEntity.setTeachingContentId(teachingContentId);
                            answerLearningItemEntity.setTeachingRefLearningId(teachingRefLearningId);

                            courseService
                                    .answerLearningItem(answerLearningItemEntity)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Object>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            dialog.setSubmitEnabled(true);
                                        }

                                        @Override
                                        public void onNext(Object o) {
                                            onAnswerResult((AnswerLearningItemBean) o);
                                        }


                                        public void onAnswerResult(AnswerLearningItemBean answerLearningItemBean) {
                                            dialog.setSubmitEnabled(true);

                                            // Code 00 triggers the reload and closes the dialog,
                                            // as in the first listener.
                                            if ("00".equals(answerLearningItemBean.getResultCd())) {

                                                GetTeachingRefItemLearningInfoEntity getTeachingRefItemLearningInfoEntity = new GetTeachingRefItemLearningInfoEntity();
                                                getTeachingRefItemLearningInfoEntity.setTeachingContentId(teachingContentId);
                                                getTeachingRefItemLearningInfoEntity.setTeachingRefLearningId(teachingRefLearningId);
                                                loadLearningItemInfo(getTeachingRefItemLearningInfoEntity);

                                                dialog.dismiss();
                                            }
                                        }
                                    });
                        }
                    }
                });

                dialog.show();
            }
        });


//        配图列表

        if (learningItemListBean.getPiList() != null && !learningItemListBean.getPiList().isEmpty()) {
            // Items with pictures get a new three-column grid adapter on every bind.
            PiListAdapter piListAdapter = new PiListAdapter(context);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            teachingRefItemViewHolder.rvPilist.setAdapter(piListAdapter);
            teachingRefItemViewHolder.rvPilist.setLayoutManager(gridLayoutManager);
            piListAdapter.setList(learningItemListBean.getPiList());
        } else {
            // Clearing the adapter stops a recycled holder from showing the picture grid of the
            // item it held before.
            teachingRefItemViewHolder.rvPilist.setAdapter(null);
        }


    }

    /**
     * Fetches the refreshed question list for this content and learning session, replaces the
     * rows, then tells bus subscribers whether every item is answered. A failed fetch is ignored:
     * the current rows stay and no event is posted.
     */
    private void loadLearningItemInfo(GetTeachingRefItemLearningInfoEntity getTeachingRefItemLearningInfoEntity) {
        courseService.getTeachingRefItemLearningInfo(getTeachingRefItemLearningInfoEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        onLearningInfoResult((GetTeachingRefItemLearningInfoBean) o);
                    }

                    public void onLearningInfoResult(GetTeachingRefItemLearningInfoBean getTeachingRefItemLearningInfoBean) {
                        // setList runs before the event is posted, so subscribers see the adapter
                        // already showing the new answers.
                        setList(getTeachingRefItemLearningInfoBean.getLearningItemList());

                        //所有题目都已回答时才为true

                        boolean hasUserAnswerItem = true;

                        // As in binding, a null or empty answer counts as unanswered. An empty
                        // list posts true.
                        for (GetTeachingRefItemLearningInfoBean.LearningItemListBean learningItemListBean : getTeachingRefItemLearningInfoBean.getLearningItemList()) {
                            // Example: answers "A", "" and "B" give false because of the empty
                            // one; once all three are non-empty, the event carries true.
                            if (learningItemListBean.getUserAnswer() == null || "".equals(learningItemListBean.getUserAnswer())) {
                                hasUserAnswerItem = false;
                            }
                        }

                        // The event is posted on the main thread, because observeOn delivers here.
                        // Subscribers receive it through the bus returned by
                        // BusProvider.getInstance().
                        BusProvider.getInstance().post(new AnswerLearningItemEvent(hasUserAnswerItem));

                    }
                });
    }


    @Override
    public int getItemCount() {
        // Zero rows until setList has supplied a list.
        return items == null ? 0 : items.size();
    }


    public static class TeachingRefItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_pilist)
        RecyclerView rvPilist;
        @BindView(R.id.tv_item_type)
        TextView tvItemType;
        @BindView(R.id.rl_has_user_answer)
        RelativeLayout rlHasUserAnswer;
        @BindView(R.id.tv_has_user_answer)
        TextView tvHasUserAnswer;
        @BindView(R.id.iv_right_or_wrong)
        ImageView ivRightOrWrong;
        @BindView(R.id.tv_item_content)
        TextView tvItemContent;
        @BindView(R.id.tv_show_palist)
        TextView tvShowPalist;

        public TeachingRefItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
