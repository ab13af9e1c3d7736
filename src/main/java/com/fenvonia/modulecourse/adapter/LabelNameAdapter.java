/*
 * Shows a list of label names as one text view per row. setList swaps in the list and redraws all
 * rows; each bind casts the item to LabelVoListBean and shows its label name. A list that was
 * never set shows no rows.
 */
package com.fenvonia.modulecourse.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.bean.GetTeachingGatherInfoBean;

import java.util.List;

public class LabelNameAdapter<T> extends RecyclerView.Adapter {

    private List<T> items;

    /**
     * Keeps the given list reference and redraws every row; changes made later to that list show
     * only after another redraw.
     */
    public void setList(final List<T> items) {

        this.items=items;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label,
                                                            parent,false);
        return new LabelNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LabelNameViewHolder labelNameViewHolder=(LabelNameViewHolder) holder;

        // Items must be LabelVoListBean, whatever T is declared as; any other type throws
        // ClassCastException.
        GetTeachingGatherInfoBean.GatherDataBean.LabelVoListBean labelVoListBean=
                (GetTeachingGatherInfoBean.GatherDataBean.LabelVoListBean) items.get(position);

        labelNameViewHolder.tvLabelName.setText(labelVoListBean.getLabelName());
    }

    @Override
    public int getItemCount() {

        // Zero rows while no list has been set.
        return items==null ? 0 : items.size();
    }

    public static class LabelNameViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_label_name)
        TextView tvLabelName;

        public LabelNameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
