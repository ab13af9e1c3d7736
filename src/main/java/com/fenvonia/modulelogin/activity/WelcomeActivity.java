package com.fenvonia.modulelogin.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.modulelogin.R;

/**
 * Shown when the app starts without a network; going on hands result 1 to LoginActivity, which
 * then shows the login form.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.tv_welcome_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1);
                finish();
            }
        });
    }
}
