/*
 * Lists classes as picture-and-name rows and highlights the selected one. setList takes both the
 * list and the selected class id, then redraws everything. Each bind casts the item to
 * ClassBean.DataBean, loads its image or a fallback, and copies its classId into the holder. It
 * then styles the name by comparing that id with the stored selection, so changing the highlight
 * means calling setList again with the new id.
 */
package com.fenvonia.moduleresource.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.moduleresource.R;
import com.fenvonia.modulelogin.bean.ClassBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ResourceClassAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;
    /**
     * Compared with each row's classId during bind. setList must give it a non-null value before
     * rows are bound, because bind calls equals on it.
     */
    private String selectedClassId;//记录已选择的classId
    public ResourceClassAdapter(Context context) {
        this.context=context;
    }
    public void setList(List<T> items,String classId){
        this.items=items;
        this.selectedClassId=classId;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource_class,parent,false);
        return new ResourceClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResourceClassViewHolder viewHolder = (ResourceClassViewHolder) holder;
        ClassBean.DataBean classBean= (ClassBean.DataBean) this.items.get(position);
        viewHolder.tvClassName.setText(classBean.getClassName());
        // An empty or null imageId shows no_img directly, without starting a load.
        if (TextUtils.isEmpty(classBean.getImageId())) {
            viewHolder.ivClassImg.setImageResource(R.mipmap.no_img);
        } else {
            // fit and centerCrop scale the picture to the ImageView's measured size and crop
            // whatever overflows.
            Picasso.with(context)
                    .load(classBean.getImageId())
                    .placeholder(R.mipmap.no_img)
                    .fit()
                    .centerCrop()
                    .into(viewHolder.ivClassImg);
        }
        viewHolder.classId=classBean.getClassId();
        // Both branches set the background and the text color, so a recycled row never keeps
        // another row's highlight.
        if (selectedClassId.equals(viewHolder.classId)){
            viewHolder.tvClassName.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            viewHolder.tvClassName.setTextColor(Color.WHITE);
        }else {
            viewHolder.tvClassName.setBackgroundColor(Color.WHITE);
            viewHolder.tvClassName.setTextColor(context.getResources().getColor(R.color.colorGrey));
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows.
        return this.items==null ? 0 :this.items.size();
    }
    public static class ResourceClassViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_class_img)
        ImageView ivClassImg;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        /**
         * Holds the class id from the most recent bind, so code that has the holder can tell which
         * class the row shows.
         */
        public String classId;
        public ResourceClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
