/*
 * Binds the views of a true/false question layout to the fields of a JudgeQuestionFragment, and
 * sends taps on its two answer views to the fragment's click methods. The constructor looks up
 * each view by id in the given source view and stores it on the target. It also keeps the two
 * clickable views so their listeners can be removed later. unbind clears all of this, and a second
 * call throws.
 */
package com.fenvonia.modulehomework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

public class JudgeQuestionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, so null also marks an instance that has
   * already been unbound.
   */
  private JudgeQuestionFragment target;

  /**
   * Kept only so unbind can remove this view's click listener after the matching target field has
   * been nulled.
   */
  private View viewJudgeSelectQuestionTrue;

  private View viewJudgeSelectQuestionFalse;

  @UiThread
  public JudgeQuestionFragment_ViewBinding(final JudgeQuestionFragment target,
                                           View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.tvJudgeSelectQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_judge_select_question_type, "field 'tvJudgeSelectQuestionType'", TextView.class);
    target.tvJudgeSelectQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_judge_select_question_count, "field 'tvJudgeSelectQuestionCount'", TextView.class);
    target.rlJudgeSelectQuestionHead = Utils.findRequiredViewAsType(source, R.id.rl_judge_select_question_head, "field 'rlJudgeSelectQuestionHead'", RelativeLayout.class);
    target.tvJudgeSelectQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_judge_select_question_name, "field 'tvJudgeSelectQuestionName'", TextView.class);
    target.rvJudgeSelectQuestionImg = Utils.findRequiredViewAsType(source, R.id.rv_judge_select_question_img, "field 'rvJudgeSelectQuestionImg'", RecyclerView.class);
    // For clickable views, the lookup and the cast are done in separate steps so the same View can
    // also take a listener.
    view = Utils.findRequiredView(source, R.id.tv_judge_select_question_true, "field 'tvJudgeSelectQuestionTrue' and method 'tvJudgeSelectQuestionTrueOnclick'");
    target.tvJudgeSelectQuestionTrue = Utils.castView(view, R.id.tv_judge_select_question_true, "field 'tvJudgeSelectQuestionTrue'", TextView.class);
    viewJudgeSelectQuestionTrue = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls through the captured constructor parameter, not this.target, so the listener would
        // still reach the fragment after unbind if it were not cleared.
        target.tvJudgeSelectQuestionTrueOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_judge_select_question_false, "field 'tvJudgeSelectQuestionFalse' and method 'tvJudgeSelectQuestionFalseOnclick'");
    target.tvJudgeSelectQuestionFalse = Utils.castView(view, R.id.tv_judge_select_question_false, "field 'tvJudgeSelectQuestionFalse'", TextView.class);
    viewJudgeSelectQuestionFalse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvJudgeSelectQuestionFalseOnclick();
      }
    });
    target.tvJudgeSelectQuestionRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_judge_select_question_right_answer, "field 'tvJudgeSelectQuestionRightAnswer'", TextView.class);
    target.tvJudgeSelectQuestionYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_judge_select_question_your_answer, "field 'tvJudgeSelectQuestionYourAnswer'", TextView.class);
    target.tvJudgeSelectQuestionYourAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_judge_select_question_your_answer_title, "field 'tvJudgeSelectQuestionYourAnswerTitle'", TextView.class);
    target.tvJudgeSelectQuestionAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_judge_select_question_analysis, "field 'tvJudgeSelectQuestionAnalysis'", TextView.class);
    target.llJudgeSelectQuestionAnalysisArea = Utils.findRequiredViewAsType(source, R.id.ll_judge_select_question_analysis_area, "field 'llJudgeSelectQuestionAnalysisArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JudgeQuestionFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this instance no longer references the fragment even if a later step fails.
    this.target = null;

    target.tvJudgeSelectQuestionType = null;
    target.tvJudgeSelectQuestionCount = null;
    target.rlJudgeSelectQuestionHead = null;
    target.tvJudgeSelectQuestionName = null;
    target.rvJudgeSelectQuestionImg = null;
    target.tvJudgeSelectQuestionTrue = null;
    target.tvJudgeSelectQuestionFalse = null;
    target.tvJudgeSelectQuestionRightAnswer = null;
    target.tvJudgeSelectQuestionYourAnswer = null;
    target.tvJudgeSelectQuestionYourAnswerTitle = null;
    target.tvJudgeSelectQuestionAnalysis = null;
    target.llJudgeSelectQuestionAnalysisArea = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes that capture it.
    viewJudgeSelectQuestionTrue.setOnClickListener(null);
    viewJudgeSelectQuestionTrue = null;
    viewJudgeSelectQuestionFalse.setOnClickListener(null);
    viewJudgeSelectQuestionFalse = null;
  }
}
