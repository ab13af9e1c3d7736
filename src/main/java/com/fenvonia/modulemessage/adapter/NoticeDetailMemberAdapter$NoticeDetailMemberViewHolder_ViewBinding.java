/*
 * Finds the name, read-status and time text views of one notice member row and stores them in a
 * NoticeDetailMemberViewHolder. unbind sets all three back to null and may run only once.
 */
package com.fenvonia.modulemessage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulemessage.R;

public class NoticeDetailMemberAdapter$NoticeDetailMemberViewHolder_ViewBinding implements Unbinder {
  private NoticeDetailMemberAdapter.NoticeDetailMemberViewHolder target;

  @UiThread
  public NoticeDetailMemberAdapter$NoticeDetailMemberViewHolder_ViewBinding(
      NoticeDetailMemberAdapter.NoticeDetailMemberViewHolder target, View source) {
    this.target = target;

    // Each id is required. A missing id or a wrong view type throws here with the quoted field
    // name.
    target.tvNoticeDetailMemberName = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail_member_name, "field 'tvNoticeDetailMemberName'", TextView.class);
    target.tvNoticeDetailMemberStatus = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail_member_status, "field 'tvNoticeDetailMemberStatus'", TextView.class);
    target.tvNoticeDetailMemberTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail_member_time, "field 'tvNoticeDetailMemberTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailMemberAdapter.NoticeDetailMemberViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeDetailMemberName = null;
    target.tvNoticeDetailMemberStatus = null;
    target.tvNoticeDetailMemberTime = null;
  }
}
