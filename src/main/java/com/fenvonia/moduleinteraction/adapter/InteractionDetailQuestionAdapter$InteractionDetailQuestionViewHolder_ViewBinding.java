/*
 * Assigns the option text, option image and card of one answer-option row to the holder's fields
 * from the row view, and clears them in unbind. The question adapter uses all three fields on
 * every bind, so this must run in the holder's constructor. unbind may run only once and throws if
 * repeated.
 */
package com.fenvonia.moduleinteraction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleinteraction.R;

public class InteractionDetailQuestionAdapter$InteractionDetailQuestionViewHolder_ViewBinding
    implements Unbinder {
  private InteractionDetailQuestionAdapter.InteractionDetailQuestionViewHolder target;

  @UiThread
  public InteractionDetailQuestionAdapter$InteractionDetailQuestionViewHolder_ViewBinding(
      InteractionDetailQuestionAdapter.InteractionDetailQuestionViewHolder target, View source) {
    this.target = target;

    target.tvInteractionQuestion = Utils.findRequiredViewAsType(source, R.id.tv_interaction_question, "field 'tvInteractionQuestion'", TextView.class);
    target.ivInteractionQuestionImg = Utils.findRequiredViewAsType(source, R.id.iv_interaction_question_img, "field 'ivInteractionQuestionImg'", ImageView.class);
    // The card is the view the adapter recolours to mark correct options.
    target.cvInteractionQuestion = Utils.findRequiredViewAsType(source, R.id.cv_interaction_question, "field 'cvInteractionQuestion'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionDetailQuestionAdapter.InteractionDetailQuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInteractionQuestion = null;
    target.ivInteractionQuestionImg = null;
    target.cvInteractionQuestion = null;
  }
}
