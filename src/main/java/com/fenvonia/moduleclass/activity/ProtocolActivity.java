/*
 * Shows a toolbar with a back arrow above a TextView whose long text can be scrolled inside the
 * view. PayActivity opens this screen from its agreement link.
 */
package com.fenvonia.moduleclass.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.R2;

public class ProtocolActivity extends BaseActivity{

    @BindView(R2.id.tb_protocol)
    Toolbar tbProtocol;
    @BindView(R2.id.tv_protocol)
    TextView tvProtocol;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // The fields are null until this call, so it must stay between setContentView and the
        // first use of a view.
        ButterKnife.bind(this);

        tbProtocol.setTitle("学习部落用户付费协议");
        setSupportActionBar(tbProtocol);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The movement method lets the TextView scroll its own text on touch, without an enclosing
        // ScrollView.
        tvProtocol.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
