/*
 * Base for Robolectric tests of the app: before each test Host.prepare resets the server
 * replacement to its seed and clears state left by earlier tests, and the helpers then drive
 * screens as a user would. Each helper that acts on the UI ends by idling the main looper, so
 * posted work and server answers are handled before the caller checks the screen. startLogin marks
 * the intro as seen and opens the login screen, loginAs fills and submits its form, and started
 * and next take the activities the app launches in order. The toast and dialog helpers read the
 * latest ones Robolectric recorded.
 */
package com.fenvonia.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvonia.extra.R;
import com.fenvonia.host.Host;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.modulelogin.activity.LoginActivity;
import com.fenvonia.modulemain.MainActivity;
import com.fenvonia.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Base of the app's tests: each starts from the server replacement's seed, with the app pointed at
 * it (see Host).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Host.prepare also empties the shared external storage folder and the event bus's handler
        // and producer maps, so screens from an earlier test no longer hear events.
        server = Host.prepare();
    }

    protected static void idle() {
        Host.idle();
    }

    protected static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        return Host.next(type);
    }

    protected static Intent started() throws InterruptedException {
        return Host.started();
    }

    protected static String text(Activity activity) {
        return Host.texts(activity);
    }

    /**
     * The launcher, after the intro has been seen once.
     */
    protected LoginActivity startLogin() {
        // The preference is stored before the activity is built so that the login screen stays as
        // the launcher rather than handing over to the intro first (StartApp shows that intro
        // path).
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "IntroActivity", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        return login;
    }

    /**
     * Logs in from the login form; the app then starts MainActivity, whose intent this takes.
     */
    protected LoginActivity loginAs(String phone, String password) throws InterruptedException {
        LoginActivity login = startLogin();
        type(login, R.id.et_login_username, phone);
        type(login, R.id.et_login_password, password);
        click(login.findViewById(R.id.tv_login));
        // started() waits up to ten seconds and consumes the intent, so a later started() or
        // next() sees whatever opens after MainActivity; the login activity is returned, not
        // MainActivity.
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        return login;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The row at position, scrolled into view.
     */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // findViewByPosition gives null when the row is still not laid out after the scroll and
        // idle.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Taps the row's middle with touch events (the lists take clicks through a gesture detector).
     */
    protected static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // The row's bounds are in the list's own coordinates, which is what dispatchTouchEvent on
        // the list expects; a row at left 0, top 200, 1080 wide and 150 high is tapped at (540,
        // 275).
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, well under the long-press
        // timeout, so it reads as a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected static String toast() {
        idle();
        // Finds the message by id inside the toast's own view, so it only works for toasts built
        // with that layout; with no toast recorded, or with a plain-text one, this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message)).getText().toString();
    }

    protected static String text(Dialog dialog) {
        return Host.texts(dialog.getWindow().getDecorView());
    }

    protected static Dialog dialog() {
        idle();
        // Idling first lets a dialog posted by the last action be shown; if none opened since,
        // this is an earlier dialog.
        return ShadowDialog.getLatestDialog();
    }
}
