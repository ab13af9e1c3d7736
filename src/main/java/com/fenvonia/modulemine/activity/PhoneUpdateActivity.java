/*
 * Changes the phone number bound to the account through two flows. Tapping the get-codes button
 * first checks the number's format and asks checkLoginPhone whether the number can be used. On
 * code "00" it disables the button, starts a 60-second countdown and requests a verification code
 * for that number. Submitting validates the password, number and code, then confirms the password
 * with checkPassword; only on "00" does it send all three to updateLoginPhone, which closes the
 * screen on success. All requests run on the IO scheduler, deliver on the main thread and join the
 * inherited compositeSubscription, and code "91" from any of them calls ReLoginUtil.reLogin().
 */
package com.fenvonia.modulemine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.bean.ResultBean;
import com.fenvonia.modulemine.R;
import com.fenvonia.modulemine.constant.MineService;
import com.fenvonia.modulemine.entity.SendChangeMsgCodeForAppEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneUpdateActivity extends BaseActivity {
    @BindView(R.id.tb_phone_update)
    Toolbar tbPhoneUpdate;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_new_mobile)
    EditText etNewMobile;
    @BindView(R.id.et_codes)
    EditText etCodes;
    @BindView(R.id.tv_get_codes)
    TextView tvGetCodes;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Created in onCreate; every request below goes through it.
     */
    private MineService mineService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_update);
        ButterKnife.bind(this);

        tbPhoneUpdate.setTitle("修改绑定手机");
        setSupportActionBar(tbPhoneUpdate);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mineService = HttpMethod.getInstance(LCApplication.getInstance()).create(MineService.class);
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is created along with the instance, so it exists even if no code was ever
        // requested. Cancelling it stops onTick and onFinish from touching views after the
        // activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.tv_get_codes)
    public void onTvGetCodesClicked() {
        etNewMobile.setError(null);
        String newPhone = etNewMobile.getText().toString();
        // The format is checked locally first; the registration check runs only for a well-formed
        // number.
        if(!isValidPhone(newPhone)){
            etNewMobile.setError("手机号格式不正确!");
            etNewMobile.requestFocus();
        }else{
            checkPhoneRegistered(newPhone);

        }
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        validateAndSubmit();
    }

    private boolean isValidPhone(String phone){
        // A leading 1 followed by exactly ten digits: an 11-digit string starting with 1 passes,
        // while a 10-digit string or one starting with 2 fails. The pattern is compiled again on
        // every call.
        Pattern p = Pattern.compile("^[1][0-9]{10}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    private void checkPhoneRegistered(final String phone) {
        Subscription subscription = mineService.checkLoginPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tvSubmit);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleResult(resultBean);
                    }

                    public void handleResult(ResultBean resultBean){
                        // Code 00 lets the number be used. Any other code except 91 is shown as
                        // the number being already registered.
                        if("00".equals(resultBean.getResultCd())){
                            // The button is disabled before the send so it cannot be tapped again
                            // until onFinish re-enables it; alpha 100 out of 255 dims it.
                            tvGetCodes.setEnabled(false);
                            tvGetCodes.getBackground().setAlpha(100);
                            countDownTimer.start();
                            sendVerificationCode(phone);
                        }else if("91".equals(resultBean.getResultCd())){
                            ReLoginUtil.reLogin();
                        }else{
                            etNewMobile.setError("这个手机号已经注册过了");
                            etNewMobile.requestFocus();
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }
    /**
     * Runs 60,000 ms in all with a tick every 1,000 ms. Integer division shows whole seconds left,
     * so 42,700 ms remaining displays 42.
     */
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCodes.setText(millisUntilFinished / 1000 + "秒");
        }
        @Override
        public void onFinish() {
            tvGetCodes.setEnabled(true);
            // Alpha 250 out of 255 nearly restores the opacity that was dimmed to 100 when the
            // countdown started.
            tvGetCodes.getBackground().setAlpha(250);
            tvGetCodes.setText("发送验证码");
        }
    };
    private void sendVerificationCode(String phone) {
        SendChangeMsgCodeForAppEntity sendChangeMsgCodeForAppEntity = new SendChangeMsgCodeForAppEntity();
        sendChangeMsgCodeForAppEntity.setUsername(phone);
        Subscription subscription = mineService.sendChangeMsgCodeForApp(sendChangeMsgCodeForAppEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tvSubmit);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleResult(resultBean);
                    }

                    public void handleResult(ResultBean resultBean){
                        // Success needs no action because the countdown is already running.
                        // Failures other than 91 show the server's own message.
                        if(!"00".equals(resultBean.getResultCd())) {
                            if("91".equals(resultBean.getResultCd())){
                                ReLoginUtil.reLogin();
                            }else {
                                SnackBarUtil.show(tvSubmit,resultBean.getResultMsg(),R.color.colorAccent);
                            }
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * Unlike the password screen, these checks are separate ifs, so every failing field gets its
     * error at once. Focus lands on the last failure in the order number, code, password; a bad
     * number together with a short password puts focus on the password.
     */
    private void validateAndSubmit() {
        etPassword.setError(null);
        etNewMobile.setError(null);
        etCodes.setError(null);

        String password = etPassword.getText().toString();
        String newMobile = etNewMobile.getText().toString();
        String codes = etCodes.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if(TextUtils.isEmpty(newMobile)){
            etNewMobile.setError("此项不可为空！");
            focusView = etNewMobile;
            cancel = true;
        }else if(!isValidPhone(newMobile)){
            etNewMobile.setError("手机号格式不正确！");
            focusView = etNewMobile;
            cancel = true;
        }

        if(TextUtils.isEmpty(codes)){
            etCodes.setError("此项不可为空！");
            focusView = etCodes;
            cancel = true;
        }else if(!isValidCode(codes)){
            etCodes.setError("验证码为四位数字！");
            focusView = etCodes;
            cancel = true;
        }

        // An empty password has length 0 and fails here, so it needs no separate empty check.
        if(!isValidPassword(password)){
            etPassword.setError("密码长度太短！");
            focusView = etPassword;
            cancel = true;
        }

        if(cancel){
            if(focusView != null){
                focusView.requestFocus();
            }
        }else{
            // Nothing is sent unless all three checks passed.
            verifyPassword(password, newMobile, codes);
        }
    }

    private boolean isValidCode(String code){
        // Checks length only, so any four characters pass.
        return code.length() == 4;
    }

    private boolean isValidPassword(String password){
        // Six or more characters pass, the same rule as on the password screen.
        return password.length() > 5;
    }

    /**
     * Final parameters let the success branch pass the number and code on to updatePhone.
     */
    private void verifyPassword(final String password, final String newMobile, final String codes) {
        Subscription subscription = mineService.checkPassword(password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tvSubmit);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleResult(resultBean);
                    }

                    public void handleResult(ResultBean resultBean){
                        if("00".equals(resultBean.getResultCd())){
                            updatePhone(password, newMobile, codes);
                        }else if("91".equals(resultBean.getResultCd())){
                            ReLoginUtil.reLogin();
                        }else{
                            // Any code other than 00 and 91 is treated as a wrong password.
                            ToastUtil.showShortToast("密码错误");
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * The password is sent again along with the new number and code. On failure the server's
     * result message is shown as it is.
     */
    private void updatePhone(String password, String newMobile, String codes) {
        Subscription subscription = mineService.updateLoginPhone(password, newMobile, codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tvSubmit);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleResult(resultBean);
                    }

                    public void handleResult(ResultBean resultBean){
                        if("00".equals(resultBean.getResultCd())){
                            ToastUtil.showShortToast("修改成功");
                            finish();
                        }else if("91".equals(resultBean.getResultCd())){
                            ReLoginUtil.reLogin();
                        }else{
                            ToastUtil.showShortToast(resultBean.getResultMsg());
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

}
