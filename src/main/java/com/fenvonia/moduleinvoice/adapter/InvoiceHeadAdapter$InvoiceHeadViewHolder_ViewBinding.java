/*
 * Binds each view of an invoice header list row to its holder field by resource id, and unbind
 * releases them again. The constructor stores the holder and fills all seven fields, and
 * findRequiredViewAsType fails there when an id is missing from the layout or has another view
 * type. unbind works at most once, because it clears the stored holder before nulling the fields.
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

public class InvoiceHeadAdapter$InvoiceHeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private InvoiceHeadAdapter.InvoiceHeadViewHolder target;

  @UiThread
  public InvoiceHeadAdapter$InvoiceHeadViewHolder_ViewBinding(
      InvoiceHeadAdapter.InvoiceHeadViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_id, "field 'tvTaxpayerId'", TextView.class);
    target.tvSelectedIcon = Utils.findRequiredViewAsType(source, R.id.tv_selected_icon, "field 'tvSelectedIcon'", TextView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.llSelected = Utils.findRequiredViewAsType(source, R.id.ll_selected, "field 'llSelected'", LinearLayout.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHeadAdapter.InvoiceHeadViewHolder target = this.target;
    // A repeated unbind reaches this line and throws, instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTaxpayerId = null;
    target.tvSelectedIcon = null;
    target.tvSelected = null;
    target.llSelected = null;
    target.tvUpdate = null;
    target.tvDelete = null;
  }
}
