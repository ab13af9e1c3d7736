/*
 * Finds the file name text and the label of one attachment row under the row's view and stores
 * them in a NoticeDetailFileViewHolder. unbind sets both back to null and may run only once.
 */
package com.fenvonia.modulemessage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulemessage.R;

public class NoticeDetailFileAdapter$NoticeDetailFileViewHolder_ViewBinding implements Unbinder {
  private NoticeDetailFileAdapter.NoticeDetailFileViewHolder target;

  @UiThread
  public NoticeDetailFileAdapter$NoticeDetailFileViewHolder_ViewBinding(
      NoticeDetailFileAdapter.NoticeDetailFileViewHolder target, View source) {
    this.target = target;

    // Both ids are required. A missing id or a view of the wrong type throws here, and the quoted
    // field name appears in the message.
    target.tvNoticeDetailFile = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail_file, "field 'tvNoticeDetailFile'", TextView.class);
    target.tvNoticeDetailFileLabel = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail_file_label, "field 'tvNoticeDetailFileLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailFileAdapter.NoticeDetailFileViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeDetailFile = null;
    target.tvNoticeDetailFileLabel = null;
  }
}
