/*
 * Fills the two view fields of a CourseListActivity.HeadViewHolder from the header layout passed
 * in as source, and clears them again on unbind. Both lookups are required and typed, so the
 * header layout must hold rv_course_list as a RecyclerView and ll_fore_course_list as a
 * LinearLayout.
 */
package com.fenvonia.modulecourse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

public class CourseListActivity$HeadViewHolder_ViewBinding implements Unbinder {
  private CourseListActivity.HeadViewHolder target;

  @UiThread
  public CourseListActivity$HeadViewHolder_ViewBinding(CourseListActivity.HeadViewHolder target,
      View source) {
    this.target = target;

    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
    target.llForeCourseList = Utils.findRequiredViewAsType(source, R.id.ll_fore_course_list, "field 'llForeCourseList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity.HeadViewHolder target = this.target;
    // unbind works only once: target is cleared first, so a second call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourseList = null;
    target.llForeCourseList = null;
  }
}
