/*
 * Lists a class's students with avatar, name and post, showing at most nine rows unless setList
 * was given showAll true. setList replaces the list and the flag together and then redraws.
 * getItemCount applies the cap, so onBindViewHolder only receives positions inside it.
 */
package com.fenvonia.moduleclass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.R2;
import com.fenvonia.moduleclass.bean.SelectClassPersonDetailBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @describe 显示班级学生适配器
 */
public class ClassDetailStudentAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SelectClassPersonDetailBean.ClassStudentdataBean> students;
    /**
     * Whether a list longer than nine is shown in full. Only getItemCount reads it.
     */
    private boolean showAll;

    public ClassDetailStudentAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept as given, and a null list shows nothing.
     */
    public void setList(List<SelectClassPersonDetailBean.ClassStudentdataBean> students, boolean showAll) {
        this.students = students;
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_class_detail_person, parent, false);
        return new ClassDetailPersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassDetailPersonViewHolder personHolder = (ClassDetailPersonViewHolder) holder;
        // The avatar shows a placeholder while it loads and is cropped to fill the circle view.
        Picasso.with(context).load(students.get(position).getMemberImageId())
                .placeholder(R.mipmap.no_img).fit().centerCrop().into(personHolder.civClassDetailPersonIcon);
        personHolder.tvClassDetailPersonName.setText(students.get(position).getMemberName());
        // A null or empty post still sets empty text, so a recycled row does not keep the previous
        // person's post.
        if(TextUtils.isEmpty(students.get(position).getPostName())){
            personHolder.tvClassDetailPersonId.setText("");
        }else{
            personHolder.tvClassDetailPersonId.setText(students.get(position).getPostName());
        }
    }

    @Override
    public int getItemCount() {
        if(students == null){
            return 0;
        }
        // Lists of nine or fewer are always shown whole. Longer lists show nine rows until showAll
        // is set; for example, 12 students give 9 rows collapsed and 12 expanded.
        if(students.size() <= 9){
            return students.size();
        }
        if(showAll){
            return students.size();
        }
        return 9;
    }

    public static class ClassDetailPersonViewHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.civ_class_detail_person_icon)
        CircleImageView civClassDetailPersonIcon;
        @BindView(R2.id.tv_class_detail_person_name)
        TextView tvClassDetailPersonName;
        @BindView(R2.id.tv_class_detail_person_id)
        TextView tvClassDetailPersonId;
        @BindView(R2.id.rl_person)
        RelativeLayout rlPerson;

        public ClassDetailPersonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
