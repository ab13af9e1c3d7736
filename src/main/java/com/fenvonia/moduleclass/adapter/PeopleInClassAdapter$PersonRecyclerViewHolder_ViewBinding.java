/*
 * Looks up four views in a person-section row and stores them in a PersonRecyclerViewHolder: the
 * title text, the nested RecyclerView, the show-more text and the outer LinearLayout. unbind nulls
 * all four again. PeopleInClassAdapter relies on these fields to fill and toggle each section, so
 * they must be set before onBindViewHolder runs.
 */
package com.fenvonia.moduleclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class PeopleInClassAdapter$PersonRecyclerViewHolder_ViewBinding implements Unbinder {
  private PeopleInClassAdapter.PersonRecyclerViewHolder target;

  @UiThread
  public PeopleInClassAdapter$PersonRecyclerViewHolder_ViewBinding(PeopleInClassAdapter.PersonRecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout or has another view class.
    // The layout must therefore contain all four ids with these exact types.
    target.tvPersonRecyclerviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_person_recyclerview_title, "field 'tvPersonRecyclerviewTitle'", TextView.class);
    target.rvPersonRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_person_recyclerview, "field 'rvPersonRecyclerview'", RecyclerView.class);
    target.tvPersonRecyclerviewShowMore = Utils.findRequiredViewAsType(source, R.id.tv_person_recyclerview_show_more, "field 'tvPersonRecyclerviewShowMore'", TextView.class);
    target.llPersonRecyclerview = Utils.findRequiredViewAsType(source, R.id.ll_person_recyclerview, "field 'llPersonRecyclerview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleInClassAdapter.PersonRecyclerViewHolder target = this.target;
    // Guard so unbinding happens only once. The field is nulled before the views are cleared, so a
    // repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected once the holder itself outlives them.
    target.tvPersonRecyclerviewTitle = null;
    target.rvPersonRecyclerview = null;
    target.tvPersonRecyclerviewShowMore = null;
    target.llPersonRecyclerview = null;
  }
}
