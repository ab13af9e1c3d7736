/*
 * Connects OrderCompleteActivity's views to its fields. The constructor looks up the toolbar and
 * the return text under a root view, assigns them to the activity, and attaches a debounced click
 * listener that calls onTvReturnClicked. unbind undoes all of this and may be called only once.
 */
package com.fenvonia.modulepay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.modulepay.R;

public class OrderCompleteActivity_ViewBinding implements Unbinder {
  private OrderCompleteActivity target;

  private View viewTvReturn;

  @UiThread
  public OrderCompleteActivity_ViewBinding(OrderCompleteActivity target) {
    // When only the activity is given, its window's decor view is used as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCompleteActivity_ViewBinding(final OrderCompleteActivity target, View source) {
    this.target = target;

    View view;
    target.tbOrderComplete = Utils.findRequiredViewAsType(source, R.id.tb_order_complete, "field 'tbOrderComplete'", Toolbar.class);
    // The raw view is kept in viewTvReturn so that unbind can detach its listener after the
    // activity field has been cleared.
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onTvReturnClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    viewTvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvReturnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCompleteActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbOrderComplete = null;
    target.tvReturn = null;

    viewTvReturn.setOnClickListener(null);
    viewTvReturn = null;
  }
}
