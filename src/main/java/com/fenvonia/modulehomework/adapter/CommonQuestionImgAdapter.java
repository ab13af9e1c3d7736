/*
 * Shows a list of question images in a RecyclerView, one image view per row. setList replaces the
 * backing list and redraws every row. onCreateViewHolder inflates a row, and onBindViewHolder
 * loads the item's image into it with Picasso. Items are declared generic, but binding casts each
 * one to PoolImageV2Bean, so they must be of that type.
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
import com.fenvonia.modulehomework.bean.SelectItemPoolDetailByHomeworkIdBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommonQuestionImgAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;

    public CommonQuestionImgAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference rather than copying it; a null list shows no rows.
     */
    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_question_img, parent, false);
        return new CommonQuestionImgViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonQuestionImgViewHolder commonQuestionImgViewHolder = (CommonQuestionImgViewHolder) holder;
        SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.PoolImageV2Bean commonQuestionImgBean = (SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.PoolImageV2Bean) items.get(position);
        // The no_img placeholder is set at once, replacing any image left from the holder's
        // previous row, and stays until Picasso finishes loading.
        Picasso.with(context).load(commonQuestionImgBean.getImageId()).placeholder(R.mipmap.no_img).into(commonQuestionImgViewHolder.ivCommonQuestionImg);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        return items == null ? 0 : items.size();
    }

    public static class CommonQuestionImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_common_question_img)
        public ImageView ivCommonQuestionImg;

        public CommonQuestionImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
