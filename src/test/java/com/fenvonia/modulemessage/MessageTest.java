package com.fenvonia.modulemessage;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvonia.extra.event.HomeworkMessageEvent;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.modulemessage.activity.MessageActivity;
import com.fenvonia.test.AppTest;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageTest extends AppTest {

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onHomework(HomeworkMessageEvent event) {
        events.add(event);
    }

    private static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private JsonObject sysNotice(String id) {
        for (Object n : server.seed("message").getAsJsonArray("sysNotices")) {
            if (((JsonObject) n).get("sysNoticeId").getAsString().equals(id)) {
                return (JsonObject) n;
            }
        }
        return null;
    }

    @Test
    public void messagesAreListedFilteredPagedAndRead() {
        loginAs("13800000001", "123456");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        idle();
        RecyclerView list = messages.findViewById(R.id.rv_activity_message);
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        idle();
        assertEquals(22 + 1, list.getAdapter().getItemCount());

        click(messages.findViewById(R.id.ll_message_type));
        ListView types = ((MaterialDialog) dialog()).getListView();
        types.performItemClick(types.getAdapter().getView(4, null, types), 4, 4);
        idle();
        assertTrue(text(messages).startsWith("消息\n作业消息\n作业消息\n未读\n"));
        assertEquals(2 + 1, list.getAdapter().getItemCount());

        BusProvider.getInstance().register(this);
        tap(list, 0);
        MaterialDialog read = (MaterialDialog) dialog();
        assertTrue(text(read).contains("新的作业《第三单元练习》已布置，请按时完成。"));
        assertEquals("1", sysNotice("s1").get("readStatus").getAsString());
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_read_status).getVisibility());
        click(read.getActionButton(DialogAction.POSITIVE));
        BusProvider.getInstance().unregister(this);
        assertEquals(1, events.size());
        assertTrue(messages.isFinishing());
    }
}
