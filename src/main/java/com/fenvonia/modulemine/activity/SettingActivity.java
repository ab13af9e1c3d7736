/*
 * Drives the settings screen: onCreate binds views through ButterKnife, fills the version and
 * cache-size labels, and builds the MineService client that only the logout path uses. The
 * generated binding routes each row click to one handler here. Clearing the cache and logging out
 * ask for confirmation in a dialog first, while the update, password, phone and contact rows act
 * at once. Logout clears local preferences and push tags before the server call, then opens the
 * login screen.
 */
package com.fenvonia.modulemine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.CacheUtil;
import com.fenvonia.libraryapp.updateapk.CheckApkUpdate;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.modulemine.R;
import com.fenvonia.modulemine.bean.LogoutBean;
import com.fenvonia.modulemine.constant.MineService;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置中心界面
 *
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tb_setting)
    Toolbar tbSetting;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.tv_app_version_code)
    TextView tvAppVersionCode;
    @BindView(R.id.ll_update_app)
    LinearLayout llUpdateApp;
    @BindView(R.id.ll_update_password)
    LinearLayout llUpdatePassword;
    @BindView(R.id.ll_update_phone)
    LinearLayout llUpdatePhone;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    /**
     * Set in onCreate only when the package lookup succeeds; it stays null otherwise, and the
     * version label keeps whatever text the layout gave it.
     */
    private PackageInfo packageInfo;

    private MineService mineService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run after setContentView so the annotated fields can be found in the inflated
        // layout; every later line that touches a bound field relies on it.
        ButterKnife.bind(this);
        //初始化Toolbar控件
        tbSetting.setTitle("设置");
        setSupportActionBar(tbSetting);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar; swapping the two calls would make this line throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //版本号信息获取
        try {
            // Looking up the app's own package is expected to succeed; on NameNotFoundException
            // the trace is printed and the version label is left as inflated.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            tvAppVersionCode.setText("当前版本：" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvCacheSize.setText("缓存大小：" + CacheUtil.getCacheSize());

        // Built once per activity instance; onTvLogoutClicked reads it later, so it must be set
        // before any click can reach that handler.
        mineService = HttpMethod.getInstance(this).create(MineService.class);
    }

    @OnClick(R.id.ll_clear_cache)
    public void onLlClearCacheClicked() {
        // The dialog shows the current size, and only the positive button deletes. The label is
        // re-read after deletion so it shows the size that remains.
        new AlertDialogWrapper.Builder(this)
                .setIcon(R.mipmap.tips)
                .setCancelable(true)
                .setTitle("清除缓存")
                .setMessage("当前缓存大小：" + CacheUtil.getCacheSize())
                .setPositiveButton("确定清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CacheUtil.deleteCache();
                        tvCacheSize.setText("缓存大小：" + CacheUtil.getCacheSize());
                    }
                }).setNegativeButton("暂不清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @OnClick(R.id.ll_update_app)
    public void onLlUpdateAppClicked() {
        //设置中心检测新版本有无
        new CheckApkUpdate(this , false);
    }

    @OnClick(R.id.ll_update_password)
    public void onLlUpdatePasswordClicked() {
        startActivity(new Intent(this, PasswordUpdateActivity.class));
    }

    @OnClick(R.id.ll_update_phone)
    public void onLlUpdatePhoneClicked() {
        startActivity(new Intent(this, PhoneUpdateActivity.class));
    }

    @OnClick(R.id.tv_logout)
    public void onTvLogoutClicked() {
        new AlertDialogWrapper.Builder(this).setMessage("确定退出登录么?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed first; the rest of the logout work still runs in this
                // same callback.
                dialog.dismiss();

                // 清除本地数据
                PreferencesUtils.clearParmanentPreferencesByKey(LCApplication.getInstance(), "teachFileNoRemind");
                PreferencesUtils.clearPreferences(LCApplication.getInstance());
                // 清除所有的标签和别名
                JPushInterface.cleanTags(LCApplication.getInstance(), 1);
                JPushInterface.deleteAlias(LCApplication.getInstance(), 1);


                // The logout request runs on the io scheduler and delivers on the main thread.
                // onError and handleLogout have empty bodies, so the outcome does not change what
                // this screen does.
                Subscription subscription = mineService.logout(new Object())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<LogoutBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(LogoutBean logoutBean) {
                                handleLogout(logoutBean);
                            }

                            public void handleLogout(LogoutBean logoutBean) {
                            }
                        });
                // Added to the compositeSubscription inherited from BaseActivity, so it is held
                // together with the activity's other subscriptions.
                compositeSubscription.add(subscription);

                // Navigation happens right after subscribing, without waiting for the logout
                // response.
                ARouter.getInstance().build("/login/LoginActivity").navigation();
            }

        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    @OnClick(R.id.ll_contact)
    public void onLlContactClicked() {
        //拨号：创建拨号意图(所有权：tel:拨打的号码)
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "02100000000"));
        call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在新的任务栈中启动
        startActivity(call);
    }
}
