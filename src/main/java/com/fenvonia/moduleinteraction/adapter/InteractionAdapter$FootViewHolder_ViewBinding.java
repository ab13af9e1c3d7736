/*
 * Assigns the footer row's progress bar and text view to the holder's fields from its item view,
 * and nulls both in unbind. Create it once per holder; calling unbind twice throws
 * IllegalStateException.
 */
package com.fenvonia.moduleinteraction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleinteraction.R;

public class InteractionAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private InteractionAdapter.FootViewHolder target;

  @UiThread
  public InteractionAdapter$FootViewHolder_ViewBinding(InteractionAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the inflated footer layout lacks the id or holds a view of another
    // class.
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoadMore = null;
    target.tvLoadMore = null;
  }
}
