/*
 * Links the three view fields of a ClassFragment to views found by id in its inflated layout, and
 * clears them again on unbind. The constructor looks up each view with findRequiredViewAsType.
 * unbind nulls the fields and can succeed only once.
 */
package com.fenvonia.moduleclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment fragment;

  @UiThread
  public ClassFragment_ViewBinding(ClassFragment target, View source) {
    this.fragment = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type.
    target.rvFragmentClass = Utils.findRequiredViewAsType(source, R.id.rv_fragment_class, "field 'rvFragmentClass'", RecyclerView.class);
    target.llFragmentClassNoData = Utils.findRequiredViewAsType(source, R.id.ll_fragment_class_no_data, "field 'llFragmentClassNoData'", LinearLayout.class);
    target.srlFragmentClass = Utils.findRequiredViewAsType(source, R.id.srl_fragment_class, "field 'srlFragmentClass'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassFragment target = this.fragment;
    // fragment is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.rvFragmentClass = null;
    target.llFragmentClassNoData = null;
    target.srlFragmentClass = null;
  }
}
