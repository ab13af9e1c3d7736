/*
 * Runs a phone-number sign-up screen. The code button checks the number, asks the server whether
 * it is free, then locks itself behind a 60-second countdown and requests an SMS code. The
 * register button checks every form field and submits them. Each request goes through loginService
 * on an IO thread, delivers its result on the main thread and is added to the inherited
 * compositeSubscription. Views are filled by ButterKnife in onCreate, so they and loginService
 * must exist before any click handler runs, and a reply counts as success only when its result
 * code equals "00".
 */
package com.fenvonia.modulelogin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.fenvonia.modulelogin.entity.SendMsgCodeForAppEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on BaseActivity for the compositeSubscription field that every request below is added to.
 */
public class RegisterActivity extends BaseActivity {

	@BindView(R2.id.rb_register_sex_student)
	RadioButton rbRegisterSexStudent;
	//rg_register_role
	@BindView(R2.id.rg_register_role)
	RadioGroup rgRegisterRole;
	@BindView(R2.id.et_register_mobile)
	EditText etRegisterMobile;
	@BindView(R2.id.et_register_codes)
	EditText etRegisterCodes;
	@BindView(R2.id.tv_register_get_codes)
	TextView tvRegisterGetCodes;
	//et_register_password
	@BindView(R2.id.et_register_password)
	EditText etRegisterPassword;
	//et_register_repassword
	@BindView(R2.id.et_register_repassword)
	EditText etRegisterRepassword;
	//et_register_username
	@BindView(R2.id.et_register_username)
	EditText etRegisterUsername;

	/**
	 * Sent as the role argument of registerMember; it starts as "1" and nothing in this class
	 * reassigns it.
	 */
	private String roleType = "1";

	@BindView(R2.id.tv_go_register)
	TextView tvGoRegister;
	@BindView(R2.id.tv_register_login)
	TextView tvRegisterLogin;

	/**
	 * Null until onCreate runs; every network method dereferences it.
	 */
	private LoginService loginService;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Must follow setContentView because binding looks the fields up in the inflated layout;
		// the click handlers depend on the fields it fills.
		ButterKnife.bind(this);

