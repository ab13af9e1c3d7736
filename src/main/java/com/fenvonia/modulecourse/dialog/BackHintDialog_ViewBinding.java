/*
 * Links BackHintDialog's @BindView fields to views found under a root view and clears the links on
 * unbind. ButterKnife.bind(dialog) uses the one-argument constructor, which takes the dialog
 * window's decor view as the root. Each lookup throws IllegalStateException if its id is absent or
 * the view has a different type.
 */
package com.fenvonia.modulecourse.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

public class BackHintDialog_ViewBinding implements Unbinder {
  private BackHintDialog target;

  @UiThread
  public BackHintDialog_ViewBinding(BackHintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackHintDialog_ViewBinding(BackHintDialog target, View source) {
    this.target = target;

    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling it allows only one unbind; a second call throws. Nulling the
    // fields drops the dialog's references to its views.
    BackHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.vDivider = null;
    target.btnBack = null;
    target.btnCancel = null;
    target.llBtn = null;
  }
}
