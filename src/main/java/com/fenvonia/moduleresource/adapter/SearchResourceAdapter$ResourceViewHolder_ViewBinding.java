/*
 * Looks up the six row views of SearchResourceAdapter.ResourceViewHolder inside the source view
 * and stores them in the holder's fields. unbind then clears those fields and the stored holder.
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

public class SearchResourceAdapter$ResourceViewHolder_ViewBinding implements Unbinder {
  private SearchResourceAdapter.ResourceViewHolder holder;

  @UiThread
  public SearchResourceAdapter$ResourceViewHolder_ViewBinding(
      SearchResourceAdapter.ResourceViewHolder holder, View source) {
    // The holder is kept so unbind can null the same fields later. It also serves as the marker
    // that bindings are still live.
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    holder.ivResourceImg = Utils.findRequiredViewAsType(source, R.id.iv_resource_img, "field 'ivResourceImg'", ImageView.class);
    holder.tvResourceFileName = Utils.findRequiredViewAsType(source, R.id.tv_resource_file_name, "field 'tvResourceFileName'", TextView.class);
    holder.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    holder.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
    holder.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    holder.tvResourceDownload = Utils.findRequiredViewAsType(source, R.id.tv_resource_download, "field 'tvResourceDownload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResourceAdapter.ResourceViewHolder holder = this.holder;
    // The first unbind sets holder to null, so any later call fails here instead of silently doing
    // nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivResourceImg = null;
    holder.tvResourceFileName = null;
    holder.tvFileSize = null;
    holder.tvPeopleName = null;
    holder.tvSendTime = null;
    holder.tvResourceDownload = null;
  }
}
