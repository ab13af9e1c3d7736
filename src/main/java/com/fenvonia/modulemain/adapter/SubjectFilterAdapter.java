/*
 * Shows subject names as single-select chips in a RecyclerView. It shares a caller-supplied
 * List<Boolean> of per-position selection flags. setList replaces the items and decides whether
 * the list is open or collapsed to six rows. A tap either unselects the chip, or makes it the only
 * selected one and records its subject id, which callers read through getSelectedId.
 */
package com.fenvonia.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.modulemain.R;
import com.fenvonia.modulemain.R2;
import com.fenvonia.modulemain.bean.ListGatherRefSubjectBean;

import java.util.List;

public class SubjectFilterAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    private List<T> items;
    /**
     * Kept by reference and changed in place by taps. It must hold a flag for every position that
     * can be bound.
     */
    private List<Boolean> selected;
    private boolean open;
    /**
     * Holds the tapped subject's id, or an empty string when nothing is selected.
     */
    private String selectedId = "";

    public SubjectFilterAdapter(Context context, List<Boolean> selected) {
        this.context = context;
        this.selected = selected;
    }

    public void setList(List<T> items, boolean open) {
        this.items = items;
        this.open = open;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new ItemFilterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemFilterViewHolder itemHolder = ((ItemFilterViewHolder) holder);
        // Whatever T is, each element is cast to SubjectVoListBean. Any other type fails here with
        // ClassCastException.
        final ListGatherRefSubjectBean.SubjectVoListBean bean = (ListGatherRefSubjectBean.SubjectVoListBean) items.get(position);
        if (selected.get(position)) {
            itemHolder.tvFilter.setSelected(true);
            itemHolder.tvFilter.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            itemHolder.tvFilter.setSelected(false);
            itemHolder.tvFilter.setTextColor(context.getResources().getColor(R.color.colorText3));
        }

        itemHolder.tvFilter.setText(bean.getSubjectName());
        itemHolder.tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unselecting touches only this view and its flag. Selecting clears all flags
                // first and calls notifyDataSetChanged, so the old chip loses its highlight on
                // rebind.
                if (selected.get(position)) {
                    itemHolder.tvFilter.setSelected(false);
                    itemHolder.tvFilter.setTextColor(context.getResources().getColor(R.color.colorText3));
                    selected.set(position, false);
                    selectedId = "";
                } else {
                    clearSelection();
                    selected.set(position, true);
                    selectedId = bean.getSubjectId();
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void clearSelection() {
        // Resets flags at every index, not only the visible ones.
        for (int i = 0; i < selected.size(); i++) {
            selected.set(i, false);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 9 subjects collapsed give 6 rows, and opened give 9. Null items give 0 either
        // way.
        if (open) {
            return items == null ? 0 : items.size();
        } else {
            if (items != null && items.size() > 6) {
                return 6;
            } else {
                return items == null ? 0 : items.size();
            }
        }
    }

    public boolean isOpen() {
        return open;
    }

    public String getSelectedId() {
        return selectedId;
    }

    class ItemFilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_filter)
        TextView tvFilter;

        public ItemFilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
