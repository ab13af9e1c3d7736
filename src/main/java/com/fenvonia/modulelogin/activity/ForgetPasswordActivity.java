/*
 * Screen for resetting a forgotten password with a phone number and a verification code.
 * Requesting a code first checks connectivity and the phone format, then asks the server about the
 * number. Only a "10" reply disables the send button, starts a 60-second countdown and requests
 * the code. Submitting checks all four fields locally and, if they pass, sends the reset; on
 * success a dialog appears whose button closes the screen. Every network call runs on an IO
 * thread, reports back on the main thread and is added to compositeSubscription.
 */
package com.fenvonia.modulelogin.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.bean.ResultBean;
import com.fenvonia.librarycommon.util.NetWorkUtils;
import com.fenvonia.modulelogin.R;
import com.fenvonia.modulelogin.R2;
import com.fenvonia.modulelogin.constant.LoginService;
import com.fenvonia.modulelogin.entity.SendVerCodeForAppEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ForgetPasswordActivity----忘记密码界面
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R2.id.et_mobile)
    EditText etMobile;
    @BindView(R2.id.et_codes)
    EditText etCodes;
    @BindView(R2.id.tv_get_codes)
    TextView tvGetCodes;
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.et_repassword)
    EditText etRepassword;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;

    /**
     * 网络请求业务接口
     */
    private LoginService loginService;

    /**
     * Counts down 60 seconds in one-second ticks. Integer division truncates, so 59400 ms left
     * shows "59秒".
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCodes.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its background alpha from the dimmed 100 set when
            // the countdown began.
            tvGetCodes.setEnabled(true);
            tvGetCodes.getBackground().setAlpha(250);
            tvGetCodes.setText("发送验证码");
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);

        setTitle("忘记密码");

        loginService = HttpMethod.getInstance(LCApplication.getInstance())
                .create(LoginService.class);
    }

    @OnClick(R2.id.tv_get_codes)
    public void onTvGetCodesClicked() {
        // The network check comes first, so with no connection the field errors are left alone and
        // only the snackbar appears.
        if (NetWorkUtils.haveNetworkConnection(LCApplication.getInstance())) {
            // Clears an old error before checking, so a number that is now valid shows none.
            etMobile.setError(null);
            if (TextUtils.isEmpty(etMobile.getText().toString())) {
                etMobile.setError("此项不可为空");
                etMobile.requestFocus();
            } else if (!isValidPhone(etMobile.getText().toString())) {
                etMobile.setError("手机号格式不正确!");
                etMobile.requestFocus();
            } else {
                checkPhoneRegistered(etMobile.getText().toString());
            }
        } else {
            SnackBarUtil.show(tvSubmit, "网络未连接！", R.color.colorWarning);
        }
    }

    @OnClick(R2.id.tv_submit)
    public void onTvSubmitClicked() {
        if (NetWorkUtils.haveNetworkConnection(LCApplication.getInstance())) {
            submitPasswordReset();
        } else {
            SnackBarUtil.show(tvSubmit, "网络未连接！", R.color.colorWarning);
        }
    }

    /**
     * 判断电话号码是否输入无误
     *
     * @param phone 电话号码
     * @return true if the phone is valid
     */
    private boolean isValidPhone(String phone) {
        // Accepts exactly eleven digits starting with 1; anything shorter, longer or starting with
        // another digit fails.
        Pattern p = Pattern.compile("^[1][0-9]{10}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * 检查该电话号码是否已被注册
     */
    private void checkPhoneRegistered(final String phone) {
        Subscription subscription = loginService.checkLoginPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The countdown has not started at this point, so after a network failure
                        // the get-code button stays usable.
                        ThrowableUtil.showSnackBar(e, tvSubmit);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean) o);
                    }


                    public void handleResult(ResultBean bean) {
                        // Only result code "10" lets the flow continue; for any other code the
                        // server's message becomes the phone field's error.
                        if ("10".equals(bean.getResultCd())) {
                            // The button is disabled and the timer started before the send request
                            // goes out, so taps on the disabled button cannot trigger another
                            // check meanwhile; onFinish undoes both.
                            tvGetCodes.setEnabled(false);
                            tvGetCodes.getBackground().setAlpha(100);
                            countDownTimer.start();
                            SendVerCodeForAppEntity entity = buildVerCodeEntity(phone);
                            sendVerCode(entity);
                        } else {
                            etMobile.setError(bean.getResultMsg());
                            etMobile.requestFocus();
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * 根据手机号构建SendVerCodeForAppEntity类
     *
     * @return entity
     */
    private SendVerCodeForAppEntity buildVerCodeEntity(String phoneNu) {
        SendVerCodeForAppEntity entity = new SendVerCodeForAppEntity();
        entity.setUsername(phoneNu);
        return entity;
    }

    /**
     * 发送验证码
     *
     * @param entity SendVerCodeForAppEntity类
     */
    private void sendVerCode(SendVerCodeForAppEntity entity) {
        Subscription subscription = loginService.sendVerCodeForApp(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tvSubmit);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean) o);
                    }


                    public void handleResult(ResultBean bean) {
                        // A "00" reply shows nothing; any other code shows the server message, and
                        // the countdown keeps running either way.
                        if (!"00".equals(bean.getResultCd())) {
                            SnackBarUtil.show(tvSubmit, bean.getResultMsg(), R.color.colorWarning);
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * 提交密码修改：校验手机号、验证码和两次输入的密码，通过后重置密码
     */
    private void submitPasswordReset() {
        // All four errors are cleared first, so only this round's failures are shown.
        etMobile.setError(null);
        etCodes.setError(null);
        etPassword.setError(null);
        etRepassword.setError(null);

        String mobile = etMobile.getText().toString();
        String codes = etCodes.getText().toString();
        String password = etPassword.getText().toString();
        String repassword = etRepassword.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Every group of checks runs even after one fails, so several fields can show errors at
        // once. focusView ends on the last failing field in order: an empty mobile plus a short
        // password shows both errors and focuses the password field.
        if (TextUtils.isEmpty(mobile)) {
            etMobile.setError("此项不可为空！");
            focusView = etMobile;
            cancel = true;
        } else if (!isValidPhone(mobile)) {
            etMobile.setError("手机号格式不正确！");
            focusView = etMobile;
            cancel = true;
        }

        if (TextUtils.isEmpty(codes)) {
            etCodes.setError("此项不可为空！");
            focusView = etCodes;
            cancel = true;
        } else if (!isValidVerCode(codes)) {
            etCodes.setError("验证码为四位数字！");
            focusView = etCodes;
            cancel = true;
        }

        // Password checks stop at the first failure. A short repassword is reported only once the
        // first password is long enough, and the match check runs only when both are.
        if (!isValidPassword(password)) {
            etPassword.setError("密码长度太短！");
            focusView = etPassword;
            cancel = true;
        } else if (!isValidPassword(repassword)) {
            etRepassword.setError("密码长度太短！");
            focusView = etRepassword;
            cancel = true;
        } else if (!password.equals(repassword)) {
            etRepassword.setError("两次密码不一致！");
            focusView = etRepassword;
            cancel = true;
        }

        if (cancel) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            // repassword is sent; once the checks above pass it equals password.
            resetPassword("0", mobile, codes, repassword);
        }
    }


    /**
     * 检验验证码是否为四位
     *
     * @param verCode 验证码
     * @return 是否有效
     */
    private boolean isValidVerCode(String verCode) {
        // Only the length is compared, so the string must be exactly four characters.
        return verCode.length() == 4;
    }

    /**
     * 检验密码是否符合要求
     *
     * @param password 密码
     * @return 是否有效
     */
    private boolean isValidPassword(String password) {
        // Length must be greater than 5, i.e. six or more characters: "abcde" fails and "abcdef"
        // passes.
        return password.length() > 5;
    }

    /**
     * 密码重置
     *
     * @param type     类型
     * @param username 用户名
     * @param verCode  验证码
     * @param password 密码
     */
    private void resetPassword(String type, String username, String verCode, String password) {
        Subscription subscription = loginService.resetMemberByPhoneForApp(type, username, verCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tvSubmit);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean) o);
                    }


                    public void handleResult(ResultBean bean) {
                        // On "00" the dialog's button closes this screen with finish(). Other
                        // codes show the server message and leave the form as it was.
                        if ("00".equals(bean.getResultCd())) {
                            new AlertDialogWrapper.Builder(ForgetPasswordActivity.this)
                                    .setMessage("密码修改成功")
                                    .setPositiveButton("立即去登录", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    })
                                    .show();
                        } else {
                            SnackBarUtil.show(tvSubmit, bean.getResultMsg(), R.color.colorWarning);
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update tvGetCodes after the activity is
        // gone.
        countDownTimer.cancel();
    }
}
