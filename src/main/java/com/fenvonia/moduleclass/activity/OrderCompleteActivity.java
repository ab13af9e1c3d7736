/*
 * Shows a screen after a completed payment, with a toolbar and a return text view, reachable
 * through the router path "/class/OrderCompleteActivity". The return text and the single
 * options-menu item both start ClassDetailActivity with the same right-to-left slide. The home
 * arrow enabled in onCreate is not matched in onOptionsItemSelected, so the superclass handles it.
 * The view fields are filled by ButterKnife.bind, so they can be used only after that call.
 */
package com.fenvonia.moduleclass.activity;

import android.content.Intent;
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
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.R2;

@Route(path = "/class/OrderCompleteActivity")
public class OrderCompleteActivity extends BaseActivity{

    @BindView(R2.id.tb_order_complete)
    Toolbar tbOrderComplete;
    @BindView(R2.id.tv_return)
    TextView tvReturn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complete);
        // Binding must follow setContentView because it looks the views up in the layout just set;
        // before it, tbOrderComplete and tvReturn are still null.
        ButterKnife.bind(this);

        tbOrderComplete.setTitle("订单完成");
        // getSupportActionBar on the next line returns the toolbar installed here, so this call
        // has to come first.
        setSupportActionBar(tbOrderComplete);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R2.id.tv_return)
    public void onTvReturnClicked(){
        Intent intent = new Intent(OrderCompleteActivity.this , ClassDetailActivity.class);
        startActivity(intent);
        // Called right after startActivity so that the slide animations apply to this launch
        // instead of the default transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    //================================================================================
    // menu
    //================================================================================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_complete, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_order_complete) {
            Intent intent = new Intent(OrderCompleteActivity.this, ClassDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        // Unmatched items, including the home item, are passed on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }
}
