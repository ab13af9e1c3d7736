/*
 * Connects CourseFilterFragment to its inflated layout: the constructor looks up each annotated
 * view by id, stores it in the fragment's field, and attaches click listeners that call the
 * fragment's four handlers. unbind reverses this, clearing the fragment's fields and detaching the
 * listeners, and may be called only once.
 */
package com.fenvonia.modulemain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.modulemain.R;

public class CourseFilterFragment_ViewBinding implements Unbinder {
  private CourseFilterFragment target;

  /**
   * Each clickable view is kept here as well as in the fragment, so unbind can still remove its
   * listener after the fragment's fields have been set to null.
   */
  private View ivClassDrawerView;

  private View ivSubjectDrawerView;

  private View tvResetView;

  private View tvComplateView;

  @UiThread
  public CourseFilterFragment_ViewBinding(final CourseFilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout, and the AsType and castView variants also fail if the view is of another class,
    // so a layout change surfaces at bind time.
    target.tvClassFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_filter_title, "field 'tvClassFilterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_class_drawer, "field 'ivClassDrawer' and method 'onIvClassDrawerClicked'");
    target.ivClassDrawer = Utils.castView(view, R.id.iv_class_drawer, "field 'ivClassDrawer'", ImageView.class);
    ivClassDrawerView = view;
    // The debouncing listener lets one click through and drops further clicks until it re-enables
    // itself on the main thread, so a double tap does not run onIvClassDrawerClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvClassDrawerClicked();
      }
    });
    target.rlClassFilter = Utils.findRequiredViewAsType(source, R.id.rl_class_filter, "field 'rlClassFilter'", RecyclerView.class);
    target.tvSubjectFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_subject_filter_title, "field 'tvSubjectFilterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_subject_drawer, "field 'ivSubjectDrawer' and method 'onIvSubjectDrawerClicked'");
    target.ivSubjectDrawer = Utils.castView(view, R.id.iv_subject_drawer, "field 'ivSubjectDrawer'", ImageView.class);
    ivSubjectDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvSubjectDrawerClicked();
      }
    });
    target.rlSubjectFilter = Utils.findRequiredViewAsType(source, R.id.rl_subject_filter, "field 'rlSubjectFilter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onTvResetClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complate, "field 'tvComplate' and method 'onTvComplateClicked'");
    target.tvComplate = Utils.castView(view, R.id.tv_complate, "field 'tvComplate'", TextView.class);
    tvComplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvComplateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFilterFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassFilterTitle = null;
    target.ivClassDrawer = null;
    target.rlClassFilter = null;
    target.tvSubjectFilterTitle = null;
    target.ivSubjectDrawer = null;
    target.rlSubjectFilter = null;
    target.tvReset = null;
    target.tvComplate = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // fragment.
    ivClassDrawerView.setOnClickListener(null);
    ivClassDrawerView = null;
    ivSubjectDrawerView.setOnClickListener(null);
    ivSubjectDrawerView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvComplateView.setOnClickListener(null);
    tvComplateView = null;
  }
}
