/*
 * Lists orders that can be picked for an invoice, with a parallel list of Boolean flags. setList
 * resets every flag to false, and setBooleanList replaces the flags wholesale. Each row's
 * tvSelectIcon selected state mirrors its flag. Tapping a row flips the flag, redraws that row and
 * posts SelectAllInvoiceEvent on the Otto bus with whether every flag is true and the flag list
 * itself. The flag list must be at least as long as items, because binding reads the flag at each
 * position.
 */
package com.fenvonia.moduleinvoice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.moduleinvoice.R;
import com.fenvonia.moduleinvoice.bean.ListInvoiceOrderBean;
import com.fenvonia.moduleinvoice.event.SelectAllInvoiceEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders that can be invoiced, each with a selection flag in booleanList (same order as the
 * list). Tapping a row flips its flag and posts SelectAllInvoiceEvent with all the flags.
 */
public class SelectInvoiceAdapter extends RecyclerView.Adapter {

    private List<ListInvoiceOrderBean.OrderVoListBean> items;
    /**
     * Index i belongs to items index i. It starts empty, so isSelectedAll returns true before any
     * list is set.
     */
    private List<Boolean> booleanList = new ArrayList<>();
    private Context context;

    public SelectInvoiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * A new list starts with nothing selected.
     */
    public void setList(List<ListInvoiceOrderBean.OrderVoListBean> items) {
        this.items = items;
        // A new list is made instead of clearing the old one, so a list handed out in an earlier
        // event or passed to setBooleanList is left unchanged.
        booleanList = new ArrayList<>();
        // getItemCount already reflects the new items: one false per order, and none when items is
        // null.
        for (int i = 0; i < getItemCount(); i++) {
            booleanList.add(false);
        }
        notifyDataSetChanged();
    }

    public void setBooleanList(List<Boolean> booleanList) {
        // Held as given and not copied, so later taps change the caller's list in place.
        this.booleanList = booleanList;
        notifyDataSetChanged();
    }

    public boolean isSelectedAll() {
        // True when no flag is false, including an empty list; for example [true, false] gives
        // false and [true, true] gives true.
        return !booleanList.contains(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_invoice, parent, false);
        return new SelectInvoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SelectInvoiceViewHolder itemHolder = (SelectInvoiceViewHolder) holder;
        ListInvoiceOrderBean.OrderVoListBean order = items.get(position);
        itemHolder.tvProductName.setText(order.getProductName());
        // The price is followed by "元", so "60.00" shows as "60.00元".
        itemHolder.tvOrderPrice.setText(order.getOrderPrice() + "元");
        // The flag is shown only through the icon view's selected state.
        itemHolder.tvSelectIcon.setSelected(booleanList.get(position));
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips this row's flag in place, so false becomes true and true becomes false.
                booleanList.set(position, !booleanList.get(position));
                // Only this row is redrawn, which makes it re-read its flag into the icon.
                notifyItemChanged(position);
                // The event carries this same list object, so a receiver sees any later flips.
                BusProvider.getInstance().post(new SelectAllInvoiceEvent(isSelectedAll(), booleanList));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class SelectInvoiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_select_icon)
        TextView tvSelectIcon;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_order_price)
        TextView tvOrderPrice;

        public SelectInvoiceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
