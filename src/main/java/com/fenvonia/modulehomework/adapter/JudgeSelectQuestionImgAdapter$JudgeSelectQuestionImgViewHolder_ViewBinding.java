/*
 * Connects the one image view of a judge-question image row to its holder field, and clears that
 * field again on unbind.
 */
package com.fenvonia.modulehomework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

/**
 * Holds the holder it filled, so that unbind can null out the same field later.
 */
public class JudgeSelectQuestionImgAdapter$JudgeSelectQuestionImgViewHolder_ViewBinding implements Unbinder {
  private JudgeSelectQuestionImgAdapter.JudgeSelectQuestionImgViewHolder target;

  @UiThread
  public JudgeSelectQuestionImgAdapter$JudgeSelectQuestionImgViewHolder_ViewBinding(JudgeSelectQuestionImgAdapter.JudgeSelectQuestionImgViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row layout lacks this id or the view is not an
    // ImageView.
    target.ivJudgeSelectQuestionImg = Utils.findRequiredViewAsType(source, R.id.iv_judge_select_question_img, "field 'ivJudgeSelectQuestionImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JudgeSelectQuestionImgAdapter.JudgeSelectQuestionImgViewHolder target = this.target;
    // A second unbind fails here because the first call already nulled target; the holder
    // reference is dropped before its field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivJudgeSelectQuestionImg = null;
  }
}
