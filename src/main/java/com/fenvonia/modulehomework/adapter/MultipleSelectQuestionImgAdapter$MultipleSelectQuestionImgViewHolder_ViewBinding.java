/*
 * Connects the image view of a multiple-question image row to its holder field and clears it on
 * unbind.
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
 * Keeps the filled holder so that unbind can reach the same field.
 */
public class MultipleSelectQuestionImgAdapter$MultipleSelectQuestionImgViewHolder_ViewBinding implements Unbinder {
  private MultipleSelectQuestionImgAdapter.MultipleSelectQuestionImgViewHolder target;

  @UiThread
  public MultipleSelectQuestionImgAdapter$MultipleSelectQuestionImgViewHolder_ViewBinding(MultipleSelectQuestionImgAdapter.MultipleSelectQuestionImgViewHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated row has no view with this id, or if that view is not an ImageView.
    target.ivMultipleSelectQuestionImg = Utils.findRequiredViewAsType(source, R.id.iv_multiple_select_question_img, "field 'ivMultipleSelectQuestionImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleSelectQuestionImgAdapter.MultipleSelectQuestionImgViewHolder target = this.target;
    // Unbinding twice is an error: target is nulled on the first call, so the second one finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMultipleSelectQuestionImg = null;
  }
}
