/*
 * Assigns LearningTipDialog's bound fields from the views under a root view and nulls them on
 * unbind. The one-argument constructor, used by ButterKnife.bind(dialog), takes the dialog
 * window's decor view as that root.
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

public class LearningTipDialog_ViewBinding implements Unbinder {
  private LearningTipDialog target;

  @UiThread
  public LearningTipDialog_ViewBinding(LearningTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningTipDialog_ViewBinding(LearningTipDialog target, View source) {
    this.target = target;

    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    // vDivider uses the untyped lookup because the field is a plain View, so no type check is
    // needed; a missing id still throws.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.btnRestart = Utils.findRequiredViewAsType(source, R.id.btn_restart, "field 'btnRestart'", Button.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first turns a second unbind into an IllegalStateException
    // instead of a repeat.
    LearningTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.vDivider = null;
    target.btnRestart = null;
    target.btnContinue = null;
    target.llBtn = null;
  }
}
