/*
 * Binds MyDownloadContentAdapter.MyDownloadContentViewHolder to its layout. The constructor finds
 * the required TextView by id and stores it in tvMyDownloadContent, and unbind clears that field
 * and the held target.
 */
package com.fenvonia.moduleresource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleresource.R;

public class MyDownloadContentAdapter$MyDownloadContentViewHolder_ViewBinding implements Unbinder {
  private MyDownloadContentAdapter.MyDownloadContentViewHolder target;

  @UiThread
  public MyDownloadContentAdapter$MyDownloadContentViewHolder_ViewBinding(
      MyDownloadContentAdapter.MyDownloadContentViewHolder target, View source) {
    this.target = target;

    // Throws ButterKnife's error, which names the quoted field, when the id is missing or the view
    // is not a TextView.
    target.tvMyDownloadContent = Utils.findRequiredViewAsType(source, R.id.tv_my_download_content, "field 'tvMyDownloadContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadContentAdapter.MyDownloadContentViewHolder target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyDownloadContent = null;
  }
}
