/*
 * Connects a TeachFileScanViewHolder to the views of one inflated item row. The constructor looks
 * up each of the five views by id and stores it in the matching holder field, and unbind clears
 * those fields again. Construction comes first, and unbind may run only once.
 */
package com.fenvonia.modulecourse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

public class TeachFileScanAdapter$TeachFileScanViewHolder_ViewBinding implements Unbinder {
  private TeachFileScanAdapter.TeachFileScanViewHolder target;

  @UiThread
  public TeachFileScanAdapter$TeachFileScanViewHolder_ViewBinding(TeachFileScanAdapter.TeachFileScanViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a row layout that lacks one of these ids fails here, and the
    // message names the field.
    target.ivFileUrl = Utils.findRequiredViewAsType(source, R.id.iv_file_url, "field 'ivFileUrl'", ImageView.class);
    target.vMask = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask'");
    target.ivContentType = Utils.findRequiredViewAsType(source, R.id.iv_content_type, "field 'ivContentType'", ImageView.class);
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tv_serialNo, "field 'tvSerialNo'", TextView.class);
    target.rlItemTeachFileScan = Utils.findRequiredViewAsType(source, R.id.rl_item_teach_file_scan, "field 'rlItemTeachFileScan'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachFileScanAdapter.TeachFileScanViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFileUrl = null;
    target.vMask = null;
    target.ivContentType = null;
    target.tvSerialNo = null;
    target.rlItemTeachFileScan = null;
  }
}
