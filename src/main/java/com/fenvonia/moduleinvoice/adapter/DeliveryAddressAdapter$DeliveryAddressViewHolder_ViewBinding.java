/*
 * Fills a DeliveryAddressViewHolder's eight view fields from one row's view and clears them on
 * unbind. Each lookup goes through findRequiredViewAsType, which throws if the id is absent from
 * the row or holds another view type. Unlike the activity bindings, it has no one-argument
 * constructor and takes the row view as its root; a second unbind throws.
 */
package com.fenvonia.moduleinvoice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleinvoice.R;

/**
 * Binds the views of one item_delivery_address row.
 */
public class DeliveryAddressAdapter$DeliveryAddressViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private DeliveryAddressAdapter.DeliveryAddressViewHolder target;

  @UiThread
  public DeliveryAddressAdapter$DeliveryAddressViewHolder_ViewBinding(DeliveryAddressAdapter.DeliveryAddressViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The selected icon, label and container are bound separately because the adapter sets the
    // selected state on all three.
    target.tvSelectedIcon = Utils.findRequiredViewAsType(source, R.id.tv_selected_icon, "field 'tvSelectedIcon'", TextView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.llSelected = Utils.findRequiredViewAsType(source, R.id.ll_selected, "field 'llSelected'", LinearLayout.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressAdapter.DeliveryAddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields; the local copy still reaches the holder for nulling.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvSelectedIcon = null;
    target.tvSelected = null;
    target.llSelected = null;
    target.tvUpdate = null;
    target.tvDelete = null;
  }
}
