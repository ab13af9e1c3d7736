// Host part (Robolectric) of the start and the tests; see README, "Start".
package com.fenvonia.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: the server replacement from its seed, then the manifest's launcher
 * through LCApplication, following each screen it opens. With -Dstart.phone and -Dstart.password
 * it goes through the intro and logs in. Prints the last screen's texts and writes its picture to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Host.prepare();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity login = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launcher.getComponent().getClassName()), launcher).setup().get();
        Activity shown = follow(login);
        String phone = System.getProperty("start.phone");
        if (phone != null && shown != login) {
            // the intro: going on hands its result back to the login screen
            shown.findViewById(id("tv_intro_start")).performClick();
            shadowOf(login).receiveResult(shadowOf(login).peekNextStartedActivityForResult().intent,
                    shadowOf(shown).getResultCode(), null);
            shown = login;
        }
        if (phone != null) {
            ((EditText) login.findViewById(id("et_login_username"))).setText(phone);
            ((EditText) login.findViewById(id("et_login_password"))).setText(System.getProperty("start.password"));
            login.findViewById(id("tv_login")).performClick();
            shown = follow(login);
        }
        Host.idle();
        System.out.println("== " + shown.getClass().getName() + "\n" + Host.texts(shown));
        System.out.println("== screenshot: " + Host.screenshot(shown, new File("target/start.png")).getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from) throws Exception {
        Host.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return from;
        }
        return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next)
                .setup().get();
    }

    private static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
