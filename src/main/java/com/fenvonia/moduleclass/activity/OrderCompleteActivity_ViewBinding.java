/*
 * Fills OrderCompleteActivity's toolbar and return-text fields from the layout and sends tv_return
 * clicks to onTvReturnClicked through a debouncing listener. The one-argument constructor searches
 * the activity window. unbind clears the fields and the listener, and it may run only once.
 */
package com.fenvonia.moduleclass.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class OrderCompleteActivity_ViewBinding implements Unbinder {
  private OrderCompleteActivity target;

  private View tvReturnView;

  @UiThread
  public OrderCompleteActivity_ViewBinding(OrderCompleteActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCompleteActivity_ViewBinding(final OrderCompleteActivity target, View source) {
    this.target = target;

    View view;
    target.tbOrderComplete = Utils.findRequiredViewAsType(source, R.id.tb_order_complete, "field 'tbOrderComplete'", Toolbar.class);
    // The view is looked up once and then used both as the cast field value and as the click
    // source. The description text names both the field and the handler for the exception raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onTvReturnClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    // Kept here so that unbind can still detach the listener after the activity's field has been
    // nulled.
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvReturnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCompleteActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbOrderComplete = null;
    target.tvReturn = null;

    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
  }
}
