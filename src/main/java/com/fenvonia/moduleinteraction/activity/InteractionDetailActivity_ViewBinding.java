/*
 * Looks up each required view of the interaction detail screen inside a source view and stores it
 * in the matching field of the activity. It also connects the two judge views to the activity's
 * click handlers through debouncing listeners. The one-argument constructor searches the window's
 * decor view, so any view in the activity's layout can be found. All binding happens in the
 * constructor. unbind may run once afterwards: it nulls the activity's fields and removes both
 * click listeners. A missing view, or one of the wrong class, makes the lookup throw while the
 * constructor runs, and the description string names the field involved.
 */
package com.fenvonia.moduleinteraction.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.moduleinteraction.R;

public class InteractionDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private InteractionDetailActivity target;

  /**
   * Held here so that unbind can still remove the "true" judge listener after the activity's own
   * field has been nulled.
   */
  private View viewJudgeTrue;

  private View viewJudgeFalse;

  @UiThread
  public InteractionDetailActivity_ViewBinding(InteractionDetailActivity target) {
    // Passes the decor view so that the search covers the whole window, including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractionDetailActivity_ViewBinding(final InteractionDetailActivity target,
      View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener.
    View view;
    target.tbInteractionDetail = Utils.findRequiredViewAsType(source, R.id.tb_interaction_detail, "field 'tbInteractionDetail'", Toolbar.class);
    target.tvInteractionDetailName = Utils.findRequiredViewAsType(source, R.id.tv_interaction_detail_name, "field 'tvInteractionDetailName'", TextView.class);
    target.tvInteractionDetailType = Utils.findRequiredViewAsType(source, R.id.tv_interaction_detail_type, "field 'tvInteractionDetailType'", TextView.class);
    target.tvInteractionDetailRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_interaction_detail_remain_time, "field 'tvInteractionDetailRemainTime'", TextView.class);
    target.rvInteractionDetailImg = Utils.findRequiredViewAsType(source, R.id.rv_interaction_detail_img, "field 'rvInteractionDetailImg'", RecyclerView.class);
    target.tvInteractionDetailMyAnswer = Utils.findRequiredViewAsType(source, R.id.tv_interaction_detail_my_answer, "field 'tvInteractionDetailMyAnswer'", TextView.class);
    target.tvInteractionDetailRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_interaction_detail_right_answer, "field 'tvInteractionDetailRightAnswer'", TextView.class);
    target.llInteractionDetail = Utils.findRequiredViewAsType(source, R.id.ll_interaction_detail, "field 'llInteractionDetail'", LinearLayout.class);
    target.vInteractionDetail = Utils.findRequiredView(source, R.id.v_interaction_detail, "field 'vInteractionDetail'");
    target.rvInteractionDetailQuestion = Utils.findRequiredViewAsType(source, R.id.rv_interaction_detail_question, "field 'rvInteractionDetailQuestion'", RecyclerView.class);
    // Fetched first as a plain View so that the same reference can be cast for the field and also
    // receive the listener. The description names both the field and the handler for error
    // messages.
    view = Utils.findRequiredView(source, R.id.tv_interaction_detail_question_judge_true, "field 'tvInteractionDetailQuestionJudgeTrue' and method 'onTvInteractionDetailQuestionJudgeTrueClicked'");
    target.tvInteractionDetailQuestionJudgeTrue = Utils.castView(view, R.id.tv_interaction_detail_question_judge_true, "field 'tvInteractionDetailQuestionJudgeTrue'", TextView.class);
    viewJudgeTrue = view;
    // The debouncing listener drops repeated clicks posted close together, so a quick double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvInteractionDetailQuestionJudgeTrueClicked();
      }
    });
    // Same steps as for the "true" view, wired to the "false" handler.
    view = Utils.findRequiredView(source, R.id.tv_interaction_detail_question_judge_false, "field 'tvInteractionDetailQuestionJudgeFalse' and method 'onTvInteractionDetailQuestionJudgeFalseClicked'");
    target.tvInteractionDetailQuestionJudgeFalse = Utils.castView(view, R.id.tv_interaction_detail_question_judge_false, "field 'tvInteractionDetailQuestionJudgeFalse'", TextView.class);
    viewJudgeFalse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvInteractionDetailQuestionJudgeFalseClicked();
      }
    });
    target.llInteractionDetailQuestionJudgeArea = Utils.findRequiredViewAsType(source, R.id.ll_interaction_detail_question_judge_area, "field 'llInteractionDetailQuestionJudgeArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionDetailActivity target = this.target;
    // A second call throws here instead of failing later on the already-cleared saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field, so a repeated call is rejected even if a later step
    // fails.
    this.target = null;

    target.tbInteractionDetail = null;
    target.tvInteractionDetailName = null;
    target.tvInteractionDetailType = null;
    target.tvInteractionDetailRemainTime = null;
    target.rvInteractionDetailImg = null;
    target.tvInteractionDetailMyAnswer = null;
    target.tvInteractionDetailRightAnswer = null;
    target.llInteractionDetail = null;
    target.vInteractionDetail = null;
    target.rvInteractionDetailQuestion = null;
    target.tvInteractionDetailQuestionJudgeTrue = null;
    target.tvInteractionDetailQuestionJudgeFalse = null;
    target.llInteractionDetailQuestionJudgeArea = null;

    // The saved references are used because the target's fields are already null. Each anonymous
    // listener captures the activity, so removing the listeners stops the views from keeping the
    // activity reachable.
    viewJudgeTrue.setOnClickListener(null);
    viewJudgeTrue = null;
    viewJudgeFalse.setOnClickListener(null);
    viewJudgeFalse = null;
  }
}
