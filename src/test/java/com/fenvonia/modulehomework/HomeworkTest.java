/*
 * Drives the homework screens against the stub server: the homework tab's new and old lists with
 * paging and the empty view, one class's homework list, a marked homework's detail, downloading an
 * attachment, and submitting answers. Each test changes the seeded "homework" data (its homeworks
 * and results arrays) and then checks the shown text, the open dialog or the next started
 * activity. The tests rely on edits to the seed objects being seen by the next request, so an edit
 * must come before the refresh, tap or click that fetches the data.
 */
package com.fenvonia.modulehomework;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.constant.BaseConstant;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.modulehomework.activity.HomeworkDetailActivity;
import com.fenvonia.modulehomework.activity.HomeworkInClassActivity;
import com.fenvonia.modulehomework.dialog.PhotoViewDialog;
import com.fenvonia.modulehomework.event.RefreshHomeworkEvent;
import com.fenvonia.server.Replies;
import com.fenvonia.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeworkTest extends HomeworkAppTest {

    @Test
    public void homeworkTabListsNewAndOldHomeworkAndReloadsOnTheEvent() throws Exception {
        BaseActivity tab = homeworkTab();
        String text = text(tab);
        // The page opens on the new list: hc4 unsubmitted and the class (2) homework submitted,
        // while "数的认识" only shows up later on the old list.
        assertTrue(text, text.contains("数学\n未提交\n函数练习\n高一(1)班\n"));
        assertTrue(text.contains("语文\n已提交\n古诗判断\n高一(2)班\n"));
        assertFalse(text.contains("数的认识"));

        // Renaming hc4 in the seed and then posting RefreshHomeworkEvent shows that the tab
        // fetches again on the event; idle lets the posted work run before the check.
        homework("hc4").addProperty("homeworkName", "函数练习二");
        BusProvider.getInstance().post(new RefreshHomeworkEvent());
        idle();
        assertTrue(text(tab).contains("函数练习二"));

        // back from the interaction tab, the list is shown again
        TabLayout tabs = (TabLayout) tab.findViewById(R.id.tl_homework_and_interaction);
        // Switching to tab 1 and back must keep the refreshed rows, not an earlier copy of the
        // list.
        tabs.getTabAt(1).select();
        idle();
        tabs.getTabAt(0).select();
        idle();
        assertTrue(text(tab).contains("函数练习二"));

        // The old list holds the marked and the expired homework and none of the open ones.
        click(tab.findViewById(R.id.tv_homework_old));
        text = text(tab);
        assertTrue(text, text.contains("已批阅\n数的认识\n"));
        assertTrue(text.contains("英语\n已过期\n单词拼写\n"));
        assertFalse(text.contains("函数练习"));
    }

    @Test
    public void homeworkTabPagesAndShowsTheEmptyView() throws Exception {
        JsonArray homeworks = server.seed("homework").getAsJsonArray("homeworks");
        // i runs from 10 to 34, so 25 copies of hc4 are added; with hc4 and the class (2) homework
        // that makes 27 rows on the new list.
        for (int i = 10; i < 35; i++) {
            JsonObject copy = homework("hc4").deepCopy();
            copy.addProperty("homeworkClassId", "hc" + i);
            homeworks.add(copy);
        }
        BaseActivity tab = homeworkTab();
        RecyclerView list = list(tab, R.id.rv_fragment_homework);
        // 29 rows in all: page 1 holds 20 new ones, page 2 the 7 new and 2 old others
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        // Scrolling far past the end loads the next page: 20 + 7 = 27 rows.
        list.scrollBy(0, 100000);
        idle();
        assertEquals(27 + 1, list.getAdapter().getItemCount());
        // A further scroll finds no more rows, so the footer switches to its no-more-data text.
        list.scrollBy(0, 100000);
        idle();
        assertTrue(text(tab).contains("没有更多数据了"));
        // back from the interaction tab, every page is shown again
        TabLayout tabs = (TabLayout) tab.findViewById(R.id.tl_homework_and_interaction);
        tabs.getTabAt(1).select();
        idle();
        tabs.getTabAt(0).select();
        idle();
        assertEquals(27 + 1, list(tab, R.id.rv_fragment_homework).getAdapter().getItemCount());

        while (homeworks.size() > 0) homeworks.remove(0);
        click(tab.findViewById(R.id.tv_homework_new));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_fragment_homework_no_data).getVisibility());
    }

    @Test
    public void classHomeworkListsThatClassOnlyAndOpensTheDetail() throws Exception {
        // The class list is opened by its ARouter path with classId c2, without the homework tab.
        loginAs("13800000001", "123456");
        ARouter.getInstance().build("/homework/HomeworkInClassActivity").withString("classId", "c2").navigation();
        HomeworkInClassActivity inClass = next(HomeworkInClassActivity.class);
        String text = text(inClass);
        // Only class c2's homework (hc3) is listed.
        assertTrue(text, text.contains("已提交\n古诗判断\n高一(2)班\n"));
        assertFalse(text.contains("函数练习"));
        tap(list(inClass, R.id.rv_class_detail_homework), 0);
        // The tapped row passes its homeworkClassId to the detail screen as an extra.
        assertEquals("hc3", next(HomeworkDetailActivity.class).getIntent().getStringExtra("homeworkClassId"));
    }

    @Test
    public void markedHomeworkShowsItsDetailScoreAndQuestionResults() throws Exception {
        BaseActivity tab = homeworkTab();
        // Row 0 of the old list is the marked homework.
        click(tab.findViewById(R.id.tv_homework_old));
        tap(list(tab, R.id.rv_fragment_homework), 0);
        HomeworkDetailActivity detail = next(HomeworkDetailActivity.class);
        String text = text(detail);
        // Both times go through TimeUtil.getMediumTime, so the check follows its format and the
        // test's time zone instead of a fixed string.
        assertTrue(text, text.contains("科目：数学\n布置教师：王老师\n布置时间：" + TimeUtil.getMediumTime(1700000000000L)
                + "\n截止时间：" + TimeUtil.getMediumTime(1700600000000L)));
        assertTrue(text.contains("得分：\n85分\n作业要求\n复习整数与偶数。\n教师评语\n多选题再看看。\n图片\n"));
        assertTrue(text.contains("单选题\n正确\n1:1+1等于几？\n多选题\n部分正确\n2:下列哪些是偶数？\n判断题\n错误\n"));
        // A homework without attachments hides the file section, and a marked one has no submit
        // menu item.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_homework_detail_file).getVisibility());
        assertNull(((Toolbar) detail.findViewById(R.id.tb_homework_detail)).getMenu().findItem(R.id.submit_answer));

        // Tapping the first image opens it in a PhotoViewDialog.
        tap(list(detail, R.id.rv_homework_detail_img), 0);
        assertTrue(dialog() instanceof PhotoViewDialog);
    }

    @Test
    public void attachmentIsDownloadedIntoTheDownloadFolderAndOfferedToOpen() throws Exception {
        BaseActivity tab = homeworkTab();
        // Row 0 of the new list is hc4, whose attachment is hw_notes.txt.
        tap(list(tab, R.id.rv_fragment_homework), 0);
        HomeworkDetailActivity detail = next(HomeworkDetailActivity.class);
        assertTrue(text(detail).contains("附件\nhw_notes.txt\n点击下载\n"));
        tap(list(detail, R.id.rv_homework_detail_file), 0);
        // The download finishes asynchronously, so waitFor polls until the row reads as done.
        waitFor(() -> text(detail).contains("hw_notes.txt\n下载完成\n"));
        File file = new File(BaseConstant.FILE_DOWNLOAD_PATH, "hw_notes.txt");
        assertEquals("函数笔记\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        MaterialDialog offer = (MaterialDialog) dialog();
        assertTrue(text(offer).contains("下载成功\n是否立即打开？"));
        click(offer.getActionButton(DialogAction.POSITIVE));
        // The started intent carries the view intent under EXTRA_INTENT, as a chooser does; the
        // .txt file gives the type text/plain.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
    }

    @Test
    public void submittingFromTheDetailIsRefusedUntilAllIsAnsweredThenTheListShowsIt() throws Exception {
        BaseActivity tab = homeworkTab();
        tap(list(tab, R.id.rv_fragment_homework), 0);
        HomeworkDetailActivity detail = next(HomeworkDetailActivity.class);
        // hc4 has no answers yet, so submitting is refused and the server's status stays "0".
        shadowOf(detail).clickMenuItem(R.id.submit_answer);
        idle();
        assertTrue(text(detail).contains("还有未完成的题目哦！"));
        JsonObject result = StubServer.find(server.seed("homework").getAsJsonArray("results"), "homeworkClassId", "hc4");
        assertEquals("0", result.get("status").getAsString());

        // Empty answer objects for i1 to i4 are enough for every question to count as answered.
        for (String item : new String[]{"i1", "i2", "i3", "i4"}) {
            result.getAsJsonObject("answers").add(item, new JsonObject());
        }
        // The detail is opened again so that it loads the new answers.
        tap(list(tab, R.id.rv_fragment_homework), 0);
        HomeworkDetailActivity again = next(HomeworkDetailActivity.class);
        shadowOf(again).clickMenuItem(R.id.submit_answer);
        idle();
        assertTrue(text(again).contains("作业提交成功！"));
        assertEquals("1", result.get("status").getAsString());
        // The screen finishes in a delayed step; idling the main looper for one second runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(again.isFinishing());
        // After the submit the tab shows hc4 as submitted, so a successful submit also refreshes
        // the list.
        assertTrue(text(tab).contains("数学\n已提交\n函数练习\n"));
    }

    @Test
    public void submittingBeforeTheQuestionsLoadedWarns() throws Exception {
        BaseActivity tab = homeworkTab();
        // With the question request failing ("01"), the detail has no questions, and submitting
        // must still warn instead of sending.
        server.on("selectSingleHomeworkItem.json", c -> Replies.fail("01", "作业不存在"));
        tap(list(tab, R.id.rv_fragment_homework), 0);
        HomeworkDetailActivity detail = next(HomeworkDetailActivity.class);
        shadowOf(detail).clickMenuItem(R.id.submit_answer);
        idle();
        assertTrue(text(detail).contains("还有未完成的题目哦！"));
    }

    /**
     * Returns the seed object itself, so changes to it alter what the server sends back.
     */
    JsonObject homework(String homeworkClassId) {
        return StubServer.find(server.seed("homework").getAsJsonArray("homeworks"), "homeworkClassId", homeworkClassId);
    }
}
