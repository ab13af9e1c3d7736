package com.fenvonia.modulemessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.modulemessage.R;
import com.fenvonia.modulemessage.R2;
import com.fenvonia.modulemessage.bean.SelectSysNoticeListBean;

import java.util.List;

/**
 * Paged system-message list with one footer row after the last item, as in NoticeAdapter. Each
 * row keeps the type label, read state and ids that MessageActivity uses on a tap.
 */
public class MessageAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;
    private boolean loading = true;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> list) {
        items = list;
        notifyDataSetChanged();
    }

    public void addMoreList(List<T> list) {
        items.addAll(list);
        notifyItemRangeInserted(items.size()-list.size(), list.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
            return new MessageViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_refresh, parent, false);
        return new FootViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            MessageViewHolder viewHolder = (MessageViewHolder) holder;
            SelectSysNoticeListBean.DataBean item = (SelectSysNoticeListBean.DataBean) items.get(position);
            // The codes are those MessageActivity sends for its type filter.
            viewHolder.contentType = typeLabel(item.getContentType());
            viewHolder.tvContentType.setText(viewHolder.contentType);
            viewHolder.tvNoticeContent.setText(item.getNoticeContent());
            viewHolder.tvCreateTime.setText(item.getCreateTime());
            viewHolder.readStatus = item.getReadStatus();
            viewHolder.tvReadStatus.setVisibility("0".equals(item.getReadStatus()) ? View.VISIBLE : View.GONE);
            viewHolder.sysNoticeId = item.getSysNoticeId();
            viewHolder.sysNoticeMemberId = item.getSysNoticeMemberId();
        } else {
            ((FootViewHolder) holder).setVisibility(loading);
        }
    }

    private String typeLabel(String code) {
        String[] labels = {"任务消息", "竞赛消息", "作业消息", "班级消息", "系统消息", "关联消息", "奖惩消息",
                "群组消息", "公开课消息", "投票消息", "请假条消息"};
        for (int i = 0; i < labels.length; i++) {
            if (String.valueOf(i).equals(code)) {
                return labels[i];
            }
        }
        return "其他消息";
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size() + 1;
    }

    public void setIsLoading(boolean isLoading) {
        this.loading = isLoading;
        notifyDataSetChanged();
    }

    public static class MessageViewHolder extends ViewHolder {
        @BindView(R2.id.tv_message_content_type)
        TextView tvContentType;
        @BindView(R2.id.tv_notice_content)
        public TextView tvNoticeContent;
        @BindView(R2.id.tv_message_time)
        TextView tvCreateTime;
        @BindView(R2.id.tv_read_status)
        public View tvReadStatus;

        public String contentType;
        public String readStatus;
        public String sysNoticeId;
        public String sysNoticeMemberId;

        MessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class FootViewHolder extends ViewHolder {
        @BindView(R2.id.pb_load_more)
        ProgressBar pbLoadMore;
        @BindView(R2.id.tv_load_more)
        TextView tvLoadMore;
        FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }
    }
}
