/*
 * Assigns the dialog's pv field from the PhotoView with id pv in a view tree, and nulls it on
 * unbind.
 */
package com.fenvonia.moduleresource.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleresource.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewDialog_ViewBinding implements Unbinder {
  private PhotoViewDialog target;

  @UiThread
  public PhotoViewDialog_ViewBinding(PhotoViewDialog target) {
    // Uses the decor view, which holds the content set in initView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewDialog_ViewBinding(PhotoViewDialog target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a PhotoView.
    target.pv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewDialog target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv = null;
  }
}
