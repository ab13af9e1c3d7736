/*
 * Lists the user's saved invoice headers, each holding a title and a taxpayer id. When opened with
 * a non-empty "from" extra, tapping a row posts it as a SelectInvoiceHeadEvent on the Otto bus and
 * closes the screen. onCreate wires the toolbar, service, list and bus. loadInvoiceHeads fetches
 * on the io scheduler and renders on the main thread. The list is fetched again when
 * AddInvoiceHeadActivity returns result code 1 and when an UpdateInvoiceHeadEvent arrives; the bus
 * registration made in onCreate is released in onDestroy.
 */
package com.fenvonia.moduleinvoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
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
import com.fenvonia.librarycommon.lisenter.OnAdvanceRecyclerItemClickListener;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.moduleinvoice.R;
import com.fenvonia.moduleinvoice.R2;
import com.fenvonia.moduleinvoice.adapter.InvoiceHeadAdapter;
import com.fenvonia.moduleinvoice.bean.ListInvoiceInfoBean;
import com.fenvonia.moduleinvoice.constant.InvoiceService;
import com.fenvonia.moduleinvoice.event.SelectInvoiceHeadEvent;
import com.fenvonia.moduleinvoice.event.UpdateInvoiceHeadEvent;
import com.squareup.otto.Subscribe;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发票抬头管理页面
 */
@Route(path = "/invoice/InvoiceHeadActivity")
public class InvoiceHeadActivity extends BaseActivity {


    @BindView(R2.id.tb_invoice_head)
    Toolbar              tbInvoiceHead;
    @BindView(R2.id.tv_add_invoice_head)
    TextView             tvAddInvoiceHead;
    @BindView(R2.id.rv_invoice_head)
    RecyclerView         rvInvoiceHead;
    private InvoiceHeadAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created in onCreate before the first loadInvoiceHeads call, which depends on it.
     */
    private InvoiceService      invoiceService;
    /**
     * Non-null only for a non-empty "from" extra. Its presence alone enables pick mode; its value
     * isn't read.
     */
    private String              from;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_head);
        ButterKnife.bind(this);

        // A missing extra and an empty one both leave from null, so taps do nothing.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            from = getIntent().getStringExtra("from");
        }


        tbInvoiceHead.setTitle("发票抬头管理");
        setSupportActionBar(tbInvoiceHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        invoiceService = HttpMethod.getInstance(LCApplication.getInstance()).create(InvoiceService.class);
        adapter = new InvoiceHeadAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        rvInvoiceHead.setLayoutManager(layoutManager);
        rvInvoiceHead.setAdapter(adapter);
        loadInvoiceHeads();

        rvInvoiceHead.addOnItemTouchListener(new OnAdvanceRecyclerItemClickListener(rvInvoiceHead) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vHolder) {

                // Outside pick mode, and for holders of any other type, a tap is ignored.
                if (!TextUtils.isEmpty(from)) {
                    if (vHolder instanceof InvoiceHeadAdapter.InvoiceHeadViewHolder) {
                        InvoiceHeadAdapter.InvoiceHeadViewHolder holder = (InvoiceHeadAdapter.InvoiceHeadViewHolder) vHolder;
                        // Returns the tapped row's title and taxpayer id cached on its holder,
                        // then finish() closes the picker.
                        BusProvider.getInstance().post(new SelectInvoiceHeadEvent(holder.title, holder.taxpayerId));
                        finish();
                    }

                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vHolder) {
            }
        });

        // From here until onDestroy, updateInvoiceHead receives bus events.
        BusProvider.getInstance().register(this);

    }


    /**
     * Posts an empty request object, runs it on the io scheduler and handles the response on the
     * main thread. Each call is a separate request, so overlapping reloads update the adapter in
     * the order their responses arrive.
     */
    private void loadInvoiceHeads() {
        Subscription subscription = this.invoiceService
                .listInvoiceInfo(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListInvoiceInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only reported in a snackbar on the list, and the displayed
                        // list is kept.
                        ThrowableUtil.showSnackBar(e, rvInvoiceHead);
                    }

                    @Override
                    public void onNext(ListInvoiceInfoBean bean) {
                        handleResult(bean);
                    }


                    public void handleResult(ListInvoiceInfoBean bean) {
                        // "00" replaces the list and "91" triggers a re-login; other codes change
                        // nothing. On "00" the list must be non-null, because size() is read from
                        // it.
                        if ("00".equals(bean.getResultCd())) {
                            adapter.setList(bean.getInvoiceInfoList());
                            // Headers are capped at five: 5 entries hide the add button, and 4
                            // show it again.
                            if (bean.getInvoiceInfoList().size() >= 5) {
                                tvAddInvoiceHead.setVisibility(View.GONE);
                            } else {
                                tvAddInvoiceHead.setVisibility(View.VISIBLE);
                            }
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        // Tracked by the compositeSubscription inherited from BaseActivity.
        compositeSubscription.add(subscription);
    }

    @OnClick(R2.id.tv_add_invoice_head)
    public void onAddInvoiceHeadClicked() {
        // Request code 1 is sent, yet onActivityResult reacts to the result code alone.
        startActivityForResult(new Intent(InvoiceHeadActivity.this, AddInvoiceHeadActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 triggers a reload; a cancel or any other code leaves the list as is.
        switch (resultCode) {
            case 1:
                loadInvoiceHeads();
                break;
        }
    }


    @Subscribe
    public void updateInvoiceHead(UpdateInvoiceHeadEvent event) {
        loadInvoiceHeads();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }
}
