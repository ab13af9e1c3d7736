/*
 * Binds CourseFragment's views for ButterKnife. The constructor looks up each required view by id,
 * assigns it to the fragment's field and hooks the three tab views to their click handlers; unbind
 * reverses all of it. References to the three clickable views are kept here so unbind can remove
 * their listeners after the fragment's fields are nulled. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.fenvonia.modulecourse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, which also marks the binding as cleared.
   */
  private CourseFragment target;

  private View courseAllView;
  private View courseNewView;
  private View courseFilterView;

  /**
   * A missing or wrongly typed view makes its lookup throw; the quoted text names the field and
   * method in the message.
   */
  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment fragment, View source) {
    this.target = fragment;

    fragment.llFragmentCourseNoData = Utils.findRequiredViewAsType(source, R.id.ll_fragment_course_no_data, "field 'llFragmentCourseNoData'", LinearLayout.class);
    View view;
        view = Utils.findRequiredView(source, R.id.tv_course_all, "field 'tvCourseAll' and method 'onTvCourseAllClicked'");
        fragment.tvCourseAll = Utils.castView(view, R.id.tv_course_all, "field 'tvCourseAll'", TextView.class);
        courseAllView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // released, so a fast double tap on a tab triggers one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.onTvCourseAllClicked();
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_course_new, "field 'tvCourseNew' and method 'onTvCourseNewClicked'");
        fragment.tvCourseNew = Utils.castView(view, R.id.tv_course_new, "field 'tvCourseNew'", TextView.class);
        courseNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.onTvCourseNewClicked();
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_course_filter, "field 'tvCourseFilter' and method 'onTvCourseFilterClicked'");
        fragment.tvCourseFilter = Utils.castView(view, R.id.tv_course_filter, "field 'tvCourseFilter'", TextView.class);
        courseFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.onTvCourseFilterClicked();
          }
        });
    fragment.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    fragment.rvFragmentCourse = Utils.findRequiredViewAsType(source, R.id.rv_fragment_course, "field 'rvFragmentCourse'", RecyclerView.class);
    fragment.srlFragmentCourse = Utils.findRequiredViewAsType(source, R.id.srl_fragment_course, "field 'srlFragmentCourse'", SwipeRefreshLayout.class);
    fragment.fabCourse = Utils.findRequiredViewAsType(source, R.id.fab_course, "field 'fabCourse'", FloatingActionButton.class);
    fragment.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
    fragment.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
    fragment.llLoadMore = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'llLoadMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so this.target can be cleared before the fragment's fields
    // are nulled.
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFragmentCourseNoData = null;
    target.tvCourseAll = null;
    target.tvCourseNew = null;
    target.tvCourseFilter = null;
    target.rlTab = null;
    target.rvFragmentCourse = null;
    target.srlFragmentCourse = null;
    target.fabCourse = null;
    target.pbLoadMore = null;
    target.tvLoadMore = null;
    target.llLoadMore = null;

    // Listeners are removed through the stored views because the fragment's fields are already
    // null at this point.
    courseAllView.setOnClickListener(null);
    courseAllView = null;
    courseNewView.setOnClickListener(null);
    courseNewView = null;
    courseFilterView.setOnClickListener(null);
    courseFilterView = null;
  }
}
