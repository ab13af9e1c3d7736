/*
 * Assigns the single image view of an image row to the holder's field when the holder is built,
 * and sets it back to null in unbind. A second unbind throws IllegalStateException because the
 * target is already cleared.
 */
package com.fenvonia.moduleinteraction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleinteraction.R;

public class InteractionDetailImgAdapter$InteractionDetailImgViewHolder_ViewBinding implements Unbinder {
  private InteractionDetailImgAdapter.InteractionDetailImgViewHolder target;

  @UiThread
  public InteractionDetailImgAdapter$InteractionDetailImgViewHolder_ViewBinding(
      InteractionDetailImgAdapter.InteractionDetailImgViewHolder target, View source) {
    this.target = target;

    // Throws while the holder is being created if the row layout lacks this id or it is not an
    // ImageView.
    target.ivInteractionDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_interaction_detail_img, "field 'ivInteractionDetailImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionDetailImgAdapter.InteractionDetailImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInteractionDetailImg = null;
  }
}
