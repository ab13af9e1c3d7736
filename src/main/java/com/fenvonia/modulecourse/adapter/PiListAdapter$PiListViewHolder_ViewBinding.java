/*
 * Finds the picture view inside a row view and stores it on the holder; unbind clears it and the
 * stored holder. A second unbind throws.
 */
package com.fenvonia.modulecourse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

public class PiListAdapter$PiListViewHolder_ViewBinding implements Unbinder {

    private PiListAdapter.PiListViewHolder target;

    @UiThread
    public PiListAdapter$PiListViewHolder_ViewBinding(PiListAdapter.PiListViewHolder target, View source) {

        this.target=target;

        target.ivPilist= Utils.findRequiredViewAsType(source,
                R.id.iv_pilist,
                "field 'ivPilist'",
                ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        PiListAdapter.PiListViewHolder target=this.target;
        if (target==null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeat unbind fail the null check above.
        this.target=null;

        target.ivPilist=null;
    }
}
