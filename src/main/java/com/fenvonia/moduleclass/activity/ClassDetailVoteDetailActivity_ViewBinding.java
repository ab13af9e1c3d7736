/*
 * Connects ClassDetailVoteDetailActivity's view fields to the views in its layout through
 * ButterKnife, and later releases them. The one-argument constructor searches the activity's
 * window decor view. The two-argument constructor accepts any root view, stores the activity,
 * looks up each of nineteen ids and assigns each result into the matching field of the activity.
 * unbind reverses this by nulling the same nineteen fields and dropping the stored activity, so
 * each binding instance can be cleared only once.
 */
package com.fenvonia.moduleclass.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;
import com.github.mikephil.charting.charts.BarChart;

public class ClassDetailVoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind treats a null value here as proof
   * that it has already run.
   */
  private ClassDetailVoteDetailActivity target;

  @UiThread
  public ClassDetailVoteDetailActivity_ViewBinding(ClassDetailVoteDetailActivity target) {
    // Uses the decor view as the search root. The activity's content view must already be set
    // before this constructor runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailVoteDetailActivity_ViewBinding(ClassDetailVoteDetailActivity target,
      View source) {
    // The activity is kept so that unbind can later null the same fields it fills here.
    this.target = target;

    // Each lookup is required. ButterKnife's Utils throws an IllegalStateException naming the
    // quoted field when the id is missing from the source tree, or when the view it finds cannot
    // be cast to the given class. A layout change that drops or retypes any of these ids therefore
    // fails here at bind time, not later as a null.
    target.tbClassDetailVoteDetail = Utils.findRequiredViewAsType(source, R.id.tb_class_detail_vote_detail, "field 'tbClassDetailVoteDetail'", Toolbar.class);
    target.tvClassDetailVoteDetailName = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_detail_name, "field 'tvClassDetailVoteDetailName'", TextView.class);
    target.tvClassDetailVoteDetailSender = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_detail_sender, "field 'tvClassDetailVoteDetailSender'", TextView.class);
    target.tvClassDetailVoteDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_detail_create_time, "field 'tvClassDetailVoteDetailCreateTime'", TextView.class);
    target.tvClassDetailVoteDetailFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_detail_finish_time, "field 'tvClassDetailVoteDetailFinishTime'", TextView.class);
    target.tvClassDetailVoteDetailLabel = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_detail_label, "field 'tvClassDetailVoteDetailLabel'", TextView.class);
    target.rvClassDetailVoteDetailLabel = Utils.findRequiredViewAsType(source, R.id.rv_class_detail_vote_detail_label, "field 'rvClassDetailVoteDetailLabel'", RecyclerView.class);
    target.tvClassDetailVoteDetailPeople = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_detail_people, "field 'tvClassDetailVoteDetailPeople'", TextView.class);
    target.rvClassDetailVoteDetailPeople = Utils.findRequiredViewAsType(source, R.id.rv_class_detail_vote_detail_people, "field 'rvClassDetailVoteDetailPeople'", RecyclerView.class);
    target.tvClassDetailVoteDetailResultLabel = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_detail_result_label, "field 'tvClassDetailVoteDetailResultLabel'", TextView.class);
    target.tvClassDetailVoteDetailVoteCount = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_detail_vote_count, "field 'tvClassDetailVoteDetailVoteCount'", TextView.class);
    target.tvClassDetailVoteDetailVoteRealCount = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_detail_vote_real_count, "field 'tvClassDetailVoteDetailVoteRealCount'", TextView.class);
    target.tvClassDetailVoteDetailVoteNoCount = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_detail_vote_no_count, "field 'tvClassDetailVoteDetailVoteNoCount'", TextView.class);
    target.tvClassDetailVoteDetailVoteAbstainCount = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_detail_vote_abstain_count, "field 'tvClassDetailVoteDetailVoteAbstainCount'", TextView.class);
    target.tvClassDetailVoteDetailMyVote = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_detail_my_vote, "field 'tvClassDetailVoteDetailMyVote'", TextView.class);
    target.bcClassDetailVoteDetail = Utils.findRequiredViewAsType(source, R.id.bc_class_detail_vote_detail, "field 'bcClassDetailVoteDetail'", BarChart.class);
    target.rvClassDetailVoteDetailComment = Utils.findRequiredViewAsType(source, R.id.rv_class_detail_vote_detail_comment, "field 'rvClassDetailVoteDetailComment'", RelativeLayout.class);
    target.llClassDetailVoteDetailContent = Utils.findRequiredViewAsType(source, R.id.ll_class_detail_vote_detail_content, "field 'llClassDetailVoteDetailContent'", LinearLayout.class);
    target.srlClassDetailVoteDetail = Utils.findRequiredViewAsType(source, R.id.srl_class_detail_vote_detail, "field 'srlClassDetailVoteDetail'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailVoteDetailActivity target = this.target;
    // Guards against unbinding twice. The first call sets target to null below, so a second call
    // on the same instance throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The instance is marked as released before the fields are nulled; the local copy is still
    // used to reach the activity.
    this.target = null;

    // After these assignments the activity no longer refers to its views. Any activity code that
    // touches these fields after unbind sees null.
    target.tbClassDetailVoteDetail = null;
    target.tvClassDetailVoteDetailName = null;
    target.tvClassDetailVoteDetailSender = null;
    target.tvClassDetailVoteDetailCreateTime = null;
    target.tvClassDetailVoteDetailFinishTime = null;
    target.tvClassDetailVoteDetailLabel = null;
    target.rvClassDetailVoteDetailLabel = null;
    target.tvClassDetailVoteDetailPeople = null;
    target.rvClassDetailVoteDetailPeople = null;
    target.tvClassDetailVoteDetailResultLabel = null;
    target.tvClassDetailVoteDetailVoteCount = null;
    target.tvClassDetailVoteDetailVoteRealCount = null;
    target.tvClassDetailVoteDetailVoteNoCount = null;
    target.tvClassDetailVoteDetailVoteAbstainCount = null;
    target.tvClassDetailVoteDetailMyVote = null;
    target.bcClassDetailVoteDetail = null;
    target.rvClassDetailVoteDetailComment = null;
    target.llClassDetailVoteDetailContent = null;
    target.srlClassDetailVoteDetail = null;
  }
}
