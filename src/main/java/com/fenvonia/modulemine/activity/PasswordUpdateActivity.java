/*
 * Lets the user change their password in two server round trips. The submit click validates the
 * three text fields locally. If all pass, an indeterminate progress dialog opens and the old
 * password goes to mineService.checkPassword; only a result code of "00" leads on to
 * updatePassword, which posts the old and new values to updatePasswordForPerson. Both requests run
 * on the IO scheduler, deliver on the main thread and are added to the inherited
 * compositeSubscription. Code "91" from either call hands off to ReLoginUtil.reLogin(), and a
 * successful change saves the new password Base64-encoded in preferences and closes the screen.
 */
package com.fenvonia.modulemine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.bean.ResultBean;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.modulemine.R;
import com.fenvonia.modulemine.constant.MineService;
import com.fenvonia.modulemine.entity.UpdatePasswordForPersonEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PasswordUpdateActivity extends BaseActivity {
    @BindView(R.id.tb_password_update)
    Toolbar tbPasswordUpdate;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_re_new_password)
    EditText etReNewPassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Created in onCreate from HttpMethod; every request in this class goes through it, so it must
     * exist before any click is handled.
     */
    private MineService mineService;
    /**
     * Held in a field so the asynchronous callbacks can dismiss it; a new dialog replaces it each
     * time validation passes.
     */
    private MaterialDialog progressDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_update);
        // Must run after setContentView so the @BindView fields are filled before the toolbar is
        // configured below.
        ButterKnife.bind(this);

        tbPasswordUpdate.setTitle("密码修改");
        setSupportActionBar(tbPasswordUpdate);
        // getSupportActionBar() returns the toolbar only because setSupportActionBar ran on the
        // line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mineService = HttpMethod.getInstance(LCApplication.getInstance()).create(MineService.class);
    }

    @OnClick(R.id.tv_submit)
    void tvSubmitOnClick(){
        validateAndSubmit();
    }

    private void validateAndSubmit() {
        // Old errors are cleared first so that only the problem found on this attempt is shown.
        etOldPassword.setError(null);
        etNewPassword.setError(null);
        etReNewPassword.setError(null);

        String oldPwd = etOldPassword.getText().toString();
        String newPwd = etNewPassword.getText().toString();
        String rePwd = etReNewPassword.getText().toString();

        // The else-if chain stops at the first failure. All three fields are checked for emptiness
        // before any length check, and the match check comes last. E.g. old "abc" with new empty
        // flags only the new field as empty, although the old one is also too short.
        boolean cancel = false;
        View focusView = null;
        if(TextUtils.isEmpty(oldPwd)){
            etOldPassword.setError("此项不可为空");
            focusView = etOldPassword;
            cancel = true;
        }else if(TextUtils.isEmpty(newPwd)){
            etNewPassword.setError("此项不可为空");
            focusView = etNewPassword;
            cancel = true;
        }else if(TextUtils.isEmpty(rePwd)){
            etReNewPassword.setError("此项不可为空");
            focusView = etReNewPassword;
            cancel = true;
        }else if(!isValidPassword(oldPwd)){
            etOldPassword.setError("密码长度太短");
            focusView = etOldPassword;
            cancel = true;
        }else if(!isValidPassword(newPwd)){
            etNewPassword.setError("密码长度太短");
            focusView = etNewPassword;
            cancel = true;
        }else if(!isValidPassword(rePwd)){
            etReNewPassword.setError("密码长度太短");
            focusView = etReNewPassword;
            cancel = true;
        }else if(!newPwd.equals(rePwd)) {
            etReNewPassword.setError("两次密码不一致");
            focusView = etReNewPassword;
            cancel = true;
        }

        if(cancel){
            // focusView is non-null here because every branch that sets cancel also sets it.
            focusView.requestFocus();
        }else{
            // The dialog is indeterminate and is not dismissed by a touch outside it, so it covers
            // the form until a callback dismisses it.
            progressDialog = new MaterialDialog.Builder(this)
                    .canceledOnTouchOutside(false)
                    .content("请稍等...")
                    .progress(true, 0)
                    .show();
            checkOldPassword(oldPwd, newPwd);
        }
    }

    /**
     * Only the old password is sent; the new one is captured as a final parameter so the success
     * branch can pass both on to updatePassword.
     */
    private void checkOldPassword(final String oldPassword, final String newPassword) {
        Subscription subscription = mineService.checkPassword(oldPassword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures arrive here rather than in onNext, so the
                        // dialog must be dismissed here too or it would stay up.
                        progressDialog.dismiss();
                        ThrowableUtil.showSnackBar(e, tvSubmit);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleResult(resultBean);
                    }
                    public void handleResult(ResultBean resultBean){
                        progressDialog.dismiss();
                        // Any code other than 00 and 91 is reported as a wrong old password.
                        if("00".equals(resultBean.getResultCd())){
                            updatePassword(oldPassword, newPassword);
                        }else if("91".equals(resultBean.getResultCd())){
                            ReLoginUtil.reLogin();
                        }else{
                            SnackBarUtil.show(tbPasswordUpdate,"旧密码不正确！", R.color.colorWarning);
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    private void updatePassword(final String oldPassword, final String newPassword) {
        UpdatePasswordForPersonEntity updatePasswordforPersonEntity = new UpdatePasswordForPersonEntity();
        updatePasswordforPersonEntity.setOldpassword(oldPassword);
        updatePasswordforPersonEntity.setNewpassword(newPassword);

        //密码如果没有发生改变就不请求服务
        if(oldPassword.equals(newPassword)){
            // Reached only after the server accepted the old password; identical old and new
            // values stop here without a second request.
            SnackBarUtil.show(tbPasswordUpdate,"新旧密码相同！", R.color.colorWarning);
        }else{
            Subscription subscription = mineService.updatePasswordForPerson(updatePasswordforPersonEntity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResultBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            progressDialog.dismiss();
                            ThrowableUtil.showSnackBar(e, tvSubmit);
                        }

                        @Override
                        public void onNext(ResultBean resultBean) {
                            handleResult(resultBean);
                        }

                        public void handleResult(ResultBean resultBean){
                            progressDialog.dismiss();
                            if("00".equals(resultBean.getResultCd())){
                                // The Handler binds to the main looper because observeOn delivers
                                // this callback there. Posting defers the toast, the save and
                                // finish until after this callback returns.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShortToast("密码修改成功！");
                                        // Stores the new password's bytes, in the platform default
                                        // charset, Base64-encoded with DEFAULT flags (which end
                                        // the text with a newline) under the key PASSWORD.
                                        PreferencesUtils.putString(LCApplication.getInstance(),"PASSWORD", Base64.encodeToString(newPassword.getBytes(), Base64.DEFAULT));
                                        PasswordUpdateActivity.this.finish();
                                    }
                                });
                            }else if("91".equals(resultBean.getResultCd())){
                                ReLoginUtil.reLogin();
                            }else{
                                SnackBarUtil.show(tbPasswordUpdate,"密码修改失败！", R.color.colorWarning);
                            }
                        }
                    });
            compositeSubscription.add(subscription);
        }
    }

    /**
     * True for six or more characters: "abcde" (5) fails and "abcdef" (6) passes. The same rule
     * applies to all three fields.
     */
    private boolean isValidPassword(String password){
        return password.length() > 5;
    }
}
