/*
 * Binds PeopleInClassActivity's toolbar, list and swipe refresh layout fields to their layout
 * views through ButterKnife, and nulls them again on unbind. The one-argument constructor uses the
 * window decor view as the lookup root. Each lookup fails at bind time if its id is missing or the
 * view has another type.
 */
package com.fenvonia.moduleclass.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class PeopleInClassActivity_ViewBinding implements Unbinder {
  private PeopleInClassActivity target;

  @UiThread
  public PeopleInClassActivity_ViewBinding(PeopleInClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleInClassActivity_ViewBinding(PeopleInClassActivity target, View source) {
    this.target = target;

    target.tbClassDetailPerson = Utils.findRequiredViewAsType(source, R.id.tb_class_detail_person, "field 'tbClassDetailPerson'", Toolbar.class);
    target.rvClassDetailPerson = Utils.findRequiredViewAsType(source, R.id.rv_class_detail_person, "field 'rvClassDetailPerson'", RecyclerView.class);
    target.srlClassDetailPerson = Utils.findRequiredViewAsType(source, R.id.srl_class_detail_person, "field 'srlClassDetailPerson'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleInClassActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbClassDetailPerson = null;
    target.rvClassDetailPerson = null;
    target.srlClassDetailPerson = null;
  }
}
