/*
 * Connects MyInvoiceActivity's bound fields and click handlers to the views of its layout, and
 * undoes that in unbind. The constructor looks up each view by id under the source view and
 * assigns it to the matching field. For the question icon and the request button it also installs
 * debouncing listeners that call the activity's handler methods. Those two views are kept in
 * private fields so unbind can detach their listeners after nulling the activity's fields.
 */
package com.fenvonia.moduleinvoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.moduleinvoice.R;

public class MyInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private MyInvoiceActivity target;

    private View ivInvoiceQuestionView;
    private View tvRequireInvoiceView;

    @UiThread
    public MyInvoiceActivity_ViewBinding(MyInvoiceActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set, as onCreate
        // does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInvoiceActivity_ViewBinding(final MyInvoiceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in the message.
        target.tbMyInvoice = Utils.findRequiredViewAsType(source, R.id.tb_my_invoice, "field 'tbMyInvoice'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvInvoiceValue = Utils.findRequiredViewAsType(source, R.id.tv_invoice_value, "field 'tvInvoiceValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_invoice_question, "field 'ivInvoiceQuestion' and method 'onIvInvoiceQuestionClicked'");
        target.ivInvoiceQuestion = Utils.castView(view, R.id.iv_invoice_question, "field 'ivInvoiceQuestion'", ImageView.class);
        ivInvoiceQuestionView = view;
        // DebouncingOnClickListener ignores a second click arriving before the first has been
        // handled, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvInvoiceQuestionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_require_invoice, "field 'tvRequireInvoice' and method 'onTvRequireInvoiceClicked'");
        target.tvRequireInvoice = Utils.castView(view, R.id.tv_require_invoice, "field 'tvRequireInvoice'", TextView.class);
        tvRequireInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvRequireInvoiceClicked();
            }
        });
        target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
        target.rvInvoiceRecord = Utils.findRequiredViewAsType(source, R.id.rv_invoice_record, "field 'rvInvoiceRecord'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyInvoiceActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbMyInvoice = null;
        target.tvTitle = null;
        target.tvInvoiceValue = null;
        target.ivInvoiceQuestion = null;
        target.tvRequireInvoice = null;
        target.tvInvoiceTitle = null;
        target.rvInvoiceRecord = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous handlers.
        ivInvoiceQuestionView.setOnClickListener(null);
        ivInvoiceQuestionView = null;
        tvRequireInvoiceView.setOnClickListener(null);
        tvRequireInvoiceView = null;
    }
}
