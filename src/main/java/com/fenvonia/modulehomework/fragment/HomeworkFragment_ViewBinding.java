/*
 * Looks up views in an inflated layout by id, assigns them to a HomeworkFragment's fields, and
 * routes clicks on the two tab text views to the fragment's handlers. The constructor takes the
 * fragment and the layout root and must run on the UI thread. The two clickable views are held in
 * this object's own fields so that unbind can detach their listeners after the fragment's fields
 * are cleared. unbind works once: a second call throws.
 */
package com.fenvonia.modulehomework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

public class HomeworkFragment_ViewBinding implements Unbinder {
  private HomeworkFragment target;

  /**
   * Kept so unbind can still reach this view to remove its listener after the fragment's field has
   * been nulled.
   */
  private View homeworkNewView;

  private View homeworkOldView;

  @UiThread
  public HomeworkFragment_ViewBinding(final HomeworkFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is of another type; the quoted text
    // names the field in that error.
    target.rvFragmentHomework = Utils.findRequiredViewAsType(source, R.id.rv_fragment_homework, "field 'rvFragmentHomework'", RecyclerView.class);
    target.llFragmentHomeworkNoData = Utils.findRequiredViewAsType(source, R.id.ll_fragment_homework_no_data, "field 'llFragmentHomeworkNoData'", LinearLayout.class);
    target.srlFragmentHomework = Utils.findRequiredViewAsType(source, R.id.srl_fragment_homework, "field 'srlFragmentHomework'", SwipeRefreshLayout.class);
    // Fetched as a plain View first so one reference serves the typed field, the kept field and
    // the listener; the message names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.tv_homework_new, "field 'tvHomeworkNew' and method 'onTvHomeworkNewClicked'");
    target.tvHomeworkNew = Utils.castView(view, R.id.tv_homework_new, "field 'tvHomeworkNew'", TextView.class);
    homeworkNewView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous click has finished
    // being handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvHomeworkNewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_homework_old, "field 'tvHomeworkOld' and method 'onTvHomeworkOldClicked'");
    target.tvHomeworkOld = Utils.castView(view, R.id.tv_homework_old, "field 'tvHomeworkOld'", TextView.class);
    homeworkOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvHomeworkOldClicked();
      }
    });
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkFragment target = this.target;
    // Because target is nulled right after this check, a repeated unbind fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentHomework = null;
    target.llFragmentHomeworkNoData = null;
    target.srlFragmentHomework = null;
    target.tvHomeworkNew = null;
    target.tvHomeworkOld = null;
    target.rlTab = null;

    // The anonymous listeners hold the fragment, so removing them stops views that outlive the
    // fragment from keeping it reachable.
    homeworkNewView.setOnClickListener(null);
    homeworkNewView = null;
    homeworkOldView.setOnClickListener(null);
    homeworkOldView = null;
  }
}
