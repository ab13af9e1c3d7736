/*
 * Shows class names as single-select filter chips in a RecyclerView. The caller passes in a
 * List<Boolean> of selection flags, indexed by position and shared by reference. setList swaps in
 * the items and the open flag. Tapping a chip either clears it, or clears every flag, marks the
 * tapped chip and records its class id for getSelectedId. When open is false, the row count is
 * capped at six.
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
import com.fenvonia.modulemain.bean.ListGatherRefClassBean;

import java.util.List;

public class ClassFilterAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    private List<T> items;
    /**
     * Owned and read by the caller but changed here. Its size must cover every shown position, or
     * get(position) throws.
     */
    private List<Boolean> selected;
    private boolean open;
    /**
     * An empty string means no class is chosen.
     */
    private String selectedId = "";

    public ClassFilterAdapter(Context context, List<Boolean> selected) {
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
        // Items are declared as T, but each one is cast to ClassVoListBean, so any other element
        // type throws ClassCastException.
        final ListGatherRefClassBean.ClassVoListBean bean = (ListGatherRefClassBean.ClassVoListBean) items.get(position);
        if (selected.get(position)) {
            itemHolder.tvFilter.setSelected(true);
            itemHolder.tvFilter.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            itemHolder.tvFilter.setSelected(false);
            itemHolder.tvFilter.setTextColor(context.getResources().getColor(R.color.colorText3));
        }

        itemHolder.tvFilter.setText(bean.getClassName());
        itemHolder.tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting repaints only this holder, with no notify. Selecting rebinds every
                // row through notifyDataSetChanged, so the chip that was selected before is
                // redrawn as unselected.
                if (selected.get(position)) {
                    itemHolder.tvFilter.setSelected(false);
                    itemHolder.tvFilter.setTextColor(context.getResources().getColor(R.color.colorText3));
                    selected.set(position, false);
                    selectedId = "";
                } else {
                    clearSelection();
                    selected.set(position, true);
                    selectedId = bean.getClassId();
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void clearSelection() {
        // Clears all flags, including positions hidden while the list is collapsed, so a selection
        // among them is dropped too.
        for (int i = 0; i < selected.size(); i++) {
            selected.set(i, false);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 10 items, open shows all 10 and collapsed shows 6. With 4 items both show
        // 4. With null items both show 0.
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
