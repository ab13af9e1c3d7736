/*
 * Lists the lessons of one course in a RecyclerView. setList replaces the rows. Each item is read
 * as a TeachingRefLearningBoListBean. Binding writes a numbered, partly coloured title, stores the
 * plan name, lesson number and material id on the holder, and shows an "unfinished" label for
 * lessons with no recorded learning.
 */
package com.fenvonia.modulecourse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.R2;
import com.fenvonia.modulecourse.bean.ListTeachingRefBean;

import java.util.List;

public class CourseListAdapter<T> extends RecyclerView.Adapter {
    private List<T> items;
    private Context context;

    public CourseListAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list, parent, false);
        return new CourseListViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseListViewHolder courseListViewHolder = (CourseListViewHolder) holder;

        ListTeachingRefBean.TeachingRefLearningBoListBean teachingRefLearningBoListBean = (ListTeachingRefBean.TeachingRefLearningBoListBean) items.get(position);

        // The lesson number is the position plus one, so the first row starts with 第1课时： in
        // colorText3, followed by the plan name.
        courseListViewHolder.tvCourseListName.setText(Html.fromHtml("<font color='" + context.getResources().getColor(R.color.colorText3) + "'>第" + (position + 1) + "课时：</font>" + teachingRefLearningBoListBean.getPlanName()));
        courseListViewHolder.planName = teachingRefLearningBoListBean.getPlanName();
        // teachingNo matches the number shown, so it is 1-based, and it is the same value
        // TeachingRefActivity reads as the "teachingNo" extra.
        courseListViewHolder.teachingNo = position + 1;
        courseListViewHolder.teachingRefId = teachingRefLearningBoListBean.getTeachingRefId();
        // A null count or a count of "0" shows the unfinished label. Any other string, even a
        // non-numeric one, hides it.
        if (teachingRefLearningBoListBean.getCountLearning() != null && !"0".equals(teachingRefLearningBoListBean.getCountLearning())) {
            courseListViewHolder.tvUnfinish.setVisibility(View.GONE);
        } else {
            courseListViewHolder.tvUnfinish.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // When no list has been set, the adapter reports zero rows and never binds.
        return items == null ? 0 : items.size();
    }

    public static class CourseListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_course_list_name)
        TextView tvCourseListName;
        @BindView(R2.id.tv_unfinish)
        TextView tvUnfinish;
        public String planName;
        public int teachingNo;
        public String teachingRefId;

        public CourseListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
