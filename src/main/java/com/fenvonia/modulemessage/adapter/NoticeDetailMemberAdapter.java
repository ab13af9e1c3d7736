/*
 * Lists the members of a notice, one row per SelectNoticeDetailBean.DataBean.NoticeMemberListBean.
 * Each row shows the member's name, update time and a status label chosen from the read-status
 * code. setList replaces the list and redraws, and every row uses the same layout.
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

public class NoticeDetailMemberAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;
    public NoticeDetailMemberAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> list) {
        items = list;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notice_detail_member, parent, false);
        return new NoticeDetailMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NoticeDetailMemberViewHolder viewHolder = (NoticeDetailMemberViewHolder) holder;
        // T must be NoticeMemberListBean, or this cast throws when the row is bound.
        SelectNoticeDetailBean.DataBean.NoticeMemberListBean item = (SelectNoticeDetailBean.DataBean.NoticeMemberListBean) items.get(position);
        viewHolder.tvNoticeDetailMemberName.setText(item.getMemberName());
        // The update time is shown as the bean gives it, without reformatting.
        viewHolder.tvNoticeDetailMemberTime.setText(item.getUpdateTime());
        // Codes "0", "1" and "2" map to three fixed status labels. Any other code sets no status
        // text here.
        switch (item.getReadStatus()){
            case "0":
                viewHolder.tvNoticeDetailMemberStatus.setText("未阅读");
                break;
            case "1":
                viewHolder.tvNoticeDetailMemberStatus.setText("已阅读");
                break;
            case "2":
                viewHolder.tvNoticeDetailMemberStatus.setText("已参加");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows show until setList is called.
        return items == null ? 0 : items.size();
    }


    public static class NoticeDetailMemberViewHolder extends ViewHolder {
        @BindView(R2.id.tv_notice_detail_member_name)
        TextView tvNoticeDetailMemberName;
        @BindView(R2.id.tv_notice_detail_member_status)
        TextView tvNoticeDetailMemberStatus;
        @BindView(R2.id.tv_notice_detail_member_time)
        TextView tvNoticeDetailMemberTime;

        public NoticeDetailMemberViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
