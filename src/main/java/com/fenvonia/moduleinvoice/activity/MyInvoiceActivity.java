/*
 * Lists the user's invoice records, shows the invoiceable amount and enables or disables the
 * request-invoice button from it. onCreate binds views, sets up the list, loads the records and
 * registers on the Otto bus. loadInvoiceRecords fetches through InvoiceService and, on result
 * "00", sets the amount, button state and list. The list reloads when FillInvoiceActivity returns
 * result code 1 or a SelectInvoiceEvent arrives, and tapping a row opens InvoiceInfoActivity for
 * that record's id. Bus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.fenvonia.moduleinvoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.moduleinvoice.R;
import com.fenvonia.moduleinvoice.R2;
import com.fenvonia.moduleinvoice.adapter.InvoiceRecordAdapter;
import com.fenvonia.moduleinvoice.bean.ListInvoiceRecordBean;
import com.fenvonia.moduleinvoice.constant.InvoiceService;
import com.fenvonia.moduleinvoice.event.SelectInvoiceEvent;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers this screen with ARouter under this path so it can be opened by path rather than by
 * class.
 */
@Route(path = "/invoice/MyInvoiceActivity")
public class MyInvoiceActivity extends BaseActivity {
    @BindView(R2.id.tb_my_invoice)
    Toolbar tbMyInvoice;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_invoice_value)
    TextView tvInvoiceValue;
    @BindView(R2.id.iv_invoice_question)
    ImageView ivInvoiceQuestion;
    @BindView(R2.id.tv_require_invoice)
    TextView tvRequireInvoice;
    @BindView(R2.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R2.id.rv_invoice_record)
    RecyclerView rvInvoiceRecord;

    private InvoiceService invoiceService;
    private InvoiceRecordAdapter invoiceRecordAdapter;

    private LinearLayoutManager invoiceRecordLayoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice);
        ButterKnife.bind(this);

        tbMyInvoice.setTitle("我的发票");
        setSupportActionBar(tbMyInvoice);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        invoiceService = HttpMethod.getInstance(LCApplication.getInstance()).create(InvoiceService.class);

        invoiceRecordAdapter = new InvoiceRecordAdapter(this);
        invoiceRecordLayoutManager = new LinearLayoutManager(this);
        rvInvoiceRecord.setAdapter(invoiceRecordAdapter);
        rvInvoiceRecord.setLayoutManager(invoiceRecordLayoutManager);

        // Loads once on creation; later reloads come only from onActivityResult and refreshData.
        loadInvoiceRecords();

        // Row taps arrive through OnRecyclerItemClickListener as the touched view holder.
        rvInvoiceRecord.addOnItemTouchListener(new OnRecyclerItemClickListener(rvInvoiceRecord) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Holders of any other type are ignored, so only record rows open a detail screen.
                if (vh instanceof InvoiceRecordAdapter.InvoiceRecordViewHolder) {
                    InvoiceRecordAdapter.InvoiceRecordViewHolder holder = (InvoiceRecordAdapter.InvoiceRecordViewHolder) vh;
                    Intent intent = new Intent(MyInvoiceActivity.this, InvoiceInfoActivity.class);
                    // The key "id" must match the key InvoiceInfoActivity reads with
                    // getStringExtra.
                    intent.putExtra("id", holder.id);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

        // From here on refreshData receives posted SelectInvoiceEvents; the matching unregister is
        // in onDestroy.
        BusProvider.getInstance().register(this);
    }

    @OnClick(R2.id.iv_invoice_question)
    public void onIvInvoiceQuestionClicked() {
        startActivity(new Intent(this, InvoiceHintActivity.class));
    }

    @OnClick(R2.id.tv_require_invoice)
    public void onTvRequireInvoiceClicked() {
        Intent intent = new Intent(this, FillInvoiceActivity.class);
        // Request code 1 is passed, but onActivityResult checks only the result code.
        startActivityForResult(intent, 1);
    }

    private void loadInvoiceRecords() {
        // Sends a bare new Object as the request body and uses the same raw-Subscriber pattern as
        // the detail screen.
        Subscription subscription = invoiceService.listInvoiceRecord(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvInvoiceRecord);
                    }

                    @Override
                    public void onNext(Object o) {
                        showInvoiceRecordList((ListInvoiceRecordBean) o);
                    }

                    public void showInvoiceRecordList(ListInvoiceRecordBean resp) {
                        // "00" is success and "91" triggers re-login; any other code leaves the
                        // screen unchanged.
                        if ("00".equals(resp.getResultCd())) {
                            // An empty or null amount shows "0.00" and disables the button without
                            // parsing, so new BigDecimal never receives empty text.
                            if (TextUtils.isEmpty(resp.getInvoiceValue())) {
                                tvInvoiceValue.setText("0.00");
                                tvRequireInvoice.setBackgroundColor(ContextCompat.getColor(LCApplication.getInstance(), R.color.colorTextC));
                                tvRequireInvoice.setTextColor(ContextCompat.getColor(LCApplication.getInstance(), R.color.colorText3));
                                // This runs after ButterKnife's setOnClickListener had made the
                                // view clickable, so the false here keeps touches from reaching
                                // onTvRequireInvoiceClicked until a later load re-enables it.
                                tvRequireInvoice.setClickable(false);
                            } else {
                                // new BigDecimal throws NumberFormatException on a non-numeric
                                // amount. compareTo ignores scale: "99.99" gives 1 and disables,
                                // while "100" and "100.00" both give 0 and enable the button.
                                tvInvoiceValue.setText(resp.getInvoiceValue());
                                // Requesting is disabled while the invoiceable amount is below 100
                                if ((BigDecimal.valueOf(100).compareTo(new BigDecimal(resp.getInvoiceValue()))) == 1) {
                                    tvRequireInvoice.setBackgroundColor(ContextCompat.getColor(LCApplication.getInstance(), R.color.colorTextC));
                                    tvRequireInvoice.setTextColor(ContextCompat.getColor(LCApplication.getInstance(), R.color.colorText3));
                                    tvRequireInvoice.setClickable(false);
                                } else {
                                    // At 100 or more the button takes the accent colour with white
                                    // text and becomes clickable again, undoing any earlier
                                    // disabled state.
                                    tvRequireInvoice.setBackgroundColor(ContextCompat.getColor(LCApplication.getInstance(), R.color.colorAccent));
                                    tvRequireInvoice.setTextColor(ContextCompat.getColor(LCApplication.getInstance(), R.color.colorWhite));
                                    tvRequireInvoice.setClickable(true);
                                }
                            }
                            // The list is replaced on every successful load, whatever the amount.
                            invoiceRecordAdapter.setList(resp.getInvoiceRecordVoList());
                        } else if ("91".equals(resp.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }


                });
        // Kept in the inherited compositeSubscription with the activity's other subscriptions.
        compositeSubscription.add(subscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 reloads, whatever the request code; a cancelled screen returns
        // RESULT_CANCELED, which is 0, and leaves the list as it was.
        if (resultCode == 1) {
            loadInvoiceRecords();
        }
    }

    /**
     * Otto calls this on the main thread for every SelectInvoiceEvent posted while registered; the
     * event's content is not read, it only triggers a reload.
     */
    @Subscribe
    public void refreshData(SelectInvoiceEvent event) {
        loadInvoiceRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops the bus's reference to this activity, so events are no longer
        // delivered to the destroyed screen.
        BusProvider.getInstance().unregister(this);
    }
}
