/*
 * Binds two required views from the fragment's layout into the fragment's fields: a Toolbar and a
 * FrameLayout. Utils.findRequiredViewAsType throws if either id is missing or has the wrong type.
 * unbind clears both fields and can succeed only once.
 */
package com.fenvonia.modulecourse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

public class CourseWrapFragment_ViewBinding implements Unbinder {
  private CourseWrapFragment target;

  @UiThread
  public CourseWrapFragment_ViewBinding(CourseWrapFragment courseFragment, View source) {
    this.target = courseFragment;

    courseFragment.tbFragmentCourse = Utils.findRequiredViewAsType(source, R.id.tb_fragment_course, "field 'tbFragmentCourse'", Toolbar.class);
    courseFragment.idCourseContent = Utils.findRequiredViewAsType(source, R.id.id_course_content, "field 'idCourseContent'", FrameLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    CourseWrapFragment courseFragment = this.target;
    if (courseFragment == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target before the fields are reset means a second unbind hits the null check above
    // and throws.
    this.target = null;


    courseFragment.tbFragmentCourse = null;
    courseFragment.idCourseContent = null;

  }
}
