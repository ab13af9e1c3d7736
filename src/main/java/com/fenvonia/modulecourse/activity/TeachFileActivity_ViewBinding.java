/*
 * Binds the teach-file screen's views and click handlers onto a TeachFileActivity, then releases
 * them again. The constructor looks up every view under one root, stores it in the activity's
 * fields, and wires three views to activity methods. unbind() reverses this: it clears those
 * fields and detaches the listeners. The binding is used once: bind, then unbind a single time.
 */
package com.fenvonia.modulecourse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.view.DrawerLayout;

public class TeachFileActivity_ViewBinding implements Unbinder {
  private TeachFileActivity target;

  /**
   * Each clickable view is kept here as well as in the activity's field, so unbind() can detach
   * its listener after the activity field has been cleared.
   */
  private View viewIvBack;

  private View viewIvDrawerDrager;

  private View viewTvClose;

  @UiThread
  public TeachFileActivity_ViewBinding(TeachFileActivity target) {
    // With only the activity given, lookups start from the window's decor view, so every id must
    // be somewhere in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachFileActivity_ViewBinding(final TeachFileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that quotes the description string when the id
    // is missing or the view has a different type, so a layout change cannot leave a field
    // silently null.
    target.vpTeachFile = Utils.findRequiredViewAsType(source, R.id.vp_teach_file, "field 'vpTeachFile'", ViewPager.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    // Clickable views are found as plain Views first, so the same reference can be cast into the
    // field and also stored for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so onViewClicked is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llHeadBar = Utils.findRequiredViewAsType(source, R.id.ll_head_bar, "field 'llHeadBar'", LinearLayout.class);
    // Same pattern as the back button: the view is stored, cast, and routed to
    // onIvDrawerDragerClicked.
    view = Utils.findRequiredView(source, R.id.iv_drawer_drager, "field 'ivDrawerDrager' and method 'onIvDrawerDragerClicked'");
    target.ivDrawerDrager = Utils.castView(view, R.id.iv_drawer_drager, "field 'ivDrawerDrager'", ImageView.class);
    viewIvDrawerDrager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvDrawerDragerClicked();
      }
    });
    target.rlDrawerRight = Utils.findRequiredViewAsType(source, R.id.rl_drawer_right, "field 'rlDrawerRight'", RelativeLayout.class);
    target.dlActivityTeachFile = Utils.findRequiredViewAsType(source, R.id.dl_activity_teach_file, "field 'dlActivityTeachFile'", DrawerLayout.class);
    target.rvScan = Utils.findRequiredViewAsType(source, R.id.rv_scan, "field 'rvScan'", RecyclerView.class);
    // The close text view gets the same treatment and calls onTvCloseClicked.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onTvCloseClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCloseClicked();
      }
    });
    target.checkBoxNoRemind = Utils.findRequiredViewAsType(source, R.id.checkbox_no_remind, "field 'checkBoxNoRemind'", CheckBox.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachFileActivity target = this.target;
    // A second unbind() call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so any re-entrant call also sees the bindings as
    // already cleared.
    this.target = null;

    target.vpTeachFile = null;
    target.tvPlanName = null;
    target.ivBack = null;
    target.tvTime = null;
    target.llHeadBar = null;
    target.ivDrawerDrager = null;
    target.rlDrawerRight = null;
    target.dlActivityTeachFile = null;
    target.rvScan = null;
    target.tvClose = null;
    target.checkBoxNoRemind = null;
    target.rlGuide = null;

    // Listeners hold the activity through the anonymous classes, so removing them stops the views
    // from keeping the activity alive.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvDrawerDrager.setOnClickListener(null);
    viewIvDrawerDrager = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
