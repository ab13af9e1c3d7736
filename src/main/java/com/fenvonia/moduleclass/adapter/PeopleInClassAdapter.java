package com.fenvonia.moduleclass.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.bean.SelectClassPersonDetailBean;

import java.util.List;

/**
 * Two fixed rows: teachers at position 0 (type 1), students at position 1 (type 2). Each row holds
 * its own nested grid RecyclerView and a show-more toggle.
 */
public class PeopleInClassAdapter extends RecyclerView.Adapter {
    private List<SelectClassPersonDetailBean.ClassTeacherdataBean> teacherList;
    private List<SelectClassPersonDetailBean.ClassStudentdataBean> studentList;
    /**
     * These flags belong to the adapter, not to a holder, and every bind resets them to collapsed.
     */
    private boolean teacherExpanded;//是否展开教师
    private boolean studentExpanded;//是否展开学生
    private Context context;

    public PeopleInClassAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replacing either list redraws both rows, which also collapses both grids.
     */
    public void setTeacherList(List<SelectClassPersonDetailBean.ClassTeacherdataBean> teacherList) {
        this.teacherList = teacherList;
        notifyDataSetChanged();
    }

    public void setStudentList(List<SelectClassPersonDetailBean.ClassStudentdataBean> studentList) {
        this.studentList = studentList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                // Every view type inflates the same layout. With no parent passed, the layout's
                // root layout_* attributes are not applied and RecyclerView supplies default
                // params.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_detail_person_recyclerview, null);
                holder = new PersonRecyclerViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_detail_person_recyclerview, null);
                holder = new PersonRecyclerViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_detail_person_recyclerview, null);
                holder = new PersonRecyclerViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                //教师
                final PersonRecyclerViewHolder vh = (PersonRecyclerViewHolder) holder;
                // Each bind builds a fresh inner adapter and a 3-column grid. The click listener
                // captures this adapter and holder, so a toggle only affects the row as it is
                // currently bound.
                final ClassDetailTeacherAdapter adapter1 = new ClassDetailTeacherAdapter(context);
                vh.rvPersonRecyclerview.setAdapter(adapter1);
                vh.rvPersonRecyclerview.setLayoutManager(new GridLayoutManager(context, 3));
                teacherExpanded = false;//默认收起不完全展开
                vh.tvPersonRecyclerviewShowMore.setText("查看全部");
                adapter1.setList(teacherList, teacherExpanded);
                // A null or empty teacher list hides the whole row.
                if (teacherList == null || teacherList.size() == 0) {
                    vh.llPersonRecyclerview.setVisibility(View.GONE);
                } else {
                    vh.llPersonRecyclerview.setVisibility(View.VISIBLE);
                }
                //设置教师是否展示更多
                if (teacherList == null || teacherList.size() <= 3) {
                    vh.tvPersonRecyclerviewShowMore.setVisibility(View.GONE);
                } else {
                    vh.tvPersonRecyclerviewShowMore.setVisibility(View.VISIBLE);
                }
                //设置教师展示更多按钮
                vh.tvPersonRecyclerviewShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (teacherExpanded) {
                            teacherExpanded = false;
                            adapter1.setList(teacherList, teacherExpanded);
                            vh.tvPersonRecyclerviewShowMore.setText("查看全部");
                        } else {
                            teacherExpanded = true;
                            adapter1.setList(teacherList, teacherExpanded);
                            vh.tvPersonRecyclerviewShowMore.setText("收起");
                        }
                    }
                });

                break;
            case 2:
                //学生
                final PersonRecyclerViewHolder vh2 = (PersonRecyclerViewHolder) holder;
                final ClassDetailStudentAdapter adapter2 = new ClassDetailStudentAdapter(context);
                vh2.rvPersonRecyclerview.setAdapter(adapter2);
                vh2.rvPersonRecyclerview.setLayoutManager(new GridLayoutManager(context, 3));
                // Only the student row sets its title; the teacher row keeps the layout's own
                // text.
                vh2.tvPersonRecyclerviewTitle.setText("学生");
                studentExpanded = false;//默认收起不完全展开
                vh2.tvPersonRecyclerviewShowMore.setText("查看全部");
                adapter2.setList(studentList, studentExpanded);
                if (studentList == null || studentList.size() == 0) {
                    vh2.llPersonRecyclerview.setVisibility(View.GONE);
                } else {
                    vh2.llPersonRecyclerview.setVisibility(View.VISIBLE);
                }
                //设置学生是否展示更多
                if (studentList == null || studentList.size() <= 9) {
                    vh2.tvPersonRecyclerviewShowMore.setVisibility(View.GONE);
                } else {
                    vh2.tvPersonRecyclerviewShowMore.setVisibility(View.VISIBLE);
                }
                //设置学生展示更多按钮
                vh2.tvPersonRecyclerviewShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (studentExpanded) {
                            studentExpanded = false;
                            adapter2.setList(studentList, studentExpanded);
                            vh2.tvPersonRecyclerviewShowMore.setText("查看全部");
                        } else {
                            studentExpanded = true;
                            adapter2.setList(studentList, studentExpanded);
                            vh2.tvPersonRecyclerviewShowMore.setText("收起");
                        }
                    }
                });
                break;
        }

    }


    @Override
    public int getItemCount() {
        // Always two rows, even when both lists are null; an empty row hides itself in
        // onBindViewHolder.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past 1 also map to the student type, though only 0 and 1 occur while the count
        // is 2.
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 2;
        } else {
            return 2;
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter.
     */
    class PersonRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_person_recyclerview_title)
        TextView tvPersonRecyclerviewTitle;
        @BindView(R.id.rv_person_recyclerview)
        RecyclerView rvPersonRecyclerview;
        @BindView(R.id.tv_person_recyclerview_show_more)
        TextView tvPersonRecyclerviewShowMore;
        @BindView(R.id.ll_person_recyclerview)
        LinearLayout llPersonRecyclerview;

        public PersonRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
