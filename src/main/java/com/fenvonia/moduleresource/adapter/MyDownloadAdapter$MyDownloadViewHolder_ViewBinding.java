/*
 * Connects a MyDownloadAdapter.MyDownloadViewHolder to its row layout. The constructor finds the
 * four required views in the source view by id, casts each one to its widget type and stores it in
 * the holder's fields. unbind later clears those fields and drops the holder.
 */
package com.fenvonia.moduleresource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleresource.R;

public class MyDownloadAdapter$MyDownloadViewHolder_ViewBinding implements Unbinder {
  private MyDownloadAdapter.MyDownloadViewHolder target;

  @UiThread
  public MyDownloadAdapter$MyDownloadViewHolder_ViewBinding(
      MyDownloadAdapter.MyDownloadViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type. The quoted field name only appears in the
    // error ButterKnife raises when the id is absent or the type differs.
    target.ivMyDownload = Utils.findRequiredViewAsType(source, R.id.iv_my_download, "field 'ivMyDownload'", ImageView.class);
    target.tvMyDownloadType = Utils.findRequiredViewAsType(source, R.id.tv_my_download_type, "field 'tvMyDownloadType'", TextView.class);
    target.tvMyDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_my_download_count, "field 'tvMyDownloadCount'", TextView.class);
    target.llMyDownload = Utils.findRequiredViewAsType(source, R.id.ll_my_download, "field 'llMyDownload'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadAdapter.MyDownloadViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws at once instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyDownload = null;
    target.tvMyDownloadType = null;
    target.tvMyDownloadCount = null;
    target.llMyDownload = null;
  }
}
