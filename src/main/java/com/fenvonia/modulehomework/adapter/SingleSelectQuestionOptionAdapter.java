/*
 * Shows the options of a single-choice question in a RecyclerView and marks which option is
 * chosen. setList supplies the option list, the stored homework result and the student's current
 * choice together, then redraws all rows. For each row, onBindViewHolder colors the number badge
 * and fills the number and content texts with line breaks removed. It also shows or hides the
 * option image and opens a PhotoViewDialog when the image is tapped. A non-empty current choice
 * decides the highlight; otherwise the stored result's option number does.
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
import com.fenvonia.modulehomework.R2;
import com.fenvonia.modulehomework.bean.SelectItemPoolDetailByHomeworkIdBean;
import com.fenvonia.modulehomework.dialog.PhotoViewDialog;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SingleSelectQuestionOptionAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Each option must have a non-null option number and content, because onBindViewHolder calls
     * replace on both.
     */
    private List<SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.PoolAnswerListBean> options;
    // 作业题目的信息，只要答案不为空则根据答案是否与选项号相同来判断答案到底选的是哪个
    private SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.HomeworkItemResultBean homeworkItemResult;
    // 记录学生当前选择的答案
    private String selectedOptionNo;

    public SingleSelectQuestionOptionAdapter(Context context) {
        this.context = context;
    }

    /**
     * All three values are replaced at once. Pass an empty or null selectedOptionNo to fall back
     * to homeworkItemResult for the highlight.
     */
    public void setList(List<SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.PoolAnswerListBean> options,
                        SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.HomeworkItemResultBean homeworkItemResult,
                        String selectedOptionNo) {
        this.options = options;
        this.homeworkItemResult = homeworkItemResult;
        this.selectedOptionNo = selectedOptionNo;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_select_question_option, parent, false);
        return new SingleSelectQuestionOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SingleSelectQuestionOptionViewHolder viewHolder = (SingleSelectQuestionOptionViewHolder) holder;
        // mutate gives this row's badge background its own state, so the setColor calls below
        // change only this badge and not other views built from the same drawable resource.
        viewHolder.drawable = (GradientDrawable) viewHolder.tvSingleSelectQuestionOptionNumber.getBackground().mutate();
        // This branch runs only when there is a stored result and no current choice, and it
        // highlights the option whose number equals the result's. If both are missing, neither
        // branch runs and the badge colors are left as they were.
        if (homeworkItemResult != null && TextUtils.isEmpty(selectedOptionNo)) {
            // 选中时背景为强调色、文字为白色，未选中时背景为白色、文字为强调色
            if (options.get(position).getOptionNo().equals(homeworkItemResult.getOptionNo())) {
                viewHolder.drawable = (GradientDrawable) viewHolder.tvSingleSelectQuestionOptionNumber.getBackground();
                viewHolder.drawable.setColor(context.getResources().getColor(R.color.colorAccent));
                viewHolder.tvSingleSelectQuestionOptionNumber.setTextColor(Color.WHITE);
            } else {
                viewHolder.drawable = (GradientDrawable) viewHolder.tvSingleSelectQuestionOptionNumber.getBackground();
                viewHolder.drawable.setColor(Color.WHITE);
                viewHolder.tvSingleSelectQuestionOptionNumber.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
        } else if (!TextUtils.isEmpty(selectedOptionNo)) {
            // A current choice wins over the stored result. For example, with options A, B, C, D
            // and selectedOptionNo "B", row B gets an accent badge with white text and the other
            // three rows get a white badge with accent text.
            if (options.get(position).getOptionNo().equals(selectedOptionNo)) {
                viewHolder.drawable = (GradientDrawable) viewHolder.tvSingleSelectQuestionOptionNumber.getBackground();
                viewHolder.drawable.setColor(context.getResources().getColor(R.color.colorAccent));
                viewHolder.tvSingleSelectQuestionOptionNumber.setTextColor(Color.WHITE);
            } else {
                viewHolder.drawable = (GradientDrawable) viewHolder.tvSingleSelectQuestionOptionNumber.getBackground();
                viewHolder.drawable.setColor(Color.WHITE);
                viewHolder.tvSingleSelectQuestionOptionNumber.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
        }

        viewHolder.tvSingleSelectQuestionOptionNumber.setText(options.get(position).getOptionNo().replace("\n", ""));
        // optionNo keeps the shown number, without line breaks, so the holder itself carries which
        // option its row displays.
        viewHolder.optionNo = options.get(position).getOptionNo().replace("\n", "");
        viewHolder.tvSingleSelectQuestionOptionContent.setText(options.get(position).getOptionContent().replace("\n", ""));

        // TextUtils.isEmpty treats null as empty, so options without an image URL hide the image
        // view entirely, and GONE takes no space. Visibility is set in both branches because
        // holders are reused across rows.
        if (TextUtils.isEmpty(options.get(position).getOptionImage())) {
            viewHolder.ivSingleSelectQuestionOptionImg.setVisibility(View.GONE);
        } else {
            viewHolder.ivSingleSelectQuestionOptionImg.setVisibility(View.VISIBLE);
            Picasso.with(context).load(options.get(position).getOptionImage()).placeholder(R.mipmap.no_img).into(viewHolder.ivSingleSelectQuestionOptionImg);
        }

        // A new listener replaces the old one on each bind, so a tap opens the dialog for the
        // row's current option.
        viewHolder.ivSingleSelectQuestionOptionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 阻止父布局拦截触摸事件，然后弹窗查看大图
                v.getParent().requestDisallowInterceptTouchEvent(true);
                PhotoViewDialog photoViewDialog = new PhotoViewDialog(context);
                photoViewDialog.setImageView(viewHolder.ivSingleSelectQuestionOptionImg);
                photoViewDialog.build();
                photoViewDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    public static class SingleSelectQuestionOptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_single_select_question_option_number)
        public TextView tvSingleSelectQuestionOptionNumber;
        @BindView(R2.id.tv_single_select_question_option_content)
        TextView tvSingleSelectQuestionOptionContent;
        @BindView(R2.id.iv_single_select_question_option_img)
        ImageView ivSingleSelectQuestionOptionImg;

        public String optionNo;
        public String itemId;
        public GradientDrawable drawable;

        public SingleSelectQuestionOptionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
