/*
 * Shows the orders of one invoice record in a RecyclerView. setList stores the list and redraws,
 * onCreateViewHolder inflates item_linked_order rows whose views ButterKnife binds, and
 * onBindViewHolder casts each item to OrderVoListBean and writes its product name and price.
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

import com.fenvonia.moduleinvoice.R;
import com.fenvonia.moduleinvoice.bean.ListInvoiceOrderBean;

import java.util.List;

/**
 * The orders of one invoice record; items must be ListInvoiceOrderBean.OrderVoListBean.
 */
public class LinkedOrderListAdapter<T> extends RecyclerView.Adapter {

    /**
     * Held as given and not copied; null until setList, which makes getItemCount 0.
     */
    private List<T> items;
    private Context context;

    public LinkedOrderListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_linked_order, parent, false);
        return new LinkedOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinkedOrderViewHolder itemHolder = (LinkedOrderViewHolder) holder;
        // Any item of another type throws ClassCastException here, whatever T is.
        ListInvoiceOrderBean.OrderVoListBean order = (ListInvoiceOrderBean.OrderVoListBean) items.get(position);
        itemHolder.tvProductName.setText(order.getProductName());
        // The price is shown with "¥" prepended to the text as sent, for example "60.00" becomes
        // "¥60.00".
        itemHolder.tvOrderPrice.setText("¥" + order.getOrderPrice());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class LinkedOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_order_price)
        TextView tvOrderPrice;

        public LinkedOrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
