/*
 * Lists vote options as text labels in item_homework_detail_label rows, one option per row.
 * setList swaps in the options and redraws, and each bind builds the label from the option's
 * number and content.
 */
package com.fenvonia.moduleclass.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.R2;
import com.fenvonia.moduleclass.bean.VoteOptionBaseEntity;

import java.util.List;

/**
 * @describe 投票详情选项适配器
 */

public class ClassDetailVoteDetailPeopleAdapter extends RecyclerView.Adapter {
    /**
     * Options in display order; position n binds the n-th entry.
     */
    private List<VoteOptionBaseEntity> options;

    /**
     * Keeps the list as given. A null list yields zero rows through getItemCount.
     */
    public void setList(List<VoteOptionBaseEntity> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_homework_detail_label, parent, false);
        return new ClassDetailVoteDetailPeopleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassDetailVoteDetailPeopleViewHolder peopleViewHolder = (ClassDetailVoteDetailPeopleViewHolder) holder;
        // Joins the number and the content with a dot; for example, option number 1 with content
        // Yes gives the label 1.Yes.
        peopleViewHolder.tvHwLabel.setText(options.get(position).getOptionNo() + "." + options.get(position).getOptionContent());
    }

    @Override
    public int getItemCount() {
        // The list's current size, so every position passed to onBindViewHolder is a valid index.
        return options == null ? 0 : options.size();
    }

    public static class ClassDetailVoteDetailPeopleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_hw_label)
        TextView tvHwLabel;

        public ClassDetailVoteDetailPeopleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
