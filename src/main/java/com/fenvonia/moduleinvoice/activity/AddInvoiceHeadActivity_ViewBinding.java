/*
 * Looks up AddInvoiceHeadActivity's toolbar and two text fields and sends taps on the save view to
 * onSaveClicked. The one-argument constructor uses the window's decor view as the root;
 * findRequiredViewAsType throws if an id is missing or holds another view type. unbind clears the
 * fields and the listener and throws on a second call.
 */
package com.fenvonia.moduleinvoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.moduleinvoice.R;

/**
 * Binds AddInvoiceHeadActivity's fields and its save click.
 */
public class AddInvoiceHeadActivity_ViewBinding implements Unbinder {
    private AddInvoiceHeadActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View saveView;

    @UiThread
    public AddInvoiceHeadActivity_ViewBinding(AddInvoiceHeadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddInvoiceHeadActivity_ViewBinding(final AddInvoiceHeadActivity target, View source) {
        this.target = target;

        target.tbAddInvoiceHead = Utils.findRequiredViewAsType(source, R.id.tb_add_invoice_head, "field 'tbAddInvoiceHead'", Toolbar.class);
        target.etInvoiceHead = Utils.findRequiredViewAsType(source, R.id.et_invoice_head, "field 'etInvoiceHead'", EditText.class);
        target.etTaxpayerId = Utils.findRequiredViewAsType(source, R.id.et_taxpayer_id, "field 'etTaxpayerId'", EditText.class);
        saveView = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClicked'");
        // The debouncing listener ignores a rapid repeat click, so a double tap sends only one
        // save request.
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddInvoiceHeadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbAddInvoiceHead = null;
        target.etInvoiceHead = null;
        target.etTaxpayerId = null;

        // Detaches the listener so the save view no longer calls into the activity.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
