/*
 * Shows the user payment protocol text in a toolbar screen. It is opened from PayActivity's
 * protocol link, and its text view scrolls on its own rather than sitting inside a scroll
 * container.
 */
package com.fenvonia.modulepay.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.modulepay.R;

public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.tb_protocol)
    Toolbar tbProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // Binding must follow setContentView so the required toolbar and text view exist.
        ButterKnife.bind(this);
        tbProtocol.setTitle("学习部落用户付费协议");
        setSupportActionBar(tbProtocol);
        // The up arrow is enabled here, but no menu handling is shown in this class.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //让TextView根据文字多少滚动
        tvProtocol.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
