/*
 * Edits one invoice head, a title with an optional taxpayer id, and saves it through the invoice
 * service. onCreate fills the two fields from the intent extras and picks the toolbar title by
 * whether an id came in. onSaveClicked requires a title only, sends both trimmed values with the
 * id, and on "00" sets result 1 and finishes. "91" sends the user to log in again, and any other
 * code toasts the server's message.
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
import com.fenvonia.moduleinvoice.bean.UpdateInvoiceInfoBean;
import com.fenvonia.moduleinvoice.constant.InvoiceService;
import com.fenvonia.moduleinvoice.entity.UpdateInvoiceInfoEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新增或修改发票抬头. With the extras "id", "title" and "taxpayerId" it edits that head; it
 * finishes with result 1 once saved.
 */
public class AddInvoiceHeadActivity extends BaseActivity {
    @BindView(R2.id.tb_add_invoice_head)
    Toolbar tbAddInvoiceHead;
    @BindView(R2.id.et_invoice_head)
    EditText etInvoiceHead;
    @BindView(R2.id.et_taxpayer_id)
    EditText etTaxpayerId;

    /**
     * Null or empty when adding; passed in the request as it is.
     */
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_invoice_head);
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        etInvoiceHead.setText(getIntent().getStringExtra("title"));
        etTaxpayerId.setText(getIntent().getStringExtra("taxpayerId"));

        // A null id and an empty id both give the add title.
        tbAddInvoiceHead.setTitle(TextUtils.isEmpty(id) ? "新增发票抬头" : "修改发票抬头");
        setSupportActionBar(tbAddInvoiceHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R2.id.tv_save)
    public void onSaveClicked() {
        // Only the title is required; the taxpayer id may be blank and is then sent as an empty
        // string after trim().
        if (TextUtils.isEmpty(etInvoiceHead.getText().toString().trim())) {
            ToastUtil.showShortToast("请填写发票抬头");
            return;
        }
        UpdateInvoiceInfoEntity entity = new UpdateInvoiceInfoEntity();
        entity.setId(id);
        entity.setTitle(etInvoiceHead.getText().toString().trim());
        entity.setTaxpayerId(etTaxpayerId.getText().toString().trim());
        Subscription subscription = HttpMethod.getInstance(LCApplication.getInstance()).create(InvoiceService.class)
                .updateInvoiceInfo(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateInvoiceInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open with its input for another try.
                        ThrowableUtil.showSnackBar(e, etInvoiceHead);
                    }

                    @Override
                    public void onNext(UpdateInvoiceInfoBean bean) {
                        if ("00".equals(bean.getResultCd())) {
                            ToastUtil.showShortToast("保存成功");
                            // Result 1 tells the caller that the head was saved.
                            setResult(1);
                            finish();
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            ToastUtil.showShortToast(bean.getResultMsg());
                        }
                    }
                });
        // Added to BaseActivity's compositeSubscription.
        compositeSubscription.add(subscription);
    }
}
