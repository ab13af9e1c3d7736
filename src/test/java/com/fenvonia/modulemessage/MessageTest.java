/*
 * Drives the message screens under Robolectric against the seeded server: the system message list
 * with its paging, type filter and read dialog, and a class notice from the list through its
 * detail text, image pager, file download and readers tab. The test registers itself on the Otto
 * bus to record the events that reading a message posts, so their order can be checked after the
 * dialog closes. Each test logs in before opening any screen.
 */
package com.fenvonia.modulemessage;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.event.HomeworkMessageEvent;
import com.fenvonia.extra.event.SelectSysNoticeDetailEvent;
import com.fenvonia.host.Host;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.modulemessage.activity.MessageActivity;
import com.fenvonia.modulemessage.activity.NoticeActivity;
import com.fenvonia.modulemessage.activity.NoticeDetailActivity;
import com.fenvonia.modulemessage.dialog.NoticeDetailImgDialog;
import com.fenvonia.test.AppTest;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTest {

    /**
     * Events received while this test is registered, in arrival order; the first test reads
     * indices 0 and 1, so it depends on this order.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Otto calls these handlers only while this instance is registered on BusProvider's bus, so
     * only events posted between register and unregister reach the list.
     */
    @Subscribe
    public void onHomework(HomeworkMessageEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onRead(SelectSysNoticeDetailEvent event) {
        events.add(event);
    }

    /**
     * Finds the seeded system notice with this sysNoticeId by a linear scan of the server's
     * message seed; returns null when none matches, so reading a field of the result would then
     * throw.
     */
    private JsonObject sysNotice(String id) {
        for (Object n : server.seed("message").getAsJsonArray("sysNotices")) {
            if (((JsonObject) n).get("sysNoticeId").getAsString().equals(id)) {
                return (JsonObject) n;
            }
        }
        return null;
    }

    @Test
    public void messagesAreListedFilteredPagedAndRead() throws Exception {
        loginAs("13800000001", "123456");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        idle();
        RecyclerView list = messages.findViewById(R.id.rv_activity_message);
        // The adapter holds one item beyond the rows, so 21 means a first page of 20 messages;
        // scrolling far past the end loads the next page, and 23 means 2 more arrived.
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        idle();
        assertEquals(22 + 1, list.getAdapter().getItemCount());

        click(messages.findViewById(R.id.ll_message_type));
        ListView types = ((MaterialDialog) dialog()).getListView();
        // Picks index 4 of the type dialog; performItemClick needs a row view, so one is built
        // from the dialog's adapter.
        types.performItemClick(types.getAdapter().getView(4, null, types), 4, 4);
        idle();
        // After filtering, the header shows the chosen homework type and the unread label, and
        // only 2 messages remain besides the extra item.
        assertTrue(text(messages).startsWith("消息\n作业消息\n作业消息\n未读\n"));
        assertEquals(2 + 1, list.getAdapter().getItemCount());

        // Registered only now, so the list holds just what opening and confirming the message
        // posts.
        BusProvider.getInstance().register(this);
        tap(list, 0);
        MaterialDialog read = (MaterialDialog) dialog();
        assertTrue(text(read).contains("新的作业《第三单元练习》已布置，请按时完成。"));
        // The server's seed now marks notice s1 as read.
        assertEquals("1", sysNotice("s1").get("readStatus").getAsString());
        // The read mark of the tapped row is hidden at once, without reloading the list.
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_read_status).getVisibility());
        click(read.getActionButton(DialogAction.POSITIVE));
        BusProvider.getInstance().unregister(this);
        // The read event arrives before the homework event, and confirming the dialog finishes the
        // message screen.
        assertTrue(events.get(0) instanceof SelectSysNoticeDetailEvent && events.get(1) instanceof HomeworkMessageEvent);
        assertTrue(messages.isFinishing());
    }

    @Test
    public void classNoticesShowTheirContentReadersImagesAndFiles() throws Exception {
        loginAs("13800000001", "123456");
        // Opens the notice list through its route with the class id, as the app does; next() is
        // given the class the navigation should start.
        ARouter.getInstance().build("/message/NoticeActivity").withString("classId", "c1").navigation();
        NoticeActivity notices = next(NoticeActivity.class);
        assertTrue(text(notices).contains("期末考试安排\n高一(1)班\n普通通知\n2026-12-14 10:00\n周末植树活动\n高一(1)班\n活动通知\n"));

        tap((RecyclerView) notices.findViewById(R.id.rv_notice), 0);
        NoticeDetailActivity detail = next(NoticeDetailActivity.class);
        assertTrue(text(detail).contains("通知标题：期末考试安排\n发送人：王老师\n通知类型：普通通知\n通知时间：2026-12-14 10:00\n"
                + "通知内容：\n期末考试于1月10日开始，考试安排见附件。"));

        // Tapping the second image opens the pager dialog already on that image, index 1.
        tap((RecyclerView) detail.findViewById(R.id.rv_notice_detail_img), 1);
        NoticeDetailImgDialog images = (NoticeDetailImgDialog) dialog();
        assertEquals(1, ((ViewPager) images.findViewById(R.id.vp_notice_detail_img)).getCurrentItem());
        images.dismiss();

        // Storage permission is granted before the file tap; the test then waits until the row's
        // label reads that the download is complete.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView files = detail.findViewById(R.id.rv_notice_detail_file);
        tap(files, 0);
        TextView label = files.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_notice_detail_file_label);
        Host.waitFor(() -> "下载完成".equals(label.getText().toString()));
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE));
        // Confirming the dialog starts a chooser whose wrapped EXTRA_INTENT is the VIEW intent for
        // the downloaded text file.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW + " text/plain", open.getAction() + " " + open.getType());
        assertTrue(open.getData().toString().endsWith("schedule.txt"));

        ((TabLayout) detail.findViewById(R.id.tl_notice_detail)).getTabAt(1).select();
        // The second tab lists readers; each row shows a name and the read status, and one also
        // its read time.
        idle();
        assertTrue(text(detail).contains("张三\n已阅读\n"));
        assertTrue(text(detail).contains("李四\n已阅读\n2026-12-14 12:00"));
    }
}
