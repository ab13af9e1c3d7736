/*
 * Binds the tv_filter TextView of an item view to
 * SubjectFilterAdapter.ItemFilterViewHolder.tvFilter, and clears it on unbind. The view must exist
 * with that id and be a TextView. Calling unbind a second time throws, because the first call set
 * target to null.
 */
package com.fenvonia.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulemain.R;

public class SubjectFilterAdapter$ItemFilterViewHolder_ViewBinding implements Unbinder {
  private SubjectFilterAdapter.ItemFilterViewHolder target;

  @UiThread
  public SubjectFilterAdapter$ItemFilterViewHolder_ViewBinding(SubjectFilterAdapter.ItemFilterViewHolder target,
      View source) {
    this.target = target;

    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFilterAdapter.ItemFilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;
  }
}
