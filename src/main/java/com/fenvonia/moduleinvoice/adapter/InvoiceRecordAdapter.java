/*
 * Shows invoice records in a RecyclerView. setList stores the list and redraws everything.
 * onCreateViewHolder inflates item_invoice_record rows, whose views ButterKnife binds.
 * onBindViewHolder casts each item to InvoiceRecordVoListBean, writes its title, price, status
 * label and short time, and keeps the record id on the holder.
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

import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.moduleinvoice.R;
import com.fenvonia.moduleinvoice.bean.ListInvoiceRecordBean;

import java.util.List;

/**
 * Invoice record rows; items must be ListInvoiceRecordBean.InvoiceRecordVoListBean. The holder
 * keeps the record id for the detail screen.
 */
public class InvoiceRecordAdapter<T> extends RecyclerView.Adapter {

    /**
     * Held as given by setList and not copied; it is null until then, which getItemCount reports
     * as 0 rows.
     */
    private List<T> items;
    private Context context;

    public InvoiceRecordAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_record, parent, false);
        return new InvoiceRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceRecordViewHolder itemHolder = (InvoiceRecordViewHolder) holder;
        // The cast is checked at run time whatever T is, so an item of any other type throws
        // ClassCastException here.
        ListInvoiceRecordBean.InvoiceRecordVoListBean record = (ListInvoiceRecordBean.InvoiceRecordVoListBean) items.get(position);
        itemHolder.tvRecordTitle.setText(record.getTitle());
        // The price text is prefixed unchanged, so "60.00" shows as "¥60.00" and null shows as
        // "¥null".
        itemHolder.tvRecordPrice.setText("¥" + record.getPrice());
        // Only the exact string "0" picks the first label; "1", any other value, or null picks the
        // second.
        itemHolder.tvRecordStatus.setText("0".equals(record.getStatus()) ? "处理中" : "已处理");
        // createTime must be epoch milliseconds written as digits; Long.parseLong throws
        // NumberFormatException for null or any other text.
        itemHolder.tvRecordTime.setText(TimeUtil.getShortTime(Long.parseLong(record.getCreateTime())));
        // Holders are reused for other positions, so the id is overwritten on every bind.
        itemHolder.id = record.getId();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class InvoiceRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_record_title)
        TextView tvRecordTitle;
        @BindView(R.id.tv_record_price)
        TextView tvRecordPrice;
        @BindView(R.id.tv_record_status)
        TextView tvRecordStatus;
        @BindView(R.id.tv_record_time)
        TextView tvRecordTime;

        /**
         * Id of the record this holder showed last; null before its first bind.
         */
        public String id;

        public InvoiceRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
