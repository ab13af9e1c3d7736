/*
 * Collects an invoice title, an invoice type (individual or organization), a taxpayer id and
 * delivery contact details, then submits an invoice record for orders picked earlier. When the
 * view is created it reads the price and order ids from the fragment tagged
 * "selectInvoiceFragment", prefills the inputs from the server's last selected invoice info, and
 * registers on the Otto bus until onDestroyView. Picking a title or an address opens another
 * activity, and the choice comes back as a bus event that overwrites the inputs. The `individual`
 * flag, the two tab selection states and the taxpayer row's visibility change together in every
 * handler that switches mode. Submitting validates the inputs in a fixed order, builds the entity
 * and posts it, and each network subscription is added to the host BaseActivity's composite
 * subscription.
 */
package com.fenvonia.moduleinvoice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.fenvonia.librarycommon.bean.ResultBean;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.moduleinvoice.R;
import com.fenvonia.moduleinvoice.activity.DeliveryAddressActivity;
import com.fenvonia.moduleinvoice.activity.InvoiceHeadActivity;
import com.fenvonia.moduleinvoice.bean.GetSelectedInvoiceInfoBean;
import com.fenvonia.moduleinvoice.constant.InvoiceService;
import com.fenvonia.moduleinvoice.entity.AddInvoiceRecordEntity;
import com.fenvonia.moduleinvoice.event.SelectDeliveryAddressEvent;
import com.fenvonia.moduleinvoice.event.SelectInvoiceEvent;
import com.fenvonia.moduleinvoice.event.SelectInvoiceHeadEvent;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FillInvoiceFragment extends Fragment {

    @BindView(R.id.tv_individual)
    TextView tvIndividual;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_select_invoice_head)
    TextView tvSelectInvoiceHead;
    @BindView(R.id.et_invoice_head)
    EditText etInvoiceHead;
    @BindView(R.id.ll_invoice_head)
    LinearLayout llInvoiceHead;
    @BindView(R.id.et_taxpayer_id)
    EditText etTaxpayerId;
    @BindView(R.id.ll_taxpayer_id)
    LinearLayout llTaxpayerId;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_invoice_price)
    TextView tvInvoicePrice;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_individual)
    LinearLayout llIndividual;
    @BindView(R.id.ll_org)
    LinearLayout llOrg;

    /**
     * True means invoice type "0" (individual) and false means "1" (organization); it decides
     * whether the taxpayer id is shown, validated and sent.
     */
    private boolean individual;
    private InvoiceService invoiceService;
    /**
     * Price string taken as is from SelectInvoiceFragment; it is only displayed and sent, never
     * parsed.
     */
    private String price;
    /**
     * Order ids taken from SelectInvoiceFragment and joined with commas in buildInvoiceRecord.
     */
    private List<String> orderIdList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fill_invoice, container, false);
        ButterKnife.bind(this, view);

        invoiceService = HttpMethod.getInstance(LCApplication.getInstance()).create(InvoiceService.class);

        // The fragment tagged "selectInvoiceFragment" must already be in the activity's fragment
        // manager, otherwise the lookup returns null and the next line fails.
        SelectInvoiceFragment selectInvoiceFragment = (SelectInvoiceFragment) getActivity().getSupportFragmentManager().findFragmentByTag("selectInvoiceFragment");
        price = selectInvoiceFragment.getPrice();
        orderIdList = selectInvoiceFragment.getOrderIdList();

        // For example, a price of "120.00" shows as "120.00元" here and as "¥120.00" on the next
        // line.
        tvInvoicePrice.setText(price + "元");
        tvPrice.setText("¥" + price);

        // Individual is the default until loadSelectedInvoiceInfo's response arrives and possibly
        // switches the mode.
        individual = true;
        tvIndividual.setSelected(true);
        tvOrg.setSelected(false);
        llTaxpayerId.setVisibility(View.GONE);

        loadSelectedInvoiceInfo();

        // Paired with the unregister in onDestroyView, so bus events reach this fragment only
        // while its view exists.
        BusProvider.getInstance().register(this);

        return view;
    }

    /**
     * Fetches on the io scheduler and handles the result on the main thread: code "00" fills the
     * inputs, "91" starts a re-login, and any other code is ignored.
     */
    private void loadSelectedInvoiceInfo() {
        Subscription subscription = invoiceService.getSelectedInvoiceInfo(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetSelectedInvoiceInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors appear as a snackbar anchored to the next button.
                        ThrowableUtil.showSnackBar(e, tvNext);
                    }

                    @Override
                    public void onNext(GetSelectedInvoiceInfoBean bean) {
                        handleInvoiceInfo(bean);
                    }

                    public void handleInvoiceInfo(GetSelectedInvoiceInfoBean rtnInfo) {
                        if ("00".equals(rtnInfo.getResultCd())) {
                            if (rtnInfo.getInvoiceInfoBase() != null) {
                                GetSelectedInvoiceInfoBean.InvoiceInfoBaseBean invoiceInfo = rtnInfo.getInvoiceInfoBase();
                                // Type "0" selects individual and "1" selects organization; any
                                // other value keeps the current mode, but the title below is still
                                // filled in.
                                if ("0".equals(invoiceInfo.getType())) {
                                    individual = true;
                                    tvIndividual.setSelected(true);
                                    tvOrg.setSelected(false);
                                    llTaxpayerId.setVisibility(View.GONE);
                                } else if ("1".equals(invoiceInfo.getType())) {
                                    individual = false;
                                    tvIndividual.setSelected(false);
                                    tvOrg.setSelected(true);
                                    llTaxpayerId.setVisibility(View.VISIBLE);
                                }
                                etInvoiceHead.setText(invoiceInfo.getTitle());
                                // An empty taxpayer id leaves the field's current text in place.
                                if (!TextUtils.isEmpty(invoiceInfo.getTaxpayerId())) {
                                    etTaxpayerId.setText(invoiceInfo.getTaxpayerId());
                                }
                            }
                            // Receiving info is handled on its own, so contact fields fill even
                            // when invoice info is null, and the reverse.
                            if (rtnInfo.getReceivingBase() != null) {
                                GetSelectedInvoiceInfoBean.ReceivingBaseBean receivingInfo = rtnInfo.getReceivingBase();
                                etName.setText(receivingInfo.getName());
                                etPhone.setText(receivingInfo.getPhone());
                                etAddress.setText(receivingInfo.getAddress());
                            }
                        } else if ("91".equals(rtnInfo.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @OnClick(R.id.ll_individual)
    public void onLlIndividualClicked() {
        // Title and taxpayer id are cleared only when switching from organization; tapping the
        // already active tab changes nothing.
        if (!individual) {
            individual = true;
            tvIndividual.setSelected(true);
            tvOrg.setSelected(false);
            llTaxpayerId.setVisibility(View.GONE);

            etInvoiceHead.setText("");
            etTaxpayerId.setText("");
        }
    }

    @OnClick(R.id.ll_org)
    public void onLlOrgClicked() {
        // Runs even when organization is already active, and the title text is kept.
        individual = false;
        tvIndividual.setSelected(false);
        tvOrg.setSelected(true);
        llTaxpayerId.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.tv_select_invoice_head)
    public void onTvSelectInvoiceHeadClicked() {
        // startActivity returns no result, so a chosen title reaches this fragment only as a
        // SelectInvoiceHeadEvent handled by selectInvoiceHead.
        Intent intent = new Intent(getActivity(), InvoiceHeadActivity.class);
        intent.putExtra("from", "fillInvoiceFragment");
        getActivity().startActivity(intent);
    }

    /**
     * A chosen title always forces organization mode and overwrites both inputs, even with an
     * empty taxpayer id.
     */
    @Subscribe
    public void selectInvoiceHead(SelectInvoiceHeadEvent event) {
        individual = false;
        tvIndividual.setSelected(false);
        tvOrg.setSelected(true);
        llTaxpayerId.setVisibility(View.VISIBLE);

        etInvoiceHead.setText(event.title);
        etTaxpayerId.setText(event.taxpayerId);

    }

    @OnClick(R.id.tv_select_address)
    public void onTvSelectAddressClicked() {
        // A chosen address comes back only as a SelectDeliveryAddressEvent handled by
        // selectDeliveryAddress.
        Intent intent = new Intent(getActivity(), DeliveryAddressActivity.class);
        intent.putExtra("from", "fillInvoiceFragment");
        getActivity().startActivity(intent);
    }

    /**
     * Overwrites all three contact inputs with whatever the event holds.
     */
    @Subscribe
    public void selectDeliveryAddress(SelectDeliveryAddressEvent event) {
        etName.setText(event.name);
        etPhone.setText(event.phone);
        etAddress.setText(event.address);
    }

    @OnClick(R.id.tv_next)
    public void onTvNextClicked() {

        // Checks run in order and the first one that fails shows a toast and returns; values are
        // trimmed, so an input of only spaces counts as empty.
        if (TextUtils.isEmpty(etInvoiceHead.getText().toString().trim())){
            ToastUtil.showShortToast("请填写发票抬头");
            return;
        }

        if (!individual && TextUtils.isEmpty(etTaxpayerId.getText().toString().trim())){
            ToastUtil.showShortToast("请填写税号");
            return;
        }

        // An organization taxpayer id must be 15 to 20 characters after trimming: 18 passes, 14
        // fails. Empty input is caught just above and gets its own message.
        if (!individual && (etTaxpayerId.getText().toString().trim().length() < 15 || etTaxpayerId.getText().toString().trim().length() > 20)){
            ToastUtil.showShortToast("请检查税号");
            return;
        }

        if (TextUtils.isEmpty(etName.getText().toString().trim())){
            ToastUtil.showShortToast("请填写收件人");
            return;
        }

        if (TextUtils.isEmpty(etPhone.getText().toString().trim())){
            ToastUtil.showShortToast("请填写联系电话");
            return;
        }

        if (TextUtils.isEmpty(etAddress.getText().toString().trim())){
            ToastUtil.showShortToast("请填写收件地址");
            return;
        }

        AddInvoiceRecordEntity entity = buildInvoiceRecord();

        submitInvoiceRecord(entity);
    }

    /**
     * Copies the trimmed inputs and the stored price and order ids into a new entity.
     */
    private AddInvoiceRecordEntity buildInvoiceRecord() {
        AddInvoiceRecordEntity entity = new AddInvoiceRecordEntity();
        entity.setTitle(etInvoiceHead.getText().toString().trim());
        // Individual invoices send type "0" and no taxpayer id, even if the hidden field still
        // holds text.
        if (individual) {
            entity.setType("0");
        } else {
            entity.setType("1");
            entity.setTaxpayerId(etTaxpayerId.getText().toString().trim());
        }
        entity.setName(etName.getText().toString().trim());
        entity.setPhone(etPhone.getText().toString().trim());
        entity.setAddress(etAddress.getText().toString().trim());
        entity.setPrice(price);
        // Comma-separated order ids, trailing comma removed
        String orderIds = "";
        // For example, ["a","b"] builds "a,b," and the substring gives "a,b". The list must not be
        // empty: with no ids the string stays "" and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < orderIdList.size(); i++) {
            orderIds += orderIdList.get(i) + ",";
        }
        entity.setOrderIdList(orderIds.substring(0, orderIds.length() - 1));
        return entity;
    }

    /**
     * Posts the entity on the io scheduler and handles the reply on the main thread, with the
     * request tied to the host's composite subscription.
     */
    private void submitInvoiceRecord(AddInvoiceRecordEntity entity) {
        Subscription subscription = invoiceService.addInvoiceRecord(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tvNext);
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        handleSubmitResult(bean);
                    }

                    public void handleSubmitResult(ResultBean rtnInfo) {
                        // "00" reports result 1 and finishes the host, "91" starts a re-login, and
                        // any other code shows the server message, posts SelectInvoiceEvent and
                        // goes back.
                        if ("00".equals(rtnInfo.getResultCd())) {
                            ToastUtil.showShortToast("提交成功");
                            getActivity().setResult(1);
                            getActivity().finish();
                        } else if ("91".equals(rtnInfo.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            ToastUtil.showShortToast(rtnInfo.getResultMsg());
                            // Otto delivers this at once on the posting thread, so subscribers run
                            // before the back navigation.
                            BusProvider.getInstance().post(new SelectInvoiceEvent());
                            getActivity().onBackPressed();
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

}
