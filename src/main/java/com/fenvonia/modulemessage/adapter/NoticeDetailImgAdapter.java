/*
 * Shows a notice's images, one row per SelectNoticeDetailBean.DataBean.NoticeImageListBean. Each
 * row loads the item's image id through Picasso into the row's ImageView. setList replaces the
 * list and redraws, and each holder records the position it was bound at.
 */
package com.fenvonia.modulemessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.modulemessage.R;
import com.fenvonia.modulemessage.R2;
import com.fenvonia.modulemessage.bean.SelectNoticeDetailBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NoticeDetailImgAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;

    public NoticeDetailImgAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> list) {
        items = list;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notice_detail_img, parent, false);
        return new NoticeDetailImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NoticeDetailImgViewHolder viewHolder = (NoticeDetailImgViewHolder) holder;
        SelectNoticeDetailBean.DataBean.NoticeImageListBean item = (SelectNoticeDetailBean.DataBean.NoticeImageListBean) items.get(position);
        // The image id is used as the Picasso load source. Only a placeholder is set here, with no
        // error image or resize.
        Picasso.with(context)
                .load(item.getImageId())
                .placeholder(R.mipmap.no_img)
                .into(viewHolder.ivNoticeDetailImg);
        // Rewritten on each bind because holders are reused, so position names the list index the
        // row shows now.
        viewHolder.position = position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so nothing binds before setList.
        return items == null ? 0 : items.size();
    }


    public static class NoticeDetailImgViewHolder extends ViewHolder {
        @BindView(R2.id.iv_notice_detail_img)
        public ImageView ivNoticeDetailImg;

        public int position ;

        public NoticeDetailImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
