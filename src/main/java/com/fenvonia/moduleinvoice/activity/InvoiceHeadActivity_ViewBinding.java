/*
 * Fills InvoiceHeadActivity's toolbar, add-header text and header list fields with views found
 * under a root view, and routes clicks on the add text to onAddInvoiceHeadClicked. The
 * single-argument constructor roots the lookup at the activity window's decor view. unbind
 * reverses the binding and is allowed only once.
 */
package com.fenvonia.moduleinvoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.moduleinvoice.R;

public class InvoiceHeadActivity_ViewBinding implements Unbinder {
    private InvoiceHeadActivity target;

    /**
     * Held so unbind can remove the click listener set on it.
     */
    private View addInvoiceHeadView;

    @UiThread
    public InvoiceHeadActivity_ViewBinding(InvoiceHeadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceHeadActivity_ViewBinding(final InvoiceHeadActivity target, View source) {
        this.target = target;

        View view;
        target.tbInvoiceHead = Utils.findRequiredViewAsType(source, R.id.tb_invoice_head, "field 'tbInvoiceHead'", Toolbar.class);
        // A single lookup serves both the field and the click handler, which is why the error text
        // names both.
        view = Utils.findRequiredView(source, R.id.tv_add_invoice_head, "field 'tvAddInvoiceHead' and method 'onAddInvoiceHeadClicked'");
        target.tvAddInvoiceHead = Utils.castView(view, R.id.tv_add_invoice_head, "field 'tvAddInvoiceHead'", TextView.class);
        addInvoiceHeadView = view;
        // The debouncing listener keeps a quick double tap from calling onAddInvoiceHeadClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddInvoiceHeadClicked();
            }
        });
        target.rvInvoiceHead = Utils.findRequiredViewAsType(source, R.id.rv_invoice_head, "field 'rvInvoiceHead'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceHeadActivity target = this.target;
        // Because target is cleared first, a second unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbInvoiceHead = null;
        target.tvAddInvoiceHead = null;
        target.rvInvoiceHead = null;

        // Clearing the listener releases its hold on the activity.
        addInvoiceHeadView.setOnClickListener(null);
        addInvoiceHeadView = null;
    }
}
