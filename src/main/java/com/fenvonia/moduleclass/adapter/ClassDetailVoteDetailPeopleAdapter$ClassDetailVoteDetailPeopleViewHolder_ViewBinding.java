/*
 * Binds the single label view of a vote-option row holder and clears it on unbind, which throws if
 * called a second time.
 */
package com.fenvonia.moduleclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class ClassDetailVoteDetailPeopleAdapter$ClassDetailVoteDetailPeopleViewHolder_ViewBinding implements Unbinder {
  private ClassDetailVoteDetailPeopleAdapter.ClassDetailVoteDetailPeopleViewHolder target;

  @UiThread
  public ClassDetailVoteDetailPeopleAdapter$ClassDetailVoteDetailPeopleViewHolder_ViewBinding(
      ClassDetailVoteDetailPeopleAdapter.ClassDetailVoteDetailPeopleViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the row view lacks this id or the view found is not a TextView.
    target.tvHwLabel = Utils.findRequiredViewAsType(source, R.id.tv_hw_label, "field 'tvHwLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailVoteDetailPeopleAdapter.ClassDetailVoteDetailPeopleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeat unbind fail.
    this.target = null;

    target.tvHwLabel = null;
  }
}
