/*
 * Shows a list of pictures, one image per row, loaded through Glide. setList swaps in the list and
 * redraws every row. Each bind casts the item to PiListBean, loads its image and sets a tap
 * listener that opens the picture in PhotoViewDialog.
 */
package com.fenvonia.modulecourse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.bean.GetTeachingRefItemLearningInfoBean;
import com.fenvonia.modulecourse.dialog.PhotoViewDialog;

import java.util.List;

public class PiListAdapter<T> extends RecyclerView.Adapter {

    private List<T> items;
    private Context context;

    public PiListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the raw list reference and redraws all rows.
     */
    public void setList(final List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pilist,
                        parent, false);
        return new PiListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PiListViewHolder piListViewHolder = (PiListViewHolder) holder;

        // Items must be PiListBean, whatever T is; any other type throws ClassCastException.
        GetTeachingRefItemLearningInfoBean.LearningItemListBean.PiListBean piListBean =
                (GetTeachingRefItemLearningInfoBean.LearningItemListBean.PiListBean) items.get(position);

        RequestOptions requestOptions=new RequestOptions();
        requestOptions.placeholder(R.mipmap.no_img);
        // The image id is used as a URL with query parameters asking the image host for a 480 by
        // 240 resize; the placeholder shows until it loads.
        Glide.with(context)
                .load(piListBean.getImageId()+"?x-oss-process=image/resize,h_240,w_480")
                .apply(requestOptions)
                .into(piListViewHolder.ivPilist);

        // Each bind replaces the listener, so a tap always previews the image of the item
        // currently bound.
        piListViewHolder.ivPilist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //图片放大预览
                PhotoViewDialog photoViewDialog=new PhotoViewDialog(context);
                photoViewDialog.setImageView(piListViewHolder.ivPilist);
                photoViewDialog.build();
                photoViewDialog.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until a list is set.
        return items == null ? 0 : items.size();
    }

    public static class PiListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pilist)
        ImageView ivPilist;

        public PiListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
