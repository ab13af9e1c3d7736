package com.fenvonia.modulemine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewRlMineData;

  private View viewRlMineMessage;

  private View viewRlMineSetting;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.civMineIcon = Utils.findRequiredViewAsType(source, R.id.civ_mine_icon, "field 'civMineIcon'", CircleImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineSlogan = Utils.findRequiredViewAsType(source, R.id.tv_mine_slogan, "field 'tvMineSlogan'", TextView.class);
    target.tvMineMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_message_num, "field 'tvMineMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_data, "method 'onRlMineDataClicked'");
    viewRlMineData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMineDataClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_message, "method 'onRlMineMessageClicked'");
    viewRlMineMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMineMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_setting, "method 'onRlMineSettingClicked'");
    viewRlMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMineSettingClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civMineIcon = null;
    target.tvMineName = null;
    target.tvMineSlogan = null;
    target.tvMineMessageNum = null;

    viewRlMineData.setOnClickListener(null);
    viewRlMineData = null;
    viewRlMineMessage.setOnClickListener(null);
    viewRlMineMessage = null;
    viewRlMineSetting.setOnClickListener(null);
    viewRlMineSetting = null;
  }
}
