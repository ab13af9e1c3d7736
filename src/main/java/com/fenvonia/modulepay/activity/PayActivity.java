/*
 * Purchase screen for a class. onCreate reads the class and product details from the launching
 * Intent and displays them. Tapping pay first calls joinPremiumClass for classId; on "00" it
 * creates an order for the product id the server returned. The Alipay path pays on a worker thread
 * and posts the result back through payHandler. The WeChat path builds a PayReq and sends it
 * through IWXAPI. The selected state of ivAlipay picks the path, and the protocol selector's
 * selected state gates payment. A result code of "91" sends the user to log in again at every
 * step.
 */
package com.fenvonia.modulepay.activity;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.modulepay.R;
import com.fenvonia.modulepay.alipay.PayResult;
import com.fenvonia.modulepay.bean.CreateOrderResponseBean;
import com.fenvonia.modulepay.bean.CreateWxOrderResponseBean;
import com.fenvonia.modulepay.bean.JoinPremiumClassBean;
import com.fenvonia.modulepay.constant.PayService;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 付费购买界面
 */
@Route(path = "/pay/PayActivity")
public class PayActivity extends BaseActivity {

    @BindView(R.id.tb_pay)
    Toolbar tbPay;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.tv_payV2)
    TextView tvPayV2;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_protocol_selector)
    TextView tvProtocolSelector;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;

    /**
     * These are Intent extras read once in onCreate; each is null when its extra is absent.
     */
    private String className, price, productId, imageId, productName, classId;

    //自调用服务接口类
    private PayService payService;

    /**
     * Created and registered only when a WeChat order succeeds, then reassigned on each later
     * success.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // The service must exist before any click handler runs, because every request below goes
        // through it.
        payService = HttpMethod.getInstance(LCApplication.getInstance()).create(PayService.class);
        tbPay.setTitle("付费购买");
        setSupportActionBar(tbPay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        className = getIntent().getStringExtra("className");
        price = getIntent().getStringExtra("price");
        productId = getIntent().getStringExtra("productId");
        imageId = getIntent().getStringExtra("imageId");
        productName = getIntent().getStringExtra("name");
        classId = getIntent().getStringExtra("classId");
        // For example, a price extra of "99" shows "¥99" in all three price views.
        tvPrice.setText("¥" + price);
        tvPrice2.setText("¥" + price);
        tvPrice3.setText("¥" + price);
        tvClassName.setText(className);
        tvProductName.setText(productName);
        // The image is loaded only for a non-empty imageId; the placeholder shows while Picasso
        // loads, and fit/centerCrop scale the image to ivProduct's bounds.
        if (!TextUtils.isEmpty(imageId)) {
            Picasso.with(this).load(imageId).placeholder(R.mipmap.no_img).fit().centerCrop().into(ivProduct);
        }
        //初始化是支付宝支付，默认协议阅读，阅读了才能按支付按钮
        rlAlipay.setSelected(true);
        ivAlipay.setSelected(true);
        llProtocol.setSelected(true);
        tvProtocolSelector.setSelected(true);
    }

    @OnClick(R.id.tv_payV2)
    public void onTvPayV2Clicked() {
        // Payment starts only when the protocol selector is selected; otherwise a warning snackbar
        // is shown on llPay.
        if (tvProtocolSelector.isSelected()) {
            // Disabling the button blocks repeat taps while the join request is in flight. Both
            // onError and handleJoinResult re-enable it, but the later order request does not
            // disable it again.
            tvPayV2.setEnabled(false);
            //找到了选中的支付方式
            if (ivAlipay.isSelected()) {
                // The request runs on the io scheduler and its callbacks are delivered on the main
                // thread, so views can be touched inside them.
                Subscription subscription = payService
                        .joinPremiumClass(String.valueOf(classId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                tvPayV2.setEnabled(true);
                                ThrowableUtil.showSnackBar(e, tbPay);
                            }

                            @Override
                            public void onNext(Object object) {
                                // The Subscriber is raw, so this cast relies on joinPremiumClass
                                // emitting a JoinPremiumClassBean.
                                handleJoinResult((JoinPremiumClassBean) object);
                            }

                            public void handleJoinResult(JoinPremiumClassBean response) {
                                tvPayV2.setEnabled(true);
                                if ("00".equals(response.getResultCd())) {
                                    // The order is created for the product id taken from the join
                                    // response, not for the productId extra.
                                    createAlipayOrder(response.getProduct().getProductId());
                                } else if ("91".equals(response.getResultCd())) {
                                    ReLoginUtil.reLogin();
                                } else {
                                    SnackBarUtil.show(tvPayV2, response.getResultMsg(), R.color.colorWarning);
                                }
                            }

                        });
                // The subscription is registered in the inherited compositeSubscription alongside
                // the others.
                compositeSubscription.add(subscription);
            } else {
                // The WeChat path sends the same join request and differs only in calling
                // createWxOrder on "00".
                Subscription subscription = payService
                        .joinPremiumClass(String.valueOf(classId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                tvPayV2.setEnabled(true);
                                ThrowableUtil.showSnackBar(e, tbPay);
                            }

                            @Override
                            public void onNext(Object object) {
                                handleJoinResult((JoinPremiumClassBean) object);
                            }

                            public void handleJoinResult(JoinPremiumClassBean response) {
                                tvPayV2.setEnabled(true);
                                if ("00".equals(response.getResultCd())) {
                                    createWxOrder(response.getProduct().getProductId());
                                } else if ("91".equals(response.getResultCd())) {
                                    ReLoginUtil.reLogin();
                                } else {
                                    SnackBarUtil.show(tvPayV2, response.getResultMsg(), R.color.colorWarning);
                                }
                            }

                        });
                compositeSubscription.add(subscription);
            }
        } else {
            SnackBarUtil.show(llPay, "请先阅读并同意《用户协议》", R.color.colorWarning);
        }
    }

    /**
     * Creates an Alipay order for product_id with the fixed arguments "10" and "0", then runs
     * payment with the order string the server returns.
     */
    private void createAlipayOrder(String product_id) {
        //生成支付宝订单并支付
        Subscription subscription = payService.createOrderForApp(product_id, "10", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tbPay);
                    }

                    @Override
                    public void onNext(Object object) {
                        handleOrderResult((CreateOrderResponseBean) object);
                    }

                    public void handleOrderResult(CreateOrderResponseBean response) {
                        // A "00" result with a null order string shows a failure message. Codes
                        // other than "00" and "91" show the server message.
                        if ("00".equals(response.getResultCd())) {
                            //获取带号的订单
                            if (response.getResult() != null) {
                                // Declared final because the anonymous Runnable below captures it.
                                final String orderInfo = response.getResult();   // 订单信息
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // payV2 blocks until the Alipay flow returns, so it runs
                                        // on a new thread rather than on the main thread.
                                        PayTask alipay = new PayTask(PayActivity.this);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Log.i("msp", result.toString());

                                        // The result map goes back to the main thread as a message
                                        // with what 1, the only value payHandler acts on.
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        payHandler.sendMessage(msg);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                // This branch is reached when the code is "00" but the order
                                // string is null.
                                SnackBarUtil.show(tvPayV2, "订单生成失败", R.color.colorWarning);
                            }
                        } else if ("91".equals(response.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            SnackBarUtil.show(tvPayV2, response.getResultMsg(), R.color.colorWarning);
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * Creates a WeChat order for product_id with the fixed arguments "10" and "1". Unlike
     * createAlipayOrder, a "00" result is used without a null check on getResult.
     */
    private void createWxOrder(String product_id) {
        Subscription subscription = payService.createWxOrderForApp(product_id, "10", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tbPay);
                    }

                    @Override
                    public void onNext(Object object) {
                        handleWxOrderResult((CreateWxOrderResponseBean) object);
                    }

                    public void handleWxOrderResult(CreateWxOrderResponseBean response) {
                        if ("00".equals(response.getResultCd())) {
                            // registerApp is called before sendReq so that the WeChat API accepts
                            // the request.
                            wxApi = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WX_APP_ID");
                            wxApi.registerApp("YOUR_WX_APP_ID");
                                PayReq request = new PayReq();
                                request.appId = response.getResult().getAppid();
                                request.partnerId = response.getResult().getPartnerid();
                                // packageValue is the fixed string "Sign=WXPay"; the other signed
                                // fields are copied as-is from the server result.
                                request.packageValue = "Sign=WXPay";
                                request.prepayId = response.getResult().getPrepayid();
                                request.nonceStr = response.getResult().getNoncestr();
                                request.timeStamp = response.getResult().getTimestamp();
                                request.sign = response.getResult().getSign();
                                request.extData = "app data"; // optional
                                // sendReq hands the request to WeChat; this activity does not
                                // receive the payment result.
                                wxApi.sendReq(request);
                        } else if ("91".equals(response.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            SnackBarUtil.show(tvPayV2, response.getResultMsg(), R.color.colorWarning);
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * The Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may show Toasts and start activities. As an anonymous inner
     * class it holds a reference to the activity, which is why HandlerLeak is suppressed.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what == 1) {
                // The cast relies on the pay thread putting the payV2 result map in msg.obj.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                // TextUtils.equals tolerates a null status, which then falls into the failure
                // branch.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Toast.makeText(LCApplication.getInstance(), "支付成功", Toast.LENGTH_SHORT).show();

                    // OrderCompleteActivity is started with an explicit Intent, and this activity
                    // stays on the back stack beneath it.
                    Intent intent = new Intent(PayActivity.this, OrderCompleteActivity.class);
                    startActivity(intent);
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Toast.makeText(LCApplication.getInstance(), "支付失败", Toast.LENGTH_SHORT).show();

                }
            }
        }
    };

    /**
     * This only ever selects; no handler shown here deselects the Alipay row.
     */
    @OnClick(R.id.rl_alipay)
    public void onRlAlipayClicked() {
        //点击支付宝支付后按钮会被选中
        rlAlipay.setSelected(true);
        ivAlipay.setSelected(true);
    }

    @OnClick(R.id.tv_protocol)
    public void onTvProtocolClicked() {
        startActivity(new Intent(this, ProtocolActivity.class));
    }

    /**
     * Toggles both protocol views together. tvProtocolSelector's state is what onTvPayV2Clicked
     * checks, so the two must stay in step.
     */
    @OnClick(R.id.ll_protocol)
    public void onLlProtocolClicked() {
        if (tvProtocolSelector.isSelected()) {
            llProtocol.setSelected(false);
            tvProtocolSelector.setSelected(false);
        }else {
            llProtocol.setSelected(true);
            tvProtocolSelector.setSelected(true);
        }
    }
}
