/*
 * Connects SelectInvoiceFragment's annotated fields and click handlers to views inside a given
 * root view. The constructor looks up each required view by ID, stores it in the fragment, and
 * gives the next and select-all buttons debouncing listeners that call onTvNextClicked and
 * onTvSelectAllClicked. unbind reverses all of this.
 */
package com.fenvonia.moduleinvoice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.moduleinvoice.R;

public class SelectInvoiceFragment_ViewBinding implements Unbinder {
  private SelectInvoiceFragment target;

  private View tvNextView;

  private View tvSelectAllView;

  @UiThread
  public SelectInvoiceFragment_ViewBinding(final SelectInvoiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the ID is missing or the view has
    // another type, so a layout change shows up at bind time.
    target.rvSelectInvoice = Utils.findRequiredViewAsType(source, R.id.rv_select_invoice, "field 'rvSelectInvoice'", RecyclerView.class);
    target.tvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'tvInvoicePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onTvNextClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    // Kept separately so unbind can still detach the listener after the fragment's field has been
    // cleared.
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onTvSelectAllClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvSelectAllClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInvoiceFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectInvoice = null;
    target.tvInvoicePrice = null;
    target.tvNext = null;
    target.tvSelectAll = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
  }
}
