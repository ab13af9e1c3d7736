/*
 * Covers the login screens: the intro on first start, what is saved after a login, and the
 * automatic login on the next start. It also covers empty-field and server errors, switching to or
 * registering the student role, and the saved-account popup. Registration and password reset use
 * SMS codes read from the server's core data, and a final test renews an expired session. Tests
 * build activities with Robolectric and check preferences, the server's member records, dialogs,
 * toasts and the next started activity.
 */
package com.fenvonia.modulelogin;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvonia.extra.util.CookieUtil;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.modulelogin.activity.ForgetPasswordActivity;
import com.fenvonia.modulelogin.activity.IntroActivity;
import com.fenvonia.modulelogin.activity.LoginActivity;
import com.fenvonia.modulelogin.activity.RegisterActivity;
import com.fenvonia.modulemain.MainActivity;
import com.fenvonia.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * Application context used to read the preferences that login writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartShowsIntroThenTheForm() throws Exception {
        // On a fresh start, the login screen starts IntroActivity for a result.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        IntroActivity intro = next(IntroActivity.class);
        click(intro.findViewById(R.id.tv_intro_start));
        // The request intent is peeked rather than consumed, and the intro's result code is
        // delivered by hand; after that the form is visible.
        shadowOf(login).receiveResult(shadowOf(login).peekNextStartedActivityForResult().intent,
                shadowOf(intro).getResultCode(), null);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login).getVisibility());

        // A second build starts nothing, so the intro appears only on first start.
        LoginActivity later = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(shadowOf(later).getNextStartedActivity());
        assertEquals(View.VISIBLE, later.findViewById(R.id.ll_login).getVisibility());
    }

    @Test
    public void studentLogsInAndIsRemembered() throws Exception {
        loginAs("13800000001", "123456");
        assertTrue(PreferencesUtils.getString(app, "USERINFO").contains("张三"));
        // Login id and password are stored Base64-encoded; flag 0 is Base64.DEFAULT.
        assertEquals("13800000001", new String(Base64.decode(PreferencesUtils.getString(app, "LOGINID"), 0)));
        assertEquals("123456", new String(Base64.decode(PreferencesUtils.getString(app, "PASSWORD"), 0)));
        // The push alias and tags are read from JPushInterface's private static fields; see jpush.
        assertEquals("13800000001", jpush("alias"));
        assertEquals(new HashSet<>(Arrays.asList("c1", "c2")), jpush("tags"));

        // the next start logs in by itself with what was saved
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsAreRefused() throws Exception {
        LoginActivity login = startLogin();
        type(login, R.id.et_login_username, "13800000001");
        click(login.findViewById(R.id.tv_login));
        // An empty password gets an inline error on its field, and no user info is saved.
        assertEquals("此项不可为空！", ((EditText) login.findViewById(R.id.et_login_password)).getError());
        assertNull(PreferencesUtils.getString(app, "USERINFO"));

        type(login, R.id.et_login_password, "654321");
        click(login.findViewById(R.id.tv_login));
        // The server's own message for the wrong password appears as a toast, and no screen is
        // started.
        assertEquals("用户名或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void accountWithoutStudentRoleSwitchesOrRegistersIt() throws Exception {
        // registered as a student too: the role is switched to and the login goes on
        loginAs("13800000004", "123456");
        // Account m4 also holds the student role, so the login switches its nowRole to "1" on the
        // server and carries on.
        assertEquals("1", server.member("m4").get("nowRole").getAsString());

        // teacher only: registering the student role is offered
        LoginActivity login = startLogin();
        type(login, R.id.et_login_username, "13800000003");
        type(login, R.id.et_login_password, "123456");
        click(login.findViewById(R.id.tv_login));
        MaterialDialog dialog = (MaterialDialog) dialog();
        assertEquals("注册学生角色", dialog.getTitleView().getText().toString());
        click(dialog.getActionButton(DialogAction.POSITIVE));
        // Confirming adds role "1" to m3's roles on the server, and the screen then asks the user
        // to log in again.
        assertTrue(server.member("m3").getAsJsonArray("roles").toString().contains("\"1\""));
        assertTrue(text(login).contains("注册成功，请您再次登陆"));
    }

    @Test
    public void savedAccountFillsTheForm() throws Exception {
        loginAs("13800000001", "123456");
        // The account is still offered after the preferences are cleared, which shows the
        // saved-account list is not kept in those preferences.
        PreferencesUtils.clearPreferences(app);
        LoginActivity login = startLogin();
        click(login.findViewById(R.id.iv_show_popupwindow));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        shadowOf(list).performItemClick(0);
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_login_username)).getText().toString());
        assertEquals("123456", ((EditText) login.findViewById(R.id.et_login_password)).getText().toString());
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_register_mobile, "13800000001");
        click(register.findViewById(R.id.tv_register_get_codes));
        // An already registered number is refused with an inline error on the mobile field.
        assertEquals("这个手机号已经注册过了", ((EditText) register.findViewById(R.id.et_register_mobile)).getError());

        type(register, R.id.et_register_mobile, "13900000009");
        click(register.findViewById(R.id.tv_register_get_codes));
        // The code that was sent is read from the server's smsCodes, keyed by phone number.
        type(register, R.id.et_register_codes, server.core().getAsJsonObject("smsCodes").get("13900000009").getAsString());
        type(register, R.id.et_register_password, "abcdef");
        type(register, R.id.et_register_repassword, "abcdef");
        type(register, R.id.et_register_username, "小明");
        click(register.findViewById(R.id.tv_go_register));
        assertTrue(text(dialog()).contains("恭喜您注册成功！"));
        // Logging in with the new number and password proves the account was created.
        loginAs("13900000009", "abcdef");
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_mobile, "13800000002");
        click(forget.findViewById(R.id.tv_get_codes));
        type(forget, R.id.et_codes, server.core().getAsJsonObject("smsCodes").get("13800000002").getAsString());
        type(forget, R.id.et_password, "newpass");
        type(forget, R.id.et_repassword, "newpass");
        click(forget.findViewById(R.id.tv_submit));
        assertTrue(text(dialog()).contains("密码修改成功"));
        // Logging in with the new password proves the reset took effect.
        loginAs("13800000002", "newpass");
    }

    @Test
    public void expiredSessionLogsInAgain() throws Exception {
        loginAs("13800000001", "123456");
        String before = CookieUtil.getJsessionId();
        // Once the server drops its sessions, reLogin obtains a new JSESSIONID and opens the login
        // screen.
        server.expireSessions();
        ReLoginUtil.reLogin();
        idle();
        assertNotEquals(before, CookieUtil.getJsessionId());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    private static Object jpush(String field) throws Exception {
        // getDeclaredField reaches private fields. Passing null to get works because these fields
        // are static.
        Field f = JPushInterface.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }
}
