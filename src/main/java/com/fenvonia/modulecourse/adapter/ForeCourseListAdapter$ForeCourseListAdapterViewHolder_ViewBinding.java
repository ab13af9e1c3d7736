/*
 * Finds the two text views of a course-list row inside the row view and stores them on the holder.
 * unbind then clears both fields and the stored holder. The constructor must run before unbind,
 * and a second unbind throws.
 */
package com.fenvonia.modulecourse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

public class ForeCourseListAdapter$ForeCourseListAdapterViewHolder_ViewBinding implements Unbinder {

    private ForeCourseListAdapter.ForeCourseListAdapterViewHolder target;

    @UiThread
    public ForeCourseListAdapter$ForeCourseListAdapterViewHolder_ViewBinding(ForeCourseListAdapter.ForeCourseListAdapterViewHolder target, View source) {

        this.target=target;

        // findRequiredViewAsType throws if the id is absent from the row layout; the quoted field
        // name goes into that error message.
        target.tvForeUpdateTime= Utils.findRequiredViewAsType(source,
                R.id.tv_fore_update_time,"field 'tvForeUpdateTime'",
                TextView.class);

        target.tvForePlanName= Utils.findRequiredViewAsType(source,
                R.id.tv_fore_plan_name,"field 'tvForePlanName'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        ForeCourseListAdapter.ForeCourseListAdapterViewHolder target=this.target;
        if (target==null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the views means any repeat call fails the null check
        // above.
        this.target=null;
        target.tvForeUpdateTime=null;
        target.tvForePlanName=null;
    }
}
