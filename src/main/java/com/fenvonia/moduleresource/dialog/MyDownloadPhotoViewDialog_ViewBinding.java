/*
 * Fills the dialog's vpMyDownloadPhotoView field by looking up the ViewPager id in a view tree,
 * and clears it again on unbind; ButterKnife.bind(this) in the dialog reaches this class.
 */
package com.fenvonia.moduleresource.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleresource.R;

public class MyDownloadPhotoViewDialog_ViewBinding implements Unbinder {
  private MyDownloadPhotoViewDialog target;

  @UiThread
  public MyDownloadPhotoViewDialog_ViewBinding(MyDownloadPhotoViewDialog target) {
    // Searches the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadPhotoViewDialog_ViewBinding(MyDownloadPhotoViewDialog target, View source) {
    this.target = target;

    target.vpMyDownloadPhotoView = Utils.findRequiredViewAsType(source, R.id.vp_my_download_photo_view, "field 'vpMyDownloadPhotoView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadPhotoViewDialog target = this.target;
    // A second unbind throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMyDownloadPhotoView = null;
  }
}
