/*
 * Runs a barcode-scanning screen. onCreate binds the toolbar and the CompoundBarcodeView, then
 * hands that view to a CaptureManager, which reads its options from the launching intent and
 * starts decoding. Each lifecycle callback calls the superclass and then forwards to the same
 * CaptureManager, so the camera follows the activity's resume, pause, destroy and state-save
 * cycle. The options menu holds a flashlight toggle whose state is kept in torchOff.
 */
package com.fenvonia.modulemain.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.modulemain.R;
import com.fenvonia.modulemain.R2;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

public class ScanActivity extends BaseActivity {

    @BindView(R2.id.tl_scan)
    Toolbar tlScan;
    @BindView(R2.id.cbv_scan)
    CompoundBarcodeView cbvScan;

    private CaptureManager captureManager;
    /**
     * True means the torch is taken to be off. Only the menu toggle changes it, so it tracks taps,
     * not the hardware's real state.
     */
    boolean torchOff = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // This must run before the CaptureManager is built. Until binding, cbvScan is still null,
        // and the manager would receive null.
        ButterKnife.bind(this);
        initView();
        captureManager = new CaptureManager(this, cbvScan);
        // Options from the intent and any saved state are applied first, so decode starts with
        // them.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    private void initView() {
        tlScan.setTitle("扫一扫");
        setSupportActionBar(tlScan);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view sees each key first. The default activity handling runs only when the
        // view returns false.
        return cbvScan.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scan, menu);
        if (!hasFlash()) {
            // On devices without a camera flash the toggle item is removed, so
            // onOptionsItemSelected never receives it there.
            menu.removeItem(R.id.action_flashlight);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_flashlight) {
            if (torchOff) {
                cbvScan.setTorchOn();
                item.setIcon(R.mipmap.icon_flashlight_on);
                torchOff = false;
            } else {
                cbvScan.setTorchOff();
                item.setIcon(R.mipmap.icon_flashlight_off);
                torchOff = true;
            }
        }
        // Every item, toggled or not, is also passed to the superclass, and its result is what is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

}
