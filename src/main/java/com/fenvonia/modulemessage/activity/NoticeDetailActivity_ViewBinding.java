/*
 * Finds the views of the notice detail screen by id and stores each one in a field of the given
 * NoticeDetailActivity, then sets those same fields to null when unbind runs. Both constructors do
 * the lookup at once. The one-argument form searches the activity window's decor view, and the
 * two-argument form searches the root view the caller passes in. The binding keeps its target
 * until unbind, which may run only once.
 */
package com.fenvonia.modulemessage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulemessage.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // The decor view is the root of the whole window, so any layout set with setContentView can be
    // reached from it. The layout must already be in the window, or the required lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // Each call finds the view with that id under source and casts it to the given class. The
    // quoted text names the field in the exception thrown when the id is missing or the view has
    // another type.
    target.tbNoticeDetail = Utils.findRequiredViewAsType(source, R.id.tb_notice_detail, "field 'tbNoticeDetail'", Toolbar.class);
    target.pbNoticeDetail = Utils.findRequiredViewAsType(source, R.id.pb_notice_detail, "field 'pbNoticeDetail'", ProgressBar.class);
    target.tlNoticeDetail = Utils.findRequiredViewAsType(source, R.id.tl_notice_detail, "field 'tlNoticeDetail'", TabLayout.class);
    target.tvNoticeDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail_title, "field 'tvNoticeDetailTitle'", TextView.class);
    target.tvNoticeDetailSender = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail_sender, "field 'tvNoticeDetailSender'", TextView.class);
    target.tvNoticeDetailType = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail_type, "field 'tvNoticeDetailType'", TextView.class);
    target.tvNoticeDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail_time, "field 'tvNoticeDetailTime'", TextView.class);
    target.tvNoticeDetailImg = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail_img, "field 'tvNoticeDetailImg'", TextView.class);
    target.rvNoticeDetailImg = Utils.findRequiredViewAsType(source, R.id.rv_notice_detail_img, "field 'rvNoticeDetailImg'", RecyclerView.class);
    target.tvNoticeDetailFile = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail_file, "field 'tvNoticeDetailFile'", TextView.class);
    target.rvNoticeDetailFile = Utils.findRequiredViewAsType(source, R.id.rv_notice_detail_file, "field 'rvNoticeDetailFile'", RecyclerView.class);
    target.tvNoticeDetailContentLabel = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail_content_label, "field 'tvNoticeDetailContentLabel'", TextView.class);
    target.tvNoticeDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail_content, "field 'tvNoticeDetailContent'", TextView.class);
    target.llNoticeDetailContent = Utils.findRequiredViewAsType(source, R.id.ll_notice_detail_content, "field 'llNoticeDetailContent'", LinearLayout.class);
    target.rvNoticeDetailMember = Utils.findRequiredViewAsType(source, R.id.rv_notice_detail_member, "field 'rvNoticeDetailMember'", RecyclerView.class);
    // The lookups run in order. If one throws, the fields bound before it stay set and the ones
    // after it are never assigned.
    target.srlNoticeDetail = Utils.findRequiredViewAsType(source, R.id.srl_notice_detail, "field 'srlNoticeDetail'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared first while the views are still
    // reached through the local.
    NoticeDetailActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the view fields to null stops the activity from keeping references to views of a
    // layout it no longer uses.
    target.tbNoticeDetail = null;
    target.pbNoticeDetail = null;
    target.tlNoticeDetail = null;
    target.tvNoticeDetailTitle = null;
    target.tvNoticeDetailSender = null;
    target.tvNoticeDetailType = null;
    target.tvNoticeDetailTime = null;
    target.tvNoticeDetailImg = null;
    target.rvNoticeDetailImg = null;
    target.tvNoticeDetailFile = null;
    target.rvNoticeDetailFile = null;
    target.tvNoticeDetailContentLabel = null;
    target.tvNoticeDetailContent = null;
    target.llNoticeDetailContent = null;
    target.rvNoticeDetailMember = null;
    target.srlNoticeDetail = null;
  }
}
