/*
 * Fills the six view fields of a class-list row holder from the row's view, and unbind nulls them
 * again; unbind may run only once.
 */
package com.fenvonia.moduleclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class ClassAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  private ClassAdapter.ClassViewHolder target;

  @UiThread
  public ClassAdapter$ClassViewHolder_ViewBinding(ClassAdapter.ClassViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing from
    // source or the view is not of the given type.
    target.ivClassIcon = Utils.findRequiredViewAsType(source, R.id.iv_class_icon, "field 'ivClassIcon'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvIsOpen = Utils.findRequiredViewAsType(source, R.id.tv_is_open, "field 'tvIsOpen'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvClassCode = Utils.findRequiredViewAsType(source, R.id.tv_class_code, "field 'tvClassCode'", TextView.class);
    target.cvClass = Utils.findRequiredViewAsType(source, R.id.cv_class, "field 'cvClass'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAdapter.ClassViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference here means a second unbind fails the null check above.
    this.target = null;

    // Nulling the fields lets the holder stop referencing the row's views.
    target.ivClassIcon = null;
    target.tvClassName = null;
    target.tvIsOpen = null;
    target.tvSchoolName = null;
    target.tvClassCode = null;
    target.cvClass = null;
  }
}
