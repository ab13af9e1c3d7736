/*
 * Fills InvoiceHintActivity's one toolbar field from a root view, by default the window's decor
 * view, and clears it in unbind; there are no click handlers.
 */
package com.fenvonia.moduleinvoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleinvoice.R;

public class InvoiceHintActivity_ViewBinding implements Unbinder {
    private InvoiceHintActivity target;

    @UiThread
    public InvoiceHintActivity_ViewBinding(InvoiceHintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceHintActivity_ViewBinding(InvoiceHintActivity target, View source) {
        this.target = target;

        target.tbInvoiceHint = Utils.findRequiredViewAsType(source, R.id.tb_invoice_hint, "field 'tbInvoiceHint'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceHintActivity target = this.target;
        // Unbinding twice fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbInvoiceHint = null;
    }
}
