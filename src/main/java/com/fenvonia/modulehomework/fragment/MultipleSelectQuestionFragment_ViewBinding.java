/*
 * Binds the views of the multiple-select question layout into the fields of a
 * MultipleSelectQuestionFragment and routes taps on the submit-answer view to its
 * tvMultipleSelectQuestionSubmitAnswerOnclick method. The constructor fills every field from the
 * given source view. unbind nulls those fields again and removes the click listener, and it may
 * run only once for each binding.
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

public class MultipleSelectQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private MultipleSelectQuestionFragment target;

  /**
   * Kept apart from the target's field so that unbind can still detach the listener after that
   * field has been nulled.
   */
  private View viewSubmitAnswer;

  /**
   * Each lookup throws when source has no view with the id or when the view has another type, and
   * the quoted description goes into that error message, so a layout that lacks any of these ids
   * cannot be bound.
   */
  @UiThread
  public MultipleSelectQuestionFragment_ViewBinding(final MultipleSelectQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.tvMultipleSelectQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_multiple_select_question_type, "field 'tvMultipleSelectQuestionType'", TextView.class);
    target.tvMultipleSelectQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_multiple_select_question_count, "field 'tvMultipleSelectQuestionCount'", TextView.class);
    target.rlMultipleSelectQuestionHead = Utils.findRequiredViewAsType(source, R.id.rl_multiple_select_question_head, "field 'rlMultipleSelectQuestionHead'", RelativeLayout.class);
    target.tvMultipleSelectQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_multiple_select_question_name, "field 'tvMultipleSelectQuestionName'", TextView.class);
    // The submit view is found untyped first because it backs both a field and a click method;
    // castView then checks that it is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_multiple_select_question_submit_answer, "field 'tvMultipleSelectQuestionSubmitAnswer' and method 'tvMultipleSelectQuestionSubmitAnswerOnclick'");
    target.tvMultipleSelectQuestionSubmitAnswer = Utils.castView(view, R.id.tv_multiple_select_question_submit_answer, "field 'tvMultipleSelectQuestionSubmitAnswer'", TextView.class);
    viewSubmitAnswer = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls the fragment's handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvMultipleSelectQuestionSubmitAnswerOnclick();
      }
    });
    target.rvMultipleSelectQuestionImg = Utils.findRequiredViewAsType(source, R.id.rv_multiple_select_question_img, "field 'rvMultipleSelectQuestionImg'", RecyclerView.class);
    target.rvMultipleSelectQuestionOption = Utils.findRequiredViewAsType(source, R.id.rv_multiple_select_question_option, "field 'rvMultipleSelectQuestionOption'", RecyclerView.class);
    target.tvMultipleSelectQuestionRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_multiple_select_question_right_answer, "field 'tvMultipleSelectQuestionRightAnswer'", TextView.class);
    target.tvMultipleSelectQuestionYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_multiple_select_question_your_answer, "field 'tvMultipleSelectQuestionYourAnswer'", TextView.class);
    target.tvMultipleSelectQuestionYourAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_multiple_select_question_your_answer_title, "field 'tvMultipleSelectQuestionYourAnswerTitle'", TextView.class);
    target.tvMultipleSelectQuestionAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_multiple_select_question_analysis, "field 'tvMultipleSelectQuestionAnalysis'", TextView.class);
    target.llMultipleSelectQuestionAnalysisArea = Utils.findRequiredViewAsType(source, R.id.ll_multiple_select_question_analysis_area, "field 'llMultipleSelectQuestionAnalysisArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local lets the field be cleared first; a second call to unbind finds null and
    // throws instead of touching views twice.
    MultipleSelectQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment live on after its view is gone without keeping the
    // old layout reachable.
    target.tvMultipleSelectQuestionType = null;
    target.tvMultipleSelectQuestionCount = null;
    target.rlMultipleSelectQuestionHead = null;
    target.tvMultipleSelectQuestionName = null;
    target.tvMultipleSelectQuestionSubmitAnswer = null;
    target.rvMultipleSelectQuestionImg = null;
    target.rvMultipleSelectQuestionOption = null;
    target.tvMultipleSelectQuestionRightAnswer = null;
    target.tvMultipleSelectQuestionYourAnswer = null;
    target.tvMultipleSelectQuestionYourAnswerTitle = null;
    target.tvMultipleSelectQuestionAnalysis = null;
    target.llMultipleSelectQuestionAnalysisArea = null;

    // Dropping the listener removes the anonymous class, which captures target, from the view.
    viewSubmitAnswer.setOnClickListener(null);
    viewSubmitAnswer = null;
  }
}
