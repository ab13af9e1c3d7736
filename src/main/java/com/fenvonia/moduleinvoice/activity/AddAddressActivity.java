/*
 * Edits one delivery address in a form and saves it through the invoice service. onCreate fills
 * the three fields from the intent extras and titles the toolbar by whether an id came in;
 * onSaveClicked checks that every field has text, builds the request from trimmed values and sends
 * it. On result "00" it sets result 1 and finishes, on "91" it sends the user to log in again, and
 * on any other code it toasts the server's message.
 */
package com.fenvonia.moduleinvoice.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.moduleinvoice.R;
import com.fenvonia.moduleinvoice.R2;
import com.fenvonia.moduleinvoice.bean.UpdateReceivingBean;
import com.fenvonia.moduleinvoice.constant.InvoiceService;
import com.fenvonia.moduleinvoice.entity.UpdateReceivingEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新增或修改收货地址. With the extras "id", "name", "phone" and "address" it edits that address;
 * it finishes with result 1 once saved.
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R2.id.tb_add_address)
    Toolbar tbAddAddress;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_address)
    EditText etAddress;

    /**
     * Null or empty for a new address; sent in the request as it is.
     */
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        // Missing extras give null text, so a new address starts with empty fields.
        etName.setText(getIntent().getStringExtra("name"));
        etPhone.setText(getIntent().getStringExtra("phone"));
        etAddress.setText(getIntent().getStringExtra("address"));

        // TextUtils.isEmpty treats null and "" alike, so either one picks the add title.
        tbAddAddress.setTitle(TextUtils.isEmpty(id) ? "新增收货地址" : "修改收货地址");
        setSupportActionBar(tbAddAddress);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R2.id.tv_save)
    public void onSaveClicked() {
        // The checks stop at the first empty field, each with its own toast; input made only of
        // whitespace counts as empty because of trim().
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtil.showShortToast("请填写收件人");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtil.showShortToast("请填写联系电话");
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            ToastUtil.showShortToast("请填写收件地址");
            return;
        }
        UpdateReceivingEntity entity = new UpdateReceivingEntity();
        entity.setId(id);
        // The same trimmed values that passed the checks are sent.
        entity.setName(etName.getText().toString().trim());
        entity.setPhone(etPhone.getText().toString().trim());
        entity.setAddress(etAddress.getText().toString().trim());
        Subscription subscription = HttpMethod.getInstance(LCApplication.getInstance()).create(InvoiceService.class)
                .updateReceiving(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateReceivingBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure only a snackbar shows; the screen stays
                        // open with its input for another try.
                        ThrowableUtil.showSnackBar(e, etName);
                    }

                    @Override
                    public void onNext(UpdateReceivingBean bean) {
                        if ("00".equals(bean.getResultCd())) {
                            ToastUtil.showShortToast("保存成功");
                            // Result 1 marks a successful save for the caller.
                            setResult(1);
                            finish();
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            ToastUtil.showShortToast(bean.getResultMsg());
                        }
                    }
                });
        // Added to BaseActivity's compositeSubscription along with the activity's other requests.
        compositeSubscription.add(subscription);
    }
}
