/*
 * Binds HomeworkAndInteractionFragment's tab layout and content frame by id when constructed,
 * throwing if either is missing or of another type. unbind clears both fields and throws if called
 * a second time.
 */
package com.fenvonia.modulemain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulemain.R;

public class HomeworkAndInteractionFragment_ViewBinding implements Unbinder {
  private HomeworkAndInteractionFragment target;

  @UiThread
  public HomeworkAndInteractionFragment_ViewBinding(HomeworkAndInteractionFragment target,
      View source) {
    this.target = target;

    target.tlHomeworkAndInteraction = Utils.findRequiredViewAsType(source, R.id.tl_homework_and_interaction, "field 'tlHomeworkAndInteraction'", TabLayout.class);
    target.idContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'idContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkAndInteractionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call trips the check above.
    this.target = null;

    target.tlHomeworkAndInteraction = null;
    target.idContent = null;
  }
}
