/*
 * Copies ten views of the option dialog's layout into PalistDialog's package-visible fields, and
 * nulls them on unbind. The one-argument constructor searches the window's decor view, so it works
 * only after the content view is set, as PalistDialog.initView does before binding. Every lookup
 * is required: a missing id, or a view of a different class, makes the lookup throw with the
 * quoted field name in its message. unbind nulls the target first, so a second call throws instead
 * of running twice.
 */
package com.fenvonia.modulecourse.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

public class PalistDialog_ViewBinding implements Unbinder {
  private PalistDialog target;

  @UiThread
  public PalistDialog_ViewBinding(PalistDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PalistDialog_ViewBinding(PalistDialog target, View source) {
    this.target = target;

    target.tvItemContent = Utils.findRequiredViewAsType(source, R.id.tv_item_content, "field 'tvItemContent'", TextView.class);
    target.rvPalist = Utils.findRequiredViewAsType(source, R.id.rv_palist, "field 'rvPalist'", RecyclerView.class);
    target.tvItemAnswer = Utils.findRequiredViewAsType(source, R.id.tv_item_answer, "field 'tvItemAnswer'", TextView.class);
    target.tvItemAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_item_analysis, "field 'tvItemAnalysis'", TextView.class);
    target.llAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btn_dismiss, "field 'btnDismiss'", Button.class);
    target.llDismiss = Utils.findRequiredViewAsType(source, R.id.ll_dismiss, "field 'llDismiss'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PalistDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the dialog holds no view references, so a later call such as
    // setAnswer or setSubmitEnabled throws NullPointerException.
    target.tvItemContent = null;
    target.rvPalist = null;
    target.tvItemAnswer = null;
    target.tvItemAnalysis = null;
    target.llAnalysis = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.llBtn = null;
    target.btnDismiss = null;
    target.llDismiss = null;
  }
}
