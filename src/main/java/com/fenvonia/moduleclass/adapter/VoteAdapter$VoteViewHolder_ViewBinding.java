/*
 * Fills the five view fields of a VoteViewHolder from its inflated row, and clears them in unbind.
 * Each lookup uses Utils.findRequiredViewAsType, which fails with a message naming the field if
 * the row layout lacks that id or the view has another type. unbind nulls this.target first, so a
 * second call throws IllegalStateException.
 */
package com.fenvonia.moduleclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class VoteAdapter$VoteViewHolder_ViewBinding implements Unbinder {
  private VoteAdapter.VoteViewHolder target;

  @UiThread
  public VoteAdapter$VoteViewHolder_ViewBinding(VoteAdapter.VoteViewHolder target, View source) {
    this.target = target;

    // The string argument names the field, so a failed lookup in item_vote shows which id is
    // missing.
    target.ivClassDetailVoteIcon = Utils.findRequiredViewAsType(source, R.id.iv_class_detail_vote_icon, "field 'ivClassDetailVoteIcon'", ImageView.class);
    target.tvClassDetailVoteName = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_name, "field 'tvClassDetailVoteName'", TextView.class);
    target.tvClassDetailVoteType = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_type, "field 'tvClassDetailVoteType'", TextView.class);
    target.tvClassDetailVoteTime = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_time, "field 'tvClassDetailVoteTime'", TextView.class);
    target.tvClassDetailVoteGoVote = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_vote_go_vote, "field 'tvClassDetailVoteGoVote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteAdapter.VoteViewHolder target = this.target;
    // Guards against unbinding twice; the holder's fields are then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClassDetailVoteIcon = null;
    target.tvClassDetailVoteName = null;
    target.tvClassDetailVoteType = null;
    target.tvClassDetailVoteTime = null;
    target.tvClassDetailVoteGoVote = null;
  }
}
