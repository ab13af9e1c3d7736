package com.fenvonia.modulemine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.modulemine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyDataActivity_ViewBinding implements Unbinder {
    private MyDataActivity target;

    private View rlMyDataIconView;

    private View rlMyDataNicknameView;

    private View rlMyDataGenderView;

    private View rlMyDataSloganView;

    private View rlMyDataBirthdayView;

    @UiThread
    public MyDataActivity_ViewBinding(MyDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
        this.target = target;

        View view;
        target.tbMyData = Utils.findRequiredViewAsType(source, R.id.tb_my_data, "field 'tbMyData'", Toolbar.class);
        target.srlMyData = Utils.findRequiredViewAsType(source, R.id.srl_my_data, "field 'srlMyData'", SwipeRefreshLayout.class);
        target.civMyDataIcon = Utils.findRequiredViewAsType(source, R.id.civ_my_data_icon, "field 'civMyDataIcon'", CircleImageView.class);
        target.tvMyDataNickname = Utils.findRequiredViewAsType(source, R.id.tv_my_data_nickname, "field 'tvMyDataNickname'", TextView.class);
        target.tvMyDataId = Utils.findRequiredViewAsType(source, R.id.tv_my_data_id, "field 'tvMyDataId'", TextView.class);
        target.tvMyDataAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_data_account, "field 'tvMyDataAccount'", TextView.class);
        target.tvMyDataSlogan = Utils.findRequiredViewAsType(source, R.id.tv_my_data_slogan, "field 'tvMyDataSlogan'", TextView.class);
        target.tvMyDataGender = Utils.findRequiredViewAsType(source, R.id.tv_my_data_gender, "field 'tvMyDataGender'", TextView.class);
        target.tvMyDataBirthday = Utils.findRequiredViewAsType(source, R.id.tv_my_data_birthday, "field 'tvMyDataBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_data_icon, "field 'rlMyDataIcon' and method 'rlMyDataIconOnclick'");
        target.rlMyDataIcon = Utils.castView(view, R.id.rl_my_data_icon, "field 'rlMyDataIcon'", RelativeLayout.class);
        rlMyDataIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlMyDataIconOnclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_data_nickname, "field 'rlMyDataNickname' and method 'rlMyDataNicknameOnclick'");
        target.rlMyDataNickname = Utils.castView(view, R.id.rl_my_data_nickname, "field 'rlMyDataNickname'", RelativeLayout.class);
        rlMyDataNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlMyDataNicknameOnclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_data_gender, "field 'rlMyDataGender' and method 'rlMyDataGenderOnclick'");
        target.rlMyDataGender = Utils.castView(view, R.id.rl_my_data_gender, "field 'rlMyDataGender'", RelativeLayout.class);
        rlMyDataGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlMyDataGenderOnclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_data_slogan, "field 'rlMyDataSlogan' and method 'rlMyDataSloganOnclick'");
        target.rlMyDataSlogan = Utils.castView(view, R.id.rl_my_data_slogan, "field 'rlMyDataSlogan'", RelativeLayout.class);
        rlMyDataSloganView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlMyDataSloganOnclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_data_birthday, "field 'rlMyDataBirthday' and method 'rlMyDataBirthdayOnclick'");
        target.rlMyDataBirthday = Utils.castView(view, R.id.rl_my_data_birthday, "field 'rlMyDataBirthday'", RelativeLayout.class);
        rlMyDataBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlMyDataBirthdayOnclick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbMyData = null;
        target.srlMyData = null;
        target.civMyDataIcon = null;
        target.tvMyDataNickname = null;
        target.tvMyDataId = null;
        target.tvMyDataAccount = null;
        target.tvMyDataSlogan = null;
        target.tvMyDataGender = null;
        target.tvMyDataBirthday = null;
        target.rlMyDataIcon = null;
        target.rlMyDataNickname = null;
        target.rlMyDataGender = null;
        target.rlMyDataSlogan = null;
        target.rlMyDataBirthday = null;

        rlMyDataIconView.setOnClickListener(null);
        rlMyDataIconView = null;
        rlMyDataNicknameView.setOnClickListener(null);
        rlMyDataNicknameView = null;
        rlMyDataGenderView.setOnClickListener(null);
        rlMyDataGenderView = null;
        rlMyDataSloganView.setOnClickListener(null);
        rlMyDataSloganView = null;
        rlMyDataBirthdayView.setOnClickListener(null);
        rlMyDataBirthdayView = null;
    }
}
