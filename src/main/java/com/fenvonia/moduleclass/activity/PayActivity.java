/*
 * Checkout screen for a class: it shows the class, product and price passed as intent extras, and
 * on the pay tap it joins the class on the server, then creates an order and hands it to Alipay or
 * WeChat Pay. Control runs from onTvPayV2Clicked to joinPremiumClass, then to payWithAlipay or
 * payWithWxPay, chosen by ivAlipay's selected state. The agreement selector must be selected
 * before any request is sent. Each server call works on the io scheduler and delivers on the main
 * thread, and its Subscription joins the inherited compositeSubscription. Alipay's blocking result
 * returns through paymentHandler, which opens OrderCompleteActivity on success.
 */
package com.fenvonia.moduleclass.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.R2;
import com.fenvonia.moduleclass.alipay.PayResult;
import com.fenvonia.moduleclass.bean.CreateOrderResponseBean;
import com.fenvonia.moduleclass.bean.CreateWxOrderResponseBean;
import com.fenvonia.moduleclass.bean.JoinPremiumClassBean;
import com.fenvonia.moduleclass.constant.ClassService;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseActivity {

    @BindView(R2.id.tb_pay)
    Toolbar tbPay;
    @BindView(R2.id.iv_product)
    ImageView ivProduct;
    @BindView(R2.id.tv_class_name)
    TextView tvClassName;
    @BindView(R2.id.tv_product_name)
    TextView tvProductName;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_price2)
    TextView tvPrice2;
    @BindView(R2.id.tv_price3)
    TextView tvPrice3;
    @BindView(R2.id.tv_payV2)
    TextView tvPayV2;
    @BindView(R2.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R2.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R2.id.tv_protocol_selector)
    TextView tvProtocolSelector;
    @BindView(R2.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R2.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R2.id.ll_pay)
    LinearLayout llPay;

    /**
     * Created in onCreate, and every request method needs it, so no payment step can run before
     * onCreate.
     */
    private ClassService classService;
    /**
     * Read once from the intent in onCreate, and any missing extra stays null. The order methods
     * take their own productId parameter from the join response, which shadows this field.
     */
    private String className, price, productId, imageId, name, classId;
    /**
     * Created and registered again on each successful WeChat order in handleCreateWxOrderResult.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        classService = HttpMethod.getInstance(LCApplication.getInstance()).create(ClassService.class);

        tbPay.setTitle("付费购买");
        setSupportActionBar(tbPay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        className = getIntent().getStringExtra("className");
        price = getIntent().getStringExtra("price");
        productId = getIntent().getStringExtra("productId");
        imageId = getIntent().getStringExtra("imageId");
        name = getIntent().getStringExtra("name");
        classId = getIntent().getStringExtra("classId");

        // The same price appears in three views. String concatenation turns a missing price extra
        // into "¥null".
        tvPrice.setText("¥" + price);
        tvPrice2.setText("¥" + price);
        tvPrice3.setText("¥" + price);
        tvClassName.setText(className);
        tvProductName.setText(name);

        // An empty or missing imageId skips loading and keeps the layout's own image. Otherwise
        // the placeholder shows until Picasso delivers the picture.
        if(!TextUtils.isEmpty(imageId)) {
            Picasso.with(this).load(imageId).placeholder(R.mipmap.no_img).into(ivProduct);
        }
        // Alipay and the agreement start out selected, so a first tap on pay follows the Alipay
        // branch with no further input.
        rlAlipay.setSelected(true);
        ivAlipay.setSelected(true);
        llProtocol.setSelected(true);
        tvProtocolSelector.setSelected(true);
    }

    @OnClick(R2.id.tv_payV2)
    public void onTvPayV2Clicked(){
        if(tvProtocolSelector.isSelected()) {
            // Blocks repeated taps while the join request is in flight. Both onError and
            // handleJoinResult enable the button again, whether the join succeeds or fails.
            tvPayV2.setEnabled(false);
            // The two branches are identical except for the payment method called after a
            // successful join.
            if(ivAlipay.isSelected()) {
                // String.valueOf on a null classId yields the text "null", so a missing extra is
                // still sent.
                Subscription subscription = classService.joinPremiumClass(String.valueOf(classId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<JoinPremiumClassBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                tvPayV2.setEnabled(true);
                                ThrowableUtil.showSnackBar(e, tbPay);
                            }

                            @Override
                            public void onNext(JoinPremiumClassBean joinPremiumClassBean){
                                handleJoinResult(joinPremiumClassBean);
                            }

                            public void handleJoinResult(JoinPremiumClassBean joinResult) {
                                tvPayV2.setEnabled(true);
                                // Only result code "00" continues to payment, using the product id
                                // returned by the join rather than the productId extra. Any other
                                // code shows the server's message as a warning.
                                if("00".equals(joinResult.getResultCd())) {
                                    payWithAlipay(joinResult.getProduct().getProductId());
                                }else{
                                    SnackBarUtil.show(tvPayV2, joinResult.getResultMsg(), R.color.colorWarning);
                                }
                            }
                        });
                // Stored with the screen's other requests in the compositeSubscription inherited
                // from BaseActivity.
                compositeSubscription.add(subscription);
            }else{
                Subscription subscription = classService.joinPremiumClass(String.valueOf(classId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<JoinPremiumClassBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                tvPayV2.setEnabled(true);
                                ThrowableUtil.showSnackBar(e, tbPay);
                            }

                            @Override
                            public void onNext(JoinPremiumClassBean joinPremiumClassBean){
                                handleJoinResult(joinPremiumClassBean);
                            }

                            public void handleJoinResult(JoinPremiumClassBean joinResult) {
                                tvPayV2.setEnabled(true);
                                if("00".equals(joinResult.getResultCd())) {
                                    payWithWxPay(joinResult.getProduct().getProductId());
                                }else{
                                    SnackBarUtil.show(tvPayV2, joinResult.getResultMsg(), R.color.colorWarning);
                                }
                            }
                        });
                compositeSubscription.add(subscription);
            }
        }else{
            // Reached when the agreement selector is off, and no request is made.
            SnackBarUtil.show(llPay, "请先阅读并同意《用户协议》", R.color.colorWarning);
        }
    }

    //================================================================================
    // pay for alipay
    //================================================================================

    private void payWithAlipay(String productId){
        // Requests an Alipay order string with the fixed arguments "10" and "0".
        Subscription subscription = classService.createOrderForApp(productId, "10", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateOrderResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only reports the error. tvPayV2 was already enabled again by the join
                        // handler, so the user can retry.
                        ThrowableUtil.showSnackBar(e, tbPay);
                    }

                    @Override
                    public void onNext(CreateOrderResponseBean createOrderResponseBean){
                        handleCreateOrderResult(createOrderResponseBean);
                    }

                    public void handleCreateOrderResult(CreateOrderResponseBean orderResult) {
                        // A response that is not "00", or that has no order string, is dropped
                        // without any message.
                        if ("00".equals(orderResult.getResultCd())&& orderResult.getResult() != null) {
                            final String  orderInfo = orderResult.getResult();
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay flow ends, so it runs on the
                                    // new thread started below. The true argument asks the SDK to
                                    // show its loading indicator.
                                    PayTask alipay = new PayTask(PayActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Log.i("msp", result.toString());

                                    // Views cannot be touched from this worker thread, so the
                                    // result map is posted to paymentHandler with what = 1.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    paymentHandler.sendMessage(msg);
                                }
                            };// 在工作线程中调用支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    @SuppressLint("HandlerLeak")
    private Handler paymentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, sent by the Alipay worker thread, is acted on, and every other
            // message is ignored.
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(LCApplication.getInstance(), "支付成功", Toast.LENGTH_SHORT).show();

                        //支付成功跳转订单完成界面
                        Intent intent = new Intent(PayActivity.this, OrderCompleteActivity.class);
                        // Opens the completion screen and leaves this screen on the back stack.
                        startActivity(intent);
                    } else {
                        Toast.makeText(LCApplication.getInstance(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    //================================================================================
    // pay for wxpay
    //================================================================================

    private void payWithWxPay(String productId){
        // Requests a WeChat prepay order with the fixed arguments "10" and "1".
        Subscription subscription = classService.createWxOrderForApp(productId, "10", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateWxOrderResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tbPay);
                    }

                    @Override
                    public void onNext(CreateWxOrderResponseBean createWxOrderResponseBean){
                        handleCreateWxOrderResult(createWxOrderResponseBean);
                    }

                    public void handleCreateWxOrderResult(CreateWxOrderResponseBean orderResult) {
                        if ("00".equals(orderResult.getResultCd())) {
                            // The API object is created and registered on every successful order,
                            // before the request is sent.
                            wxApi = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WX_APP_ID");
                            wxApi.registerApp("YOUR_WX_APP_ID");

                            PayReq request = new PayReq();
                            // Each payment field is copied from the server's result. packageValue
                            // is the fixed "Sign=WXPay" value that the WeChat SDK expects for app
                            // payments.
                            request.appId = orderResult.getResult().getAppid();
                            request.partnerId = orderResult.getResult().getPartnerid();
                            request.packageValue = "Sign=WXPay";
                            request.prepayId = orderResult.getResult().getPrepayid();
                            request.nonceStr = orderResult.getResult().getNoncestr();
                            request.timeStamp = orderResult.getResult().getTimestamp();
                            request.sign = orderResult.getResult().getSign();
                            request.extData = "app data";
                            wxApi.sendReq(request);
                        }else{
                            SnackBarUtil.show(tvPayV2, orderResult.getResultMsg(), R.color.colorWarning);
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * Marks Alipay as chosen. onTvPayV2Clicked reads that choice from ivAlipay.
     */
    @OnClick(R2.id.rl_alipay)
    public void onRlAlipayClicked(){
        rlAlipay.setSelected(true);
        ivAlipay.setSelected(true);
    }

    @OnClick(R2.id.tv_protocol)
    public void onTvProtocolClicked(){
        // Opens the agreement text that the user is asked to read before paying.
        Intent intent = new Intent(PayActivity.this, ProtocolActivity.class);
        startActivity(intent);
    }

    @OnClick(R2.id.ll_protocol)
    public void onLlProtocolClicked() {
        // Both views flip together so that the row's appearance matches tvProtocolSelector, whose
        // state gates payment in onTvPayV2Clicked.
        if(tvProtocolSelector.isSelected()){
            llProtocol.setSelected(false);
            tvProtocolSelector.setSelected(false);
        } else {
            llProtocol.setSelected(true);
            tvProtocolSelector.setSelected(true);
        }
    }
}
