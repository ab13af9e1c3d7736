/*
 * Copies the label TextView from a row's view into the holder's tvHwLabel field, and clears that
 * field again when unbind is called.
 */
package com.fenvonia.moduleclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class HomeworkDetailLabelAdapter$HomeworkDetailLabelViewHolder_ViewBinding implements Unbinder {
  private HomeworkDetailLabelAdapter.HomeworkDetailLabelViewHolder target;

  @UiThread
  public HomeworkDetailLabelAdapter$HomeworkDetailLabelViewHolder_ViewBinding(HomeworkDetailLabelAdapter.HomeworkDetailLabelViewHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated row has no view with tv_hw_label or that view is not a TextView. The
    // quoted field name appears in that error.
    target.tvHwLabel = Utils.findRequiredViewAsType(source, R.id.tv_hw_label, "field 'tvHwLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkDetailLabelAdapter.HomeworkDetailLabelViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHwLabel = null;
  }
}
