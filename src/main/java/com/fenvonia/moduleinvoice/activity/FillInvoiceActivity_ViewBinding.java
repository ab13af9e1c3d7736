/*
 * Fills FillInvoiceActivity's toolbar and fragment-container fields with views found under a root
 * view, by default the window's decor view, and clears them again in unbind. No click handlers are
 * attached.
 */
package com.fenvonia.moduleinvoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleinvoice.R;

public class FillInvoiceActivity_ViewBinding implements Unbinder {
    private FillInvoiceActivity target;

    @UiThread
    public FillInvoiceActivity_ViewBinding(FillInvoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FillInvoiceActivity_ViewBinding(FillInvoiceActivity target, View source) {
        this.target = target;

        // Each lookup throws, quoting the field name, if the view is missing or has a different
        // type.
        target.tbFillInvoice = Utils.findRequiredViewAsType(source, R.id.tb_fill_invoice, "field 'tbFillInvoice'", Toolbar.class);
        target.rlFragmentContainer = Utils.findRequiredViewAsType(source, R.id.rl_fragment_container, "field 'rlFragmentContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FillInvoiceActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind fails here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbFillInvoice = null;
        target.rlFragmentContainer = null;
    }
}
