/*
 * Shows the order-complete screen that PayActivity starts after an Alipay result of "9000".
 * ButterKnife injects the toolbar and the return text in onCreate. Tapping the return text and
 * choosing the toolbar menu item both do the same thing: they route to
 * "/class/ClassDetailActivity" through ARouter with a right-to-left slide animation.
 */
package com.fenvonia.modulepay.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.modulepay.R;

@Route(path = "/pay/OrderCompleteActivity")
public class OrderCompleteActivity extends BaseActivity {

    @BindView(R.id.tb_order_complete)
    Toolbar tbOrderComplete;
    @BindView(R.id.tv_return)
    TextView tvReturn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complete);
        // Binding has to come after setContentView, because the generated binder looks up required
        // views in the decor view and fails if they are not there yet.
        ButterKnife.bind(this);
        tbOrderComplete.setTitle("订单完成");
        setSupportActionBar(tbOrderComplete);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has installed it,
        // so these two calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.tv_return)
    public void onTvReturnClicked() {
        ARouter.getInstance().build("/class/ClassDetailActivity").navigation();
        // The pending transition applies to the activity just started by navigation, so it must
        // follow the navigation call.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_complete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This duplicates the return-text action so the menu item and the text behave the same.
        if (item.getItemId() == R.id.menu_item_order_complete) {
            ARouter.getInstance().build("/class/ClassDetailActivity").navigation();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        // Unmatched items, including the home item, are passed on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }
}
