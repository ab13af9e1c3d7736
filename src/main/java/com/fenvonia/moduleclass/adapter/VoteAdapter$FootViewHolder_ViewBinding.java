/*
 * Fills a FootViewHolder's progress bar and text view from its inflated row, and releases them
 * again. The constructor runs when the holder binds its view. unbind clears this.target before
 * nulling the fields, so it works only once.
 */
package com.fenvonia.moduleclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class VoteAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private VoteAdapter.FootViewHolder target;

  @UiThread
  public VoteAdapter$FootViewHolder_ViewBinding(VoteAdapter.FootViewHolder target, View source) {
    this.target = target;

    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteAdapter.FootViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoadMore = null;
    target.tvLoadMore = null;
  }
}
