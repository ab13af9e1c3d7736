/*
 * Shows a list of images in a RecyclerView, one image per row. setList stores the list and redraws
 * every row. onCreateViewHolder inflates a row layout whose holder binds its image view through
 * ButterKnife. onBindViewHolder reads the item at that position and has Picasso load its image
 * into that view.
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
import com.fenvonia.modulehomework.R2;
import com.fenvonia.modulehomework.bean.SelectItemPoolDetailByHomeworkIdBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Although the class is generic, every item must be a PoolImageV2Bean, because onBindViewHolder
 * casts each item to that type and any other type throws ClassCastException.
 */
public class SingleSelectQuestionImgAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    private List<T> items;

    public SingleSelectQuestionImgAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_select_question_img, parent, false);
        return new SingleSelectQuestionImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleSelectQuestionImgViewHolder viewHolder = (SingleSelectQuestionImgViewHolder) holder;

        SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.PoolImageV2Bean poolImageV2Bean = (SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.PoolImageV2Bean) items.get(position);

        // getImageId is passed to Picasso as the load path, and the no_img placeholder shows until
        // the image arrives.
        Picasso.with(context).load(poolImageV2Bean.getImageId()).placeholder(R.mipmap.no_img).into(viewHolder.ivSingleSelectQuestionImg);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is
        // called.
        return items == null ? 0 : items.size();
    }

    public static class SingleSelectQuestionImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_single_select_question_img)
        public ImageView ivSingleSelectQuestionImg;

        public SingleSelectQuestionImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
