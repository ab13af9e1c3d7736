/*
 * Shows the user's saved invoice delivery addresses. When the activity is opened with a non-empty
 * "from" extra, tapping a row sends that address back as a SelectDeliveryAddressEvent on the Otto
 * bus and closes the screen. onCreate sets up the toolbar, the service, the list and the bus
 * registration. loadAddresses then fetches the list off the main thread and renders it on the main
 * thread. The list is fetched again when AddAddressActivity returns result code 1 and whenever an
 * UpdateAddressEvent arrives; registering in onCreate is paired with unregistering in onDestroy.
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
import com.fenvonia.moduleinvoice.adapter.DeliveryAddressAdapter;
import com.fenvonia.moduleinvoice.bean.ListReceivingBean;
import com.fenvonia.moduleinvoice.constant.InvoiceService;
import com.fenvonia.moduleinvoice.event.SelectDeliveryAddressEvent;
import com.fenvonia.moduleinvoice.event.UpdateAddressEvent;
import com.squareup.otto.Subscribe;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发票收货人管理页面
 */
@Route(path = "/invoice/DeliveryAddressActivity")
public class DeliveryAddressActivity extends BaseActivity {


    @BindView(R2.id.tb_delivery_address)
    Toolbar              tbDeliveryAddress;
    @BindView(R2.id.tv_add_address)
    TextView             tvAddAddress;
    @BindView(R2.id.rv_delivery_address)
    RecyclerView         rvDeliveryAddress;
    /**
     * Built once in onCreate and reused by every loadAddresses call.
     */
    private InvoiceService         invoiceService;
    private DeliveryAddressAdapter addressAdapter;
    private LinearLayoutManager    layoutManager;
    /**
     * Set only when the launching intent carries a non-empty "from" extra. Only its presence is
     * checked: it turns row taps into pick-and-return mode, and its value is never read.
     */
    private String                 from;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);
        ButterKnife.bind(this);

        // A missing extra and an empty one are treated alike, leaving from null so the screen
        // stays in plain management mode.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            from = getIntent().getStringExtra("from");
        }

        tbDeliveryAddress.setTitle("收货地址");
        setSupportActionBar(tbDeliveryAddress);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must be created before the loadAddresses call below, which dereferences it.
        this.invoiceService = HttpMethod.getInstance(LCApplication.getInstance()).create(InvoiceService.class);
        this.addressAdapter = new DeliveryAddressAdapter(this);
        this.layoutManager = new LinearLayoutManager(this);
        rvDeliveryAddress.setAdapter(addressAdapter);
        rvDeliveryAddress.setLayoutManager(layoutManager);
        loadAddresses();

        rvDeliveryAddress.addOnItemTouchListener(new OnAdvanceRecyclerItemClickListener(rvDeliveryAddress) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vHolder) {
                // Taps do nothing unless the screen was opened in pick mode, and rows whose holder
                // is of another type are ignored as well.
                if (!TextUtils.isEmpty(DeliveryAddressActivity.this.from)) {
                    if (vHolder instanceof DeliveryAddressAdapter.DeliveryAddressViewHolder) {
                        DeliveryAddressAdapter.DeliveryAddressViewHolder holder = (DeliveryAddressAdapter.DeliveryAddressViewHolder) vHolder;
                        // Posts the name, phone and address cached on the tapped row's holder,
                        // then finish() closes this picker straight away.
                        BusProvider.getInstance().post(new SelectDeliveryAddressEvent(holder.name, holder.phone, holder.address));
                        finish();
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vHolder) {

            }
        });

        // The updateData subscription is live only from this call until the unregister in
        // onDestroy.
        BusProvider.getInstance().register(this);

    }

    /**
     * Requests the address list with an empty request object on the io scheduler and delivers the
     * response on the main thread so views can be touched. Each call starts a new request, so
     * reloads fired close together each update the adapter in the order their responses arrive.
     */
    private void loadAddresses() {
        Subscription subscription = this.invoiceService
                .listReceiving(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListReceivingBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only shown as a snackbar anchored to the list, and whatever
                        // list is already displayed stays as it was.
                        ThrowableUtil.showSnackBar(e, rvDeliveryAddress);
                    }

                    @Override
                    public void onNext(ListReceivingBean bean) {
                        handleResult(bean);
                    }

                    public void handleResult(ListReceivingBean bean) {
                        // Only "00" updates the list, "91" triggers a re-login, and any other code
                        // is ignored. On "00" the list must be non-null, since size() is read from
                        // it.
                        if ("00".equals(bean.getResultCd())) {
                            addressAdapter.setList(bean.getReceivingList());
                            // Adding is capped at ten entries: with 10 addresses the add button is
                            // hidden, and with 9 it shows again.
                            if (bean.getReceivingList().size() >= 10) {
                                tvAddAddress.setVisibility(View.GONE);
                            } else {
                                tvAddAddress.setVisibility(View.VISIBLE);
                            }
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        // Handed to the compositeSubscription inherited from BaseActivity rather than kept in a
        // field here.
        compositeSubscription.add(subscription);
    }

    @OnClick(R2.id.tv_add_address)
    public void onAddAddressClicked() {
        // Passes request code 1, but onActivityResult below checks the result code rather than the
        // request code.
        startActivityForResult(new Intent(DeliveryAddressActivity.this, AddAddressActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the returned result code is 1; any other result, including a cancel,
        // leaves the list untouched.
        switch (resultCode) {
            case 1:
                loadAddresses();
                break;
        }
    }

    @Subscribe
    public void updateData(UpdateAddressEvent event) {
        loadAddresses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }
}
