/*
 * Shows a list of images in a RecyclerView, one ImageView row per item, loaded through Picasso.
 * setList replaces the whole list and redraws it. With no list, the adapter reports zero rows.
 * Whatever T is, each item is cast when bound to
 * SelectItemPoolDetailByInteractionIdBean.ItemPoolDetailBean.PoolImageV2Bean.
 */
package com.fenvonia.moduleinteraction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.moduleinteraction.R;
import com.fenvonia.moduleinteraction.bean.SelectItemPoolDetailByInteractionIdBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InteractionDetailImgAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    private List<T> items;

    public InteractionDetailImgAdapter(Context context) {
        this.context = context;
    }


    public void setList(List<T> items) {

        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_interaction_detail_img, parent, false);
        return new InteractionDetailImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InteractionDetailImgViewHolder interactionDetailImgViewHolder = (InteractionDetailImgViewHolder) holder;
        SelectItemPoolDetailByInteractionIdBean.ItemPoolDetailBean.PoolImageV2Bean poolImageV2Bean
                = (SelectItemPoolDetailByInteractionIdBean.ItemPoolDetailBean.PoolImageV2Bean) items.get(position);


            // The image id is handed to Picasso as the source to load, and no_img shows until the
            // image arrives. Loading into a recycled view replaces that view's earlier request.
            Picasso.
                    with(context).
                    load(poolImageV2Bean.getImageId()).
                    placeholder(R.mipmap.no_img)
                .into(interactionDetailImgViewHolder.ivInteractionDetailImg);


    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public static class InteractionDetailImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_interaction_detail_img)
        public ImageView ivInteractionDetailImg;

        public InteractionDetailImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
