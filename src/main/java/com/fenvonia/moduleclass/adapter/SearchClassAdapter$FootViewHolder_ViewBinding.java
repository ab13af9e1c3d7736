/*
 * Copies the footer row's ProgressBar and TextView into SearchClassAdapter.FootViewHolder's
 * fields, and nulls them on unbind. FootViewHolder.setVisibility later works on the row's own
 * itemView rather than on these fields.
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

public class SearchClassAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private SearchClassAdapter.FootViewHolder target;

  @UiThread
  public SearchClassAdapter$FootViewHolder_ViewBinding(SearchClassAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if item_foot_refresh lacks pb_load_more or tv_load_more, or if either has
    // a different view class.
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchClassAdapter.FootViewHolder target = this.target;
    // The first unbind nulls target, so calling unbind again throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoadMore = null;
    target.tvLoadMore = null;
  }
}
