/*
 * Lists the files attached to a notice, one row per
 * SelectNoticeDetailBean.DataBean.NoticeFileListBean. Each row shows the last path segment of the
 * file's image id and keeps the full id on the holder as downloadUrl. setList replaces the list
 * and redraws, and every row uses the same layout.
 */
package com.fenvonia.modulemessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.modulemessage.R;
import com.fenvonia.modulemessage.R2;
import com.fenvonia.modulemessage.bean.SelectNoticeDetailBean;

import java.util.List;

public class NoticeDetailFileAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;

    public NoticeDetailFileAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false leaves adding the row to RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_notice_detail_file, parent, false);
        return new NoticeDetailFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NoticeDetailFileViewHolder viewHolder = (NoticeDetailFileViewHolder) holder;
        SelectNoticeDetailBean.DataBean.NoticeFileListBean item = (SelectNoticeDetailBean.DataBean.NoticeFileListBean) items.get(position);
        // The text after the last "/" is shown as the file name, so "a/b/report.pdf" shows
        // "report.pdf". With no "/", lastIndexOf gives -1, substring(0) runs, and the whole id is
        // shown.
        viewHolder.tvNoticeDetailFile.setText(item.getImageId().substring(item.getImageId().lastIndexOf("/") + 1));
        // Set on every bind so a reused holder carries the id of the file it shows now.
        viewHolder.downloadUrl = item.getImageId();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding before setList shows no rows.
        return items == null ? 0 : items.size();
    }


    public static class NoticeDetailFileViewHolder extends ViewHolder {
        @BindView(R2.id.tv_notice_detail_file_label)
        public TextView tvNoticeDetailFileLabel;
        @BindView(R2.id.tv_notice_detail_file)
        TextView tvNoticeDetailFile;

        public String downloadUrl;

        public NoticeDetailFileViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
