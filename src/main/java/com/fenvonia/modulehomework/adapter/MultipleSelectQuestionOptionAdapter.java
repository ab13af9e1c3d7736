/*
 * Renders the options of a multiple-choice question and colours each option's number badge to show
 * whether it is chosen. setList supplies the options, a stored result and a string of selected
 * option numbers, then redraws every row. If the result has option numbers and the selection
 * string is empty, the badges follow the result; a non-empty selection string decides them
 * instead, and with neither, every badge is plain. Each row also shows its content text and, when
 * the option has one, an image that opens in a PhotoViewDialog when tapped.
 */
package com.fenvonia.modulehomework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.bean.SelectItemPoolDetailByHomeworkIdBean;
import com.fenvonia.modulehomework.dialog.PhotoViewDialog;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MultipleSelectQuestionOptionAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The option rows, in display order; each one supplies a number, content and an optional image
     * address.
     */
    private List<SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.PoolAnswerListBean> items;
    /**
     * The stored result; its option numbers mark the options as chosen only when selectedOptionNos
     * is empty.
     */
    private SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.HomeworkItemResultBean homeworkItemResult;
    /**
     * The chosen option numbers joined into one string. Matching is by substring: with "AC",
     * options A and C are highlighted and B is not.
     */
    private String selectedOptionNos;

    public MultipleSelectQuestionOptionAdapter(Context context) {
        this.context = context;
    }

    /**
     * All three values are replaced together, so a stale selection string cannot outlive a new
     * option list.
     */
    public void setList(List<SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.PoolAnswerListBean> items, SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.HomeworkItemResultBean homeworkItemResult, String selectedOptionNos) {
        this.items = items;
        this.homeworkItemResult = homeworkItemResult;
        this.selectedOptionNos = selectedOptionNos;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiple_select_question_option, parent, false);
        return new MultipleSelectQuestionOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MultipleSelectQuestionOptionViewHolder viewHolder = (MultipleSelectQuestionOptionViewHolder) holder;

        // mutate() gives this row's badge background its own state, so setColor below does not
        // recolour other views sharing that resource; the background must be a GradientDrawable or
        // this cast fails.
        viewHolder.drawable = (GradientDrawable) viewHolder.tvMultipleSelectQuestionOptionNumber.getBackground().mutate();
        // The result view applies only when a result with option numbers exists and the selection
        // string is empty or null; any non-empty selection takes the next branch instead.
        if (homeworkItemResult != null && homeworkItemResult.getOptionNo() != null && TextUtils.isEmpty(selectedOptionNos)) {//查看结果

            // An option found in the result's numbers gets an accent badge with white text; every
            // other option gets a white badge with accent text.
            if (homeworkItemResult.getOptionNo().contains(items.get(position).getOptionNo())) {

                //设置背景颜色
                viewHolder.drawable = (GradientDrawable) viewHolder.tvMultipleSelectQuestionOptionNumber.getBackground();
                viewHolder.drawable.setColor(context.getResources().getColor(R.color.colorAccent));
                //设置字体颜色
                viewHolder.tvMultipleSelectQuestionOptionNumber.setTextColor(Color.WHITE);
            } else {
                //设置背景颜色
                viewHolder.drawable = (GradientDrawable) viewHolder.tvMultipleSelectQuestionOptionNumber.getBackground();
                viewHolder.drawable.setColor(Color.WHITE);
                //设置字体颜色
                viewHolder.tvMultipleSelectQuestionOptionNumber.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
        } else if (!TextUtils.isEmpty(selectedOptionNos)) {
            // For example, with selectedOptionNos "BD", the options numbered B and D take the
            // accent badge and A and C stay white.
            if (selectedOptionNos.contains(items.get(position).getOptionNo())) {
                //设置背景颜色
                viewHolder.drawable = (GradientDrawable) viewHolder.tvMultipleSelectQuestionOptionNumber.getBackground();
                viewHolder.drawable.setColor(context.getResources().getColor(R.color.colorAccent));
                //设置字体颜色
                viewHolder.tvMultipleSelectQuestionOptionNumber.setTextColor(Color.WHITE);
            } else {
                //设置背景颜色
                viewHolder.drawable = (GradientDrawable) viewHolder.tvMultipleSelectQuestionOptionNumber.getBackground();
                viewHolder.drawable.setColor(Color.WHITE);
                //设置字体颜色
                viewHolder.tvMultipleSelectQuestionOptionNumber.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
        } else {
            //设置背景颜色
            viewHolder.drawable = (GradientDrawable) viewHolder.tvMultipleSelectQuestionOptionNumber.getBackground();
            // No result and no selection: every badge is reset to white. This is needed because a
            // recycled row may still carry an accent colour from its earlier option.
            viewHolder.drawable.setColor(Color.WHITE);
            //设置字体颜色
            viewHolder.tvMultipleSelectQuestionOptionNumber.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }

        // Line breaks are stripped so the number and the content each stay on one line. On null,
        // the number view keeps whatever text it had before, and the content view is cleared.
        if (items.get(position).getOptionNo() != null) {
            viewHolder.tvMultipleSelectQuestionOptionNumber.setText(items.get(position).getOptionNo().replace("\n", ""));
        }
        if (items.get(position).getOptionContent() != null) {
            viewHolder.tvMultipleSelectQuestionOptionContent.setText(items.get(position).getOptionContent().replace("\n", ""));
        } else {
            viewHolder.tvMultipleSelectQuestionOptionContent.setText("");
        }

        // Visibility is set in both branches, because a recycled row may still show an image from
        // a previous option.
        if (TextUtils.isEmpty(items.get(position).getOptionImage())) {
            viewHolder.ivMultipleSelectQuestionOptionImg.setVisibility(View.GONE);
        } else {
            viewHolder.ivMultipleSelectQuestionOptionImg.setVisibility(View.VISIBLE);
            // Loads the option's image address with the no_img placeholder into this row's image
            // view.
            Picasso.with(context).load(items.get(position).getOptionImage()).placeholder(R.mipmap.no_img).into(viewHolder.ivMultipleSelectQuestionOptionImg);
        }

        //放大图片
        viewHolder.ivMultipleSelectQuestionOptionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //禁止父布局拦截触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // A new dialog is created on each tap and given the row's ImageView rather than
                // the image address; build is called before show.
                PhotoViewDialog dialog = new PhotoViewDialog(context);
                dialog.setImageView(viewHolder.ivMultipleSelectQuestionOptionImg);
                dialog.build();
                dialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null option list counts as empty, so nothing binds before setList.
        return items == null ? 0 : items.size();
    }

    public static class MultipleSelectQuestionOptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_multiple_select_question_option_number)
        public TextView tvMultipleSelectQuestionOptionNumber;
        @BindView(R.id.tv_multiple_select_question_option_content)
         TextView tvMultipleSelectQuestionOptionContent;
        @BindView(R.id.iv_multiple_select_question_option_img)
        ImageView ivMultipleSelectQuestionOptionImg;
        /**
         * Holds the badge background that onBindViewHolder last coloured for this row.
         */
        public GradientDrawable drawable;
        public String itemId;

        public MultipleSelectQuestionOptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
