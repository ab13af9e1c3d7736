/*
 * Fills the three TextView fields of a SelectInvoiceViewHolder from one row view when constructed,
 * and sets them back to null in unbind. The holder's constructor reaches it through
 * ButterKnife.bind.
 */
package com.fenvonia.moduleinvoice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleinvoice.R;

/**
 * Binds the views of one item_select_invoice row.
 */
public class SelectInvoiceAdapter$SelectInvoiceViewHolder_ViewBinding implements Unbinder {
  private SelectInvoiceAdapter.SelectInvoiceViewHolder target;

  @UiThread
  public SelectInvoiceAdapter$SelectInvoiceViewHolder_ViewBinding(SelectInvoiceAdapter.SelectInvoiceViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no such id or the view is not a TextView, naming the field in the
    // error message.
    target.tvSelectIcon = Utils.findRequiredViewAsType(source, R.id.tv_select_icon, "field 'tvSelectIcon'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInvoiceAdapter.SelectInvoiceViewHolder target = this.target;
    // A second unbind fails here, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectIcon = null;
    target.tvProductName = null;
    target.tvOrderPrice = null;
  }
}
