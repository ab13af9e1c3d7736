/*
 * Checks the server for a newer app version and offers the user either a download or an install of
 * a package that was downloaded earlier. The installed version code is compared with the code of
 * any package found at apkFilePath and with the first entry of the server response, and that
 * comparison picks a download prompt, an install prompt or an up-to-date toast. A forced update
 * (flag "1") shows a dialog that cannot be cancelled, whose way out is the home screen. An
 * optional update can be declined, and that version is then remembered under "remoteVersion" so
 * silent checks skip it. The context must be a BaseActivity, because the subscription is added to
 * its compositeSubscription and permission requests cast it to Activity.
 */
package com.fenvonia.libraryapp.updateapk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.libraryapp.R;
import com.fenvonia.libraryapp.bean.SelectAppVersionBean;
import com.fenvonia.libraryapp.constant.AppService;
import com.fenvonia.libraryapp.entity.SelectAppVersionEntity;
import com.fenvonia.librarycommon.util.PreferencesUtils;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckApkUpdate {

    /**
     * Built once in the constructor from HttpMethod and used only by updateApk for the version
     * request.
     */
    private final AppService appService;
    private Context context;
    private PackageManager packageManager;
    /**
     * Fixed location where an earlier download is looked for and from which both install prompts
     * start the installer. Nothing in this class reassigns it.
     */
    private String apkFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
            "/LearningClan/Apk//学习部落_v1.0.29.apk";
    private int currentVersionCode;
    /**
     * Version code text from the server, "-1" until a response is handled. The decline buttons
     * store it under "remoteVersion", and silent checks compare it with that stored value.
     */
    private String latestVersion = "-1";
    /**
     * -1 means no usable downloaded package, so any non-negative server version exceeds it and the
     * install branch needs a package newer than the installed one.
     */
    private int downloadedVersionCode = -1;
    /**
     * Double-back-press latch shared by both forced-update dialogs. The first back release sets it
     * and a delayed task clears it 2 seconds later.
     */
    private Boolean backPressed = false;
    /**
     * When true, the constructor starts no check, the up-to-date toast is not shown, and optional
     * prompts are skipped for a version the user already declined.
     */
    private boolean silent;

    public CheckApkUpdate(Context context, boolean silent) {
        this.context = context;
        this.silent = silent;
        packageManager = context.getPackageManager();
        //网络请求对象
        appService = HttpMethod.getInstance(context).create(AppService.class);
        // A non-silent instance starts the check at once, gated by the storage permission. A
        // silent caller must call updateApk itself.
        if (!silent) {
            checkStoragePermission(context);
        }
    }

    /**
     * APP更新
     */
    public void updateApk() {
        //1参设置
        SelectAppVersionEntity selectAppVersionEntity = new SelectAppVersionEntity();
        selectAppVersionEntity.setAppType("0");
        //取出当前版本号
        try {
            PackageInfo currentPackageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            currentVersionCode = currentPackageInfo.versionCode;
            //取出安装包版本号
            File file = new File(apkFilePath);
            if (file.exists()) {
                // If the file cannot be parsed as a package, getPackageArchiveInfo returns null.
                // Reading packageName then throws, and the catch block deletes the file.
                PackageInfo downloadedPackageInfo = packageManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
                // Only a package with this exact name counts. For any other package the field
                // keeps its current value, which is -1 unless an earlier call set it.
                if ("com.fenvonia.learnclanmobile".equals(downloadedPackageInfo.packageName)) {
                    downloadedVersionCode = downloadedPackageInfo.versionCode;
                }
            }
        } catch (Exception e) {
            // Any failure while reading versions discards the file at apkFilePath and forgets its
            // version. The server comparison can then lead only to a download prompt or the
            // up-to-date toast.
            File file = new File(apkFilePath);
            if (file.exists()) {
                file.delete();
            }
            // 0 is the int default, so this catches a failure that happened before the installed
            // version was read, and a fixed fallback is used instead.
            if (currentVersionCode == 0) {
                currentVersionCode = 28;
            }
            downloadedVersionCode = -1;
        }

        //通信
        Subscription subscribe = appService.selectAppVersion(selectAppVersionEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectAppVersionBean>() {

                    @Override
                    public void onCompleted() {
                        //called when the stream has completed successfully.
                    }

                    @Override
                    public void onError(Throwable e) {
                        //called when something went wrong in the stream.
                    }

                    @Override
                    public void onNext(SelectAppVersionBean bean) {
                        // called when the server sends data to the client.
                        handleResponse(bean);
                    }

                    // Only result code "00" with a non-empty list is acted on, and only its first
                    // entry is read. Example: installed 29, no download (-1), server "30" gives 30
                    // > -1 and 30 > 29, so a download prompt appears. With installed 29,
                    // downloaded 30 and server "30", the first test fails (30 > 30 is false), 30 >
                    // 29 holds, and an install prompt appears instead.
                    public void handleResponse(final SelectAppVersionBean bean) {
                        if ("00".equals(bean.getResultCd())
                                && bean.getData() != null
                                && !bean.getData().isEmpty()) {
                            latestVersion = bean.getData().get(0).getVersionCode();
                            if (Integer.valueOf(latestVersion) > downloadedVersionCode
                                    && Integer.valueOf(latestVersion) > currentVersionCode) {
                                // Flag "1" selects the forced dialog. A null or any other value
                                // selects the optional one.
                                if (bean.getData().get(0).getMustUpdateFlg() != null
                                        && "1".equals(bean.getData().get(0).getMustUpdateFlg())) {
                                    // setCancelable(false) keeps a touch outside or a single back
                                    // press from closing this dialog. It ends through the download
                                    // button, the home-screen button, or a second back press.
                                    new AlertDialogWrapper.Builder(context)
                                            .setIcon(R.mipmap.tips)
                                            .setTitle("学习部落有新版本发布了哟！")
                                            .setMessage("是否下载最新版安装包？")
                                            .setPositiveButton("立即体验", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(context, com.fenvonia.libraryapp.updateapk.DownloadService.class);
                                                    // The download URL travels under the
                                                    // "update_service" extra, which DownloadService
                                                    // reads in onHandleIntent.
                                                    intent.putExtra("update_service", bean.getData().get(0).getUpdateUrl());
                                                    context.startService(intent);
                                                }
                                            })
                                            .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // A HOME-category MAIN intent brings up the launcher
                                                    // and leaves this app in the background rather than
                                                    // finishing it.
                                                    Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                                                    launcherIntent.addCategory(Intent.CATEGORY_HOME);
                                                    launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    context.startActivity(launcherIntent);
                                                }
                                            })
                                            .setCancelable(false)
                                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                                @Override
                                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                    // Only the release of the back key is handled.
                                                    // Key-down events and other keys reach the final
                                                    // return false.
                                                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                                        // A second release within 2 seconds of the first
                                                        // goes to the home screen. The first one shows a
                                                        // toast and arms the latch, and returning false
                                                        // there leaves the dialog open because it is not
                                                        // cancelable.
                                                        if (backPressed) {
                                                            dialog.dismiss();
                                                            Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                                                            launcherIntent.addCategory(Intent.CATEGORY_HOME);
                                                            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            context.startActivity(launcherIntent);
                                                            return true;
                                                        } else {
                                                            ToastUtil.showShortToast("再按一次退出应用");
                                                            backPressed = true;
                                                            // The Handler binds to the looper of the thread
                                                            // handling the key event, the main thread, so the
                                                            // reset runs there too.
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    backPressed = false;
                                                                }
                                                            }, 2000);
                                                            return false;
                                                        }
                                                    }
                                                    return false;
                                                }
                                            })
                                            .show();
                                } else {
                                    // Skipped only when silent and this exact version was declined
                                    // before. A manual check always shows the prompt. Example:
                                    // after "30" is declined, a silent check with server "30"
                                    // shows nothing, while server "31" shows the dialog.
                                    if (!(silent && latestVersion.equals(PreferencesUtils.getString(context, "remoteVersion", "")))) {
                                        new AlertDialogWrapper.Builder(context)
                                                .setIcon(R.mipmap.tips)
                                                .setTitle("学习部落有新版本发布了哟！")
                                                .setMessage("是否下载最新版安装包？")
                                                .setPositiveButton("立即体验", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        Intent intent = new Intent(context, com.fenvonia.libraryapp.updateapk.DownloadService.class);
                                                        intent.putExtra("update_service", bean.getData().get(0).getUpdateUrl());
                                                        context.startService(intent);
                                                    }
                                                })
                                                .setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        // Remembering the declined version is what lets
                                                        // later silent checks skip it.
                                                        PreferencesUtils.putString(context, "remoteVersion", latestVersion);
                                                    }
                                                })
                                                .setCancelable(true)
                                                .show();
                                    }
                                }

                            } else if (downloadedVersionCode > currentVersionCode) {
                                // Reached when the server is not newer than the downloaded package
                                // and that package is newer than the installed app. The existing
                                // file is offered for install instead of downloading again.
                                if (bean.getData().get(0).getMustUpdateFlg() != null
                                        && "1".equals(bean.getData().get(0).getMustUpdateFlg())) {
                                    new AlertDialogWrapper.Builder(context)
                                            .setIcon(R.mipmap.tips)
                                            .setTitle("学习部落有新版本发布了哟！")
                                            .setMessage("  最新安装包已下载,\n  现在是否安装？")
                                            .setPositiveButton("立即体验", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // Goes through the API-level branching in
                                                    // installApk, which may first ask for the
                                                    // unknown-sources permission.
                                                    installApk(context, apkFilePath);
                                                }
                                            })
                                            .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                                                    launcherIntent.addCategory(Intent.CATEGORY_HOME);
                                                    launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    context.startActivity(launcherIntent);
                                                }
                                            })
                                            .setCancelable(false)
                                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                                @Override
                                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                                        if (backPressed) {
                                                            dialog.dismiss();
                                                            Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                                                            launcherIntent.addCategory(Intent.CATEGORY_HOME);
                                                            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            context.startActivity(launcherIntent);
                                                            return true;
                                                        } else {
                                                            ToastUtil.showShortToast("再按一次退出应用");
                                                            backPressed = true;
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    backPressed = false;
                                                                }
                                                            }, 2000);
                                                            return false;
                                                        }
                                                    }
                                                    return false;
                                                }
                                            })
                                            .show();
                                } else {
                                    // Uses the same "remoteVersion" key as the download prompt, so
                                    // declining either prompt for a version silences both for that
                                    // version.
                                    if (!(silent && latestVersion.equals(PreferencesUtils.getString(context, "remoteVersion", "")))) {
                                        new AlertDialogWrapper.Builder(context)
                                                .setIcon(R.mipmap.tips)
                                                .setTitle("学习部落有新版本发布了哟！")
                                                .setMessage("  最新安装包已下载,\n  现在是否安装？")
                                                .setPositiveButton("立即体验", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        installApk(context, apkFilePath);
                                                    }
                                                })
                                                .setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        PreferencesUtils.putString(context, "remoteVersion", latestVersion);
                                                    }
                                                })
                                                .setCancelable(true)
                                                .show();
                                    }
                                }
                            } else {
                                // Reached when neither the server nor the downloaded package is
                                // newer than the installed app, including when the server reports
                                // the installed version.
                                if (!silent) {
                                    ToastUtil.showShortToast("好赞，已是最新版");
                                }
                            }
                        }
                    }

                });
        ((BaseActivity)context).compositeSubscription.add(subscribe);
    }

    //检查存储权限，有权限则检查版本
    private void checkStoragePermission(Context context) {
        // If the permission is already granted, the check runs at once. Otherwise a request is
        // made with code 101, and nothing in this class starts the check after the user answers.
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String[] perms = {perm};
        if (EasyPermissions.hasPermissions(context, perms)) {
            //有权限
            updateApk();
        } else {
            EasyPermissions.requestPermissions((Activity) context, "请允许写入SD卡权限",
                    101, perms);
        }
    }

    private void checkInstallPermission(Context context) {
        String perm = Manifest.permission.REQUEST_INSTALL_PACKAGES;
        // On API 26 and above, canRequestPackageInstalls decides. If installs are not allowed, the
        // dialog sends the user to settings and the install is not retried, so the user must
        // choose install again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && EasyPermissions.hasPermissions(context, perm)) {
            //有权限
            installApkWithFileProvider(context, apkFilePath);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                && context.getPackageManager().canRequestPackageInstalls()) {
            //判断是否有安装权限
            installApkWithFileProvider(context, apkFilePath);
        } else {
            new AlertDialogWrapper.Builder(context)
                    .setTitle("安装权限")
                    .setMessage("Android8.0安装应用需要打开未\n知来源权限，请去设置中开启权限")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The "package:" URI opens the unknown-sources toggle for this app
                            // rather than the general list.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse(
                                    "package:" + context.getPackageName()));
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(true)
                    .show();
        }
    }

    //自动安装
    private void installApk(Context mContext, String path) {
        //8.0无权限异常处理
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            checkInstallPermission(mContext);
        } else if (android.os.Build.VERSION.SDK_INT >= 24) {
            installApkWithFileProvider(mContext, path);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }

    }

    /**
     * 适配7.0以上用 PROVIDER 提供uri
     */
    private void installApkWithFileProvider(Context mContext, String path) {
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under its configured paths, or getUriForFile throws IllegalArgumentException. The read
        // grant lets the installer open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(mContext.getApplicationContext(),
                "com.fenvonia.learnclanmobile.fileProvider", new File(path)),
                "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }
}
