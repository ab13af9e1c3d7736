package com.fenvonia.modulemine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.event.HaveUnreadSysNoticeEvent;
import com.fenvonia.extra.event.SelectSysNoticeDetailEvent;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.librarycommon.event.UpdatePersonImgEvent;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.modulelogin.bean.LoginForMobileBean;
import com.fenvonia.modulemine.activity.MyDataActivity;
import com.fenvonia.modulemine.activity.SettingActivity;
import com.fenvonia.modulemine.bean.HaveUnreadSysNoticeBean;
import com.fenvonia.modulemine.bean.SelectMemberInfoBean;
import com.fenvonia.modulemine.constant.MineService;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的: the member's header, the unread mark of the messages and the ways into this tab's screens.
 */
@Route(path = "/mine/MineFragment")
public class MineFragment extends Fragment {

    @BindView(R.id.civ_mine_icon)
    CircleImageView civMineIcon;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_slogan)
    TextView tvMineSlogan;
    @BindView(R.id.tv_mine_message_num)
    TextView tvMineMessageNum;

    private MineService mineService;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        BusProvider.getInstance().register(this);

        // The saved login fills the header at once; selectMemberInfo then refreshes it.
        String userInfo = PreferencesUtils.getString(LCApplication.getInstance(), "USERINFO");
        if (userInfo != null) {
            LoginForMobileBean.LoginInfoBean loginInfo = new Gson().fromJson(userInfo, LoginForMobileBean.LoginInfoBean.class);
            showHeader(loginInfo.getMemberImageUrl(), loginInfo.getMemberName(), loginInfo.getSlogan());
        }

        mineService = HttpMethod.getInstance(LCApplication.getInstance()).create(MineService.class);
        loadMemberInfo();
        loadUnreadSysNotice();
        return view;
    }

    private void showHeader(String imageUrl, String name, String slogan) {
        // a member without an avatar has an empty address, which Picasso refuses; null shows the placeholder
        Picasso.with(LCApplication.getInstance())
                .load(TextUtils.isEmpty(imageUrl) ? null : imageUrl)
                .placeholder(R.mipmap.no_img)
                .fit().centerCrop()
                .into(civMineIcon);
        tvMineName.setText(name);
        tvMineSlogan.setText(slogan);
    }

    private void loadMemberInfo() {
        Subscription subscription = mineService.selectMemberInfo(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectMemberInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SelectMemberInfoBean bean) {
                        if ("00".equals(bean.getResultCd())) {
                            SelectMemberInfoBean.MemberInfoBean info = bean.getMemberInfo();
                            showHeader(info.getMemberImageId(), info.getMemberName(), info.getMemberSlogan());
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    private void loadUnreadSysNotice() {
        Subscription subscription = mineService.haveUnreadSysNotice(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HaveUnreadSysNoticeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HaveUnreadSysNoticeBean bean) {
                        if ("00".equals(bean.getResultCd())) {
                            tvMineMessageNum.setVisibility(bean.isHaveUnread() ? View.VISIBLE : View.GONE);
                            BusProvider.getInstance().post(new HaveUnreadSysNoticeEvent(bean.isHaveUnread()));
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    @OnClick(R.id.rl_mine_data)
    void onRlMineDataClicked() {
        startActivity(new Intent(getActivity(), MyDataActivity.class));
    }

    @OnClick(R.id.rl_mine_message)
    void onRlMineMessageClicked() {
        ARouter.getInstance().build("/message/MessageActivity").navigation();
    }

    @OnClick(R.id.rl_mine_resource)
    void onRlMineResourceClicked() {
        ARouter.getInstance().build("/resource/ResourceActivity").navigation();
    }

    @OnClick(R.id.rl_mine_download)
    void onRlMineDownloadClicked() {
        ARouter.getInstance().build("/resource/MyDownloadActivity").navigation();
    }

    @OnClick(R.id.rl_mine_invoice)
    void onRlMineInvoiceClicked() {
        ARouter.getInstance().build("/invoice/MyInvoiceActivity").navigation();
    }

    @OnClick(R.id.rl_mine_setting)
    void onRlMineSettingClicked() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @Subscribe
    public void sysNoticeRead(SelectSysNoticeDetailEvent event) {
        loadUnreadSysNotice();
    }

    @Subscribe
    public void updatePersonImg(UpdatePersonImgEvent event) {
        showHeader(event.newImgUrl, event.nickName, event.slogan);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }
}
