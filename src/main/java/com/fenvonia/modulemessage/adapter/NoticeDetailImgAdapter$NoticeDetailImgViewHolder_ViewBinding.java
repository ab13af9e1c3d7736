/*
 * Finds the single image view of a notice detail image row and stores it in a
 * NoticeDetailImgViewHolder. unbind sets it back to null and throws on a second call.
 */
package com.fenvonia.modulemessage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulemessage.R;

public class NoticeDetailImgAdapter$NoticeDetailImgViewHolder_ViewBinding implements Unbinder {
  private NoticeDetailImgAdapter.NoticeDetailImgViewHolder target;

  @UiThread
  public NoticeDetailImgAdapter$NoticeDetailImgViewHolder_ViewBinding(
      NoticeDetailImgAdapter.NoticeDetailImgViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, when the layout lacks this id or the view is not an ImageView.
    target.ivNoticeDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_notice_detail_img, "field 'ivNoticeDetailImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailImgAdapter.NoticeDetailImgViewHolder target = this.target;
    // A target that is already null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoticeDetailImg = null;
  }
}
