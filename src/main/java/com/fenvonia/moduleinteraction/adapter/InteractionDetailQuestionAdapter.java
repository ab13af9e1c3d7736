/*
 * Lists the answer options of one question, showing each option's label and text, an optional
 * image, and a green card for options found in the right-answer string. setList takes the items
 * and the right answer together, because onBindViewHolder checks every option against that string.
 * Tapping an option's image opens a dialog that shows the drawable already loaded in that row,
 * enlarged, with a close button. Each item is cast when bound to
 * SelectItemPoolDetailByInteractionIdBean.ItemPoolDetailBean.PoolAnswerListBean.
 */
package com.fenvonia.moduleinteraction.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.moduleinteraction.R;
import com.fenvonia.moduleinteraction.bean.SelectItemPoolDetailByInteractionIdBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InteractionDetailQuestionAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    private List<T> items;
    /**
     * Matched as a substring: an option counts as correct when its number occurs anywhere in this
     * string. For example, "AC" marks both A and C.
     */
    private String rightAnswer;

    public InteractionDetailQuestionAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> items, String rightAnswerStr) {
        this.items = items;
        this.rightAnswer = rightAnswerStr;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_interaction_detail_question, parent, false);
        return new InteractionDetailQuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final InteractionDetailQuestionViewHolder interactionDetailQuestionViewHolder = (InteractionDetailQuestionViewHolder) holder;
        SelectItemPoolDetailByInteractionIdBean.ItemPoolDetailBean.PoolAnswerListBean poolAnswerListBean
                = (SelectItemPoolDetailByInteractionIdBean.ItemPoolDetailBean.PoolAnswerListBean) items.get(position);

        // For example, option number "A" with content "x\ny" shows "A: xy".
        interactionDetailQuestionViewHolder.tvInteractionQuestion.setText(poolAnswerListBean.getOptionNo() + ": " + poolAnswerListBean.getOptionContent().replace("\n", ""));
        // 如果选项中没有图片信息，则不显示该图片
        if (!TextUtils.isEmpty(poolAnswerListBean.getOptionImage())) {
            interactionDetailQuestionViewHolder.ivInteractionQuestionImg.setVisibility(View.VISIBLE);
            Picasso
                    .with(context)
                    .load(poolAnswerListBean.getOptionImage())
                    .placeholder(R.mipmap.no_img)
                    .error(R.mipmap.no_img)
                    .into(interactionDetailQuestionViewHolder.ivInteractionQuestionImg);
        } else {
            interactionDetailQuestionViewHolder.ivInteractionQuestionImg.setVisibility(View.GONE);
        }
        // With rightAnswer "AC", option "A" turns green and option "B" turns white. Both branches
        // set a colour, so recycled cards are reset.
        if (this.rightAnswer.contains(poolAnswerListBean.getOptionNo())) {
            interactionDetailQuestionViewHolder.cvInteractionQuestion.setCardBackgroundColor(Color.parseColor("#68c04a"));
        } else {
            interactionDetailQuestionViewHolder.cvInteractionQuestion.setCardBackgroundColor(Color.WHITE);
        }

        // Keeps only the first character of the option number, so the option number must hold at
        // least one character.
        interactionDetailQuestionViewHolder.option = poolAnswerListBean.getOptionNo().substring(0, 1);

        // 显示大图的弹窗
        interactionDetailQuestionViewHolder.ivInteractionQuestionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(v.getContext());
                LayoutInflater inflater = (LayoutInflater) v.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View fullImageDialog = inflater.inflate(R.layout.dialog_fullimage, (ViewGroup) v.findViewById(R.id.ll_fullimage));

                ImageView imageView = (ImageView) fullImageDialog.findViewById(R.id.photo_view);
                // Reuses the drawable already on screen instead of loading the image again, so the
                // dialog shows whatever the row currently displays, placeholder included.
                imageView.setImageDrawable(interactionDetailQuestionViewHolder.ivInteractionQuestionImg.getDrawable());

                alertDialogBuilder.setView(fullImageDialog);
                alertDialogBuilder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
                );

                alertDialogBuilder.create();
                alertDialogBuilder.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public static class InteractionDetailQuestionViewHolder extends RecyclerView.ViewHolder {

        public String option;
        public boolean isClicked = false;
        @BindView(R.id.tv_interaction_question)
        TextView tvInteractionQuestion;
        @BindView(R.id.iv_interaction_question_img)
        ImageView ivInteractionQuestionImg;
        @BindView(R.id.cv_interaction_question)
        public CardView cvInteractionQuestion;

        public InteractionDetailQuestionViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
