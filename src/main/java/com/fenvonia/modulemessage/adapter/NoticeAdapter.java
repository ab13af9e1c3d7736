/*
 * Shows a paged notice list with one extra footer row after the data rows. setList replaces the
 * data, addMoreList appends a page and reports only the inserted range, and setIsLoading decides
 * whether the footer shows or collapses. The row type depends only on position: the last position
 * is the footer (type 1) and every earlier one is a notice (type 0). Notice rows cast items to
 * SelectNoticeListBean.DataBean, so T must be that type.
 */
package com.fenvonia.modulemessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.modulemessage.R;
import com.fenvonia.modulemessage.R2;
import com.fenvonia.modulemessage.bean.SelectNoticeListBean;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class NoticeAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;
    /**
     * Starts as true, so the footer is shown until setIsLoading(false) is called.
     */
    private boolean loading = true;
    private Random random = new Random();

    public NoticeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list object itself, so addMoreList later grows that same list.
     */
    public void setList(List<T> list) {
        items = list;
        notifyDataSetChanged();
    }
    public void addMoreList(List<T> list) {
        items.addAll(list);
        // The inserted range starts where the old data ended. With 10 items and a page of 5, the
        // size becomes 15, positions 10 to 14 are reported, and the footer moves from 10 to 15.
        notifyItemRangeInserted(items.size()-list.size(), list.size());
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount adds one slot, so only the last position is the footer. With 3 items the
        // count is 4, and only position 3 gets type 1. With an empty list, position 0 is the
        // footer.
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
            return new NoticeViewHolder(view);
        }
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_refresh, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
                // Position can index items directly because type 0 occurs only below items.size().
                SelectNoticeListBean.DataBean item = (SelectNoticeListBean.DataBean) items.get(position);
                // Every row loads the same bundled notice icon. fit() sizes it to the ImageView
                // and centerCrop() fills it, and no_img shows while loading or on error.
                Picasso.with(context)
                        .load(R.mipmap.notice)
                        .placeholder(R.mipmap.no_img)
                        .error(R.mipmap.no_img)
                        .fit().centerCrop().into(viewHolder.ivNoticeIcon);
                viewHolder.tvNoticeTitle.setText(item.getNoticeTitle());
                viewHolder.tvOrgName.setText(item.getOrgName());
                // Code "1" gets its own label. "0" and any other code share a single label.
                switch (item.getNoticeType()) {
                    case "0":
                        viewHolder.tvNoticeType.setText("普通通知");
                        break;
                    case "1":
                        viewHolder.tvNoticeType.setText("活动通知");
                        break;
                    default:
                        viewHolder.tvNoticeType.setText("普通通知");
                        break;
                }
                // The time's newline-and-two-tabs sequence is replaced by two spaces so the time
                // shows on one line.
                viewHolder.tvCreateTime.setText(item.getCreateTime().replace("\n\t\t","  "));
                // Set on every bind because holders are reused, so these ids always match the
                // notice the row shows now.
                viewHolder.noticeId = item.getNoticeId();
                viewHolder.noticeMemberId = item.getNoticeMemberId();
                break;
            case 1:
                FootViewHolder footViewHolder = (FootViewHolder) holder;
                if (loading) {
                    footViewHolder.setVisibility(true);
                } else {
                    footViewHolder.setVisibility(false);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer. Otherwise one slot is added for
        // the footer.
        return items == null ? 0 : items.size() + 1;
    }


    /**
     * Uses notifyDataSetChanged, so every row is bound again, not just the footer.
     */
    public void setIsLoading(boolean isLoading) {
        this.loading = isLoading;
        notifyDataSetChanged();
    }

    public static class NoticeViewHolder extends ViewHolder {
        @BindView(R2.id.iv_notice_icon)
        ImageView ivNoticeIcon;
        @BindView(R2.id.tv_notice_title)
        TextView tvNoticeTitle;
        @BindView(R2.id.tv_org_name)
        TextView tvOrgName;
        @BindView(R2.id.tv_notice_type)
        TextView tvNoticeType;
        @BindView(R2.id.tv_create_time)
        TextView tvCreateTime;

        public String noticeId;
        public String noticeMemberId;

        NoticeViewHolder(View view) {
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
                // Besides hiding the view, its size is set to zero so the footer takes no space.
                // setLayoutParams below applies the changed params in both branches.
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }
    }
}
