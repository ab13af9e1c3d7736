/*
 * Shows a class's people as two fixed rows in one RecyclerView: position 0 holds the teachers and
 * position 1 holds the students. Each row contains a title, a nested three-column grid driven by
 * its own ClassDetailTeacherAdapter or ClassDetailStudentAdapter, and a toggle text. The toggle
 * hands the list to that nested adapter again with a flipped expanded flag. Teacher and student
 * data arrive separately through setTeacherList and setStudentList. Each of those calls rebinds
 * both rows, which resets both expanded flags to collapsed.
 */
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

public class PeopleInClassAdapter extends RecyclerView.Adapter {
    private List<SelectClassPersonDetailBean.ClassTeacherdataBean> teacherList;
    private List<SelectClassPersonDetailBean.ClassStudentdataBean> studentList;
    private boolean teacherExpanded;//是否展开教师
    private boolean studentExpanded;//是否展开学生
    /**
     * Used to build each nested adapter and its GridLayoutManager on every bind.
     */
    private Context context;

    public PeopleInClassAdapter(Context context) {
        this.context = context;
    }

    /**
     * notifyDataSetChanged rebinds both rows, not just the teacher row, so an expanded student
     * section collapses again as well.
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
        // All three branches inflate the same layout into the same holder class. The view type
        // only decides which data onBindViewHolder puts into the row.
        switch (viewType) {
            case 1:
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
                final PersonRecyclerViewHolder teacherHolder = (PersonRecyclerViewHolder) holder;
                // A fresh nested adapter and grid are created on each bind. The click listener
                // below captures this bind's adapter, so a toggle always acts on the grid
                // currently shown in this holder.
                final ClassDetailTeacherAdapter teacherAdapter = new ClassDetailTeacherAdapter(context);
                teacherHolder.rvPersonRecyclerview.setAdapter(teacherAdapter);
                teacherHolder.rvPersonRecyclerview.setLayoutManager(new GridLayoutManager(context, 3));
                teacherExpanded = false;//默认收起不完全展开
                teacherHolder.tvPersonRecyclerviewShowMore.setText("查看全部");
                // The nested adapter receives the list together with the flag. The toggle calls
                // setList again with the flipped value rather than changing the list.
                teacherAdapter.setList(teacherList, teacherExpanded);
                // A null or empty teacher list hides the whole section, title included. The row
                // still exists, since the item count stays at 2.
                if (teacherList == null || teacherList.size() == 0) {
                    teacherHolder.llPersonRecyclerview.setVisibility(View.GONE);
                } else {
                    teacherHolder.llPersonRecyclerview.setVisibility(View.VISIBLE);
                }
                //设置教师是否展示更多
                if (teacherList == null || teacherList.size() <= 3) {
                    teacherHolder.tvPersonRecyclerviewShowMore.setVisibility(View.GONE);
                } else {
                    teacherHolder.tvPersonRecyclerviewShowMore.setVisibility(View.VISIBLE);
                }
                //设置教师展示更多按钮
                teacherHolder.tvPersonRecyclerviewShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (teacherExpanded) {
                            teacherExpanded = false;
                            teacherAdapter.setList(teacherList, teacherExpanded);
                            teacherHolder.tvPersonRecyclerviewShowMore.setText("查看全部");
                        } else {
                            teacherExpanded = true;
                            teacherAdapter.setList(teacherList, teacherExpanded);
                            teacherHolder.tvPersonRecyclerviewShowMore.setText("收起");
                        }
                    }
                });

                break;
            case 2:
                //学生
                final PersonRecyclerViewHolder studentHolder = (PersonRecyclerViewHolder) holder;
                final ClassDetailStudentAdapter studentAdapter = new ClassDetailStudentAdapter(context);
                studentHolder.rvPersonRecyclerview.setAdapter(studentAdapter);
                studentHolder.rvPersonRecyclerview.setLayoutManager(new GridLayoutManager(context, 3));
                // Only the student branch sets a title text; the teacher branch never sets one.
                studentHolder.tvPersonRecyclerviewTitle.setText("学生");
                studentExpanded = false;//默认收起不完全展开
                studentHolder.tvPersonRecyclerviewShowMore.setText("查看全部");
                studentAdapter.setList(studentList, studentExpanded);
                if (studentList == null || studentList.size() == 0) {
                    studentHolder.llPersonRecyclerview.setVisibility(View.GONE);
                } else {
                    studentHolder.llPersonRecyclerview.setVisibility(View.VISIBLE);
                }
                //设置学生是否展示更多
                if (studentList == null || studentList.size() <= 9) {
                    studentHolder.tvPersonRecyclerviewShowMore.setVisibility(View.GONE);
                } else {
                    studentHolder.tvPersonRecyclerviewShowMore.setVisibility(View.VISIBLE);
                }
                //设置学生展示更多按钮
                studentHolder.tvPersonRecyclerviewShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (studentExpanded) {
                            studentExpanded = false;
                            studentAdapter.setList(studentList, studentExpanded);
                            studentHolder.tvPersonRecyclerviewShowMore.setText("查看全部");
                        } else {
                            studentExpanded = true;
                            studentAdapter.setList(studentList, studentExpanded);
                            studentHolder.tvPersonRecyclerviewShowMore.setText("收起");
                        }
                    }
                });
                break;
        }

    }


    @Override
    public int getItemCount() {
        // Always two rows, even when both lists are null. Empty sections are hidden with GONE
        // instead of being removed.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 1 (teachers), and any other position maps to type 2 (students).
        // With a count of 2, only positions 0 and 1 occur.
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 2;
        } else {
            return 2;
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Both sections use
     * this same holder type.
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
