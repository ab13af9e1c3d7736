/*
 * Shows the detail of one invoice record whose id arrives as the "id" string extra. onCreate binds
 * the views, sets up the toolbar and an empty linked-order list, then calls loadInvoiceRecord.
 * That method fetches the record through InvoiceService on an IO thread and fills the views on the
 * main thread. Only result code "00" fills the screen, "91" hands off to ReLoginUtil, and any
 * other code leaves the views as laid out.
 */
package com.fenvonia.moduleinvoice.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.moduleinvoice.R;
import com.fenvonia.moduleinvoice.R2;
import com.fenvonia.moduleinvoice.adapter.LinkedOrderListAdapter;
import com.fenvonia.moduleinvoice.bean.GetInvoiceRecordByIdBean;
import com.fenvonia.moduleinvoice.constant.InvoiceService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceInfoActivity extends BaseActivity {
    @BindView(R2.id.tb_invoice_info)
    Toolbar tbInvoiceInfo;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_status_content)
    TextView tvStatusContent;

    @BindView(R2.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_taxpayer_id)
    TextView tvTaxpayerId;
    @BindView(R2.id.tv_price)
    TextView tvPrice;

    @BindView(R2.id.tv_shipping_type)
    TextView tvShippingType;
    @BindView(R2.id.rv_linked_order_list)
    RecyclerView rvLinkedOrderList;

    /**
     * Built from HttpMethod in onCreate and used only by loadInvoiceRecord.
     */
    private InvoiceService invoiceService;
    private LinkedOrderListAdapter linkedOrderAdapter;

    private LinearLayoutManager linkedOrderLayoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info);
        // Must run after setContentView so the @BindView fields find their views; every later line
        // relies on those fields being set.
        ButterKnife.bind(this);

        tbInvoiceInfo.setTitle("发票明细");
        setSupportActionBar(tbInvoiceInfo);
        // Called after setSupportActionBar so that it returns the toolbar just installed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        invoiceService = HttpMethod.getInstance(LCApplication.getInstance()).create(InvoiceService.class);

        // May be null when the caller set no extra; it is passed to the request unchecked.
        String id = getIntent().getStringExtra("id");

        linkedOrderAdapter = new LinkedOrderListAdapter(this);
        linkedOrderLayoutManager = new LinearLayoutManager(this);
        // The adapter is attached before the request so setList has a list to fill once the
        // response arrives.
        rvLinkedOrderList.setAdapter(linkedOrderAdapter);
        rvLinkedOrderList.setLayoutManager(linkedOrderLayoutManager);

        loadInvoiceRecord(id);
    }

    private void loadInvoiceRecord(String id) {
        // subscribeOn moves the network call off the main thread and observeOn brings the
        // callbacks back so views can be touched; the Subscriber is raw, so onNext casts each item
        // to GetInvoiceRecordByIdBean.
        Subscription subscription = invoiceService.getInvoiceRecordById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors surface in a Snackbar anchored to the order list; the other views
                        // keep their layout values.
                        ThrowableUtil.showSnackBar(e, rvLinkedOrderList);
                    }

                    @Override
                    public void onNext(Object o) {
                        showInvoiceRecord((GetInvoiceRecordByIdBean) o);
                    }

                    public void showInvoiceRecord(GetInvoiceRecordByIdBean resp) {
                        // "00" is treated as success and "91" as an expired login; any other code
                        // is ignored without feedback.
                        if ("00".equals(resp.getResultCd())) {

                            GetInvoiceRecordByIdBean.InvoiceRecordDetailBean invoiceRecordDetail = resp.getInvoiceRecordDetail();

                            // Status "0" shows the in-progress label with its turnaround text, and
                            // "1" the processed label with empty content; any other value leaves
                            // both texts as they were.
                            if ("0".equals(invoiceRecordDetail.getStatus())) {
                                tvStatus.setText("处理中");
                                tvStatusContent.setText("正在安排开票，5-7个工作日内完成。");
                            } else if ("1".equals(invoiceRecordDetail.getStatus())) {
                                tvStatus.setText("已处理");
                                tvStatusContent.setText("");
                            }

                            // createTime must be a decimal long for TimeUtil.getShortTime;
                            // Long.parseLong throws NumberFormatException on null or non-numeric
                            // text.
                            tvCreateTime.setText("申请时间：" + TimeUtil.getShortTime(Long.parseLong(invoiceRecordDetail.getCreateTime())));

                            tvName.setText(invoiceRecordDetail.getName());
                            tvPhone.setText(invoiceRecordDetail.getPhone());
                            tvAddress.setText(invoiceRecordDetail.getAddress());
                            tvTitle.setText(invoiceRecordDetail.getTitle());
                            tvTaxpayerId.setText(invoiceRecordDetail.getTaxpayerId());
                            // The price string is shown as received after the yuan sign, with no
                            // formatting, so "12.5" appears as ¥12.5.
                            tvPrice.setText("¥" + invoiceRecordDetail.getPrice());

                            // An empty or null shipping type falls back to the default ordinary
                            // VAT invoice label.
                            if (!TextUtils.isEmpty(invoiceRecordDetail.getShippingType())) {
                                tvShippingType.setText(invoiceRecordDetail.getShippingType());
                            } else {
                                tvShippingType.setText("增值税普通发票");
                            }

                            // Replaces the whole linked-order list with this record's orders.
                            linkedOrderAdapter.setList(invoiceRecordDetail.getOrderList());
                        } else if ("91".equals(resp.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }


                });
        // Kept in compositeSubscription, inherited from BaseActivity, alongside the activity's
        // other subscriptions.
        compositeSubscription.add(subscription);
    }

}
