/*
 * Runs the two-step invoice flow in one container: an amount-selection fragment first, then an
 * invoice-details fragment slid in over it. Every method finds the fragments by their tags,
 * "selectInvoiceFragment" and "fillInvoiceFragment", and switches the toolbar title to match
 * whichever fragment is showing. turnToFillInvoiceFragment moves forward. onBackPressed steps back
 * by removing the details fragment, and only lets the activity close when that fragment isn't
 * visible.
 */
package com.fenvonia.moduleinvoice.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.moduleinvoice.R;
import com.fenvonia.moduleinvoice.R2;
import com.fenvonia.moduleinvoice.fragment.FillInvoiceFragment;
import com.fenvonia.moduleinvoice.fragment.SelectInvoiceFragment;

/**
 * 填写发票信息页面
 */
public class FillInvoiceActivity extends BaseActivity {
    @BindView(R2.id.tb_fill_invoice)
    Toolbar         tbFillInvoice;

   @BindView(R2.id.rl_fragment_container)
    RelativeLayout  rlFragmentContainer;
    /**
     * Captured in onCreate and used by turnToFillInvoiceFragment and onBackPressed, so neither may
     * run before onCreate.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_invoice);
        ButterKnife.bind(this);

        tbFillInvoice.setTitle("选择发票金额");
        setSupportActionBar(tbFillInvoice);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fragmentManager = this.getSupportFragmentManager();

        // On a fresh start the selection fragment is added. After recreation the fragment manager
        // restores the fragments itself, so adding again here would stack a duplicate.
        if (null == savedInstanceState) {
            SelectInvoiceFragment selectInvoiceFragment = new SelectInvoiceFragment();
            FragmentTransaction   fragmentTransaction   = this.fragmentManager.beginTransaction();

            fragmentTransaction.add(R.id.rl_fragment_container, selectInvoiceFragment, "selectInvoiceFragment");
            fragmentTransaction.commit();
        } else {
            FillInvoiceFragment restoredFill = (FillInvoiceFragment) fragmentManager.findFragmentByTag("fillInvoiceFragment");
            // Only the title needs restoring: if the details fragment came back and isn't hidden,
            // its title is set again.
            if (null != restoredFill && !restoredFill.isHidden()) {
                tbFillInvoice.setTitle("开票信息");
            }
        }

    }

    /**
     * Moves to the details step, creating the details fragment on first use or showing the one
     * already tagged. The same transaction hides the selection fragment, so only one of the two is
     * visible.
     */
    public void turnToFillInvoiceFragment() {
        SelectInvoiceFragment selectInvoiceFragment = (SelectInvoiceFragment) fragmentManager.findFragmentByTag("selectInvoiceFragment");
        FillInvoiceFragment   fillInvoiceFragment   = (FillInvoiceFragment) fragmentManager.findFragmentByTag("fillInvoiceFragment");

        if (null == fillInvoiceFragment) {
            FillInvoiceFragment      fresh       = new FillInvoiceFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Set before the add and hide operations so their transitions use these slide
            // animations.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            fragmentTransaction.add(R.id.rl_fragment_container, fresh, "fillInvoiceFragment").
                    hide(selectInvoiceFragment).
                    commit();
            tbFillInvoice.setTitle("开票信息");
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            fragmentTransaction.show(fillInvoiceFragment).
                    hide(selectInvoiceFragment).
                    commit();
            tbFillInvoice.setTitle("开票信息");
        }
    }

    @Override
    public void onBackPressed() {
         SelectInvoiceFragment selectInvoiceFragment = (SelectInvoiceFragment) fragmentManager.findFragmentByTag("selectInvoiceFragment");
         FillInvoiceFragment   fillInvoiceFragment   = (FillInvoiceFragment) fragmentManager.findFragmentByTag("fillInvoiceFragment");
        // Pressing back while the details step is visible returns to the selection step instead of
        // leaving. The details fragment is removed rather than hidden, so the next forward move
        // builds a new one.
        if (null != fillInvoiceFragment && fillInvoiceFragment.isVisible()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            fragmentTransaction.remove(fillInvoiceFragment).
                    show(selectInvoiceFragment).
                    commit();
            tbFillInvoice.setTitle("选择发票金额");
        } else {
            // In every other case the default back behaviour closes the activity.
            super.onBackPressed();
        }
    }
}
