/*
 * Connects a TeachingRefItemViewHolder to the views of one inflated question row. The constructor
 * finds the seven views by id, casts each to its declared type and fills the holder fields. unbind
 * nulls those fields so the holder no longer references the row's views. unbind is allowed only
 * once.
 */
package com.fenvonia.modulecourse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

public class TeachingRefItemAdapter$TeachingRefItemViewHolder_ViewBinding implements Unbinder {
  private TeachingRefItemAdapter.TeachingRefItemViewHolder target;

  @UiThread
  public TeachingRefItemAdapter$TeachingRefItemViewHolder_ViewBinding(
      TeachingRefItemAdapter.TeachingRefItemViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of a different type than the field expects, fails here with a
    // message naming the field, so the layout must keep these ids and types in step.
    target.rvPilist = Utils.findRequiredViewAsType(source, R.id.rv_pilist, "field 'rvPilist'", RecyclerView.class);
    target.tvItemType = Utils.findRequiredViewAsType(source, R.id.tv_item_type, "field 'tvItemType'", TextView.class);
    target.rlHasUserAnswer = Utils.findRequiredViewAsType(source, R.id.rl_has_user_answer, "field 'rlHasUserAnswer'", RelativeLayout.class);
    target.tvHasUserAnswer = Utils.findRequiredViewAsType(source, R.id.tv_has_user_answer, "field 'tvHasUserAnswer'", TextView.class);
    target.ivRightOrWrong = Utils.findRequiredViewAsType(source, R.id.iv_right_or_wrong, "field 'ivRightOrWrong'", ImageView.class);
    target.tvItemContent = Utils.findRequiredViewAsType(source, R.id.tv_item_content, "field 'tvItemContent'", TextView.class);
    target.tvShowPalist = Utils.findRequiredViewAsType(source, R.id.tv_show_palist, "field 'tvShowPalist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingRefItemAdapter.TeachingRefItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call hits the check above and
    // throws.
    this.target = null;

    target.rvPilist = null;
    target.tvItemType = null;
    target.rlHasUserAnswer = null;
    target.tvHasUserAnswer = null;
    target.ivRightOrWrong = null;
    target.tvItemContent = null;
    target.tvShowPalist = null;
  }
}
