/*
 * Wires RegisterActivity's annotated fields and click handlers to views found under a root view,
 * and later undoes that wiring. The constructor looks up each view by id and stores it in the
 * matching target field; a missing view or a view of the wrong type fails with a message naming
 * the field. Three of the views also get debounced click listeners that call the activity's
 * handler methods. Those three are kept in their own fields so that unbind can detach the
 * listeners after clearing every target field, and unbind may run only once.
 */
package com.fenvonia.modulelogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.modulelogin.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private RegisterActivity target;

  private View getCodesView;
  private View goRegisterView;
  private View loginView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etRegisterMobile = Utils.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'etRegisterMobile'", EditText.class);
    target.etRegisterCodes = Utils.findRequiredViewAsType(source, R.id.et_register_codes, "field 'etRegisterCodes'", EditText.class);
    // Looks up the view and casts it in two steps because the same view is also kept as a plain
    // View for its listener.
    view = Utils.findRequiredView(source, R.id.tv_register_get_codes, "field 'tvRegisterGetCodes' and method 'onTvRegisterGetCodesClicked'");
    target.tvRegisterGetCodes = Utils.castView(view, R.id.tv_register_get_codes, "field 'tvRegisterGetCodes'", TextView.class);
    getCodesView = view;
    // The debouncing listener filters out rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvRegisterGetCodesClicked();
      }
    });
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    target.etRegisterRepassword = Utils.findRequiredViewAsType(source, R.id.et_register_repassword, "field 'etRegisterRepassword'", EditText.class);
    target.etRegisterUsername = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'etRegisterUsername'", EditText.class);
    target.rbRegisterSexStudent = Utils.findRequiredViewAsType(source, R.id.rb_register_sex_student, "field 'rbRegisterSexStudent'", RadioButton.class);
    target.rgRegisterRole = Utils.findRequiredViewAsType(source, R.id.rg_register_role, "field 'rgRegisterRole'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_go_register, "field 'tvGoRegister' and method 'onTvGoRegisterClicked'");
    target.tvGoRegister = Utils.castView(view, R.id.tv_go_register, "field 'tvGoRegister'", TextView.class);
    goRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvGoRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_login, "field 'tvRegisterLogin' and method 'onTvRegisterLoginClicked'");
    target.tvRegisterLogin = Utils.castView(view, R.id.tv_register_login, "field 'tvRegisterLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvRegisterLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws instead of silently repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterMobile = null;
    target.etRegisterCodes = null;
    target.tvRegisterGetCodes = null;
    target.etRegisterPassword = null;
    target.etRegisterRepassword = null;
    target.etRegisterUsername = null;
    target.rbRegisterSexStudent = null;
    target.rgRegisterRole = null;
    target.tvGoRegister = null;
    target.tvRegisterLogin = null;

    // Removing the listeners drops the references to target held by the anonymous listener
    // classes.
    getCodesView.setOnClickListener(null);
    getCodesView = null;
    goRegisterView.setOnClickListener(null);
    goRegisterView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
