package com.fenvonia.modulehomework;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.host.Host;
import com.fenvonia.modulemain.fragment.HomeworkAndInteractionFragment;
import com.fenvonia.test.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the homework and interaction tests: the main screen's homework/interaction page, and
 * taps on list rows (the lists take clicks from touch events).
 */
public abstract class HomeworkAppTest extends AppTest {

    /** Logged in as m1, the page that the main screen's homework tab holds, on a screen of its own. */
    protected BaseActivity homeworkTab() throws InterruptedException {
        loginAs("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), new HomeworkAndInteractionFragment()).commitNow();
        idle();
        return host;
    }

    protected static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        Host.waitFor(condition);
    }
}
