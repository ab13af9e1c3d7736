/*
 * Generated ButterKnife binder: the constructor finds each annotated view of SettingActivity under
 * the source view, assigns it to the matching field and wires the clickable rows to their
 * handlers; unbind reverses both steps. A missing id or a view of the wrong type fails at once
 * with the quoted field description. The one-argument constructor binds against the window's decor
 * view, the form ButterKnife.bind(activity) uses.
 */
package com.fenvonia.modulemine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.modulemine.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can remove this row's listener; the same holds for the five view fields
   * below.
   */
  private View viewLlClearCache;

  private View viewLlUpdateApp;

  private View viewLlUpdatePassword;

  private View viewLlUpdatePhone;

  private View viewTvLogout;

  private View viewLlContact;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the window's root, so every id inflated by setContentView is reachable
    // from it; binding before setContentView would fail the required lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing or the view is not a Toolbar.
    target.tbSetting = Utils.findRequiredViewAsType(source, R.id.tb_setting, "field 'tbSetting'", Toolbar.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // Clickable rows are found once as a plain View and then cast for the field, so the same
    // object both fills the field and receives the listener; the description names both uses for
    // error messages.
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onLlClearCacheClicked'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    viewLlClearCache = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
    // released, so a quick double tap opens the dialog once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlClearCacheClicked();
      }
    });
    target.tvAppVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_app_version_code, "field 'tvAppVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update_app, "field 'llUpdateApp' and method 'onLlUpdateAppClicked'");
    target.llUpdateApp = Utils.castView(view, R.id.ll_update_app, "field 'llUpdateApp'", LinearLayout.class);
    viewLlUpdateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlUpdateAppClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_password, "field 'llUpdatePassword' and method 'onLlUpdatePasswordClicked'");
    target.llUpdatePassword = Utils.castView(view, R.id.ll_update_password, "field 'llUpdatePassword'", LinearLayout.class);
    viewLlUpdatePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlUpdatePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_phone, "field 'llUpdatePhone' and method 'onLlUpdatePhoneClicked'");
    target.llUpdatePhone = Utils.castView(view, R.id.ll_update_phone, "field 'llUpdatePhone'", LinearLayout.class);
    viewLlUpdatePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlUpdatePhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onTvLogoutClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvLogoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onLlContactClicked'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    viewLlContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlContactClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind a second time throws here rather than dereferencing the already-null view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbSetting = null;
    target.tvCacheSize = null;
    target.llClearCache = null;
    target.tvAppVersionCode = null;
    target.llUpdateApp = null;
    target.llUpdatePassword = null;
    target.llUpdatePhone = null;
    target.tvLogout = null;
    target.llContact = null;

    // Removing each listener drops the anonymous listener, which reaches the activity through
    // target, before the view reference itself is released.
    viewLlClearCache.setOnClickListener(null);
    viewLlClearCache = null;
    viewLlUpdateApp.setOnClickListener(null);
    viewLlUpdateApp = null;
    viewLlUpdatePassword.setOnClickListener(null);
    viewLlUpdatePassword = null;
    viewLlUpdatePhone.setOnClickListener(null);
    viewLlUpdatePhone = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewLlContact.setOnClickListener(null);
    viewLlContact = null;
  }
}
