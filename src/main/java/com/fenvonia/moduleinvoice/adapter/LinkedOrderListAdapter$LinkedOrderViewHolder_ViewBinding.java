/*
 * Fills the two TextView fields of a LinkedOrderViewHolder from one row view when constructed, and
 * sets them back to null in unbind. The holder's constructor reaches it through ButterKnife.bind.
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
 * Binds the views of one item_linked_order row.
 */
public class LinkedOrderListAdapter$LinkedOrderViewHolder_ViewBinding implements Unbinder {
  private LinkedOrderListAdapter.LinkedOrderViewHolder target;

  @UiThread
  public LinkedOrderListAdapter$LinkedOrderViewHolder_ViewBinding(LinkedOrderListAdapter.LinkedOrderViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no such id or the view is not a TextView.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkedOrderListAdapter.LinkedOrderViewHolder target = this.target;
    // A second unbind fails here, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvOrderPrice = null;
  }
}
