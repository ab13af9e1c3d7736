/*
 * Connects the number text, content text and image of a multiple-choice option row to the holder's
 * fields, and clears all three on unbind.
 */
package com.fenvonia.modulehomework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

/**
 * Remembers the holder so that unbind clears the fields it set.
 */
public class MultipleSelectQuestionOptionAdapter$MultipleSelectQuestionOptionViewHolder_ViewBinding implements Unbinder {
  private MultipleSelectQuestionOptionAdapter.MultipleSelectQuestionOptionViewHolder target;

  @UiThread
  public MultipleSelectQuestionOptionAdapter$MultipleSelectQuestionOptionViewHolder_ViewBinding(MultipleSelectQuestionOptionAdapter.MultipleSelectQuestionOptionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing or its view has the wrong type, so the row layout
    // must contain all three views.
    target.tvMultipleSelectQuestionOptionNumber = Utils.findRequiredViewAsType(source, R.id.tv_multiple_select_question_option_number, "field 'tvMultipleSelectQuestionOptionNumber'", TextView.class);
    target.tvMultipleSelectQuestionOptionContent = Utils.findRequiredViewAsType(source, R.id.tv_multiple_select_question_option_content, "field 'tvMultipleSelectQuestionOptionContent'", TextView.class);
    // The image view is looked up even though some options have no image; the adapter only hides
    // it.
    target.ivMultipleSelectQuestionOptionImg = Utils.findRequiredViewAsType(source, R.id.iv_multiple_select_question_option_img, "field 'ivMultipleSelectQuestionOptionImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleSelectQuestionOptionAdapter.MultipleSelectQuestionOptionViewHolder target = this.target;
    // Throws on a repeated unbind because the first call set target to null; the three fields are
    // nulled after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMultipleSelectQuestionOptionNumber = null;
    target.tvMultipleSelectQuestionOptionContent = null;
    target.ivMultipleSelectQuestionOptionImg = null;
  }
}
