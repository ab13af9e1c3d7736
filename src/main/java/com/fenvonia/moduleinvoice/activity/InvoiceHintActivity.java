/*
 * Shows a static invoicing hint screen: it inflates the layout, binds the toolbar, sets its title
 * and enables the up arrow, and does nothing else.
 */
package com.fenvonia.moduleinvoice.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.moduleinvoice.R;
import com.fenvonia.moduleinvoice.R2;

/**
 * 发票提示页面
 */
public class InvoiceHintActivity extends BaseActivity {
    @BindView(R2.id.tb_invoice_hint)
    Toolbar tbInvoiceHint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_hint);
        ButterKnife.bind(this);
        tbInvoiceHint.setTitle("开票提示");
        // The toolbar must be installed as the action bar before getSupportActionBar() is called
        // on the next line.
        setSupportActionBar(tbInvoiceHint);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
