/*
 * Checks the main screen after login. The tests cover the bottom tabs and their ViewPager pages,
 * joining a class by scan, class search and the course filter drawer. They also cover the update
 * check with download and install, the badges that follow bus events, and back handling. start
 * logs in, consumes the MainActivity start left by the login screen and builds a fresh
 * MainActivity. settle advances the drawer slide by idling the looper and drawing the window,
 * since nothing else draws frames here. Tests run with a 2000dp screen height.
 */
package com.fenvonia.modulemain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvonia.extra.constant.BaseConstant;
import com.fenvonia.extra.event.HaveUnreadSysNoticeEvent;
import com.fenvonia.extra.event.HomeworkMessageEvent;
import com.fenvonia.extra.event.NewTeachingEvent;
import com.fenvonia.host.Host;
import com.fenvonia.libraryapp.updateapk.DownloadService;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.moduleclass.activity.SearchClassActivity;
import com.fenvonia.modulemain.activity.ScanActivity;
import com.fenvonia.server.Replies;
import com.fenvonia.test.AppTest;
import com.google.zxing.client.android.Intents;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h2000dp")
public class MainTest extends AppTest {

    private MainActivity start(String phone) throws Exception {
        loginAs(phone, "123456");
        // the login screen has started MainActivity; the host shows it
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Lets the drawer's slide run to its end: the host draws no frames by itself, and the slide
     * moves on as it is drawn.
     */
    private static void settle(MainActivity main) {
        // A 1x1 bitmap is enough because the drawing only drives the slide. Twenty rounds of 50 ms
        // give one second of looper time.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    private static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.vp_main);
    }

    @Test
    public void tabsSwitchAndShowTheirPages() throws Exception {
        MainActivity main = start("13800000001");
        assertEquals("学习部落", ((Toolbar) main.findViewById(R.id.tb_activity_main)).getTitle());
        assertTrue(text(main).contains("课程"));

        click(main.findViewById(R.id.rl_homework));
        // Pages are indexed course 0, homework 1, class 2 and mine 3, as the following clicks
        // confirm.
        assertEquals(1, pager(main).getCurrentItem());
        assertTrue(main.findViewById(R.id.rl_homework).isSelected());
        TabLayout tabs = main.findViewById(R.id.tl_homework_and_interaction);
        tabs.getTabAt(1).select();
        idle();
        assertEquals("互动", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());

        click(main.findViewById(R.id.rl_class));
        assertEquals(2, pager(main).getCurrentItem());
        assertTrue(text(main).contains("高一(1)班"));

        click(main.findViewById(R.id.rl_mine));
        assertEquals(3, pager(main).getCurrentItem());
        assertTrue(text(main).contains("张三"));
    }

    @Test
    public void scanToJoinAClass() throws Exception {
        MainActivity main = start("13800000002");
        click(main.findViewById(R.id.rl_class));
        // Opening the class page records in preferences that its scan showcase has been shown.
        assertTrue(PreferencesUtils.getBoolean(main, "scanClassShowcaseView"));
        Toolbar toolbar = main.findViewById(R.id.tb_activity_main);
        toolbar.getMenu().performIdentifierAction(R.id.scan_class, 0);
        // Scanning is started for a result. The scan screen is built from that intent to check
        // that it sets up, and each result is then fed back through scanned.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        Robolectric.buildActivity(ScanActivity.class, scan.intent).setup();

        // Code C1003 joins at once after confirming, and the class appears in the list.
        scanned(main, scan, "https://app.example/join?code=C1003");
        Dialog dialog = dialog();
        assertTrue(text(dialog).contains("初三(5)班"));
        click(dialog.findViewById(R.id.dialog_info_OK));
        assertTrue(text(main).contains("成功加入该班级。"));
        assertTrue(text(main).contains("初三(5)班"));

        // Code C1002 needs approval, so only the pending-approval message appears.
        scanned(main, scan, "https://app.example/join?code=C1002");
        click(dialog().findViewById(R.id.dialog_info_OK));
        assertTrue(text(main).contains("您的申请提交成功，请等待班主任审批。"));

        // An unknown code gets the server's class-not-found message.
        scanned(main, scan, "https://app.example/join?code=C9999");
        assertTrue(text(main).contains("班级不存在"));

        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(text(main).contains("您取消了操作"));

        // A link that is not a join link, or a join link with an empty code, is opened with
        // ACTION_VIEW; plain text is shown as it is.
        scanned(main, scan, "https://app.example/news");
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        scanned(main, scan, "https://app.example/join?code=");
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        scanned(main, scan, "你好");
        assertTrue(text(main).contains("你好"));
    }

    private static void scanned(MainActivity main, ShadowActivity.IntentForResult scan, String contents) {
        // Intents.Scan.RESULT is the zxing extra key for the scanned contents.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
        idle();
    }

    @Test
    public void searchClassesFromTheClassMenu() throws Exception {
        MainActivity main = start("13800000001");
        click(main.findViewById(R.id.rl_class));
        ((Toolbar) main.findViewById(R.id.tb_activity_main)).getMenu().performIdentifierAction(R.id.search_class, 0);
        next(SearchClassActivity.class);
    }

    @Test
    public void courseFilterDrawerFiltersTheCourseList() throws Exception {
        MainActivity main = start("13800000001");
        click(main.findViewById(R.id.tv_course_filter));
        settle(main);
        DrawerLayout drawer = main.findViewById(R.id.dl_activity_main);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        RecyclerView classes = main.findViewById(R.id.rl_class_filter);
        RecyclerView subjects = main.findViewById(R.id.rl_subject_filter);
        // The drawer lists two classes and three subjects from the server.
        assertEquals(2, classes.getAdapter().getItemCount());
        assertEquals(3, subjects.getAdapter().getItemCount());

        click(filter(classes, 1));
        assertTrue(filter(classes, 1).isSelected());
        // Reset clears the selection made just before it.
        click(main.findViewById(R.id.tv_reset));
        assertFalse(filter(classes, 1).isSelected());

        click(filter(classes, 1));
        click(filter(subjects, 1));
        // Completing with class 1 and subject 1 closes the drawer and filters the course page,
        // fragment 0. The list keeps "高一(2)班" and drops "高一(1)班".
        click(main.findViewById(R.id.tv_complate));
        settle(main);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        String courses = Host.texts(main.getSupportFragmentManager().getFragments().get(0).getView());
        assertTrue(courses, courses.contains("高一(2)班"));
        assertFalse(courses, courses.contains("高一(1)班"));
    }

    @Test
    public void courseFilterWhoseListsFailedStillCloses() throws Exception {
        // Both filter lists fail to load, yet pressing complete must still close the drawer.
        server.on("listGatherRefClass.json", c -> Replies.fail("01", "暂无班级"));
        server.on("listGatherRefSubject.json", c -> Replies.fail("01", "暂无科目"));
        MainActivity main = start("13800000001");
        click(main.findViewById(R.id.tv_course_filter));
        settle(main);
        click(main.findViewById(R.id.iv_class_drawer));
        click(main.findViewById(R.id.tv_complate));
        settle(main);
        assertFalse(((DrawerLayout) main.findViewById(R.id.dl_activity_main)).isDrawerOpen(Gravity.END));
    }

    private static View filter(RecyclerView grid, int position) {
        // Only positions the grid has laid out have view holders; for others,
        // findViewHolderForAdapterPosition returns null.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_filter);
    }

    @Test
    public void updateCheckOffersANewerVersionAndInstallsIt() throws Exception {
        start("13800000001");
        // With the seeded app version, no update dialog appears.
        assertNull(dialog());

        // Raising versionCode to 30 and providing a 2048-byte apk makes a newly built MainActivity
        // offer the update. Declining stores "30" as remoteVersion.
        server.core().getAsJsonObject("appVersion").addProperty("versionCode", "30");
        server.putFile("learnclan.apk", new byte[2048]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialDialog dialog = (MaterialDialog) dialog();
        assertTrue(text(dialog).contains("学习部落有新版本发布了哟！"));
        click(dialog.getActionButton(DialogAction.NEGATIVE));
        assertEquals("30", PreferencesUtils.getString(main, "remoteVersion"));
        // the refused version is not offered again
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // With mustUpdateFlg "1", the offer comes back even though "30" was declined, and the
        // dialog cannot be cancelled.
        server.core().getAsJsonObject("appVersion").addProperty("mustUpdateFlg", "1");
        Robolectric.buildActivity(MainActivity.class).setup();
        dialog = (MaterialDialog) dialog();
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog.getActionButton(DialogAction.POSITIVE));
        // The positive button starts DownloadService. Running that intent by hand ends with an
        // install activity of the APK mime type.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aBrokenDownloadLeavesTheInstalledVersionCurrent() throws Exception {
        // A 2048-byte file with an apk name is placed in APK_PATH before start, and no update
        // dialog follows.
        File apk = new File(BaseConstant.APK_PATH, "学习部落_v1.0.29.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[2048]);
        start("13800000001");
        assertNull(dialog());
    }

    @Test
    public void badgesFollowTheirEventsAndAHomeworkMessageOpensHomework() throws Exception {
        MainActivity main = start("13800000001");
        View courseBadge = main.findViewById(R.id.tv_course_num);
        View mineBadge = main.findViewById(R.id.tv_mine_num);
        assertEquals(View.VISIBLE, courseBadge.getVisibility());
        assertEquals(View.VISIBLE, mineBadge.getVisibility());
        // Posting each event with false hides its badge at once, without idling, so the handlers
        // run during post.
        BusProvider.getInstance().post(new NewTeachingEvent(false));
        BusProvider.getInstance().post(new HaveUnreadSysNoticeEvent(false));
        assertEquals(View.GONE, courseBadge.getVisibility());
        assertEquals(View.GONE, mineBadge.getVisibility());

        // A homework message switches the pager to the homework page, index 1.
        BusProvider.getInstance().post(new HomeworkMessageEvent());
        idle();
        assertEquals(1, pager(main).getCurrentItem());

        // The first back press shows the press-again-to-exit message; the second starts the home
        // screen.
        main.onBackPressed();
        idle();
        assertTrue(text(main).contains("再按一次退出应用"));
        main.onBackPressed();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
