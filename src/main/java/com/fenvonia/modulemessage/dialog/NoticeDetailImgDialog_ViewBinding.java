/*
 * Connects the dialog's pager field to the view with id vp_notice_detail_img and clears it again
 * in unbind. By default it searches the dialog window's decor view. findRequiredViewAsType throws
 * if the view is missing or is not a ViewPager.
 */
package com.fenvonia.modulemessage.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulemessage.R;

public class NoticeDetailImgDialog_ViewBinding implements Unbinder {
  private NoticeDetailImgDialog target;

  @UiThread
  public NoticeDetailImgDialog_ViewBinding(NoticeDetailImgDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailImgDialog_ViewBinding(NoticeDetailImgDialog target, View source) {
    this.target = target;

    target.vpNoticeDetailImg = Utils.findRequiredViewAsType(source, R.id.vp_notice_detail_img, "field 'vpNoticeDetailImg'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailImgDialog target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpNoticeDetailImg = null;
  }
}
