/*
 * Replays a stored login in the background and routes the user by the result. reLogin reads
 * LOGINID and PASSWORD from the "LearnClan" preferences, but only when a USERINFO entry exists.
 * login, getRegisteredRole and changeRole each run one request on an IO thread and handle its
 * response on the main thread. A "00" login whose current role is "1" opens the login route. A
 * "00" login with any other role fetches the registered roles. If "1" is registered but not
 * current, the role is switched to "1" and, on success, login runs again with the same
 * credentials. Network errors end the chain with no further action.
 */
package com.fenvonia.extra.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.http.bean.GetRegisteredRoleBean;
import com.fenvonia.extra.http.bean.LoginForMobileBean;
import com.fenvonia.extra.http.bean.ResultBean;
import com.fenvonia.extra.http.constant.ReLoginService;
import com.fenvonia.extra.http.entity.ChangeRoleToEntity;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.util.PreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReLoginUtil {

    /**
     * Shared-preferences file that getString reads; it is public and not final, so reassigning it
     * changes where the credentials come from.
     */
    public static String PREFERENCE_NAME = "LearnClan";

    /**
     * Does nothing when USERINFO is absent; LOGINID or PASSWORD can still be null when passed to
     * login.
     */
    public static void reLogin(Context context) {
        if (haveUserInfo(context)) {
            login(context, getString(context, "LOGINID"), getString(context, "PASSWORD"));
        }
    }

    private static boolean haveUserInfo(Context context) {
        // Checks only that the key exists, so a stored empty string still counts as having user
        // info.
        return getString(context, "USERINFO") != null;
    }

    private static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    private static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    private static void login(final Context context, final String username, final String password) {
        // Each request builds a fresh service proxy from HttpMethod instead of sharing one.
        ReLoginService reLoginService = HttpMethod.getInstance(context).create(ReLoginService.class);
        reLoginService.loginForMobileApp(username, password, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast relies on loginForMobileApp emitting a LoginForMobileBean.
                        LoginForMobileBean loginForMobileBean = (LoginForMobileBean) o;
                        handleLoginResult(loginForMobileBean);
                    }

                    private void handleLoginResult(LoginForMobileBean loginForMobileBean) {
                        // Three outcomes, for example: code "00" with role "1" opens the login
                        // route; "00" with role "2" goes on to fetch registered roles; any other
                        // code, or "00" with null login info, takes the final branch.
                        if ("00".equals(loginForMobileBean.getResultCd())
                                && loginForMobileBean.getLoginInfo() != null
                                && "1".equals(loginForMobileBean.getLoginInfo().getCurrentMemberRole())) {
                            ARouter.getInstance().build("/login/LoginActivity").navigation();
                        } else if ("00".equals(loginForMobileBean.getResultCd())
                                && loginForMobileBean.getLoginInfo() != null
                                && !"1".equals(loginForMobileBean.getLoginInfo().getCurrentMemberRole())) {
                            // The credentials are passed along so a later role change can log in
                            // again with them.
                            getRegisteredRole(context, username, password);
                        } else {
                            ToastUtil.showShortToast("用户名或密码已更改，请您重新登录！");
                            // Stored preferences are cleared before the login screen is opened, so
                            // the user starts over.
                            PreferencesUtils.clearPreferences(context);
                            ARouter.getInstance().build("/login/LoginActivity").navigation();
                        }
                    }
                });
    }

    private static void getRegisteredRole(final Context context, final String username, final String password) {
        ReLoginService reLoginService = HttpMethod.getInstance(context).create(ReLoginService.class);
        // The request body is an empty Object.
        reLoginService.getRegisteredRole(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        GetRegisteredRoleBean getRegisteredRoleBean = (GetRegisteredRoleBean) o;
                        handleRegisteredRole(getRegisteredRoleBean);
                    }

                    private void handleRegisteredRole(GetRegisteredRoleBean getRegisteredRoleBean) {
                        // With code "00": data containing "1" and nowRole "2" switches the role;
                        // data without "1" and nowRole "2" shows the not-registered toast; nowRole
                        // "1" does nothing. Any other code does nothing.
                        if ("00".equals(getRegisteredRoleBean.getResultCd())) {
                            if (getRegisteredRoleBean.getData().contains("1")
                                    && !"1".equals(getRegisteredRoleBean.getNowRole())) {
                                changeRole(context, "1", username, password);
                            } else if (!"1".equals(getRegisteredRoleBean.getNowRole())) {
                                ToastUtil.showShortToast("您还没有注册过学生这个角色，请到我们的官网注册");
                            }
                        }
                    }
                });
    }

    private static void changeRole(final Context context, final String role, final String username, final String password) {
        ReLoginService reLoginService = HttpMethod.getInstance(context).create(ReLoginService.class);
        ChangeRoleToEntity changeRoleToEntity = new ChangeRoleToEntity();
        // The requested role travels as the memberRoleType of the entity.
        changeRoleToEntity.setMemberRoleType(role);
        reLoginService.changeRole(changeRoleToEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        ResultBean resultBean = (ResultBean) o;
                        handleChangeRoleResult(resultBean);
                    }

                    private void handleChangeRoleResult(ResultBean resultBean) {
                        // On success the chain loops back to login, which checks the current role
                        // again.
                        if ("00".equals(resultBean.getResultCd())) {
                            login(context, username, password);
                        }
                    }
                });
    }

}
