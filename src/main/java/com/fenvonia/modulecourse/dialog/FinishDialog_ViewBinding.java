/*
 * Links each @BindView field of FinishDialog to its view and clears the links on unbind.
 * ButterKnife.bind(dialog) uses the one-argument constructor, which searches the dialog window's
 * decor view; the two-argument form lets a caller supply another root. Binding must follow
 * setContentView. Every lookup is required and throws IllegalStateException if the id is missing
 * or the view is not of the declared type.
 */
package com.fenvonia.modulecourse.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.view.ClockView;
import com.fenvonia.modulecourse.view.GradeView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FinishDialog_ViewBinding implements Unbinder {
  private FinishDialog target;

  @UiThread
  public FinishDialog_ViewBinding(FinishDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishDialog_ViewBinding(FinishDialog target, View source) {
    this.target = target;

    // ClockView and GradeView are custom views. The class named here must match the view the
    // layout gives each id, or the type check throws.
    target.clockview = Utils.findRequiredViewAsType(source, R.id.clockview, "field 'clockview'", ClockView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    // CircleImageView comes from a library, and the same type check applies, so the layout must
    // use that class for civ_head.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.ivCongratulation = Utils.findRequiredViewAsType(source, R.id.iv_congratulation, "field 'ivCongratulation'", ImageView.class);
    target.tvCongratulation = Utils.findRequiredViewAsType(source, R.id.tv_congratulation, "field 'tvCongratulation'", TextView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.gradeview = Utils.findRequiredViewAsType(source, R.id.gradeview, "field 'gradeview'", GradeView.class);
    target.tvRightPercent = Utils.findRequiredViewAsType(source, R.id.tv_right_percent, "field 'tvRightPercent'", TextView.class);
    target.tvRightPercentTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_percent_title, "field 'tvRightPercentTitle'", TextView.class);
    target.llRightPercent = Utils.findRequiredViewAsType(source, R.id.ll_right_percent, "field 'llRightPercent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice. After unbind the
    // dialog's view fields are null, so calling setTime or the other setters then throws
    // NullPointerException.
    this.target = null;

    target.clockview = null;
    target.tvTime = null;
    target.ivStar = null;
    target.civHead = null;
    target.ivCongratulation = null;
    target.tvCongratulation = null;
    target.ivFinish = null;
    target.gradeview = null;
    target.tvRightPercent = null;
    target.tvRightPercentTitle = null;
    target.llRightPercent = null;
  }
}
