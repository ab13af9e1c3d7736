/*
 * Runs the login screen: checks the network, shows an intro or welcome screen when needed, logs in
 * again on its own with stored Base64 credentials, or validates the typed username and password
 * and sends them Base64-encoded to LoginService. Every network call runs on an io thread, delivers
 * its result on the main thread, and is added to the inherited compositeSubscription. When login
 * succeeds, the handler stores the user info and credentials in preferences, keeps a list of up to
 * five typed accounts, sends alias and tag messages to JpushUtil.mHandler, fetches the class list
 * and routes to the main screen. When the returned role is not "1", it checks, changes or
 * registers the member role and may log in again. The username field shows a popup of saved
 * accounts that fills in both fields when one is picked.
 */
package com.fenvonia.modulelogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.activity.ActivityStackManager;
import com.fenvonia.extra.bean.ULoginListBean;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.jpush.JpushUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.extra.util.UserInfoUtil;
import com.fenvonia.librarycommon.bean.ResultBean;
import com.fenvonia.librarycommon.util.NetWorkUtils;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.modulelogin.R;
import com.fenvonia.modulelogin.R2;
import com.fenvonia.modulelogin.bean.ClassBean;
import com.fenvonia.modulelogin.bean.GetRegisteredRoleBean;
import com.fenvonia.modulelogin.bean.LoginForMobileBean;
import com.fenvonia.modulelogin.constant.LoginService;
import com.fenvonia.modulelogin.entity.ChangeRoleToEntity;
import com.fenvonia.modulelogin.entity.ListClassEntity;
import com.fenvonia.modulelogin.entity.RegisterRoleEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登陆
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseActivity {

    @BindView(R2.id.et_login_username)
    EditText etLoginUsername;
    @BindView(R2.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R2.id.tv_login)
    TextView tvLogin;
    @BindView(R2.id.tv_register)
    TextView tvRegister;
    @BindView(R2.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R2.id.ll_welcome)
    LinearLayout llWelcome;
    @BindView(R2.id.ll_login)
    LinearLayout llLogin;

    /**
     * Created in onCreate only when there is a network connection, otherwise in onActivityResult;
     * it stays null until one of them runs.
     */
    private LoginService loginService;

    /**
     * Accounts read from the permanent "UUSERNAME" JSON in onCreate; null when nothing was saved
     * or the intro has not been shown, and then showAccountSuggestions does nothing.
     */
    private List<ULoginListBean.ULoginBean> savedAccounts;
    /**
     * The suggestion popup currently shown; it is kept so the next call or an item click can
     * dismiss it.
     */
    private PopupWindow accountPopup;
    private ListView accountListView;


    @OnClick(R2.id.tv_login)
    public void onTvLoginClicked() {
        //点击登陆
        attemptLogin();
    }

    @OnClick(R2.id.tv_register)
    public void onTvRegisterClicked() {
        //点击注册
        Intent intentRegister = new Intent(this, RegisterActivity.class);
        startActivity(intentRegister);
    }

    @OnClick(R2.id.tv_forget_password)
    public void onTvForgetPasswordClicked() {
        //点击忘记密码
        Intent intentForgetPassword = new Intent(this, ForgetPasswordActivity.class);
        startActivity(intentForgetPassword);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no connection, no layout is set and loginService is not created; WelcomeActivity is
        // started for a result, and onActivityResult builds the form when it returns result code
        // 1.
        if (!NetWorkUtils.haveNetworkConnection(this)) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivityForResult(intent, 1);
        } else {
            // The service is created before the content view, so the auto-login at the end of this
            // branch can use it right away.
            loginService = HttpMethod.getInstance(LCApplication.getInstance()).create(LoginService.class);
            setContentView(R.layout.activity_login);
            // 绑定当前Activity
            ButterKnife.bind(this);
            // Auto-login needs all three: saved user info plus non-empty "LOGINID" and "PASSWORD".
            // If any one is missing, the code falls back to the intro or the manual form.
            if (!UserInfoUtil.haveUserInfo() || TextUtils.isEmpty(PreferencesUtils.getString(this, "LOGINID")) || TextUtils.isEmpty(PreferencesUtils.getString(this, "PASSWORD"))) {
                //判断有无进入过引导页
                if (PreferencesUtils.getString(this, "IntroActivity") == null) {
                    //引导页
                    Intent intent = new Intent(this, IntroActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    //加载界面
                    llWelcome.setVisibility(View.GONE);
                    llLogin.setVisibility(View.VISIBLE);

                    //读取保存的登陆信息
                    String userNameString = PreferencesUtils.getPermanentString(LCApplication.getInstance(), "UUSERNAME");
                    if (userNameString != null) {
                        // Only the account list is kept from the parsed bean; it is read once
                        // here, so accounts saved by a later login show up only after the activity
                        // is created again.
                        savedAccounts = new Gson().fromJson(userNameString, ULoginListBean.class).getuLoginBeanList();
                    }

                    //  登录框添加监听事件
                    etLoginUsername.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Runs on every edit, including the setText calls made by the
                            // suggestion popup itself, so the popup is rebuilt or closed as the
                            // text changes.
                            showAccountSuggestions(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }
                    });
                    //密码输入完成时登陆
                    etLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                            // Only the keyboard's Done action logs in; returning false for other
                            // actions leaves them to the default handling.
                            if (id == EditorInfo.IME_ACTION_DONE) {
                                attemptLogin();
                                return true;
                            }
                            return false;
                        }
                    });
                }
            } else {
                // Stored values are already Base64, so they go straight to the request; username
                // and password are null so the saved-account list is left alone.
                loginForMobile(PreferencesUtils.getString(this, "LOGINID"), PreferencesUtils.getString(this, "PASSWORD"), null, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode, not requestCode, so both the intro and the welcome screen
        // reach here; any result other than 1 leaves the screen as it was.
        switch (resultCode) {
            case 1:
                setContentView(R.layout.activity_login);
                // 绑定当前Activity
                ButterKnife.bind(this);
                //加载界面
                llWelcome.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                // This path wires only the Done action. It does not load savedAccounts or add the
                // username watcher the way onCreate does.
                loginService = HttpMethod.getInstance(LCApplication.getInstance()).create(LoginService.class);
                //密码输入完成时登陆
                etLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                        if (id == EditorInfo.IME_ACTION_DONE) {
                            attemptLogin();
                            return true;
                        }
                        return false;
                    }
                });
                break;
        }
    }

    // 登陆方法
    private void attemptLogin() {

        // Reset errors.
        etLoginUsername.setError(null);
        etLoginPassword.setError(null);

        // Store values at the time of the login attempt.
        String username = etLoginUsername.getText().toString();
        String password = etLoginPassword.getText().toString();

        // Password is checked before username, so when both fail focusView ends on the username
        // field. Example: empty username and password "abc" shows both errors and focuses the
        // username.
        boolean cancel = false;
        View focusView = null;

        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(password)) {
            etLoginPassword.setError("此项不可为空！");
            focusView = etLoginPassword;
            cancel = true;
        } else if (!isPasswordValid(password)) {
            etLoginPassword.setError("密码长度太短！");
            focusView = etLoginPassword;
            cancel = true;
        }
        // Check for a valid username
        if (TextUtils.isEmpty(username)) {
            etLoginUsername.setError("此项不可为空！");
            focusView = etLoginUsername;
            cancel = true;
        }

        // focusView is non-null whenever cancel is true, because every branch that sets cancel
        // also sets focusView.
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Both values are encoded with the platform charset and Base64.DEFAULT, which ends the
            // output with a line break; the same strings are later stored as "LOGINID"/"PASSWORD"
            // and reused unchanged for auto-login.
            String authBase64 = Base64.encodeToString(username.getBytes(), Base64.DEFAULT);
            String pwdBase64 = Base64.encodeToString(password.getBytes(), Base64.DEFAULT);
            loginForMobile(authBase64, pwdBase64, username, password);
        }
    }

    // 密码长度需大于5位
    private boolean isPasswordValid(String password) {
        // Length must be at least 6: "12345" is rejected and "123456" passes.
        return password.length() > 5;
    }

    // 手机登陆
    private void loginForMobile(final String authBase64, final String pwdBase64,
                                final String username, final String password) {
        // Shared by manual login, auto-login and the re-login after a role change; username and
        // password are non-null only for manual login.
        Subscription subscription = loginService.loginForMobileApp(authBase64, pwdBase64, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network failure reveals the login form, which matters for
                        // auto-login, where the form has not been shown yet.
                        llWelcome.setVisibility(View.GONE);
                        llLogin.setVisibility(View.VISIBLE);
                        ThrowableUtil.showSnackBar(e, tvLogin);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleLoginResult((LoginForMobileBean) o);
                    }

                    private void handleLoginResult(LoginForMobileBean resultBean) {
                        // Three outcomes. Code "00" with login info and role "1" is handled as
                        // logged in; "00" with info but another role goes to the role check;
                        // anything else, including "00" with null info, shows the form and toasts
                        // the server message.
                        if ("00".equals(resultBean.getResultCd()) && resultBean.getLoginInfo() != null
                                && "1".equals(resultBean.getLoginInfo().getCurrentMemberRole())) {
                            //登陆成功
                            PreferencesUtils.putString(LCApplication.getInstance(), "USERINFO", new Gson().toJson(resultBean.getLoginInfo()));
                            PreferencesUtils.putString(LCApplication.getInstance(), "USERIMG", resultBean.getLoginInfo().getMemberImageUrl());
                            PreferencesUtils.putString(LCApplication.getInstance(), "NOWROLE", resultBean.getLoginInfo().getCurrentMemberRole());
                            PreferencesUtils.putString(LCApplication.getInstance(), "USERNAME", resultBean.getLoginInfo().getMemberName());

                            // Storing the encoded credentials is what lets the check in onCreate
                            // take the auto-login path next time.
                            PreferencesUtils.putString(LCApplication.getInstance(), "LOGINID", authBase64);
                            PreferencesUtils.putString(LCApplication.getInstance(), "PASSWORD", pwdBase64);
                            //登陆信息保存
                            if (username != null) {
                                String accountsJson = PreferencesUtils.getPermanentString(LCApplication.getInstance(), "UUSERNAME");
                                if (accountsJson != null) {
                                    ULoginListBean userNameKey = new Gson().fromJson(accountsJson, ULoginListBean.class);
                                    List<ULoginListBean.ULoginBean> userNameList = userNameKey.getuLoginBeanList();
                                    boolean haveUsername = false;
                                    // An existing username is left untouched, so its stored
                                    // password is not replaced by the one just used.
                                    for (ULoginListBean.ULoginBean uLoginBean : userNameList) {
                                        if (uLoginBean.getuUserName().equals(username)) {
                                            haveUsername = true;
                                        }
                                    }
                                    if (!haveUsername) {
                                        //若不存在这个集合中，执行以下逻辑
                                        ULoginListBean.ULoginBean uLoginBean = new ULoginListBean.ULoginBean();
                                        uLoginBean.setuUserName(username);
                                        uLoginBean.setuPassword(password);
                                        // Keeps at most five entries by dropping the oldest at
                                        // index 0 before appending. Example: [a,b,c,d,e] plus f
                                        // becomes [b,c,d,e,f].
                                        if (userNameList.size() >= 5) {
                                            userNameList.remove(0);
                                            userNameList.add(uLoginBean);
                                        } else {
                                            userNameList.add(uLoginBean);
                                        }
                                    }
                                    // The whole list is written back even when the username was
                                    // already present.
                                    PreferencesUtils.putPermanentString(LCApplication.getInstance(), "UUSERNAME", new Gson().toJson(userNameKey));
                                } else {
                                    // First saved account: a new one-entry list is built, because
                                    // there is no stored JSON to parse.
                                    ULoginListBean userNameKey = new ULoginListBean();
                                    List<ULoginListBean.ULoginBean> userNameList = new ArrayList<>();
                                    ULoginListBean.ULoginBean uLoginBean = new ULoginListBean.ULoginBean();
                                    uLoginBean.setuUserName(username);
                                    uLoginBean.setuPassword(password);
                                    userNameList.add(uLoginBean);
                                    userNameKey.setuLoginBeanList(userNameList);
                                    PreferencesUtils.putPermanentString(LCApplication.getInstance(), "UUSERNAME", new Gson().toJson(userNameKey));
                                }
                            }
                            // 用loginId设置推送别名
                            JpushUtil.mHandler.sendMessage(JpushUtil.mHandler.obtainMessage(1001,
                                    resultBean.getLoginInfo().getLoginId()));
                            //班级列表
                            fetchClassList(createClassListEntity());
                            // Navigation does not wait for the class-list request; its result is
                            // handled later by this activity's subscriber.
                            ARouter.getInstance().build("/main/MainActivity").navigation();
                        } else if ("00".equals(resultBean.getResultCd()) && resultBean.getLoginInfo() != null
                                && !"1".equals(resultBean.getLoginInfo().getCurrentMemberRole())) {
                            llWelcome.setVisibility(View.GONE);
                            llLogin.setVisibility(View.VISIBLE);
                            //查询注册角色
                            checkRegisteredRole(authBase64, pwdBase64);
                        } else {
                            llWelcome.setVisibility(View.GONE);
                            llLogin.setVisibility(View.VISIBLE);
                            ToastUtil.showShortToast(resultBean.getResultMsg());
                        }
                    }

                });
        // Adding the subscription lets the inherited compositeSubscription track this request
        // along with the others on this screen.
        compositeSubscription.add(subscription);
    }

    private ListClassEntity createClassListEntity() {
        ListClassEntity listClassEntity = new ListClassEntity();
        // The empty search text is the only field set on the request.
        listClassEntity.setSearchText("");
        return listClassEntity;
    }

    private void fetchClassList(ListClassEntity listClassEntity) {
        Subscription subscription = loginService.listClass(listClassEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    // Failures here are ignored, so no push tags are set and the user is not told.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleClassList((ClassBean) o);
                    }

                    private void handleClassList(ClassBean classBean) {
                        // The non-empty check means the tag string below has at least one id, so
                        // trimming its last character is safe.
                        if ("00".equals(classBean.getResultCd()) && classBean.getData() != null
                                && !classBean.getData().isEmpty()) {
                            // 得到classId
                            Set<String> tagSet = new HashSet<>();
                            for (ClassBean.DataBean dataBean : classBean.getData()) {
                                // The HashSet removes duplicate class ids, and the + "" turns each
                                // id into text.
                                tagSet.add(dataBean.getClassId() + "");
                            }
                            String tag = new String();
                            for (String string : tagSet) {
                                tag += string + ",";
                            }
                            // Drops the trailing comma. Example: ids 12, 7, 12 give the set {12,
                            // 7}, then "12,7," and finally "12,7"; the order follows HashSet
                            // iteration.
                            tag = tag.substring(0, tag.length() - 1);
                            // 保存并设置推送标签
                            PreferencesUtils.putString(LCApplication.getInstance(), "tag", tag);
                            // The "tag" preference holds the joined string, while the handler gets
                            // the Set itself.
                            JpushUtil.mHandler.sendMessage(JpushUtil.mHandler.obtainMessage(1002, tagSet));
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    private void checkRegisteredRole(final String authBase64, final String pwdBase64) {
        // The request body is an empty Object; the returned bean holds the registered roles and
        // the current role.
        Subscription subscription = loginService.getRegisteredRole(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tvLogin);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleRegisteredRole((GetRegisteredRoleBean) o);
                    }

                    private void handleRegisteredRole(GetRegisteredRoleBean bean) {
                        if ("00".equals(bean.getResultCd())) {
                            // If role "1" is already registered but not current, the code switches
                            // to it and then logs in again. If the current role is already "1",
                            // neither branch does anything.
                            if (bean.getData().contains("1") && !"1".equals(bean.getNowRole())) {
                                changeRole("1", authBase64, pwdBase64);
                            } else {
                                if (!"1".equals(bean.getNowRole())) {
                                    // Shown only when role "1" is not among the registered roles
                                    // and is not current.
                                    new MaterialDialog.Builder(LoginActivity.this)
                                            .title("注册学生角色")
                                            .content("该版本需要您注册学生角色，是否立即注册")
                                            .positiveText("注册")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    RegisterRoleEntity entity = new RegisterRoleEntity();
                                                    entity.setMemberRoleType("1");
                                                    // The dialog is passed along so it closes only after
                                                    // a "00" register result. Registration does not log
                                                    // in again; the user is asked to log in.
                                                    registerRole(entity, dialog);
                                                }
                                            })
                                            .negativeText("取消")
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            }
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    private void registerRole(RegisterRoleEntity entity, final MaterialDialog dialog) {
        Subscription subscription = loginService.registerRole(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tvLogin);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleRegisterResult((ResultBean) o);
                    }

                    private void handleRegisterResult(ResultBean resultBean) {
                        // Results other than "00" show nothing.
                        if ("00".equals(resultBean.getResultCd())) {
                            SnackBarUtil.show(tvLogin, "注册成功，请您再次登陆", R.color.colorAccent);
                            dialog.dismiss();
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    private void changeRole(String roleType, final String authBase64, final String pwdBase64) {
        ChangeRoleToEntity entity = new ChangeRoleToEntity();
        entity.setMemberRoleType(roleType);
        Subscription subscription = loginService.changeRole(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tvLogin);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleChangeRoleResult((ResultBean) o);
                    }

                    private void handleChangeRoleResult(ResultBean bean) {
                        if ("00".equals(bean.getResultCd())) {
                            // Logs in again with the same encoded credentials, so the role-"1"
                            // branch of handleLoginResult can now be reached.
                            loginForMobile(authBase64, pwdBase64, null, null);
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }
    // 点击返回按钮
    @Override
    public void onBackPressed() {
        // 把当前程序切换到后台运行
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // super.onBackPressed is not called; the home screen is brought forward and the stack
        // manager is asked to finish its activities.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        ActivityStackManager.getInstance().finishAllActivityWithoutClose();
    }

    @OnClick(R2.id.iv_show_popupwindow)
    public void onIvShowPopupwindowClicked() {
        // An empty prefix matches every saved account whose name is non-empty, so the button shows
        // the full list.
        showAccountSuggestions("");
    }

    private void showAccountSuggestions(String beginText) {
        if (savedAccounts != null) {
            final List<String> matchAccounts = new ArrayList<>();
            final List<ULoginListBean.ULoginBean> matchBeans = new ArrayList<>();
            for (ULoginListBean.ULoginBean account : savedAccounts) {
                // Matches are names that contain the text anywhere, not only at the start. An
                // exact match is left out, so a fully typed or picked name does not list itself.
                if (account.getuUserName().contains(beginText) && !account.getuUserName().equals(beginText)) {
                    matchAccounts.add(account.getuUserName());
                    matchBeans.add(account);
                }
            }
            if (!matchBeans.isEmpty()) {
                // 清空密码
                etLoginPassword.setText("");
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_dropdown_item_1line,
                        matchAccounts);
                // Closes the previous popup before a new one replaces it, so only one is on
                // screen.
                if (accountPopup != null) {
                    accountPopup.dismiss();
                }
                accountListView = new ListView(this);
                accountListView.setAdapter(adapter);
                accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Setting the username fires the watcher, which may clear the password and
                        // open a new popup for longer names containing this one. Example: saved
                        // "abc" and "abcd"; picking "abc" opens a popup for "abcd".
                        etLoginUsername.setText(matchBeans.get(position).getuUserName());
                        etLoginUsername.setSelection(etLoginUsername.getText().length());
                        // The password is set after the username so the watcher's clearing cannot
                        // wipe it.
                        etLoginPassword.setText(matchBeans.get(position).getuPassword());
                        // accountPopup refers to whichever popup the watcher just created, if any,
                        // so this call closes it and the list does not stay open after a pick.
                        accountPopup.dismiss();
                    }
                });
                // The popup takes the username field's current width, which is 0 if the field has
                // not been laid out yet.
                int width = etLoginUsername.getWidth();
                accountPopup = new PopupWindow(accountListView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                accountPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_bg));
                accountPopup.setOutsideTouchable(true);
                // Not focusable, which overrides the constructor flag, so the username field keeps
                // focus and the keyboard while the list is shown.
                accountPopup.setFocusable(false);
                accountPopup.showAsDropDown(etLoginUsername, 0, 0);
            }
        }
    }
}
