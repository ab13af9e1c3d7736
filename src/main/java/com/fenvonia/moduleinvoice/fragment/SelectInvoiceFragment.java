/*
 * Shows the user's not-yet-invoiced orders in a list, tracks which ones are selected, and keeps a
 * running total and a list of order IDs that the host activity reads when the user moves on.
 * Orders are fetched when the view is created and again whenever a SelectInvoiceEvent arrives on
 * the Otto bus. Selection changes come from the select-all button or from SelectAllInvoiceEvent
 * posts that carry a per-row boolean list. Both paths rebuild price and orderIds from scratch, and
 * the next button passes only totals between 100 and 100000 on to FillInvoiceActivity.
 */
package com.fenvonia.moduleinvoice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.moduleinvoice.R;
import com.fenvonia.moduleinvoice.R2;
import com.fenvonia.moduleinvoice.activity.FillInvoiceActivity;
import com.fenvonia.moduleinvoice.adapter.SelectInvoiceAdapter;
import com.fenvonia.moduleinvoice.bean.ListInvoiceOrderBean;
import com.fenvonia.moduleinvoice.constant.InvoiceService;
import com.fenvonia.moduleinvoice.event.SelectAllInvoiceEvent;
import com.fenvonia.moduleinvoice.event.SelectInvoiceEvent;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * SelectInvoiceFragment----选择开票订单列表
 */
public class SelectInvoiceFragment extends Fragment {

    @BindView(R2.id.rv_select_invoice)
    RecyclerView rvSelectInvoice;

    @BindView(R2.id.tv_invoice_price)
    TextView tvInvoicePrice;
    @BindView(R2.id.tv_next)
    TextView tvNext;
    @BindView(R2.id.tv_select_all)
    TextView tvSelectAll;

    private SelectInvoiceAdapter adapter;
    private InvoiceService invoiceService;
    private LinearLayoutManager layoutManager;

    /**
     * Holds the last list the server delivered. It stays null until the first successful load,
     * which is why select-all returns early.
     */
    private List<ListInvoiceOrderBean.OrderVoListBean> orderVoList;

    /**
     * Decimal string of the selected total. onTvNextClicked parses it with BigDecimal, so it must
     * always hold a valid number.
     */
    private String price = "0";
    private List<String> orderIds = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_invoice, container, false);
        ButterKnife.bind(this, view);

        invoiceService = HttpMethod.getInstance(LCApplication.getInstance()).create(InvoiceService.class);

        adapter = new SelectInvoiceAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        rvSelectInvoice.setAdapter(adapter);
        rvSelectInvoice.setLayoutManager(layoutManager);

        tvInvoicePrice.setText("0.00元");

        loadInvoiceOrders();

        // Registers so that bus events can reach changeSelect and refreshData; onDestroyView
        // unregisters.
        BusProvider.getInstance().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    private void loadInvoiceOrders() {
        // Requests UNDRAWED orders on an IO thread and delivers the result on the main thread,
        // where the adapter can be updated.
        Subscription subscription = invoiceService.listInvoiceOrder(InvoiceService.UNDRAWED)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tvNext);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber hands over an Object, so the response is cast to the
                        // bean type here.
                        handleResult((ListInvoiceOrderBean) o);
                    }

                    public void handleResult(ListInvoiceOrderBean bean) {
                        // "00" replaces the list on screen and "91" calls ReLoginUtil.reLogin; any
                        // other code leaves the current list unchanged.
                        if ("00".equals(bean.getResultCd())) {
                            orderVoList = bean.getOrderVoList();
                            adapter.setList(orderVoList);
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    @OnClick(R2.id.tv_next)
    public void onTvNextClicked() {
        BigDecimal min = BigDecimal.valueOf(100);
        BigDecimal max = BigDecimal.valueOf(100000);
        BigDecimal priceDecimal = new BigDecimal(price);
        // BigDecimal.compareTo returns -1, 0 or 1, so this branch catches price < 100 and the next
        // one price > 100000. For example "99.50" is refused, while exactly "100" and "100000"
        // both pass.
        if (min.compareTo(priceDecimal) == 1) {
            ToastUtil.showShortToast("暂不提供100元以下发票");
            return;
        } else if (max.compareTo(priceDecimal) == -1) {
            ToastUtil.showShortToast("暂不提供10万元以上发票");
            return;
        }
        ((FillInvoiceActivity) getActivity()).turnToFillInvoiceFragment();
    }

    @OnClick(R2.id.tv_select_all)
    public void onTvSelectAllClicked() {
        if (orderVoList == null) {
            return;
        }
        // Selection is rebuilt from zero on every press, so orderIds never keeps IDs from an
        // earlier choice.
        orderIds.clear();
        List<Boolean> booleans = new ArrayList<>();
        // Toggles the selection. If the adapter reports everything selected, this press clears
        // all; otherwise it selects all and sums every order price. For example, prices "120.5"
        // and "30" give 150.5, shown as "150.5元".
        if (!adapter.isSelectedAll()) {
            tvSelectAll.setSelected(true);
            BigDecimal total = new BigDecimal(0);
            for (int i = 0; i < orderVoList.size(); i++) {
                total = total.add(new BigDecimal(orderVoList.get(i).getOrderPrice()));
                orderIds.add(orderVoList.get(i).getOrderId());
                booleans.add(i, true);
            }
            tvInvoicePrice.setText(total.toString() + "元");
            price = total.toString();
        } else {
            tvSelectAll.setSelected(false);
            for (int i = 0; i < orderVoList.size(); i++) {
                booleans.add(i, false);
            }
            tvInvoicePrice.setText("0.00元");
            // After clearing, "0.00" still parses, and the next button then refuses it as below
            // 100.
            price = "0.00";
        }
        adapter.setBooleanList(booleans);
    }

    @Subscribe
    public void changeSelect(SelectAllInvoiceEvent event) {
        orderIds.clear();
        if (event.selectedAll) {
            tvSelectAll.setSelected(true);
        } else {
            tvSelectAll.setSelected(false);
        }
        BigDecimal total = new BigDecimal(0);
        for (int i = 0; i < event.booleanList.size(); i++) {
            if (event.booleanList.get(i)) {
                total = total.add(new BigDecimal(orderVoList.get(i).getOrderPrice()));
                orderIds.add(orderVoList.get(i).getOrderId());
            }
        }
        tvInvoicePrice.setText(total.toString() + "元");
        price = total.toString();
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the live list rather than a copy, so later clears in this fragment also empty the
     * list a caller holds.
     */
    public List<String> getOrderIdList() {
        return orderIds;
    }

    @Subscribe
    public void refreshData(SelectInvoiceEvent event) {
        price = "0";
        orderIds.clear();
        tvInvoicePrice.setText("0.00元");
        tvSelectAll.setSelected(false);
        loadInvoiceOrders();
    }
}
