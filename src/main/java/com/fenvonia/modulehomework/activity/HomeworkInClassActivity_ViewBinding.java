/*
 * Binds the four views that HomeworkInClassActivity marks with @BindView: the constructor looks
 * each one up by id in a source view and assigns it to the activity's field, and unbind sets those
 * fields back to null.
 */
package com.fenvonia.modulehomework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

public class HomeworkInClassActivity_ViewBinding implements Unbinder {
  private HomeworkInClassActivity target;

  @UiThread
  public HomeworkInClassActivity_ViewBinding(HomeworkInClassActivity target) {
    // With no source view given, the activity's window decor view is used as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkInClassActivity_ViewBinding(HomeworkInClassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, with the
    // quoted field name in the message.
    target.tbClassDetailHomework = Utils.findRequiredViewAsType(source, R.id.tb_class_detail_homework, "field 'tbClassDetailHomework'", Toolbar.class);
    target.rvClassDetailHomework = Utils.findRequiredViewAsType(source, R.id.rv_class_detail_homework, "field 'rvClassDetailHomework'", RecyclerView.class);
    target.llClassDetailHomeworkNoData = Utils.findRequiredViewAsType(source, R.id.ll_class_detail_homework_no_data, "field 'llClassDetailHomeworkNoData'", LinearLayout.class);
    target.srlClassDetailHomework = Utils.findRequiredViewAsType(source, R.id.srl_class_detail_homework, "field 'srlClassDetailHomework'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkInClassActivity target = this.target;
    // target is set to null before the views are cleared, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbClassDetailHomework = null;
    target.rvClassDetailHomework = null;
    target.llClassDetailHomeworkNoData = null;
    target.srlClassDetailHomework = null;
  }
}
