/*
 * Shows a list of label entities in a RecyclerView, one TextView row per entity, with the row's
 * text set to that entity's label name. setList swaps in a new list and rebinds every row. A null
 * list gives zero rows, so the adapter can be attached before any data arrives.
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
import com.fenvonia.moduleclass.bean.SearchInfoLinkLabelBaseEntity;

import java.util.List;

public class HomeworkDetailLabelAdapter extends RecyclerView.Adapter {
    private List<SearchInfoLinkLabelBaseEntity> labelList;

    /**
     * Keeps the caller's list object itself. Later edits to that list show only after another
     * notify call.
     */
    public void setList(List<SearchInfoLinkLabelBaseEntity> labelList) {
        this.labelList = labelList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout parameters be built.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_detail_label, parent, false);
        return new HomeworkDetailLabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeworkDetailLabelViewHolder labelViewHolder = (HomeworkDetailLabelViewHolder) holder;
        // Row position maps one-to-one to list index, since the item count is exactly the list
        // size.
        labelViewHolder.tvHwLabel.setText(labelList.get(position).getLabelName());
    }

    @Override
    public int getItemCount() {
        return labelList == null ? 0 : labelList.size();
    }

    public static class HomeworkDetailLabelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_hw_label)
        TextView tvHwLabel;

        public HomeworkDetailLabelViewHolder(View itemView) {
            super(itemView);
            // Fills tvHwLabel from itemView, which is the field onBindViewHolder writes into.
            ButterKnife.bind(this, itemView);
        }
    }
}
