/*
 * Fills DeliveryAddressActivity's toolbar, add-address text and address list fields with views
 * found under a root view, and routes clicks on the add text to onAddAddressClicked. The
 * one-argument constructor uses the activity window's decor view as the root. unbind undoes all of
 * this and may run only once.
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

public class DeliveryAddressActivity_ViewBinding implements Unbinder {
    private DeliveryAddressActivity target;

    /**
     * Kept so unbind can detach the click listener installed on it.
     */
    private View addAddressView;

    @UiThread
    public DeliveryAddressActivity_ViewBinding(DeliveryAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliveryAddressActivity_ViewBinding(final DeliveryAddressActivity target, View source) {
        this.target = target;

        View view;
        target.tbDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tb_delivery_address, "field 'tbDeliveryAddress'", Toolbar.class);
        // Looked up once and used for both the field and the click listener, so the failure
        // message names both.
        view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onAddAddressClicked'");
        target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
        addAddressView = view;
        // A debouncing listener, so a rapid second tap isn't delivered as another
        // onAddAddressClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddAddressClicked();
            }
        });
        target.rvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.rv_delivery_address, "field 'rvDeliveryAddress'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliveryAddressActivity target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbDeliveryAddress = null;
        target.tvAddAddress = null;
        target.rvDeliveryAddress = null;

        // Removing the listener drops its reference to the activity.
        addAddressView.setOnClickListener(null);
        addAddressView = null;
    }
}
