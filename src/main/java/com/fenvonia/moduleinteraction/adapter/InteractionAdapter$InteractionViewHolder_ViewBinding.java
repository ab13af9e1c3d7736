/*
 * Assigns the six text views of one interaction list row to the holder's fields when the holder is
 * built, and nulls them in unbind. The adapter writes into these fields in onBindViewHolder, so
 * they must be filled before the first bind. unbind throws IllegalStateException if the target was
 * already cleared.
 */
package com.fenvonia.moduleinteraction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleinteraction.R;

public class InteractionAdapter$InteractionViewHolder_ViewBinding implements Unbinder {
  private InteractionAdapter.InteractionViewHolder target;

  @UiThread
  public InteractionAdapter$InteractionViewHolder_ViewBinding(
      InteractionAdapter.InteractionViewHolder target, View source) {
    this.target = target;

    // Lookups search only inside this row's view, so the same ids in other rows never collide.
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.tvInteractionName = Utils.findRequiredViewAsType(source, R.id.tv_interaction_name, "field 'tvInteractionName'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvFmsendtimeFmfinishtime = Utils.findRequiredViewAsType(source, R.id.tv_fmsendtime_fmfinishtime, "field 'tvFmsendtimeFmfinishtime'", TextView.class);
    target.tvRedCircle = Utils.findRequiredViewAsType(source, R.id.tv_red_circle, "field 'tvRedCircle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionAdapter.InteractionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks this binding as spent before the fields are cleared.
    this.target = null;

    target.tvSubjectName = null;
    target.tvInteractionName = null;
    target.tvClassName = null;
    target.tvStatus = null;
    target.tvFmsendtimeFmfinishtime = null;
    target.tvRedCircle = null;
  }
}
