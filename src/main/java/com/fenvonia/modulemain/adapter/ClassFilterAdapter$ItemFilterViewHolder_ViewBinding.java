/*
 * Assigns the tv_filter TextView inside an item view to ItemFilterViewHolder.tvFilter, and nulls
 * it on unbind. findRequiredViewAsType requires that view to exist and be a TextView. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.fenvonia.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulemain.R;

public class ClassFilterAdapter$ItemFilterViewHolder_ViewBinding implements Unbinder {
  private ClassFilterAdapter.ItemFilterViewHolder target;

  @UiThread
  public ClassFilterAdapter$ItemFilterViewHolder_ViewBinding(ClassFilterAdapter.ItemFilterViewHolder target,
      View source) {
    this.target = target;

    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassFilterAdapter.ItemFilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;
  }
}
