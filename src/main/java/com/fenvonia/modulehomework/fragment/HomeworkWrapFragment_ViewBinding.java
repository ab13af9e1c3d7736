/*
 * Assigns HomeworkWrapFragment's toolbar and content frame fields from the inflated layout root,
 * and clears them again on unbind. No click listeners are wired, so unbind has only fields to
 * null.
 */
package com.fenvonia.modulehomework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

public class HomeworkWrapFragment_ViewBinding implements Unbinder {
  private HomeworkWrapFragment target;

  @UiThread
  public HomeworkWrapFragment_ViewBinding(HomeworkWrapFragment target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or the view is not of the requested type.
    target.tbFragmentHomework = Utils.findRequiredViewAsType(source, R.id.tb_fragment_homework, "field 'tbFragmentHomework'", Toolbar.class);
    target.idHomeworkContent = Utils.findRequiredViewAsType(source, R.id.id_homework_content, "field 'idHomeworkContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkWrapFragment target = this.target;
    // Nulling target right after this check makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbFragmentHomework = null;
    target.idHomeworkContent = null;
  }
}
