/*
 * Shows the details of one class, whose id comes from the "classId" intent extra, and lets the
 * user pay for it or open its course, notice, homework, vote and member screens. loadClassDetail
 * asks ClassService for the class detail on the io scheduler and renders the reply on the main
 * thread. The result status decides whether the feature grid or the payment panel is shown.
 * joinPremiumClass fetches the product to buy and, when the user asked for it, hands price,
 * productId, imageId, productName, className and classId to the pay screen through navigateToPay.
 * Both requests write the same product fields that navigateToPay later reads, and each
 * subscription is added to compositeSubscription from BaseActivity.
 */
package com.fenvonia.moduleclass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.R2;
import com.fenvonia.modulepay.bean.JoinPremiumClassBean;
import com.fenvonia.moduleclass.bean.SelectClassDetailBean;
import com.fenvonia.moduleclass.constant.ClassService;
import com.fenvonia.moduleclass.entity.SelectClassDetailEntity;
import com.squareup.picasso.Picasso;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/class/ClassDetailActivity")
public class ClassDetailActivity extends BaseActivity {

    @BindView(R2.id.tb_class_detail)
    Toolbar tbClassDetail;
    @BindView(R2.id.iv_img)
    ImageView ivImg;
    @BindView(R2.id.tv_product_name)
    TextView tvProductName;
    @BindView(R2.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R2.id.tv_student_count)
    TextView tvStudentCount;
    @BindView(R2.id.tv_class_code)
    TextView tvClassCode;
    @BindView(R2.id.tv_class_desc)
    TextView tvClassDesc;
    @BindView(R2.id.iv_cd_01)
    ImageView ivCd01;
    @BindView(R2.id.tv_cd_01)
    TextView tvCd01;
    @BindView(R2.id.iv_cd_02)
    ImageView ivCd02;
    @BindView(R2.id.tv_cd_02)
    TextView tvCd02;
    @BindView(R2.id.iv_cd_03)
    ImageView ivCd03;
    @BindView(R2.id.tv_cd_03)
    TextView tvCd03;
    @BindView(R2.id.iv_cd_06)
    ImageView ivCd06;
    @BindView(R2.id.tv_cd_06)
    TextView tvCd06;
    @BindView(R2.id.iv_cd_13)
    ImageView ivCd13;
    @BindView(R2.id.tv_cd_13)
    TextView tvCd13;
    @BindView(R2.id.gl_cd)
    GridLayout glCd;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_message)
    TextView tvMessage;
    @BindView(R2.id.tv_next)
    TextView tvNext;
    @BindView(R2.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.rl_cd_01)
    RelativeLayout rlCd01;
    @BindView(R2.id.rl_cd_02)
    RelativeLayout rlCd02;
    @BindView(R2.id.rl_cd_03)
    RelativeLayout rlCd03;
    @BindView(R2.id.rl_cd_06)
    RelativeLayout rlCd06;
    @BindView(R2.id.rl_cd_13)
    RelativeLayout rlCd13;
    @BindView(R2.id.ll_renewals)
    LinearLayout llRenewals;
    @BindView(R2.id.tv_renewals)
    TextView tvRenewals;
    @BindView(R2.id.ll_class_detail_message)
    LinearLayout llClassDetailMessage;

    /**
     * Read once in onCreate. It is sent with both requests and passed as "classId" to every screen
     * opened from here.
     */
    private String classId;
    ClassService classService;
    /**
     * productName, price, productId and className are filled by renderDetail and handleJoinResult
     * and read only by navigateToPay. Whichever response arrives last wins.
     */
    private String productName;
    private String price;
    private String productId;
    private String className;

    /**
     * URL of the image last loaded into ivImg. The product image is written first, then the class
     * pool image, then the join result's image, and the final value goes to the pay screen.
     */
    private String imageId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        ButterKnife.bind(this);
        // Placeholder title that renderDetail replaces with the class name when class pool data is
        // present.
        tbClassDetail.setTitle("班级详情");
        setSupportActionBar(tbClassDetail);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must be read before loadClassDetail runs, since the request is built from this field.
        classId = getIntent().getStringExtra("classId");

        classService = HttpMethod.getInstance(LCApplication.getInstance())
                .create(ClassService.class);

        // Runs after ButterKnife.bind, so every bound view already exists when the reply is
        // rendered.
        loadClassDetail();
    }

    private void loadClassDetail() {
        SelectClassDetailEntity selectClassDetailEntity = new SelectClassDetailEntity();
        selectClassDetailEntity.setClassId(classId);
        // Group type is always sent as "0" from this screen.
        selectClassDetailEntity.setGroupType("0");
        // The network call runs on Schedulers.io() and the callbacks on the main thread, so
        // renderDetail can touch views directly.
        Subscription subscription = classService.selectClassDetail(selectClassDetailEntity).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure only shows a snackbar anchored on the
                        // toolbar, and the views keep their layout defaults.
                        ThrowableUtil.showSnackBar(e, tbClassDetail);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw-typed, so the reply is cast here and must be a
                        // SelectClassDetailBean.
                        SelectClassDetailBean selectClassDetailBean = (SelectClassDetailBean) o;
                        renderDetail(selectClassDetailBean);

                    }

                    public void renderDetail(SelectClassDetailBean selectClassDetailBean) {
                        // "00" means success and "91" sends the user to log in again. Any other
                        // code leaves the screen untouched.
                        if ("00".equals(selectClassDetailBean.getResultCd())) {
                            switch (selectClassDetailBean.getResultStatus()) {
                                // Status "2" is a paid class not yet paid for. The grid is hidden
                                // and the pay panel shown, then joinPremiumClass(false) fills the
                                // product fields without opening the pay screen. The return skips
                                // the product and class pool rendering below, so className is not
                                // set on this path.
                                case "2":
                                    glCd.setVisibility(View.GONE);
                                    rlPay.setVisibility(View.VISIBLE);
                                    tvMessage.setText("该班级已收费，请及时支付");
                                    boolean useProduct = false;
                                    joinPremiumClass(useProduct);
                                    // the product details come from joinPremiumClass in this case
                                    return;
                                // Status "1" is a trial about to expire. The grid stays usable
                                // while the price is shown with a "元" suffix, and this branch
                                // expects getProduct() to be present.
                                case "1":
                                    glCd.setVisibility(View.VISIBLE);
                                    rlPay.setVisibility(View.GONE);
                                    tvMessage.setText("您的试用期即将到期，请及时支付");
                                    price = selectClassDetailBean.getProduct().getPrice();
                                    tvPrice.setText(selectClassDetailBean.getProduct().getPrice() + "元");
                                    break;
                                // Status "0" shows the grid, hides the pay panel and leaves the
                                // message text as laid out.
                                case "0":
                                    glCd.setVisibility(View.VISIBLE);
                                    rlPay.setVisibility(View.GONE);
                                    break;
                                default:
                                    break;
                            }
                            // The product is rendered first so that the class pool block below can
                            // overwrite its image and description.
                            if (selectClassDetailBean.getProduct() != null) {
                                // An empty image id shows the colour placeholder instead of
                                // starting a Picasso load.
                                if (!TextUtils.isEmpty(selectClassDetailBean.getProduct().getImageId())) {
                                    imageId = selectClassDetailBean.getProduct().getImageId();
                                    Picasso.with(LCApplication.getInstance())
                                            .load(selectClassDetailBean.getProduct().getImageId())
                                            .placeholder(R.mipmap.no_img)
                                            .fit().centerCrop()
                                            .into(ivImg);
                                } else {
                                    ivImg.setImageResource(R.mipmap.no_img_color);
                                }

                                productName = selectClassDetailBean.getProduct().getName();
                                tvProductName.setText(selectClassDetailBean.getProduct().getName());
                                productId = selectClassDetailBean.getProduct().getProductId();
                                // The literal string "null" is treated the same as a missing
                                // description.
                                if (selectClassDetailBean.getProduct().getDescription() != null && !"null".equals(selectClassDetailBean.getProduct().getDescription())) {
                                    tvClassDesc.setText("简介:" + selectClassDetailBean.getProduct().getDescription());
                                }

                            }
                            // For example, product image A and pool image B end with B loaded and
                            // imageId B. An empty pool image resets ivImg to no_img_color while
                            // imageId keeps A.
                            if (selectClassDetailBean.getClassPooldata() != null) {
                                if (!TextUtils.isEmpty(selectClassDetailBean.getClassPooldata().getImageId())) {
                                    imageId = selectClassDetailBean.getClassPooldata().getImageId();
                                    Picasso.with(LCApplication.getInstance())
                                            .load(selectClassDetailBean.getClassPooldata().getImageId())
                                            .placeholder(R.mipmap.no_img)
                                            .fit().centerCrop()
                                            .into(ivImg);
                                } else {
                                    ivImg.setImageResource(R.mipmap.no_img_color);
                                }

                                tvSchoolName.setVisibility(View.VISIBLE);
                                tvStudentCount.setVisibility(View.VISIBLE);
                                tvClassCode.setVisibility(View.VISIBLE);
                                tvSchoolName.setText(selectClassDetailBean.getClassPooldata().getSchoolName());
                                tvStudentCount.setText("人数:" + selectClassDetailBean.getClassPooldata().getStudentCount());
                                tvClassCode.setText("编号:" + selectClassDetailBean.getClassPooldata().getClassCode());

                                // The class description replaces the product description when both
                                // exist, with the same "null" check.
                                if (selectClassDetailBean.getClassPooldata().getClassDesc() != null && !"null".equals(selectClassDetailBean.getClassPooldata().getClassDesc())) {
                                    tvClassDesc.setText("简介:" + selectClassDetailBean.getClassPooldata().getClassDesc());
                                }

                                className = selectClassDetailBean.getClassPooldata().getClassName();
                                tbClassDetail.setTitle(selectClassDetailBean.getClassPooldata().getClassName());

                                // The renewal bar needs isOpen "2" or "3" and a product. Inside,
                                // it is shown only when a premium time exists, so a missing
                                // privilege base leaves llRenewals at its layout visibility.
                                if (selectClassDetailBean.getClassPooldata().getIsOpen() != null &&
                                        selectClassDetailBean.getProduct() != null &&
                                        ("2".equals(selectClassDetailBean.getClassPooldata().getIsOpen()) ||
                                                "3".equals(selectClassDetailBean.getClassPooldata().getIsOpen()))) {
                                    if (selectClassDetailBean.getClassPrivilegeBase() != null &&
                                            selectClassDetailBean.getClassPrivilegeBase().getPremiumTime() != null) {
                                        llRenewals.setVisibility(View.VISIBLE);
                                        // premiumTime must be a numeric string, because
                                        // Long.parseLong throws on anything else. The parsed
                                        // number is formatted by TimeUtil.getShortTime.
                                        tvRenewals.setText("班级使用权限" + TimeUtil.
                                                getShortTime(Long.parseLong(selectClassDetailBean.getClassPrivilegeBase().getPremiumTime())) +
                                                "到期");
                                    }
                                } else {
                                    llRenewals.setVisibility(View.GONE);
                                }
                                // isOpen "2" with neither privilege nor product is shown as an
                                // off-shelf item. INVISIBLE hides the bottom bar but keeps its
                                // space in the layout.
                                if ("2".equals(selectClassDetailBean.getClassPooldata().getIsOpen()) &&
                                        selectClassDetailBean.getClassPrivilegeBase() == null &&
                                        selectClassDetailBean.getProduct() == null) {
                                    glCd.setVisibility(View.GONE);
                                    rlPay.setVisibility(View.VISIBLE);
                                    tvMessage.setText("该商品已下架");
                                    llBottom.setVisibility(View.INVISIBLE);
                                }

                            } else {
                                // Without class pool data the school, count and code rows are
                                // hidden, and the toolbar keeps its placeholder title.
                                tvSchoolName.setVisibility(View.GONE);
                                tvStudentCount.setVisibility(View.GONE);
                                tvClassCode.setVisibility(View.GONE);
                            }


                        } else if ("91".equals(selectClassDetailBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }


                });

        compositeSubscription.add(subscription);
    }

    /**
     * Both the next button and the renewal bar pass true, so a successful join opens the pay
     * screen.
     */
    @OnClick(R2.id.tv_next)
    public void onTvNextClicked() {
        boolean useProduct = true;
        joinPremiumClass(useProduct);


    }

    @OnClick(R2.id.ll_renewals)
    public void onLlRenewalsClicked() {
        boolean useProduct = true;
        joinPremiumClass(useProduct);


    }

    /**
     * useProduct is false only when called from status "2" rendering, which refreshes the product
     * fields without navigating. String.valueOf turns a null classId into "null".
     */
    private void joinPremiumClass(final boolean useProduct) {
        Subscription subscription = classService.joinPremiumClass(String.valueOf(classId)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tbClassDetail);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Same raw-typed cast as in loadClassDetail, and here the reply must be a
                        // JoinPremiumClassBean.
                        JoinPremiumClassBean joinPremiumClassBean = (JoinPremiumClassBean) o;
                        handleJoinResult(joinPremiumClassBean);

                    }

                    public void handleJoinResult(JoinPremiumClassBean joinPremiumClassBean) {
                        if ("00".equals(joinPremiumClassBean.getResultCd())) {
                            // On success the product fields are overwritten before any navigation,
                            // so navigateToPay sends this reply's values. getProduct() is expected
                            // to be present whenever the code is "00".
                            price = joinPremiumClassBean.getProduct().getPrice();
                            productId = joinPremiumClassBean.getProduct().getProductId();
                            imageId = joinPremiumClassBean.getProduct().getImageId();
                            productName = joinPremiumClassBean.getProduct().getName();

                            // The price is shown without the "元" suffix used in status "1".
                            tvPrice.setText(price);

                            if (!TextUtils.isEmpty(imageId)) {
                                Picasso.with(LCApplication.getInstance())
                                        .load(imageId)
                                        .placeholder(R.mipmap.no_img)
                                        .fit().centerCrop()
                                        .into(ivImg);
                            } else {
                                ivImg.setImageResource(R.mipmap.no_img_color);
                            }
                            tvProductName.setText(productName);
                            tvClassDesc.setText("简介:" + joinPremiumClassBean.getProduct().getDescription());
                            // The pay screen opens only when the user triggered the join.
                            if (useProduct) {
                                navigateToPay();

                            }

                        } else if ("91".equals(joinPremiumClassBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            // Any code other than "00" or "91" shows the server's message in the
                            // warning colour.
                            SnackBarUtil.show(tbClassDetail, joinPremiumClassBean.getResultMsg(), R.color.colorWarning);
                        }
                    }


                });

        compositeSubscription.add(subscription);
    }

    private void navigateToPay() {
        // With no price, navigation is silently skipped. This happens, for example, when a click
        // arrives before any price was received.
        if (price == null || TextUtils.isEmpty(price)) {
            return;

        }
        Bundle bundle = new Bundle();
        // className may still be null here when the detail came back with status "2" or without
        // class pool data.
        bundle.putString("className", className);
        bundle.putString("price", price);
        bundle.putString("productId", productId);
        bundle.putString("imageId", imageId);
        bundle.putString("name", productName);
        bundle.putString("classId", classId);

        // Started with request code 1, so the pay screen's result returns to this activity.
        ARouter.getInstance().build("/pay/PayActivity").with(bundle).navigation(
                ClassDetailActivity.this, 1

        );
    }

    /**
     * Each entry opens its screen with only the classId. Course, notice and homework are reached
     * by ARouter path, while vote and members use explicit intents.
     */
    @OnClick(R2.id.rl_cd_01)
    public void onRlCd01Clicked() {
        ARouter.getInstance().build("/course/CourseInClassActivity").withString("classId", classId).navigation();
    }

    @OnClick(R2.id.rl_cd_02)
    public void onRlCd02Clicked() {
        ARouter.getInstance().build("/message/NoticeActivity")
                .withString("classId", classId).navigation();

    }

    @OnClick(R2.id.rl_cd_03)
    public void onRlCd03Clicked() {
        ARouter.getInstance().build("/homework/HomeworkInClassActivity").withString("classId", classId).navigation();


    }

    @OnClick(R2.id.rl_cd_06)
    public void onRlCd06Clicked() {
        Intent intent = new Intent(this, VoteActivity.class);
        intent.putExtra("classId", classId);
        startActivity(intent);
    }


    @OnClick(R2.id.rl_cd_13)
    public void onRlCd13Clicked() {
        Intent intent = new Intent(this, PeopleInClassActivity.class);
        intent.putExtra("classId", classId);
        startActivity(intent);
    }

    /**
     * Reloads the detail with the classId read in onCreate, because the new intent's extras are
     * never read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadClassDetail();


    }
}
