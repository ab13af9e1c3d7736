/*
 * Connects a HomeworkAdapter.FootViewHolder to the progress bar and text view in the footer
 * layout, storing them in the holder's fields; unbind sets them back to null.
 */
package com.fenvonia.modulehomework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

public class HomeworkAdapter$FootViewHolder_ViewBinding implements Unbinder {
    private HomeworkAdapter.FootViewHolder target;

    @UiThread
    public HomeworkAdapter$FootViewHolder_ViewBinding(HomeworkAdapter.FootViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the footer layout lacks the id or the view
        // has another type.
        target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeworkAdapter.FootViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbLoadMore = null;
        target.tvLoadMore = null;
    }
}
