/*
 * Looks up each view of HomeworkDetailActivity by resource id in a source view and stores it in
 * the matching activity field, then clears them all on unbind. The one-argument constructor uses
 * the window's decor view as the source, so it must run after the activity's content is set. The
 * binding holds the activity in target until unbind, which nulls target first and then every field
 * it set, so a second unbind throws.
 */
package com.fenvonia.modulehomework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

/**
 * Fills the view fields of HomeworkDetailActivity; unbind() clears them and may run only once.
 */
public class HomeworkDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is non-null from construction until unbind, and its null value
   * is what marks the binding as spent.
   */
  private HomeworkDetailActivity target;

  /**
   * Binds against the whole window: getDecorView contains the content view, so every id in the
   * layout is reachable from it.
   */
  @UiThread
  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below fails with an IllegalStateException if the id is missing from source or the
   * view is not of the stated class. The quoted field name goes into that message.
   */
  @UiThread
  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target, View source) {
    this.target = target;

    // The order of lookups has no effect on the result; each one writes a single field and reads
    // nothing set earlier.
    target.tbHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.tb_homework_detail, "field 'tbHomeworkDetail'", Toolbar.class);
    target.tvHomeworkDetailSubject = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_subject, "field 'tvHomeworkDetailSubject'", TextView.class);
    target.tvHomeworkDetailTeacher = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_teacher, "field 'tvHomeworkDetailTeacher'", TextView.class);
    target.tvHomeworkDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_create_time, "field 'tvHomeworkDetailCreateTime'", TextView.class);
    target.tvHomeworkDetailFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_finish_time, "field 'tvHomeworkDetailFinishTime'", TextView.class);
    target.tvHomeworkDetailLabel = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_label, "field 'tvHomeworkDetailLabel'", TextView.class);
    // The binding only stores the RecyclerViews; nothing here sets their adapters or layout
    // managers.
    target.rvHomeworkDetailLabel = Utils.findRequiredViewAsType(source, R.id.rv_homework_detail_label, "field 'rvHomeworkDetailLabel'", RecyclerView.class);
    target.rlHomeworkDetailScore = Utils.findRequiredViewAsType(source, R.id.rl_homework_detail_score, "field 'rlHomeworkDetailScore'", RelativeLayout.class);
    target.tvHomeworkDetailScore = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_score, "field 'tvHomeworkDetailScore'", TextView.class);
    target.llHomeworkDetailContent = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_content, "field 'llHomeworkDetailContent'", LinearLayout.class);
    target.llHomeworkDetailClaim = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_claim, "field 'llHomeworkDetailClaim'", LinearLayout.class);
    target.tvHomeworkDetailClaimLabel = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_claim_label, "field 'tvHomeworkDetailClaimLabel'", TextView.class);
    target.tvHomeworkDetailClaim = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_claim, "field 'tvHomeworkDetailClaim'", TextView.class);
    target.llHomeworkDetailComment = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_comment, "field 'llHomeworkDetailComment'", LinearLayout.class);
    target.tvHomeworkDetailCommentLabel = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_comment_label, "field 'tvHomeworkDetailCommentLabel'", TextView.class);
    target.tvHomeworkDetailComment = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_comment, "field 'tvHomeworkDetailComment'", TextView.class);
    target.llHomeworkDetailImg = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_img, "field 'llHomeworkDetailImg'", LinearLayout.class);
    target.tvHomeworkDetailImg = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_img, "field 'tvHomeworkDetailImg'", TextView.class);
    target.rvHomeworkDetailImg = Utils.findRequiredViewAsType(source, R.id.rv_homework_detail_img, "field 'rvHomeworkDetailImg'", RecyclerView.class);
    target.llHomeworkDetailFile = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_file, "field 'llHomeworkDetailFile'", LinearLayout.class);
    target.tvHomeworkDetailFile = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_file, "field 'tvHomeworkDetailFile'", TextView.class);
    target.rvHomeworkDetailFile = Utils.findRequiredViewAsType(source, R.id.rv_homework_detail_file, "field 'rvHomeworkDetailFile'", RecyclerView.class);
    target.rvHomeworkDetailQuestion = Utils.findRequiredViewAsType(source, R.id.rv_homework_detail_question, "field 'rvHomeworkDetailQuestion'", RecyclerView.class);
    // The refresh layout and the progress bar are bound like any other view; no listener is
    // attached here.
    target.srlHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.srl_homework_detail, "field 'srlHomeworkDetail'", SwipeRefreshLayout.class);
    target.pbHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.pb_homework_detail, "field 'pbHomeworkDetail'", ProgressBar.class);
    target.rlHomeworkDetailSubmit = Utils.findRequiredViewAsType(source, R.id.rl_homework_detail_submit, "field 'rlHomeworkDetailSubmit'", RelativeLayout.class);
    target.tvHomeworkDetailSubmit = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_submit, "field 'tvHomeworkDetailSubmit'", TextView.class);
  }

  /**
   * Clears the bindings once: a second call finds target null and throws instead of nulling the
   * fields again. Subclasses that override it must call super, as the CallSuper annotation
   * demands.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local, so the field can be nulled before the view fields are cleared
    // through the local.
    HomeworkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means the binding no longer holds the activity once this
    // method returns.
    this.target = null;

    // Every field set in the constructor is cleared here, in the same order, so the activity stops
    // holding the views. A field added to one list must be added to the other.
    target.tbHomeworkDetail = null;
    target.tvHomeworkDetailSubject = null;
    target.tvHomeworkDetailTeacher = null;
    target.tvHomeworkDetailCreateTime = null;
    target.tvHomeworkDetailFinishTime = null;
    target.tvHomeworkDetailLabel = null;
    target.rvHomeworkDetailLabel = null;
    target.rlHomeworkDetailScore = null;
    target.tvHomeworkDetailScore = null;
    target.llHomeworkDetailContent = null;
    target.llHomeworkDetailClaim = null;
    target.tvHomeworkDetailClaimLabel = null;
    target.tvHomeworkDetailClaim = null;
    target.llHomeworkDetailComment = null;
    target.tvHomeworkDetailCommentLabel = null;
    target.tvHomeworkDetailComment = null;
    target.llHomeworkDetailImg = null;
    target.tvHomeworkDetailImg = null;
    target.rvHomeworkDetailImg = null;
    target.llHomeworkDetailFile = null;
    target.tvHomeworkDetailFile = null;
    target.rvHomeworkDetailFile = null;
    target.rvHomeworkDetailQuestion = null;
    target.srlHomeworkDetail = null;
    target.pbHomeworkDetail = null;
    target.rlHomeworkDetailSubmit = null;
    target.tvHomeworkDetailSubmit = null;
  }
}
