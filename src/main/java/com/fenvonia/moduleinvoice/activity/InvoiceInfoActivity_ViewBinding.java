/*
 * Looks up the toolbar, the record's text views and the linked order list in InvoiceInfoActivity's
 * layout and stores each in the activity's field of the same name. The one-argument constructor
 * binds against the window's decor view, the two-argument one against any given root. Each lookup
 * throws if its id is absent or holds another view type. unbind nulls every field and refuses a
 * second call.
 */
package com.fenvonia.moduleinvoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleinvoice.R;

/**
 * Binds the record fields and the linked order list of InvoiceInfoActivity.
 */
public class InvoiceInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; a second unbind sees this and throws.
     */
    private InvoiceInfoActivity target;

    @UiThread
    public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target) {
        // For an activity the root is the decor view, which holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target, View source) {
        this.target = target;

        target.tbInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tb_invoice_info, "field 'tbInvoiceInfo'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tv_status_content, "field 'tvStatusContent'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_id, "field 'tvTaxpayerId'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvShippingType = Utils.findRequiredViewAsType(source, R.id.tv_shipping_type, "field 'tvShippingType'", TextView.class);
        // This binding sets no adapter or layout manager on the list.
        target.rvLinkedOrderList = Utils.findRequiredViewAsType(source, R.id.rv_linked_order_list, "field 'rvLinkedOrderList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first; the local copy keeps the activity reachable so its fields can still be
        // nulled.
        this.target = null;

        // Nulling the views drops the activity's references to the old view tree.
        target.tbInvoiceInfo = null;
        target.tvTitle = null;
        target.tvStatus = null;
        target.tvStatusContent = null;
        target.tvCreateTime = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvTaxpayerId = null;
        target.tvPrice = null;
        target.tvShippingType = null;
        target.rvLinkedOrderList = null;
    }
}
