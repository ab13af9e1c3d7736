package com.fenvonia.moduleresource;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.R;
import com.fenvonia.host.Host;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.modulelogin.activity.LoginActivity;
import com.fenvonia.modulemain.MainActivity;
import com.fenvonia.test.AppTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the resource and invoice tests: a screen tall enough to lay out every row of a list,
 * the screens a test opens destroyed after it (so that they leave the bus), and taps on list rows.
 */
@Config(qualifiers = "h2000dp")
public abstract class ScreenTest extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /**
     * Logs in from the login form (password 123456) and waits for the main screen to be started.
     */
    protected void logIn(String phone) throws Exception {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "IntroActivity", "1");
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_login_username, phone);
        type(login, R.id.et_login_password, "123456");
        click(login.findViewById(R.id.tv_login));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    /**
     * The screen of this route, as the app opens it.
     */
    protected <T extends Activity> T route(String path, Class<T> type) throws Exception {
        ARouter.getInstance().build(path).navigation();
        return opened(type);
    }

    /**
     * The screen that the app started last, which must be of this class.
     */
    protected <T extends Activity> T opened(Class<T> type) throws Exception {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    protected static Intent started() throws Exception {
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A tap on the list's row at this position, as the item touch listeners hear it.
     */
    protected static void tap(RecyclerView list, int position) {
        idle();
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 4f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * The app asked to open the downloaded file of this name.
     */
    protected static void assertOpened(String name) throws Exception {
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(name, view.getData().getLastPathSegment());
    }
}
