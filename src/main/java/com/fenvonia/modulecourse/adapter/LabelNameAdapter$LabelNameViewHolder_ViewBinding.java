/*
 * Finds the label text view inside a row view and stores it on the holder; unbind clears it and
 * the stored holder. A second unbind throws instead of clearing twice.
 */
package com.fenvonia.modulecourse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

public class LabelNameAdapter$LabelNameViewHolder_ViewBinding implements Unbinder {

    private LabelNameAdapter.LabelNameViewHolder target;

    @UiThread
    public LabelNameAdapter$LabelNameViewHolder_ViewBinding(LabelNameAdapter.LabelNameViewHolder target, View source) {

        this.target=target;

        target.tvLabelName=Utils.findRequiredViewAsType(source,
                R.id.tv_label_name,
                "field 'tvLabelName'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        LabelNameAdapter.LabelNameViewHolder target=this.target;
        if (target==null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeat call fails the null check above.
        this.target=null;
        target.tvLabelName=null;

    }
}
