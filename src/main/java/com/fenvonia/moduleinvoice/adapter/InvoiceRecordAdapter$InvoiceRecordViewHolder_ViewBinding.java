/*
 * Fills the four TextView fields of an InvoiceRecordViewHolder from one row view when constructed,
 * and sets them back to null in unbind. The holder's constructor reaches this class through
 * ButterKnife.bind, so the fields are usable as soon as the holder exists.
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
 * Binds the views of one item_invoice_record row.
 */
public class InvoiceRecordAdapter$InvoiceRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind clears the same holder; it is null once unbind has run.
   */
  private InvoiceRecordAdapter.InvoiceRecordViewHolder target;

  @UiThread
  public InvoiceRecordAdapter$InvoiceRecordViewHolder_ViewBinding(InvoiceRecordAdapter.InvoiceRecordViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks the id or the view is not a TextView, and the
    // quoted field name goes into that error message.
    target.tvRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_title, "field 'tvRecordTitle'", TextView.class);
    target.tvRecordPrice = Utils.findRequiredViewAsType(source, R.id.tv_record_price, "field 'tvRecordPrice'", TextView.class);
    target.tvRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_record_status, "field 'tvRecordStatus'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRecordAdapter.InvoiceRecordViewHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null leaves the holder with no references to the row's views.
    target.tvRecordTitle = null;
    target.tvRecordPrice = null;
    target.tvRecordStatus = null;
    target.tvRecordTime = null;
  }
}
