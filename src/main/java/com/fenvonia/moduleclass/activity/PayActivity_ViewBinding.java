/*
 * Fills PayActivity's fourteen view fields from its layout and connects four click targets to
 * their handler methods through debouncing listeners: pay, the Alipay row, the agreement link and
 * the agreement row. Each clickable view is also kept in its own field so that unbind can detach
 * its listener. The one-argument constructor searches the activity window, and unbind may run only
 * once.
 */
package com.fenvonia.moduleclass.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * These four fields hold only the views that carry click listeners. Without them, unbind could
   * not remove the listeners after nulling the activity's fields.
   */
  private View tvPayV2View;

  private View rlAlipayView;

  private View tvProtocolView;

  private View llProtocolView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Starting from the decor view lets every id in the activity's content layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name in its message if the id is absent or the view has another
    // type, so a layout mismatch fails at bind time and not later on use.
    target.tbPay = Utils.findRequiredViewAsType(source, R.id.tb_pay, "field 'tbPay'", Toolbar.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
    // A clickable view is looked up once, cast for the field, and reused as the listener source.
    // The description names both the field and the handler so that a missing id is easy to trace.
    view = Utils.findRequiredView(source, R.id.tv_payV2, "field 'tvPayV2' and method 'onTvPayV2Clicked'");
    target.tvPayV2 = Utils.castView(view, R.id.tv_payV2, "field 'tvPayV2'", TextView.class);
    tvPayV2View = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, which helps keep a fast double tap from starting two join requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPayV2Clicked();
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onRlAlipayClicked'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlAlipayClicked();
      }
    });
    // The selector is only read and toggled. Its clicks reach onLlProtocolClicked through the
    // ll_protocol row that contains it.
    target.tvProtocolSelector = Utils.findRequiredViewAsType(source, R.id.tv_protocol_selector, "field 'tvProtocolSelector'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onTvProtocolClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvProtocolClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol' and method 'onLlProtocolClicked'");
    target.llProtocol = Utils.castView(view, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    llProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlProtocolClicked();
      }
    });
    // Only looked up as the anchor for the agreement warning snackbar, and it has no listener.
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind finds target null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbPay = null;
    target.ivProduct = null;
    target.tvClassName = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvPrice3 = null;
    target.tvPayV2 = null;
    target.ivAlipay = null;
    target.rlAlipay = null;
    target.tvProtocolSelector = null;
    target.tvProtocol = null;
    target.llProtocol = null;
    target.llPay = null;

    // Listeners are removed through the saved views because the activity's own fields were nulled
    // just above.
    tvPayV2View.setOnClickListener(null);
    tvPayV2View = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    llProtocolView.setOnClickListener(null);
    llProtocolView = null;
  }
}
