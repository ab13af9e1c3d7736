/*
 * Wires PasswordUpdateActivity's annotated fields and its submit click to the inflated views, in
 * the form ButterKnife.bind expects. The constructor looks up each required view under the given
 * root and assigns it straight into the activity's package-private fields. It then attaches a
 * debounced listener that calls tvSubmitOnClick. unbind reverses this once, nulling the fields and
 * detaching the listener.
 */
package com.fenvonia.modulemine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.modulemine.R;

public class PasswordUpdateActivity_ViewBinding implements Unbinder {
    private PasswordUpdateActivity target;

    private View submitView;

    @UiThread
    public PasswordUpdateActivity_ViewBinding(PasswordUpdateActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PasswordUpdateActivity_ViewBinding(final PasswordUpdateActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a Toolbar; the string names the field in
        // that error.
        target.tbPasswordUpdate = Utils.findRequiredViewAsType(source, R.id.tb_password_update, "field 'tbPasswordUpdate'", Toolbar.class);
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
        target.etReNewPassword = Utils.findRequiredViewAsType(source, R.id.et_re_new_password, "field 'etReNewPassword'", EditText.class);
        // Looked up once and used both for the field and for the click listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'tvSubmitOnClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        // Kept here because unbind nulls target.tvSubmit before it detaches the listener.
        submitView = view;
        // The debouncing listener drops a repeat click that arrives before the first one's reset,
        // so a fast double tap starts a single submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvSubmitOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordUpdateActivity target = this.target;
        // A second call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbPasswordUpdate = null;
        target.etOldPassword = null;
        target.etNewPassword = null;
        target.etReNewPassword = null;
        target.tvSubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
