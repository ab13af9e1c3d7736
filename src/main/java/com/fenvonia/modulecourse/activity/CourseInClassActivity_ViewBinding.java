/*
 * Fills the seven view fields of CourseInClassActivity from a view tree, matching its @BindView
 * fields, and clears them again in unbind. Each field is looked up by id and checked for type, so
 * the activity can use them right after binding.
 */
package com.fenvonia.modulecourse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

public class CourseInClassActivity_ViewBinding implements Unbinder {
  private CourseInClassActivity target;

  @UiThread
  public CourseInClassActivity_ViewBinding(CourseInClassActivity target) {
    // Without an explicit root view, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseInClassActivity_ViewBinding(CourseInClassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // string names the field in that error, so a layout lacking any of these ids cannot bind.
    target.tbActivityCourseInClass = Utils.findRequiredViewAsType(source, R.id.tb_activity_course_in_class, "field 'tbActivityCourseInClass'", Toolbar.class);
    target.llActivityCourseInClassNoData = Utils.findRequiredViewAsType(source, R.id.ll_activity_course_in_class_no_data, "field 'llActivityCourseInClassNoData'", LinearLayout.class);
    target.rvFragmentCourse = Utils.findRequiredViewAsType(source, R.id.rv_fragment_course, "field 'rvFragmentCourse'", RecyclerView.class);
    target.srlActivityCourseInClass = Utils.findRequiredViewAsType(source, R.id.srl_activity_course_in_class, "field 'srlActivityCourseInClass'", SwipeRefreshLayout.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
    target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'llLoadMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInClassActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer references the views after unbinding.
    target.tbActivityCourseInClass = null;
    target.llActivityCourseInClassNoData = null;
    target.rvFragmentCourse = null;
    target.srlActivityCourseInClass = null;
    target.pbLoadMore = null;
    target.tvLoadMore = null;
    target.llLoadMore = null;
  }
}
