/*
 * Connects a HomeworkAdapter.HomeworkViewHolder to the six text views of a homework row. The
 * constructor finds each one by id under the row view and stores it in the holder, and unbind sets
 * them all back to null. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name, so the two names must stay matched.
 */
package com.fenvonia.modulehomework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

public class HomeworkAdapter$HomeworkViewHolder_ViewBinding implements Unbinder {
    private HomeworkAdapter.HomeworkViewHolder target;

    @UiThread
    public HomeworkAdapter$HomeworkViewHolder_ViewBinding(HomeworkAdapter.HomeworkViewHolder target,
                                                          View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the row layout lacks the id or the view is not
        // a TextView. The item_homework layout must therefore contain all six ids.
        target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
        target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvFmsendtimeFmfinishtime = Utils.findRequiredViewAsType(source, R.id.tv_fmsendtime_fmfinishtime, "field 'tvFmsendtimeFmfinishtime'", TextView.class);
        target.tvRedCircle = Utils.findRequiredViewAsType(source, R.id.tv_red_circle, "field 'tvRedCircle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeworkAdapter.HomeworkViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
        this.target = null;

        target.tvSubjectName = null;
        target.tvHomeworkName = null;
        target.tvClassName = null;
        target.tvStatus = null;
        target.tvFmsendtimeFmfinishtime = null;
        target.tvRedCircle = null;
    }
}
