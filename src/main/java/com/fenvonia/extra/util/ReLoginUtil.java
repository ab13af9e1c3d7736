/*
 * Silently signs the user back in with the login ID and password kept in the private "LearnClan"
 * preferences, but only when a USERINFO entry exists there. Each step is an RxJava call made on
 * the io scheduler, with its result handled on the main thread. login checks the result code and
 * the current role, getRegisteredRole looks for role "1" among the registered roles, and
 * changeRole switches to that role and then calls login again. A network error at any step only
 * shows a toast and ends the chain.
 */
package com.fenvonia.extra.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.modulelogin.bean.GetRegisteredRoleBean;
import com.fenvonia.modulelogin.bean.LoginForMobileBean;
import com.fenvonia.librarycommon.bean.ResultBean;
import com.fenvonia.modulelogin.constant.LoginService;
import com.fenvonia.modulelogin.entity.ChangeRoleToEntity;
import com.fenvonia.librarycommon.util.PreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReLoginUtil {

    /**
     * Credentials are read only after the USERINFO check. A missing LOGINID or PASSWORD key still
     * reaches login, as null, because the one-argument getString defaults to null.
     */
    public static void reLogin(){
        if (haveUserInfo(LCApplication.getInstance())){
            login(LCApplication.getInstance(),
                    getString(LCApplication.getInstance(), "LOGINID")
                    , getString(LCApplication.getInstance(), "PASSWORD"));
        }
    }

    /**
     * All three keys are read from this preferences file, so a read finds its value only if it was
     * stored under this same name.
     */
    private static String PREFERENCE_NAME = "LearnClan";

    /**
     * Only presence is tested and the value is not parsed, so even an empty string counts as
     * stored user info.
     */
    private static boolean haveUserInfo(Context context){
        return ReLoginUtil.getString(context, "USERINFO") != null;
    }

    private static String  getString(Context context, final String key) {
        return getString(context, key, null);
    }

    private static String getString(Context context, final String key, final String defaultValue) {
        final SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }


    /**
     * The third request argument is always "0". Observing on the main thread lets the callbacks
     * show toasts and start navigation directly.
     */
    private static void login(final Context context, final String loginId, final String password){
        HttpMethod.getInstance(context).create(LoginService.class)
                .loginForMobileApp(loginId, password, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object object) {
                        onLoginResponse((LoginForMobileBean) object);
                    }

                    public void onLoginResponse(LoginForMobileBean data){
                        // There are three outcomes. Result "00" with role "1" opens the login
                        // route. Result "00" with any other role, for example "2", goes on to
                        // getRegisteredRole. Everything else, including "00" with a null login
                        // info, falls to the final branch as changed credentials.
                        if ("00".equals(data.getResultCd()) && data.getLoginInfo() != null && "1".equals(data.getLoginInfo().getCurrentMemberRole())){
                            ARouter.getInstance().build("/login/LoginActivity").navigation();
                        } else if ("00".equals(data.getResultCd()) && data.getLoginInfo() != null && !"1".equals(data.getLoginInfo().getCurrentMemberRole())){
                            getRegisteredRole(context, loginId, password);
                        } else {
                            ToastUtil.showShortToast("用户名或密码已更改，请您重新登录！");
                            // The preferences are cleared before navigating, so the login route
                            // opens only after the stored values have been wiped.
                            PreferencesUtils.clearPreferences(LCApplication.getInstance());
                            ARouter.getInstance().build("/login/LoginActivity").navigation();
                        }
                    }
                });
    }

    /**
     * The request body is an empty Object. loginId and password are not sent here; they are kept
     * so that changeRole can pass them back into login.
     */
    private static void getRegisteredRole(final Context context, final String loginId, final String password){
        HttpMethod.getInstance(context).create(LoginService.class)
                .getRegisteredRole(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object object) {
                        onGetRegisteredRoleResponse((GetRegisteredRoleBean) object);
                    }

                    public void onGetRegisteredRoleResponse(GetRegisteredRoleBean bean){
                        if ("00".equals(bean.getResultCd())){
                            // With result "00", data containing "1" and a now-role of "2" triggers
                            // a switch to "1". Data without "1" and a now-role of "2" shows the
                            // not-registered toast. A now-role of "1" does nothing. Any other
                            // result code ends silently.
                            if (bean.getData().contains("1") && !"1".equals(bean.getNowRole())){
                                changeRole(context, "1", loginId, password);
                            } else if (!"1".equals(bean.getNowRole())){
                                ToastUtil.showShortToast("您还没有注册过学生这个角色，请到我们的官网注册");
                            }
                        }
                    }
                });
    }

    private static void changeRole(final Context context, final String memberRoleType, final String loginId, final String password){
        LoginService service = HttpMethod.getInstance(context).create(LoginService.class);
        ChangeRoleToEntity entity = new ChangeRoleToEntity();
        entity.setMemberRoleType(memberRoleType);
        service.changeRole(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object data) {
                        onChangeRoleResponse((ResultBean) data);
                    }

                    public void onChangeRoleResponse(ResultBean response){
                        if ("00".equals(response.getResultCd())){
                            // Logging in again after a successful switch makes loginForMobileApp
                            // report the new current role, so onLoginResponse can take its first
                            // branch. Any other result code stops the chain without a message.
                            login(context, loginId, password);
                        }
                    }
                });
    }
}
