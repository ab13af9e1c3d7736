/*
 * Robolectric tests cover the course module: the course tab, a class's courses, the course detail
 * and the lesson player. Each test first fixes every medium at 4 s and logs in as m1. Shell
 * records what the tab posts on the bus. lesson and page open the player and reach its pager
 * fragments. leftOnQuestions seeds a half-done learning record, and answer fills one question's
 * dialog. learning reads m1's record back from the fake server, so the asserts check both the
 * screen and the stored progress.
 */
package com.fenvonia.modulecourse;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.event.CourseFilterEvent;
import com.fenvonia.extra.event.MainDrawerCourseFilterEvent;
import com.fenvonia.extra.event.NewTeachingEvent;
import com.fenvonia.host.Host;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.moduleclass.activity.ClassDetailActivity;
import com.fenvonia.modulecourse.activity.CourseInClassActivity;
import com.fenvonia.modulecourse.activity.CourseListActivity;
import com.fenvonia.modulecourse.activity.TeachFileActivity;
import com.fenvonia.modulecourse.dialog.FinishDialog;
import com.fenvonia.modulecourse.view.ClockView;
import com.fenvonia.modulecourse.view.SimpleVideoView;
import com.fenvonia.server.CoursePart;
import com.fenvonia.server.Replies;
import com.fenvonia.test.AppTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseTest extends AppTest {
    /**
     * The class detail is compared by class name against the started intent's component, for
     * courses whose class is unpaid.
     */
    private static final String CLASS_DETAIL = "com.fenvonia.moduleclass.activity.ClassDetailActivity";

    @Before
    public void logIn() throws Exception {
        // Robolectric's MediaPlayer does not decode: every lesson medium lasts 4 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // Every test runs as m1, the member whose records learning() looks up.
        loginAs("13800000001", "123456");
    }

    /** Whatever the course tab posts on the bus for the main shell. */
    public static class Shell {
        /**
         * Drawer events are kept as objects and badge events as their hasNew flag, in arrival
         * order.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void drawer(MainDrawerCourseFilterEvent event) {
            events.add(event);
        }

        @Subscribe
        public void badge(NewTeachingEvent event) {
            events.add(event.hasNew);
        }
    }

    /** The course tab as the main shell shows it. */
    private View courseTab(Shell shell) {
        // The shell is registered before the fragment is built, so the badge event posted during
        // the first load is caught.
        BusProvider.getInstance().register(shell);
        BaseActivity main = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Fragment tab = (Fragment) ARouter.getInstance().build("/course/CourseFragment").navigation();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        return tab.getView();
    }

    @Test
    public void courseTabListsPagesAndFilters() {
        Shell shell = new Shell();
        View tab = courseTab(shell);
        RecyclerView list = tab.findViewById(R.id.rv_fragment_course);
        // The first page holds 20 courses.
        assertEquals(20, list.getAdapter().getItemCount());
        String shown = Host.texts(tab);
        assertTrue(shown, shown.contains("高一数学·集合与函数\n高一(1)班"));
        assertTrue(shown.contains("付费"));
        // Row 0 shows the new marker iv_isnew, while row 2 hides it.
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_isnew).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.iv_isnew).getVisibility());
        // a lesson of the last days is still unopened
        assertEquals(Arrays.asList(true), shell.events);

        // Scrolling far past the end loads the next page. Three more courses make 23, and the
        // back-to-top button fab_course appears.
        list.scrollBy(0, 100000);
        idle();
        assertEquals(23, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.fab_course).getVisibility());
        // A second scroll finds nothing more and shows the end footer.
        list.scrollBy(0, 100000);
        idle();
        assertTrue(Host.texts(tab.getRootView()).contains("没有更多数据了"));
        // The button scrolls back to the top and hides itself.
        click(tab.findViewById(R.id.fab_course));
        assertEquals(View.GONE, tab.findViewById(R.id.fab_course).getVisibility());
        assertFalse(list.canScrollVertically(-1));

        // The new filter keeps 3 courses, and all restores the first page of 20.
        click(tab.findViewById(R.id.tv_course_new));
        assertEquals(3, list.getAdapter().getItemCount());
        click(tab.findViewById(R.id.tv_course_all));
        assertEquals(20, list.getAdapter().getItemCount());

        // Filter opens nothing itself. It posts a drawer event to the shell, the second event
        // after the badge flag.
        click(tab.findViewById(R.id.tv_course_filter));
        assertTrue(shell.events.get(1) instanceof MainDrawerCourseFilterEvent);
        // A CourseFilterEvent for c1 and s3, as the shell would post it, narrows the list to one
        // English course.
        BusProvider.getInstance().post(new CourseFilterEvent("c1", "s3"));
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Host.texts(tab).contains("高一英语·Unit 1"));
    }

    @Test
    public void openingACourseNeedsAccessToItsClass() {
        RecyclerView list = courseTab(new Shell()).findViewById(R.id.rv_fragment_course);
        // Row 0 belongs to free class c1, so it opens CourseListActivity with gather g1.
        tap(list, 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("g1", open.getStringExtra("teachingGatherId"));
        // the paid class's course
        tap(list, 1);
        Intent paid = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Row 1's class c2 is unpaid, so the tap goes to that class's detail instead.
        assertEquals(CLASS_DETAIL, paid.getComponent().getClassName());
        assertEquals("c2", paid.getStringExtra("classId"));
    }

    @Test
    public void aClassShowsItsCourses() throws Exception {
        ARouter.getInstance().build("/class/ClassDetailActivity").withString("classId", "c1").navigation();
        // rl_cd_01 on the class detail opens that class's courses.
        click(next(ClassDetailActivity.class).findViewById(R.id.rl_cd_01));
        CourseInClassActivity inClass = next(CourseInClassActivity.class);
        RecyclerView list = inClass.findViewById(R.id.rv_fragment_course);
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(text(inClass).contains("课堂"));
        // Courses of other classes do not appear in c1's list.
        assertFalse(text(inClass).contains("高一数学·函数培优"));
        // a refused next page is asked for again on the next scroll
        server.on("listGatherRef.json", c -> Replies.fail("01", "系统繁忙"));
        list.scrollBy(0, 100000);
        idle();
        // Installing CoursePart again restores the normal listGatherRef.json handler.
        new CoursePart().install(server);
        // A small scroll up then a long one down triggers the load-more check again after the
        // refusal.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        idle();
        // The repeated request adds two courses: 20 + 2 = 22.
        assertEquals(22, list.getAdapter().getItemCount());
        list.scrollBy(0, -100000);
        tap(list, 0);
        assertEquals(CourseListActivity.class.getName(), started().getComponent().getClassName());
        // The home button finishes the activity.
        shadowOf(inClass).clickMenuItem(android.R.id.home);
        assertTrue(inClass.isFinishing());

        ARouter.getInstance().build("/course/CourseInClassActivity").withString("classId", "c2").navigation();
        RecyclerView paid = next(CourseInClassActivity.class).findViewById(R.id.rv_fragment_course);
        // Class c2 lists its one course. Tapping it leads to the class detail, as c2 is unpaid.
        assertEquals(1, paid.getAdapter().getItemCount());
        tap(paid, 0);
        assertEquals(CLASS_DETAIL, started().getComponent().getClassName());
    }

    @Test
    public void courseDetailListsLessonsAndIntroduction() {
        // An explicit intent carries both extras straight to the activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class)
                .putExtra("teachingGatherId", "g1").putExtra("classId", "c1");
        CourseListActivity detail = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        idle();
        String shown = text(detail);
        // The banner resumes at lesson 2, and lesson 1 is marked 未学完.
        assertTrue(shown, shown.contains("继续学习:集合间的基本关系"));
        assertTrue(shown.contains("第1课时：集合的含义\n未学完\n第2课时：集合间的基本关系"));
        // No teacher line is shown on the lesson tab; it appears on the introduction tab.
        assertFalse(shown.contains("教师"));
        // Tapping lesson 1 starts the player with ref r1 and its plan name.
        tap(detail.findViewById(R.id.rv_course_list), 0);
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("r1", first.getStringExtra("teachingRefId"));
        assertEquals("集合的含义", first.getStringExtra("planName"));
        ((RecyclerView) detail.findViewById(R.id.rv_release_fore_course_list)).scrollBy(0, 10000);
        idle();
        shown = text(detail);
        assertTrue(shown, shown.contains("第3课时：集合的基本运算\n发布时间：20"));
        assertTrue(shown.contains("第4课时：函数的概念\n发布时间：敬请期待"));

        TabLayout tabs = detail.findViewById(R.id.tl_activity_course_list);
        // Tab 1 shows the course introduction.
        tabs.getTabAt(1).select();
        idle();
        shown = text(detail);
        for (String info : new String[]{"课程：高一数学·集合与函数", "教师：王老师", "学期：上学期", "集合\n函数\n基础",
                "简介：从集合的含义讲到函数的概念与性质。"}) {
            assertTrue(shown, shown.contains(info));
        }

        // The cover resumes at lesson 2, ref r2, teaching number 2.
        click(detail.findViewById(R.id.iv_cover));
        Intent lesson = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("r2", lesson.getStringExtra("teachingRefId"));
        assertEquals(2, lesson.getIntExtra("teachingNo", 0));
    }

    /**
     * Opens the player for a lesson ref, always as teaching number 1 with plan name 集合的含义, and
     * lets its load finish.
     */
    private TeachFileActivity lesson(String teachingRefId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachFileActivity.class)
                .putExtra("teachingRefId", teachingRefId).putExtra("teachingNo", 1).putExtra("planName", "集合的含义");
        TeachFileActivity player = Robolectric.buildActivity(TeachFileActivity.class, intent).setup().get();
        idle();
        return player;
    }

    /**
     * The tag follows the FragmentPagerAdapter form android:switcher:<pager id>:<index>. The view
     * exists only for pages the pager has created.
     */
    private static View page(TeachFileActivity player, int index) {
        return player.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_teach_file + ":" + index).getView();
    }

    @Test
    public void lessonPlayerShowsEveryKindOfPage() {
        TeachFileActivity player = lesson("r1");
        // The first-use guide shows. Ticking no-remind and closing it stores teachFileNoRemind
        // permanently.
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_guide).getVisibility());
        click(player.findViewById(R.id.checkbox_no_remind));
        click(player.findViewById(R.id.tv_close));
        assertTrue(PreferencesUtils.getPermanentBoolean(RuntimeEnvironment.getApplication(), "teachFileNoRemind"));
        ViewPager pager = player.findViewById(R.id.vp_teach_file);
        // Lesson r1 has five pages: image, text, audio, video and questions.
        assertEquals(5, pager.getAdapter().getCount());
        long seconds = player.getLearningSeconds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // two ticks or more: in a full run one tick was once seen to fall past the 3 s
        assertTrue(player.getLearningSeconds() >= seconds + 2);
        // The header shows the same learning seconds formatted by TimeUtil.clockText.
        assertEquals(TimeUtil.clockText(player.getLearningSeconds()), ((TextView) player.findViewById(R.id.ll_head_bar).findViewById(R.id.tv_time)).getText().toString());

        // an image, then HTML text with a note
        assertEquals(View.VISIBLE, page(player, 0).findViewById(R.id.iv_teach_file).getVisibility());
        // ll_right turns to the next page.
        click(page(player, 0).findViewById(R.id.ll_right));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Host.texts(page(player, 1)).contains("一般地，我们把研究对象统称为元素"));
        // The note icon opens the page's note in a dialog.
        click(page(player, 1).findViewById(R.id.civ_note));
        assertTrue(text(dialog()).contains("集合中的元素具有确定性、互异性和无序性。"));
        click(dialog().findViewById(R.id.btn_dismiss));

        // audio, then video: both play and show their length
        click(page(player, 1).findViewById(R.id.ll_right));
        // The audio length reads 00:04, from the 4000 ms set in logIn.
        assertEquals("00:04", ((TextView) page(player, 2).findViewById(R.id.tv_time)).getText().toString());
        click(page(player, 2).findViewById(R.id.ll_right));
        SimpleVideoView video = page(player, 3).findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertTrue(video.getMediaPlayer().isPlaying());
        assertEquals("00:04", ((TextView) page(player, 3).findViewById(R.id.tv_time)).getText().toString());
        // By this point the stored record holds currentPageNo 2.
        assertEquals("2", learning("r1").get("currentPageNo").getAsString());

        // the page drawer: pages reached can be opened again
        click(player.findViewById(R.id.iv_drawer_drager));
        RecyclerView pages = player.findViewById(R.id.rv_scan);
        assertEquals(5, pages.getAdapter().getItemCount());
        // Tapping drawer row 0 jumps the pager back to page 0.
        tap(pages, 0);
        assertEquals(0, pager.getCurrentItem());
    }

    /** The member left lesson r1 on its question page, with these answers stored. */
    private void leftOnQuestions(String answers) {
        // The guide is switched off so the resume dialog is the first dialog shown.
        PreferencesUtils.putPermanentBoolean(RuntimeEnvironment.getApplication(), "teachFileNoRemind", true);
        // The record sits on page 4 with 125 s and learningStatus 0, which finishing later turns
        // into 1.
        JsonObject record = new JsonParser().parse("{teachingRefLearningId: 'l9', memberId: 'm1', teachingRefId: 'r1',"
                + " currentPageNo: '4', learningSeconds: '125', learningStatus: '0', answers: " + answers + "}").getAsJsonObject();
        // It is appended to the seeded learnings, so learning("r1") finds it as the last match.
        server.seed("course").getAsJsonArray("learnings").add(record);
    }

    /**
     * Opens a question's option list, taps each given option index in turn and submits.
     */
    private void answer(RecyclerView questions, int row, int... options) {
        click(row(questions, row).findViewById(R.id.tv_show_palist));
        Dialog dialog = dialog();
        for (int option : options) {
            tap(dialog.findViewById(R.id.rv_palist), option);
        }
        click(dialog.findViewById(R.id.btn_submit));
    }

    @Test
    public void questionsBlockTurningUntilAnswered() {
        leftOnQuestions("{}");
        TeachFileActivity player = lesson("r1");
        // Continue resumes on page 4, the questions.
        click(dialog().findViewById(R.id.btn_continue));
        View page = page(player, 4);
        RecyclerView questions = page.findViewById(R.id.rv_question);
        assertEquals(3, questions.getAdapter().getItemCount());
        assertTrue(Host.texts(page).contains("互动题目:(单选题)\n未回答\n下列能构成集合的是"));
        // Turning the page before every question is answered is refused with a toast.
        click(page.findViewById(R.id.ll_right));
        assertEquals("要进行完答题才可以到下一页哟！", toast());

        // Indices become letters: 1→B, then 0 and 2 → AC. On the true/false question, index 0
        // stores T.
        answer(questions, 0, 1);
        answer(questions, 1, 0, 2);
        answer(questions, 2, 0);
        JsonObject answers = learning("r1").getAsJsonObject("answers");
        assertEquals("{\"k1\":\"B\",\"k2\":\"AC\",\"k3\":\"T\"}", answers.toString());
        String shown = Host.texts(page);
        assertFalse(shown, shown.contains("未回答"));
        // k3 answered T is judged wrong, as the wrong mipmap shows. Its review gives F with the
        // explanation.
        ImageView judged = row(questions, 2).findViewById(R.id.iv_right_or_wrong);
        assertEquals(R.mipmap.wrong, shadowOf(judged.getDrawable()).getCreatedFromResId());

        click(row(questions, 2).findViewById(R.id.tv_show_palist));
        String review = text(dialog());
        assertTrue(review, review.contains("正确答案:F\n[解析]\n\b集合中的元素是互异的。"));
        // An answered question's review has no submit button.
        assertFalse(review.contains("提交"));
        click(dialog().findViewById(R.id.btn_dismiss));
        // With every question answered, turning on the last page opens FinishDialog.
        click(page.findViewById(R.id.ll_right));
        assertTrue(dialog() instanceof FinishDialog);
    }

    @Test
    public void finishingShowsAndStoresTheResult() {
        leftOnQuestions("{k1: 'B', k2: 'AC', k3: 'T'}");
        // 3700 s is 1 hour, 1 minute and 40 s, so the time text starts 1小时1分钟4.
        learning("r1").addProperty("learningSeconds", "3700");
        TeachFileActivity player = lesson("r1");
        click(dialog().findViewById(R.id.btn_continue));
        click(page(player, 4).findViewById(R.id.ll_right));
        Dialog result = dialog();
        String shown = text(result);
        assertTrue(shown, shown.contains("您已经完成本课时的学习，认真审题会答的更好哦！"));
        assertTrue(shown, shown.contains("1小时1分钟4"));
        ClockView clock = result.findViewById(R.id.clockview);
        // The clock face gets hour 1 and a minute below 60.
        assertEquals(1, (int) ReflectionHelpers.getField(clock, "hour"));
        assertTrue((int) ReflectionHelpers.getField(clock, "minute") < 60);
        // Two of three answers are right, k3 being the wrong one, and 2/3 shows as 66%.
        assertTrue(shown.contains("66%"));
        // Finishing stores learningStatus 1 and closes the player.
        click(result.findViewById(R.id.iv_finish));
        assertEquals("1", learning("r1").get("learningStatus").getAsString());
        assertTrue(player.isFinishing());
    }

    @Test
    public void restartingAndLeavingEarlySaveTheProgress() {
        PreferencesUtils.putPermanentBoolean(RuntimeEnvironment.getApplication(), "teachFileNoRemind", true);
        // r2's seeded record makes the player ask to resume.
        TeachFileActivity player = lesson("r2");
        assertTrue(text(dialog()).contains("该课上次您学到第2页，还没学习完哦～～"));
        // Restart resets the stored page and seconds to 0 and puts the pager back on page 0.
        click(dialog().findViewById(R.id.btn_restart));
        assertEquals("0", learning("r2").get("currentPageNo").getAsString());
        assertEquals("0", learning("r2").get("learningSeconds").getAsString());
        ViewPager pager = player.findViewById(R.id.vp_teach_file);
        assertEquals(0, pager.getCurrentItem());
        click(page(player, 0).findViewById(R.id.ll_right));

        // Back after one page asks before leaving. currentPageNo 1 is already stored by then.
        player.onBackPressed();
        Dialog ask = dialog();
        assertTrue(text(ask).contains("学到了第2页，还没学完呢，是要先走吗？"));
        assertEquals("1", learning("r2").get("currentPageNo").getAsString());
        click(ask.findViewById(R.id.btn_back));
        assertTrue(player.isFinishing());
    }

    /**
     * Finds m1's record for a lesson. With several matches the last one wins, and it returns null
     * when there is none.
     */
    private JsonObject learning(String teachingRefId) {
        JsonObject found = null;
        for (com.google.gson.JsonElement e : server.seed("course").getAsJsonArray("learnings")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("memberId").getAsString().equals("m1") && l.get("teachingRefId").getAsString().equals(teachingRefId)) {
                found = l;
            }
        }
        return found;
    }
}
