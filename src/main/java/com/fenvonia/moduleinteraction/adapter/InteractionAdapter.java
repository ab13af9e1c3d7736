/*
 * Shows a paged list of interaction records in a RecyclerView, with one extra footer row after the
 * data that shows loading progress. setList replaces the data and redraws everything, addMoreList
 * appends a page and reports only the inserted range, and setIsLoading switches the footer on or
 * off. View type 0 is a data row and type 1 is the footer, chosen by position alone, so
 * getItemCount, getItemViewType and onBindViewHolder all rely on the footer sitting at index
 * items.size(). Although the class is generic, binding casts each item to
 * SelectInteractionHistoryStudentBean.DataBean. Each bound row stores that record's id, type and
 * answer state on its holder.
 */
package com.fenvonia.moduleinteraction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.moduleinteraction.R;
import com.fenvonia.moduleinteraction.bean.SelectInteractionHistoryStudentBean;

import java.util.List;
import java.util.Random;

public class InteractionAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setList is called; while it is null, the adapter reports zero rows, not even a
     * footer.
     */
    private List<T> items;
    /**
     * Starts true, so the footer is shown the first time the list appears.
     */
    private boolean isLoading = true;
    private Random random;

    public InteractionAdapter(Context context) {
        this.context = context;
        random = new Random();
    }

    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list given to setList, so setList must have been called with a
     * modifiable, non-null list first. Example: 10 items plus a page of 5 gives 15 items and an
     * insert notice at start 10, count 5; the footer moves from position 10 to 15.
     */
    public void addMoreList(List<T> nextPageItems) {
        //将下一页的数据加到当前数据源后面
        items.addAll(nextPageItems);
        //刷新指定位置
        notifyItemRangeInserted(items.size() - nextPageItems.size(), nextPageItems.size());
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items the count is 4, so position 3 is the footer (type 1) and positions 0 to 2
        // are data rows (type 0).
        if (position + 1 == getItemCount()) {
            //最后一个item设置为footerView
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interaction, parent, false);
            return new InteractionViewHolder(view);
        } else if (viewType == 1) {
            View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_refresh, parent, false);
            return new FootViewHolder(footView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        switch (getItemViewType(position)) {
            case 0:
                InteractionViewHolder interactionViewHolder = (InteractionViewHolder) holder;
                // The position is below items.size() here because the last position belongs to the
                // footer.
                SelectInteractionHistoryStudentBean.DataBean dataBean = (SelectInteractionHistoryStudentBean.DataBean) items.get(position);

                interactionViewHolder.tvInteractionName.setText(dataBean.getItemContent());
                interactionViewHolder.tvClassName.setText(dataBean.getOrgName());
                // When the type is empty or null, tvStatus is left unchanged and keeps whatever
                // text the layout or an earlier binding gave it.
                if (!TextUtils.isEmpty(dataBean.getItemType())) {
                    // Codes "0" and "2" show single choice, "1" and "3" show multiple choice, "4"
                    // shows true/false, and any other non-empty code shows other.
                    switch (dataBean.getItemType()) {
                        case "0":
                            interactionViewHolder.tvStatus.setText("单选题");
                            break;
                        case "1":
                            interactionViewHolder.tvStatus.setText("多选题");
                            break;
                        case "2":
                            interactionViewHolder.tvStatus.setText("单选题");
                            break;
                        case "3":
                            interactionViewHolder.tvStatus.setText("多选题");
                            break;
                        case "4":
                            interactionViewHolder.tvStatus.setText("判断题");
                            break;
                        default:
                            interactionViewHolder.tvStatus.setText("其他题型");
                            break;
                    }
                }
                // Line breaks are removed from the creation time so that it stays on one line.
                interactionViewHolder.tvFmsendtimeFmfinishtime.setText(dataBean.getCreateTime().replace("\n", ""));
                // The red dot shows only when the student has no reply and the terminate flag is
                // "0".
                if ((TextUtils.isEmpty(dataBean.getMyReply()) && "0".equals(dataBean.getTerminateFlag()))) {
                    interactionViewHolder.tvRedCircle.setVisibility(View.VISIBLE);
                } else {
                    interactionViewHolder.tvRedCircle.setVisibility(View.GONE);
                }
                interactionViewHolder.tvSubjectName.setText(dataBean.getSubjectName());
                // 设置item颜色
                interactionViewHolder.itemColor = Color.argb(0xff, random.nextInt(0x100), random.nextInt(0x100), random.nextInt(0x100));
                // mutate gives this view its own drawable state, so the colour does not spread to
                // other rows that share the background resource. The cast requires the background
                // to be a shape drawable.
                GradientDrawable subjectNameBackgroundDrawable = (GradientDrawable) interactionViewHolder.tvSubjectName.getBackground().mutate();
                subjectNameBackgroundDrawable.setColor(interactionViewHolder.itemColor);

                // 学生是否能作答
                if (TextUtils.isEmpty(dataBean.getMyReply()) && "0".equals(dataBean.getTerminateFlag())) {
                    interactionViewHolder.tvRedCircle.setVisibility(View.VISIBLE);
                    interactionViewHolder.interactionAbleAnswer = true;
                } else {
                    interactionViewHolder.tvRedCircle.setVisibility(View.GONE);
                    interactionViewHolder.interactionAbleAnswer = false;
                }

                // 是否显示正确答案
                if ("0".equals(dataBean.getTerminateFlag())) {
                    // 未结束
                    interactionViewHolder.showRightAnswer = false;
                } else if ("1".equals(dataBean.getTerminateFlag())) {
                    // 已结束
                    interactionViewHolder.showRightAnswer = true;
                }

                interactionViewHolder.interactionId = dataBean.getInteractionId();
                interactionViewHolder.itemType = dataBean.getItemType();

                break;
            case 1:
                FootViewHolder footViewHolder = (FootViewHolder) holder;
                //根据是否还有下一页，判断是否显示footerView
                if (isLoading) {
                    footViewHolder.setVisibility(isLoading);
                } else {
                    footViewHolder.setVisibility(isLoading);
                }

                break;
        }

    }

    @Override
    public int getItemCount() {
        //首先判断数据集是否为空
        //如果不为空，就在原数据基础上+1,+1就是footerView
        return items == null ? 0 : items.size() + 1;
    }

    /**
     * The full refresh rebinds every row, so data rows also get new random colours.
     */
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        notifyDataSetChanged();
    }


    /**
     * Holds the row's views plus the record state that onBindViewHolder writes on each bind.
     */
    public static class InteractionViewHolder extends RecyclerView.ViewHolder {
        public String itemType;
        public boolean showRightAnswer;
        public String interactionId;
        public boolean interactionAbleAnswer;

        /**
         * Private, yet written by the enclosing adapter, which nested-class access allows.
         */
        private int itemColor;
        @BindView(R.id.tv_subject_name)
        TextView tvSubjectName;
        @BindView(R.id.tv_interaction_name)
        TextView tvInteractionName;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_fmsendtime_fmfinishtime)
        TextView tvFmsendtimeFmfinishtime;
        @BindView(R.id.tv_red_circle)
        TextView tvRedCircle;

        public InteractionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.pb_load_more)
        ProgressBar pbLoadMore;

        @BindView(R.id.tv_load_more)
        TextView tvLoadMore;

        FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Hiding also sets the layout params' width and height to 0, and showing restores full
         * width and wrap-content height; setLayoutParams applies the change. The cast expects the
         * RecyclerView's params, which the row has once the list has laid it out.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);

        }
    }
}
