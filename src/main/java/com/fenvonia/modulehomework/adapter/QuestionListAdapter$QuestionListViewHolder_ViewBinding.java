/*
 * Connects the type, name and status text views of a question-list row to the holder and clears
 * them on unbind.
 */
package com.fenvonia.modulehomework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

/**
 * Keeps the holder whose three text fields it filled, so that unbind can null them.
 */
public class QuestionListAdapter$QuestionListViewHolder_ViewBinding implements Unbinder {
  private QuestionListAdapter.QuestionListViewHolder target;

  @UiThread
  public QuestionListAdapter$QuestionListViewHolder_ViewBinding(QuestionListAdapter.QuestionListViewHolder target,
      View source) {
    this.target = target;

    // All three lookups throw if the row layout lacks the id or the view is not a TextView.
    target.tvQuestionListType = Utils.findRequiredViewAsType(source, R.id.tv_question_list_type, "field 'tvQuestionListType'", TextView.class);
    target.tvQuestionListName = Utils.findRequiredViewAsType(source, R.id.tv_question_list_name, "field 'tvQuestionListName'", TextView.class);
    target.tvQuestionListStatus = Utils.findRequiredViewAsType(source, R.id.tv_question_list_status, "field 'tvQuestionListStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListAdapter.QuestionListViewHolder target = this.target;
    // A repeated unbind throws, since target was already cleared; this makes double release
    // visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's views are released so they are no longer reachable through it after unbinding.
    target.tvQuestionListType = null;
    target.tvQuestionListName = null;
    target.tvQuestionListStatus = null;
  }
}
