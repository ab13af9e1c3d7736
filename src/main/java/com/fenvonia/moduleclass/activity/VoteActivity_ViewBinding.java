/*
 * Finds the vote screen's toolbar, list, empty-state layout and refresh layout by id and stores
 * them in the activity's fields, and unbind nulls them again. Build it only after the activity's
 * layout is set, and call unbind at most once.
 */
package com.fenvonia.moduleclass.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class VoteActivity_ViewBinding implements Unbinder {
  private VoteActivity target;

  @UiThread
  public VoteActivity_ViewBinding(VoteActivity target) {
    // Searches from the window's decor view, so the ids may sit anywhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteActivity_ViewBinding(VoteActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing or the
    // view has another type.
    target.tbClassDetailVote = Utils.findRequiredViewAsType(source, R.id.tb_class_detail_vote, "field 'tbClassDetailVote'", Toolbar.class);
    target.rvClassDetailVote = Utils.findRequiredViewAsType(source, R.id.rv_class_detail_vote, "field 'rvClassDetailVote'", RecyclerView.class);
    target.llClassDetailVoteNoData = Utils.findRequiredViewAsType(source, R.id.ll_class_detail_vote_no_data, "field 'llClassDetailVoteNoData'", LinearLayout.class);
    target.srlClassDetailVote = Utils.findRequiredViewAsType(source, R.id.srl_class_detail_vote, "field 'srlClassDetailVote'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the null check above and throw instead of
    // running twice.
    this.target = null;

    target.tbClassDetailVote = null;
    target.rvClassDetailVote = null;
    target.llClassDetailVoteNoData = null;
    target.srlClassDetailVote = null;
  }
}
