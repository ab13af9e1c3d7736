/*
 * Looks up and releases the one image view of a SingleSelectQuestionImgAdapter view holder. The
 * constructor fills the holder's image field from the source view and keeps the holder. unbind
 * then nulls both, so the view is no longer referenced.
 */
package com.fenvonia.modulehomework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

public class SingleSelectQuestionImgAdapter$SingleSelectQuestionImgViewHolder_ViewBinding implements Unbinder {
  private SingleSelectQuestionImgAdapter.SingleSelectQuestionImgViewHolder target;

  @UiThread
  public SingleSelectQuestionImgAdapter$SingleSelectQuestionImgViewHolder_ViewBinding(
      SingleSelectQuestionImgAdapter.SingleSelectQuestionImgViewHolder target, View source) {
    this.target = target;

    target.ivSingleSelectQuestionImg = Utils.findRequiredViewAsType(source, R.id.iv_single_select_question_img, "field 'ivSingleSelectQuestionImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSelectQuestionImgAdapter.SingleSelectQuestionImgViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSingleSelectQuestionImg = null;
  }
}