		loginService = HttpMethod.getInstance(LCApplication.getInstance()).create(LoginService.class);
	}



	/**
	 * Bails out with a snackbar when offline; otherwise only the mobile field is checked, and only
	 * a non-empty number matching isValidPhone reaches checkPhoneRegistered.
	 */
	@OnClick(R2.id.tv_register_get_codes)
	public void onTvRegisterGetCodesClicked() {
		if (! NetWorkUtils.haveNetworkConnection(LCApplication.getInstance())) {
			SnackBarUtil.show(tvGoRegister, "网络未连接！", R.color.colorWarning);
			return;
		}

		// Clears an earlier error so a corrected number does not keep its old message.
		etRegisterMobile.setError(null);

		// 表单验证
		if (TextUtils.isEmpty(etRegisterMobile.getText().toString())) {
			etRegisterMobile.setError("此项不可为空");
			etRegisterMobile.requestFocus();
		}else if (!isValidPhone(etRegisterMobile.getText().toString())) {
			etRegisterMobile.setError("手机号格式不正确!");
			etRegisterMobile.requestFocus();
		} else {
			checkPhoneRegistered(etRegisterMobile.getText().toString());
		}
	}

	/**
	 * Only connectivity is checked here; all field checks happen in submitRegister.
	 */
	@OnClick(R2.id.tv_go_register)
	public void onTvGoRegisterClicked() {
		if (! NetWorkUtils.haveNetworkConnection(LCApplication.getInstance())) {
			SnackBarUtil.show(tvGoRegister, "网络未连接！", R.color.colorWarning);
			return;
		}
		submitRegister();
	}

	@OnClick(R2.id.tv_register_login)
	public void onTvRegisterLoginClicked() {
		// Opens the login screen without finishing this one, so Back returns to the form.
		startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
	}

	/**
	 * Requires exactly 11 digits with a leading 1: "12345678901" passes, while "1234567890" (10
	 * digits) and "22345678901" fail. The pattern is compiled again on every call.
	 */
	private boolean isValidPhone(String mobile) {
		String regExp = "^[1][0-9]{10}$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(mobile);
		return m.matches();
	}

	/**
	 * Ticks every second for 60 s and shows millisUntilFinished / 1000 on the code button, so
	 * 45300 ms shows "45". onFinish re-enables the button, restores alpha to 250 and resets its
	 * label. It is started only from the success branch of checkPhoneRegistered.
	 */
	CountDownTimer codeTimer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			tvRegisterGetCodes.setText(millisUntilFinished / 1000 + "秒");
		}
		@Override
		public void onFinish() {
			tvRegisterGetCodes.setEnabled(true);
			tvRegisterGetCodes.getBackground().setAlpha(250);
			tvRegisterGetCodes.setText("发送验证码");
		}
	};


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending ticks so the timer no longer writes to the button once the activity is
		// destroyed.
		codeTimer.cancel();
	}

	/**
	 * On a "00" reply this disables and dims the code button (alpha 100), starts codeTimer and
	 * then requests the SMS code. Any other code flags the mobile field instead. The countdown
	 * starts before the send request answers, so the button stays locked for the full minute
	 * whatever sendMsgCode reports. A request error only shows a snackbar and leaves the button
	 * enabled.
	 */
	private void checkPhoneRegistered(final String phone) {
		Subscription subscription =
				loginService
						.checkLoginPhone(phone)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<Object>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {
								ThrowableUtil.showSnackBar(e, tvGoRegister);
							}

							@Override
							public void onNext(Object o) {
								// Casts without checking; an item that is not a ResultBean throws
								// ClassCastException.
								handleCheckResult((ResultBean) o);
							}

							public void handleCheckResult(ResultBean result) {
								if ("00".equals(result.getResultCd())) {
									tvRegisterGetCodes.setEnabled(false);
									tvRegisterGetCodes.getBackground().setAlpha(100);
									codeTimer.start();
									sendMsgCode(buildSendCodeEntity(phone));
								} else {
									etRegisterMobile.setError("这个手机号已经注册过了");
									etRegisterMobile.requestFocus();
								}
							}
						});
		// Registers the request with the inherited compositeSubscription alongside the other
		// requests.
		compositeSubscription.add(subscription);
	}

	/**
	 * Fills only the username, and it uses the phone number as that value.
	 */
	private SendMsgCodeForAppEntity buildSendCodeEntity(String phone) {
		SendMsgCodeForAppEntity entity = new SendMsgCodeForAppEntity();
		entity.setUsername(phone);
		return entity;
	}

	/**
	 * A successful send does nothing further because the countdown is already running; any reply
	 * other than "00" shows the server's message in a snackbar.
	 */
	private void sendMsgCode(SendMsgCodeForAppEntity entity) {
		Subscription subscription =
				loginService
						.sendMsgCodeForApp(entity)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<Object>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {
								ThrowableUtil.showSnackBar(e, tvGoRegister);
							}

							@Override
							public void onNext(Object o) {
								handleSendResult((ResultBean) o);
							}

							public void handleSendResult(ResultBean result) {
								if (!"00".equals(result.getResultCd())) {
									SnackBarUtil.show(tvGoRegister, result.getResultMsg(), R.color.colorWarning);
								}
							}
						});
		compositeSubscription.add(subscription);
	}

	/**
	 * Every field is checked before the outcome is decided, so several errors can show at once.
	 * focusView ends on the last failing field in check order: mobile, code, password pair,
	 * nickname. For example, with mobile and nickname both empty, both get errors and the nickname
	 * field gets focus.
	 */
	private void submitRegister() {
		// Reset errors.
		etRegisterMobile.setError(null);
		etRegisterCodes.setError(null);
		etRegisterPassword.setError(null);
		etRegisterRepassword.setError(null);
		etRegisterUsername.setError(null);

		String mobile = etRegisterMobile.getText().toString();
		String smsCode = etRegisterCodes.getText().toString();
		String password = etRegisterPassword.getText().toString();
		String repassword = etRegisterRepassword.getText().toString();
		String nickname = etRegisterUsername.getText().toString();

		boolean cancel = false;
		View focusView = null;

		if (TextUtils.isEmpty(mobile)) {
			etRegisterMobile.setError("此项不可为空！");
			focusView = etRegisterMobile;
			cancel = true;
		}else if (!isValidPhone(mobile)) {
			etRegisterMobile.setError("手机号格式不正确！");
			focusView = etRegisterMobile;
			cancel = true;
		}

		if (TextUtils.isEmpty(smsCode)) {
			etRegisterCodes.setError("此项不可为空！");
			focusView = etRegisterCodes;
			cancel = true;
		}else if (!isValidCode(smsCode)) {
			etRegisterCodes.setError("验证码为四位数字！");
			focusView = etRegisterCodes;
			cancel = true;
		}

		// The repeat password's length is checked only once the first password passes, and the two
		// are compared only when both are long enough.
		if (!isValidPassword(password)) {
			etRegisterPassword.setError("密码长度太短！");
			focusView = etRegisterPassword;
			cancel = true;
		}else if(!isValidPassword(repassword)) {
			etRegisterRepassword.setError("密码长度太短！");
			focusView = etRegisterRepassword;
			cancel = true;
		}else if(!password.equals(repassword)) {
			etRegisterRepassword.setError("两次密码不一致！");
			focusView = etRegisterRepassword;
			cancel = true;
		}

		if (TextUtils.isEmpty(nickname)) {
			etRegisterUsername.setError("此项不可为空！");
			focusView = etRegisterUsername;
			cancel = true;
		}

		// Submits only when no check set cancel; otherwise it just moves focus.
		if (cancel) {
			if (focusView != null) {
				focusView.requestFocus();
			}
		} else {
			registerMember(mobile, smsCode, password, nickname, roleType);
		}
	}

	/**
	 * Counts characters only, so any four characters pass, "abcd" included.
	 */
	private boolean isValidCode(String code) {
		return code.length() == 4;
	}

	/**
	 * Needs at least 6 characters: "12345" fails and "123456" passes.
	 */
	private boolean isValidPassword(String password) {
		return password.length() > 5;
	}

	/**
	 * The submit button stops taking clicks while the request runs, which blocks repeat
	 * submissions; it is restored on an error or on a reply. A "00" reply opens a non-cancelable
	 * dialog whose only button leads to login; any other reply shows the server's message.
	 */
	private void registerMember(
			final String phone,
			String code,
			String pwd,
			String nickname,
			String role) {
		tvGoRegister.setClickable(false);
		Subscription subscription =
				loginService
						.registerMemberForApp(phone, code, pwd, nickname, role, "0")
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<Object>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {
								tvGoRegister.setClickable(true);
								ThrowableUtil.showSnackBar(e, tvGoRegister);
							}

							@Override
							public void onNext(Object o) {
								handleRegisterResult((ResultBean) o);
							}

							public void handleRegisterResult(ResultBean result) {
								tvGoRegister.setClickable(true);
								if ("00".equals(result.getResultCd())) {
									new AlertDialogWrapper.Builder(RegisterActivity.this)
											.setIcon(R.mipmap.result_right)
											.setCancelable(false)
											.setTitle("恭喜您注册成功！")
											.setMessage("恭喜您注册成功！")
											.setPositiveButton("立即登录", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
													// Finishes this screen before opening login, so Back
													// does not return to the completed form;
													// overridePendingTransition comes after
													// startActivity so the slide applies to this switch.
													finish();
													Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
													startActivity(intent);
													overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
												}
											}).show();
								} else {
									SnackBarUtil.show(tvGoRegister, result.getResultMsg(), R.color.colorWarning);
								}
							}
						});
		compositeSubscription.add(subscription);
	}
}
