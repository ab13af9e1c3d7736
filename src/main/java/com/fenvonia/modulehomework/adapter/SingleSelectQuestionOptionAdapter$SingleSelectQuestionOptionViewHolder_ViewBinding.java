/*
 * Binds and releases the three views of a SingleSelectQuestionOptionAdapter view holder: the
 * option number text, the option content text and the option image. The constructor finds each
 * view by id in the row view and stores the holder. unbind clears the stored holder and all three
 * fields.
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

public class SingleSelectQuestionOptionAdapter$SingleSelectQuestionOptionViewHolder_ViewBinding implements Unbinder {
  private SingleSelectQuestionOptionAdapter.SingleSelectQuestionOptionViewHolder target;

  @UiThread
  public SingleSelectQuestionOptionAdapter$SingleSelectQuestionOptionViewHolder_ViewBinding(
      SingleSelectQuestionOptionAdapter.SingleSelectQuestionOptionViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks that id or the
    // view found has another type.
    target.tvSingleSelectQuestionOptionNumber = Utils.findRequiredViewAsType(source, R.id.tv_single_select_question_option_number, "field 'tvSingleSelectQuestionOptionNumber'", TextView.class);
    target.tvSingleSelectQuestionOptionContent = Utils.findRequiredViewAsType(source, R.id.tv_single_select_question_option_content, "field 'tvSingleSelectQuestionOptionContent'", TextView.class);
    target.ivSingleSelectQuestionOptionImg = Utils.findRequiredViewAsType(source, R.id.iv_single_select_question_option_img, "field 'ivSingleSelectQuestionOptionImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSelectQuestionOptionAdapter.SingleSelectQuestionOptionViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSingleSelectQuestionOptionNumber = null;
    target.tvSingleSelectQuestionOptionContent = null;
    target.ivSingleSelectQuestionOptionImg = null;
  }
}
