/*
 * Looks up the three required views of an InteractionFragment layout and stores them in the
 * fragment's fields; unbind later nulls them. Utils.findRequiredViewAsType throws if an id is
 * missing from the given root or holds another view type.
 */
package com.fenvonia.moduleinteraction.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleinteraction.R;

/**
 * Fills the view fields of InteractionFragment; unbind() clears them and may run only once.
 */
public class InteractionFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind reads it to detect a second call.
   */
  private InteractionFragment target;

  @UiThread
  public InteractionFragment_ViewBinding(InteractionFragment target, View source) {
    this.target = target;

    target.srlFragmentInteraction = Utils.findRequiredViewAsType(source, R.id.srl_fragment_interaction, "field 'srlFragmentInteraction'", SwipeRefreshLayout.class);
    target.rvFragmentInteraction = Utils.findRequiredViewAsType(source, R.id.rv_fragment_interaction, "field 'rvFragmentInteraction'", RecyclerView.class);
    target.llFragmentInteractionNoData = Utils.findRequiredViewAsType(source, R.id.ll_fragment_interaction_no_data, "field 'llFragmentInteractionNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields; the local copy keeps the fragment reachable so its fields can
    // still be nulled.
    this.target = null;

    target.srlFragmentInteraction = null;
    target.rvFragmentInteraction = null;
    target.llFragmentInteractionNoData = null;
  }
}
