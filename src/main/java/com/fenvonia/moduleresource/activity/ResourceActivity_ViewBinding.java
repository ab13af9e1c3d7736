/*
 * Implements ButterKnife's Unbinder for ResourceActivity. It finds the toolbar and the content
 * FrameLayout by id in the given view and assigns them to the activity's fields, and unbind nulls
 * both again.
 */
package com.fenvonia.moduleresource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleresource.R;

public class ResourceActivity_ViewBinding implements Unbinder {
  private ResourceActivity target;

  @UiThread
  public ResourceActivity_ViewBinding(ResourceActivity target) {
    // Uses the decor view as the search root, which holds whatever setContentView installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceActivity_ViewBinding(ResourceActivity target, View source) {
    this.target = target;

    target.tbResource = Utils.findRequiredViewAsType(source, R.id.tb_resource, "field 'tbResource'", Toolbar.class);
    target.idContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'idContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbResource = null;
    target.idContent = null;
  }
}
