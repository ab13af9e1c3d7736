/*
 * Lists the files attached to a homework detail, one row per file. setList replaces the list and
 * redraws. Binding casts each item to FileIdListBean and shows the last path segment of its
 * imageId as the file name. It also keeps the full imageId on the holder as downloadUrl.
 */
package com.fenvonia.modulehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.bean.SelectMyHomeworkDetailBean;

import java.util.List;

public class HomeworkDetailFileAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;

    public HomeworkDetailFileAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Stores the caller's list without copying it; a null list shows no rows.
     */
    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context; parent supplies only layout parameters, since
        // attach is false.
        View v = LayoutInflater.from(context).inflate(R.layout.item_homework_detail_file, parent, false);
        return new HomeworkDetailFileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeworkDetailFileViewHolder homeworkDetailFileViewHolder = (HomeworkDetailFileViewHolder) holder;
        SelectMyHomeworkDetailBean.HomeworkDetaildataBean.FileIdListBean homeworkDetailFileBean = (SelectMyHomeworkDetailBean.HomeworkDetaildataBean.FileIdListBean) items.get(position);
        // Only the text after the last slash is shown. Example: "files/notes.pdf" shows
        // "notes.pdf". With no slash, lastIndexOf gives -1, so the index is 0 and the whole string
        // is shown.
        homeworkDetailFileViewHolder.tvHomeworkDetailFile.setText(homeworkDetailFileBean.getImageId().substring(homeworkDetailFileBean.getImageId().lastIndexOf("/") + 1));
        // Kept on the holder so code that has the holder can read the full value behind the
        // shortened name.
        homeworkDetailFileViewHolder.downloadUrl = homeworkDetailFileBean.getImageId();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class HomeworkDetailFileViewHolder extends RecyclerView.ViewHolder {
        public String downloadUrl;
        @BindView(R.id.tv_homework_detail_file)
        TextView tvHomeworkDetailFile;
        @BindView(R.id.tv_homework_detail_file_label)
        public TextView tvHomeworkDetailFileLabel;

        public HomeworkDetailFileViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
