/*
 * Binds the views of a single-choice question fragment to its fields and releases them again. The
 * constructor looks up each of eleven views by resource ID inside the given root view and stores
 * it on the target. unbind() nulls those same fields and may run only once, so every field
 * assigned in the constructor needs a matching null assignment there.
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
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

//单选题
public class SingleSelectQuestionFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields receive the views; unbind() sets this to null, and that null is how a
     * second unbind() is detected.
     */
    private SingleSelectQuestionFragment target;

    /**
     * Runs on the UI thread with source as the inflated fragment root. Each lookup fails with an
     * exception quoting the field description if the ID is missing or the view has another type,
     * so a layout that drops one of these IDs breaks at bind time rather than later.
     */
    @UiThread
    public SingleSelectQuestionFragment_ViewBinding(SingleSelectQuestionFragment target, View source) {
        this.target = target;

        target.tvSingleSelectQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_single_select_question_type, "field 'tvSingleSelectQuestionType'", TextView.class);
        target.tvSingleSelectQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_single_select_question_count, "field 'tvSingleSelectQuestionCount'", TextView.class);
        target.rlSingleSelectQuestionHead = Utils.findRequiredViewAsType(source, R.id.rl_single_select_question_head, "field 'rlSingleSelectQuestionHead'", RelativeLayout.class);
        target.tvSingleSelectQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_single_select_question_name, "field 'tvSingleSelectQuestionName'", TextView.class);
        target.rvSingleSelectQuestionImg = Utils.findRequiredViewAsType(source, R.id.rv_single_select_question_img, "field 'rvSingleSelectQuestionImg'", RecyclerView.class);
        target.rvSingleSelectQuestionOption = Utils.findRequiredViewAsType(source, R.id.rv_single_select_question_option, "field 'rvSingleSelectQuestionOption'", RecyclerView.class);
        target.tvSingleSelectQuestionRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_single_select_question_right_answer, "field 'tvSingleSelectQuestionRightAnswer'", TextView.class);
        target.tvSingleSelectQuestionYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_single_select_question_your_answer, "field 'tvSingleSelectQuestionYourAnswer'", TextView.class);
        target.tvSingleSelectQuestionYourAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_single_select_question_your_answer_title, "field 'tvSingleSelectQuestionYourAnswerTitle'", TextView.class);
        target.tvSingleSelectQuestionAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_single_select_question_analysis, "field 'tvSingleSelectQuestionAnalysis'", TextView.class);
        target.llSingleSelectQuestionAnalysisArea = Utils.findRequiredViewAsType(source, R.id.ll_single_select_question_analysis_area, "field 'llSingleSelectQuestionAnalysisArea'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields still be cleared after this.target is marked released.
        SingleSelectQuestionFragment target = this.target;
        // A second call finds null here and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the fragment no longer holds views from its destroyed
        // view hierarchy.
        target.tvSingleSelectQuestionType = null;
        target.tvSingleSelectQuestionCount = null;
        target.rlSingleSelectQuestionHead = null;
        target.tvSingleSelectQuestionName = null;
        target.rvSingleSelectQuestionImg = null;
        target.rvSingleSelectQuestionOption = null;
        target.tvSingleSelectQuestionRightAnswer = null;
        target.tvSingleSelectQuestionYourAnswer = null;
        target.tvSingleSelectQuestionYourAnswerTitle = null;
        target.tvSingleSelectQuestionAnalysis = null;
        target.llSingleSelectQuestionAnalysisArea = null;
    }
}
