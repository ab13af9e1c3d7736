/*
 * Shows the images of a homework detail in a RecyclerView, one image view per row. setList
 * replaces the list and redraws. onBindViewHolder casts each item to ImageListBean and loads its
 * imageId into the row's image view with Picasso.
 */
package com.fenvonia.modulehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.bean.SelectMyHomeworkDetailBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeworkDetailImgAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;

    public HomeworkDetailImgAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference; a null list shows no rows.
     */
    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_homework_detail_img, parent, false);
        // Inflates with the constructor's context; parent supplies only layout parameters, since
        // attach is false.
        return new HomeworkDetailImgViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeworkDetailImgViewHolder homeworkDetailImgViewHolder = (HomeworkDetailImgViewHolder) holder;
        SelectMyHomeworkDetailBean.HomeworkDetaildataBean.ImageListBean homeworkDetailImgBean = (SelectMyHomeworkDetailBean.HomeworkDetaildataBean.ImageListBean) items.get(position);
        // The no_img placeholder is set at once, replacing whatever a recycled holder showed
        // before, and stays until the load finishes.
        Picasso.with(context).load(homeworkDetailImgBean.getImageId()).placeholder(R.mipmap.no_img).into(homeworkDetailImgViewHolder.ivHomeworkDetailImg);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class HomeworkDetailImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_homework_detail_img)
        public ImageView ivHomeworkDetailImg;

        public HomeworkDetailImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
