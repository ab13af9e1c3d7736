/*
 * Connects PayActivity's fourteen views to its fields under a root view. Four of them (the pay
 * text, the Alipay row, the protocol text and the protocol row) also get debounced click listeners
 * that call the matching activity method. Their raw views are kept so that unbind can detach each
 * listener after nulling every field. unbind may run only once.
 */
package com.fenvonia.modulepay.activity;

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

import com.fenvonia.modulepay.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View viewTvPayV2;

  private View viewRlAlipay;

  private View viewTvProtocol;

  private View viewLlProtocol;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // With only the activity given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong class, so the
    // layout must contain every id listed here.
    target.tbPay = Utils.findRequiredViewAsType(source, R.id.tb_pay, "field 'tbPay'", Toolbar.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
    // Clickable views are found untyped first, so the same view can be cast for the field and also
    // stored for its listener.
    view = Utils.findRequiredView(source, R.id.tv_payV2, "field 'tvPayV2' and method 'onTvPayV2Clicked'");
    target.tvPayV2 = Utils.castView(view, R.id.tv_payV2, "field 'tvPayV2'", TextView.class);
    viewTvPayV2 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, which adds to the button disabling done in onTvPayV2Clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvPayV2Clicked();
      }
    });
    // ivAlipay and tvProtocolSelector are bound only as fields; their selected states are read by
    // the activity's click handlers.
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onRlAlipayClicked'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    viewRlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlAlipayClicked();
      }
    });
    target.tvProtocolSelector = Utils.findRequiredViewAsType(source, R.id.tv_protocol_selector, "field 'tvProtocolSelector'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onTvProtocolClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvProtocolClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol' and method 'onLlProtocolClicked'");
    target.llProtocol = Utils.castView(view, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    viewLlProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlProtocolClicked();
      }
    });
    // llPay is bound only so the protocol warning snackbar has a view to attach to.
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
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

    // Listeners are detached through the stored views, because the activity fields holding the
    // same views were already set to null above.
    viewTvPayV2.setOnClickListener(null);
    viewTvPayV2 = null;
    viewRlAlipay.setOnClickListener(null);
    viewRlAlipay = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
    viewLlProtocol.setOnClickListener(null);
    viewLlProtocol = null;
  }
}
