/*
 * Copies four views of a search result row into a SearchClassViewHolder: class name, head-teacher
 * text, creation-time text and the class icon. unbind nulls them again. SearchClassAdapter's
 * onBindViewHolder writes into exactly these fields, so the binding must have run by then.
 */
package com.fenvonia.moduleclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class SearchClassAdapter$SearchClassViewHolder_ViewBinding implements Unbinder {
  private SearchClassAdapter.SearchClassViewHolder target;

  @UiThread
  public SearchClassAdapter$SearchClassViewHolder_ViewBinding(SearchClassAdapter.SearchClassViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if item_search_class is missing the id or the view has another class. All
    // four ids are required.
    target.tvSearchClassName = Utils.findRequiredViewAsType(source, R.id.tv_search_class_name, "field 'tvSearchClassName'", TextView.class);
    target.tvSearchClassTeacher = Utils.findRequiredViewAsType(source, R.id.tv_search_class_teacher, "field 'tvSearchClassTeacher'", TextView.class);
    target.tvSearchClassTime = Utils.findRequiredViewAsType(source, R.id.tv_search_class_time, "field 'tvSearchClassTime'", TextView.class);
    target.ivSearchClassIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_class_icon, "field 'ivSearchClassIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchClassAdapter.SearchClassViewHolder target = this.target;
    // Allows one unbind only. The holder reference is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound views are cleared. The plain String fields such as classId keep their values.
    target.tvSearchClassName = null;
    target.tvSearchClassTeacher = null;
    target.tvSearchClassTime = null;
    target.ivSearchClassIcon = null;
  }
}
