/*
 * Covers the mine tab and the screens it opens: the member header and unread mark, editing of
 * profile fields and the avatar, settings with cache size, update check and logout, and the
 * password and phone changes. Tests log in, act through the real views and dialogs, and then check
 * both what the screen shows and what the server's member record now holds. The unread mark is
 * followed through HaveUnreadSysNoticeEvent posts collected while the test is registered on the
 * bus. The mine tab is hosted as a fragment inside a bare BaseActivity, taken from its route.
 */
package com.fenvonia.modulemine;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.event.HaveUnreadSysNoticeEvent;
import com.fenvonia.extra.event.SelectSysNoticeDetailEvent;
import com.fenvonia.host.Host;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.modulemessage.activity.MessageActivity;
import com.fenvonia.modulelogin.activity.LoginActivity;
import com.fenvonia.modulemain.MainActivity;
import com.fenvonia.modulemine.activity.MyDataActivity;
import com.fenvonia.modulemine.activity.PasswordUpdateActivity;
import com.fenvonia.modulemine.activity.PhoneUpdateActivity;
import com.fenvonia.modulemine.activity.SettingActivity;
import com.fenvonia.moduleinvoice.activity.MyInvoiceActivity;
import com.fenvonia.moduleresource.activity.MyDownloadActivity;
import com.fenvonia.moduleresource.activity.ResourceActivity;
import com.fenvonia.test.AppTest;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {

    /**
     * Each hasUnread value posted while registered, in order; the test reads the last one, as the
     * tab may post more than once.
     */
    private final List<Boolean> unread = new ArrayList<>();

    @Subscribe
    public void onUnread(HaveUnreadSysNoticeEvent event) {
        // Records only the flag, not the event.
        unread.add(event.hasUnread);
    }

    /** The mine tab as MainActivity gets it from its route, in a screen of the app. */
    private BaseActivity mineTab() {
        // Creates an empty BaseActivity and adds the fragment the route returns into
        // android.R.id.content; commitNow attaches it synchronously, so its views exist before
        // idle() and the return.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Fragment mine = (Fragment) ARouter.getInstance().build("/mine/MineFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        idle();
        return host;
    }

    @Test
    public void mineTabShowsTheMemberAndTheUnreadMarkAndOpensItsScreens() throws Exception {
        loginAs("13800000001", "123456");
        // The slogan is changed on the server after login and before the tab is built, so seeing
        // it in the header shows the tab loads the member from the server.
        server.member("m1").addProperty("slogan", "新的签名");
        // Registered before the tab is created, so its first unread post is caught.
        BusProvider.getInstance().register(this);
        BaseActivity tab = mineTab();
        assertTrue(text(tab).contains("张三\n新的签名"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_mine_message_num).getVisibility());
        assertEquals(true, unread.get(unread.size() - 1));

        // a message was read elsewhere: the tab asks again
        for (JsonElement n : server.seed("message").getAsJsonArray("sysNotices")) {
            n.getAsJsonObject().addProperty("readStatus", "1");
        }
        BusProvider.getInstance().post(new SelectSysNoticeDetailEvent());
        idle();
        assertEquals(View.GONE, tab.findViewById(R.id.tv_mine_message_num).getVisibility());
        assertEquals(false, unread.get(unread.size() - 1));
        BusProvider.getInstance().unregister(this);

        // Each row starts its own screen; next() is given the class expected each time, in this
        // order.
        click(tab.findViewById(R.id.rl_mine_data));
        next(MyDataActivity.class);
        click(tab.findViewById(R.id.rl_mine_setting));
        next(SettingActivity.class);
        click(tab.findViewById(R.id.rl_mine_message));
        next(MessageActivity.class);
        click(tab.findViewById(R.id.rl_mine_resource));
        next(ResourceActivity.class);
        click(tab.findViewById(R.id.rl_mine_download));
        next(MyDownloadActivity.class);
        click(tab.findViewById(R.id.rl_mine_invoice));
        next(MyInvoiceActivity.class);
    }

    private String member(String key) {
        // A missing key makes get(key) return null, so getAsString then throws.
        return server.member("m1").get(key).getAsString();
    }

    private static String shown(Activity activity, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Uri image(String name) throws Exception {
        // Writes a new 40x40 ARGB_8888 bitmap as PNG into the app's files dir and returns its file
        // Uri, used below as the picked and the cropped photo.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static void input(MaterialDialog dialog, String text) {
        // Sets the input text and presses the positive button.
        dialog.getInputEditText().setText(text);
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void myDataShowsAndChangesEachFieldAndTheAvatar() throws Exception {
        loginAs("13800000001", "123456");
        BaseActivity tab = mineTab();
        MyDataActivity my = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        idle();
        assertTrue(text(my).contains("张三\nID\n100001\n账号\n13800000001\n个性签名\n好好学习，天天向上\n性别\n女\n生日\n2008-03-12"));

        click(my.findViewById(R.id.rl_my_data_nickname));
        MaterialDialog nickname = (MaterialDialog) dialog();
        // A 13-character nickname leaves the confirm button disabled, so the dialog allows fewer
        // characters than that; a 2-character name is then accepted.
        nickname.getInputEditText().setText("一二三四五六七八九十一二三");
        assertFalse(nickname.getActionButton(DialogAction.POSITIVE).isEnabled());
        input(nickname, "小张");
        click(my.findViewById(R.id.rl_my_data_slogan));
        input((MaterialDialog) dialog(), "天天向上");
        click(my.findViewById(R.id.rl_my_data_gender));
        MaterialDialog gender = (MaterialDialog) dialog();
        // Choice index 0: the server stores sex as 0 while the screen shows its label, as the two
        // assertions below compare.
        gender.setSelectedIndex(0);
        click(gender.getActionButton(DialogAction.POSITIVE));
        click(my.findViewById(R.id.rl_my_data_birthday));
        DatePickerDialog birthday = (DatePickerDialog) dialog();
        // The month argument is zero-based, so month 0 is shown by server and screen as month 01.
        birthday.updateDate(2009, 0, 2);
        click(birthday.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("小张 天天向上 0 2009-01-02", member("memberName") + " " + member("slogan") + " " + member("sex") + " " + member("birthday"));
        assertEquals("小张 天天向上 男 2009-01-02", shown(my, R.id.tv_my_data_nickname) + " " + shown(my, R.id.tv_my_data_slogan)
                + " " + shown(my, R.id.tv_my_data_gender) + " " + shown(my, R.id.tv_my_data_birthday));

        // camera: the shot goes to the crop
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With camera and storage granted, the camera choice starts ACTION_IMAGE_CAPTURE for
        // result; a RESULT_OK with null data still leads on to UCropActivity.
        click(my.findViewById(R.id.rl_my_data_icon));
        click(dialog().findViewById(R.id.tv_camera));
        Intent camera = shadowOf(my).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(my).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(UCropActivity.class.getName(), shadowOf(my).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // gallery: picked, cropped, uploaded, shown here and in the mine tab
        click(my.findViewById(R.id.rl_my_data_icon));
        // The gallery result carries the picked file as data; the crop result carries the cropped
        // file under UCrop.EXTRA_OUTPUT_URI, which leads to the upload.
        click(dialog().findViewById(R.id.tv_pick_photo));
        shadowOf(my).receiveResult(shadowOf(my).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(image("picked.png")));
        Intent crop = shadowOf(my).getNextStartedActivityForResult().intent;
        shadowOf(my).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, image("cropped.png")));
        // The test waits until the member's image URL names an uploaded file, then checks the same
        // URL is saved under USERIMG.
        Host.waitFor(() -> member("memberImageUrl").contains("upload_"));
        idle();
        assertEquals(member("memberImageUrl"), PreferencesUtils.getString(my, "USERIMG"));
        // After going back, the mine tab header shows the new nickname and slogan.
        my.onBackPressed();
        idle();
        assertTrue(text(tab).contains("小张\n天天向上"));
    }

    @Test
    public void myDataShowsAMemberWithoutAvatarOrBirthday() throws Exception {
        loginAs("13800000002", "123456");
        // An empty birthday and a member with no slogan still render: those values are left blank.
        server.member("m2").addProperty("birthday", "");
        MyDataActivity my = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        idle();
        assertTrue(text(my).contains("李四\nID\n100002\n账号\n13800000002\n个性签名\n性别\n男\n生日\n"));
    }

    @Test
    public void settingsShowVersionAndCacheCheckForUpdatesAndLogOut() throws Exception {
        loginAs("13800000001", "123456");
        // A 2048-byte file in the cache dir makes the shown size exactly 2.00KB, 2048 / 1024;
        // after clearing, the file is gone and 0.00KB is shown.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(text(settings).contains("缓存大小：2.00KB\n当前版本：1.0.29"));

        click(settings.findViewById(R.id.ll_clear_cache));
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE));
        assertFalse(cached.exists());
        assertEquals("缓存大小：0.00KB", shown(settings, R.id.tv_cache_size));

        // Storage is granted before the update check, which here only toasts that the app is
        // already current.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(settings.findViewById(R.id.ll_update_app));
        assertEquals("好赞，已是最新版", toast());

        // Confirming logout removes USERINFO and PASSWORD from preferences and starts
        // LoginActivity.
        click(settings.findViewById(R.id.tv_logout));
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE));
        assertNull(PreferencesUtils.getString(settings, "USERINFO"));
        assertNull(PreferencesUtils.getString(settings, "PASSWORD"));
        next(LoginActivity.class);
    }

    private static void changePassword(Activity activity, String oldPassword, String newPassword) {
        // Old, new and repeated new password are typed, the repeat always equal to the new one,
        // then the form is submitted.
        type(activity, R.id.et_old_password, oldPassword);
        type(activity, R.id.et_new_password, newPassword);
        type(activity, R.id.et_re_new_password, newPassword);
        click(activity.findViewById(R.id.tv_submit));
    }

    @Test
    public void passwordChangeRefusesAWrongOrSameOldPasswordAndTheNextStartUsesTheNewOne() throws Exception {
        loginAs("13800000001", "123456");
        PasswordUpdateActivity password = Robolectric.buildActivity(PasswordUpdateActivity.class).setup().get();
        // A wrong old password, then a new one equal to the old, are each refused with an
        // on-screen message and leave the server's password unchanged; only the third try changes
        // it and finishes the screen.
        changePassword(password, "000000", "654321");
        assertTrue(text(password).contains("旧密码不正确！"));
        changePassword(password, "123456", "123456");
        assertTrue(text(password).contains("新旧密码相同！"));
        assertEquals("123456", member("password"));
        changePassword(password, "123456", "654321");
        assertTrue(password.isFinishing());
        assertEquals("654321", member("password"));

        // Starting LoginActivity again leads straight to MainActivity, so the automatic login
        // succeeds after the change.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void phoneChangeTakesTheSmsCodeThenTheNewPhoneLogsIn() throws Exception {
        loginAs("13800000001", "123456");
        PhoneUpdateActivity phone = Robolectric.buildActivity(PhoneUpdateActivity.class).setup().get();
        // An already registered number is refused with an error on the input field.
        type(phone, R.id.et_new_mobile, "13800000002");
        click(phone.findViewById(R.id.tv_get_codes));
        assertEquals("这个手机号已经注册过了", ((EditText) phone.findViewById(R.id.et_new_mobile)).getError().toString());

        // A free number gets a code and the send button is disabled; the code is read from the
        // server's smsCodes map for that number.
        type(phone, R.id.et_new_mobile, "13900000009");
        click(phone.findViewById(R.id.tv_get_codes));
        assertFalse(phone.findViewById(R.id.tv_get_codes).isEnabled());
        type(phone, R.id.et_codes, server.core().getAsJsonObject("smsCodes").get("13900000009").getAsString());
        type(phone, R.id.et_password, "123456");
        click(phone.findViewById(R.id.tv_submit));
        assertTrue(phone.isFinishing());

        // Clearing preferences drops the stored login, so loginAs logs in afresh with the new
        // number and the unchanged password.
        PreferencesUtils.clearPreferences(phone);
        loginAs("13900000009", "123456");
    }
}
