/*
 * Binds the load-more progress bar and label of a NoticeAdapter footer row from the row's item
 * view. unbind sets both fields back to null and may run only once.
 */
package com.fenvonia.modulemessage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulemessage.R;

public class NoticeAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private NoticeAdapter.FootViewHolder target;

  @UiThread
  public NoticeAdapter$FootViewHolder_ViewBinding(NoticeAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    // Throws when the footer layout lacks this id or holds another view type, naming the field in
    // the message.
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.FootViewHolder target = this.target;
    // A repeated unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoadMore = null;
    target.tvLoadMore = null;
  }
}
