/*
 * Binds AddAddressActivity's toolbar and three text fields from its layout and sends taps on the
 * save view to onSaveClicked through a debouncing listener. The one-argument constructor binds
 * against the window's decor view. unbind nulls the fields, detaches the click listener and throws
 * if it runs twice.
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
 * Binds AddAddressActivity's fields and its save click.
 */
public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    /**
     * Kept so unbind can detach its click listener.
     */
    private View saveView;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        target.tbAddAddress = Utils.findRequiredViewAsType(source, R.id.tb_add_address, "field 'tbAddAddress'", Toolbar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        saveView = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClicked'");
        // The debouncing listener ignores a rapid repeat click, so a quick double tap sends only
        // one save request.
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
        AddAddressActivity target = this.target;
        // A second call finds target null and throws instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbAddAddress = null;
        target.etName = null;
        target.etPhone = null;
        target.etAddress = null;

        // Detaches the listener first, so the view stops calling into the activity.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
