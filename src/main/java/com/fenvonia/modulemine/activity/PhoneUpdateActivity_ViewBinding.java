/*
 * Binds PhoneUpdateActivity's six annotated view fields and its two click handlers to the inflated
 * layout, in the form ButterKnife.bind expects. The constructor resolves each required view under
 * the root and writes it into the activity's fields. It then attaches debounced listeners that
 * call onTvGetCodesClicked and onTvSubmitClicked. Both clickable views are also kept in this
 * object so that unbind can detach their listeners after nulling the activity's fields; unbind may
 * run only once.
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

public class PhoneUpdateActivity_ViewBinding implements Unbinder {
    private PhoneUpdateActivity target;

    private View getCodesView;
    private View submitView;

    @UiThread
    public PhoneUpdateActivity_ViewBinding(PhoneUpdateActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneUpdateActivity_ViewBinding(final PhoneUpdateActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type; the string names the field
        // in that error.
        target.tbPhoneUpdate = Utils.findRequiredViewAsType(source, R.id.tb_phone_update, "field 'tbPhoneUpdate'", Toolbar.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etNewMobile = Utils.findRequiredViewAsType(source, R.id.et_new_mobile, "field 'etNewMobile'", EditText.class);
        target.etCodes = Utils.findRequiredViewAsType(source, R.id.et_codes, "field 'etCodes'", EditText.class);
        // This one view serves both as the field and as the click source; the variable is reused
        // for the submit button below.
        view = Utils.findRequiredView(source, R.id.tv_get_codes, "field 'tvGetCodes' and method 'onTvGetCodesClicked'");
        target.tvGetCodes = Utils.castView(view, R.id.tv_get_codes, "field 'tvGetCodes'", TextView.class);
        // Held so unbind can clear its listener after target.tvGetCodes has been nulled.
        getCodesView = view;
        // The debouncing listener drops a repeat click that arrives before the first one's reset,
        // so a fast double tap sends one registration check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvGetCodesClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvSubmitClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneUpdateActivity target = this.target;
        // A second call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbPhoneUpdate = null;
        target.etPassword = null;
        target.etNewMobile = null;
        target.etCodes = null;
        target.tvGetCodes = null;
        target.tvSubmit = null;

        // Listeners are detached through the saved views because the activity's fields were nulled
        // above.
        getCodesView.setOnClickListener(null);
        getCodesView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
