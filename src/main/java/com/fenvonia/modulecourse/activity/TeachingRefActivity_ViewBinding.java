/*
 * Finds the screen's single WebView under the given root and stores it on the activity. unbind()
 * clears it and fails if it is called a second time.
 */
package com.fenvonia.modulecourse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

public class TeachingRefActivity_ViewBinding implements Unbinder {
  private TeachingRefActivity target;

  @UiThread
  public TeachingRefActivity_ViewBinding(TeachingRefActivity target) {
    // Uses the window's decor view as the root, so the WebView id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachingRefActivity_ViewBinding(TeachingRefActivity target, View source) {
    this.target = target;

    target.wvTeachingRef = Utils.findRequiredViewAsType(source, R.id.wv_teaching_ref, "field 'wvTeachingRef'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingRefActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvTeachingRef = null;
  }
}
