/*
 * Shows a paged list of course lessons, each row giving a numbered lesson title and its release
 * time. setList stores the list together with the offset of its first item and redraws every row.
 * onBindViewHolder casts each item to TeachingRefLearningBoListBean and builds the row text from
 * it. The holder's TextViews are filled by ButterKnife when the holder is created.
 */
package com.fenvonia.modulecourse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.bean.ListTeachingRefBean;

import java.util.List;

public class ForeCourseListAdapter<T> extends RecyclerView.Adapter {


    private Context context;
    private List<T> items;

    /**
     * Offset added to the row position so numbering continues across pages: with startIndex 10,
     * position 0 is shown as lesson 11.
     */
    private int startIndex;

    public ForeCourseListAdapter(Context context) {
        this.context = context;
    }


    /**
     * Replaces the list reference and the offset together and redraws all rows, so numbering
     * always matches the list shown.
     */
    public void setList(final List<T> items, final int startIndex) {
        this.items = items;
        this.startIndex=startIndex;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fore_course_list,
                parent, false);
        return new ForeCourseListAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        //布置视图
        ForeCourseListAdapterViewHolder foreCourseListAdapterViewHolder =
                (ForeCourseListAdapterViewHolder) holder;

        // The item must be a TeachingRefLearningBoListBean whatever T is; any other type throws
        // ClassCastException here.
        ListTeachingRefBean.TeachingRefLearningBoListBean teachingRefLearningBoListBean =
                (ListTeachingRefBean.TeachingRefLearningBoListBean)items.get(position);

        foreCourseListAdapterViewHolder.tvForePlanName.setText("第"+(startIndex+position+1)+"课时：" +
                teachingRefLearningBoListBean.getPlanName());
        // A missing send time, or the literal text "null", shows the "coming soon" placeholder;
        // any other value must parse as a long, or Long.parseLong throws NumberFormatException.
        if (TextUtils.isEmpty(teachingRefLearningBoListBean.getSendTime()) ||
                "null".equals(teachingRefLearningBoListBean.getSendTime())) {
            foreCourseListAdapterViewHolder.tvForeUpdateTime.setText("发布时间：敬请期待");
        } else {
            foreCourseListAdapterViewHolder.tvForeUpdateTime.setText("发布时间：" +
                    TimeUtil.getShortTime(Long.parseLong(teachingRefLearningBoListBean.getSendTime())));
        }

    }

    @Override
    public int getItemCount() {

        // A list that was never set gives zero rows instead of failing.
        return items == null ? 0 : items.size();
    }
    public static class ForeCourseListAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_fore_update_time)
        TextView tvForeUpdateTime;
        @BindView(R.id.tv_fore_plan_name)
        TextView tvForePlanName;

        public ForeCourseListAdapterViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so both TextViews exist before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
