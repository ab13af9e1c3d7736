/*
 * Fills ScanActivity's tlScan and cbvScan from a view tree and clears them again on unbind. The
 * one-argument form searches the activity's window decor view. findRequiredViewAsType fails if an
 * id is absent or has the wrong type.
 */
package com.fenvonia.modulemain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulemain.R;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.tlScan = Utils.findRequiredViewAsType(source, R.id.tl_scan, "field 'tlScan'", Toolbar.class);
    target.cbvScan = Utils.findRequiredViewAsType(source, R.id.cbv_scan, "field 'cbvScan'", CompoundBarcodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // unbind works only once. The first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlScan = null;
    target.cbvScan = null;
  }
}
