package com.fenvonia.extra;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.fenvonia.extra.activity.ActivityStackManager;

import rx.subscriptions.CompositeSubscription;

/**
 * Parent of the app's screens. Requests added to compositeSubscription are cancelled when the
 * screen is destroyed; the toolbar's up arrow goes back.
 */
public class BaseActivity extends AppCompatActivity {

    public CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().add(this);
    }

    /**
     * The toolbar's up arrow, which the screens show and leave to this class, goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        compositeSubscription.unsubscribe();
        ActivityStackManager.getInstance().remove(this);
        super.onDestroy();
    }
}
