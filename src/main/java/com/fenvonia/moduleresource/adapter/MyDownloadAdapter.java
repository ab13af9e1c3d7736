/*
 * Shows one row per download folder in a RecyclerView. setList stores the caller's list and
 * refreshes the whole view. onCreateViewHolder inflates item_my_download and binds its views
 * through MyDownloadViewHolder, and onBindViewHolder fills a row from the MyDownloadTypeBean at
 * that position. Selection styling is decided on each bind from the bean's isSelected flag, so
 * changing the highlight means updating the beans and calling setList again.
 */
package com.fenvonia.moduleresource.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.moduleresource.R;
import com.fenvonia.moduleresource.bean.MyDownloadTypeBean;

import java.util.List;

/**
 * T does not type the rows: onBindViewHolder casts each item to MyDownloadTypeBean, so the list
 * must hold those beans.
 */
public class MyDownloadAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;
    public MyDownloadAdapter(Context context) {
        this.context=context;
    }
    public void setList(List<T> items){
        this.items=items;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_my_download,parent,false);
        return new MyDownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyDownloadViewHolder viewHolder = (MyDownloadViewHolder) holder;
        MyDownloadTypeBean myDownloadTypeBean= (MyDownloadTypeBean) this.items.get(position);
        viewHolder.ivMyDownload.setImageResource(myDownloadTypeBean.getImgMipmap());

        viewHolder.tvMyDownloadType.setText(myDownloadTypeBean.getFolderName());
        // Keeps the folder name on the holder, so code that has the holder can tell which folder
        // the row shows.
        viewHolder.myDownloadType=myDownloadTypeBean.getFolderName();
        // The count is shown with the suffix 项, so a fileCount of 3 reads "3项".
        viewHolder.tvMyDownloadCount.setText(myDownloadTypeBean.getFileCount()+"项");
        // Both branches set the background and both text colors, because a recycled holder would
        // otherwise keep the previous row's style.
        if (myDownloadTypeBean.isSelected()){
            viewHolder.llMyDownload.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            // Alpha 100 out of 255 makes the accent background partly transparent; it acts on the
            // drawable that setBackgroundColor just installed.
            viewHolder.llMyDownload.getBackground().setAlpha(100);
            viewHolder.tvMyDownloadType.setTextColor(Color.WHITE);
            viewHolder.tvMyDownloadCount.setTextColor(Color.WHITE);
        }else {
            viewHolder.llMyDownload.setBackgroundColor(Color.WHITE);
            viewHolder.tvMyDownloadType.setTextColor(context.getResources().getColor(R.color.colorText3));
            viewHolder.tvMyDownloadCount.setTextColor(context.getResources().getColor(R.color.colorText6));
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows rather than failing.
        return this.items==null ? 0 :this.items.size();
    }
    public static class MyDownloadViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_my_download)
        ImageView ivMyDownload;
        @BindView(R.id.tv_my_download_type)
        TextView tvMyDownloadType;
        @BindView(R.id.tv_my_download_count)
        TextView tvMyDownloadCount;
        @BindView(R.id.ll_my_download)
        LinearLayout llMyDownload;
        public String myDownloadType;
        public MyDownloadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
