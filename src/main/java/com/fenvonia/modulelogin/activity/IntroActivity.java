package com.fenvonia.modulelogin.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.modulelogin.R;

/**
 * 引导页: shown on the first start. Leaving it records "IntroActivity" and hands result 1 to
 * LoginActivity, which then shows the login form.
 */
public class IntroActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        findViewById(R.id.tv_intro_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencesUtils.putString(IntroActivity.this, "IntroActivity", "1");
                setResult(1);
                finish();
            }
        });
    }
}
