/*
 * Binds ResourceClassAdapter.ResourceClassViewHolder to its layout. The constructor finds the
 * required class image and class name views by id and stores them in the holder. unbind clears
 * both fields and the held target.
 */
package com.fenvonia.moduleresource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleresource.R;

public class ResourceClassAdapter$ResourceClassViewHolder_ViewBinding implements Unbinder {
  private ResourceClassAdapter.ResourceClassViewHolder target;

  @UiThread
  public ResourceClassAdapter$ResourceClassViewHolder_ViewBinding(
      ResourceClassAdapter.ResourceClassViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with an error naming the
    // quoted field.
    target.ivClassImg = Utils.findRequiredViewAsType(source, R.id.iv_class_img, "field 'ivClassImg'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceClassAdapter.ResourceClassViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClassImg = null;
    target.tvClassName = null;
  }
}
