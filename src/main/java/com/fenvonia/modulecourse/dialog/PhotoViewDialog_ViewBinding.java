/*
 * Copies PhotoViewDialog's single PhotoView from the dialog window into its field, and clears it
 * on unbind. The one-argument constructor searches the decor view. A second unbind throws, because
 * the target is already null.
 */
package com.fenvonia.modulecourse.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewDialog_ViewBinding implements Unbinder {
  private PhotoViewDialog target;

  @UiThread
  public PhotoViewDialog_ViewBinding(PhotoViewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewDialog_ViewBinding(PhotoViewDialog target, View source) {
    this.target = target;

    target.pv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this is null, build fails on the cleared field.
    target.pv = null;
  }
}
