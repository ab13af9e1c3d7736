/*
 * Drives the answer flow for one interaction from the homework screen. Selecting the second tab
 * lists the seeded interactions: the first row shows an unread dot and the fourth does not.
 * Tapping the first row opens the detail screen, where submitting with no option chosen is refused
 * and choosing an option and confirming submits it. The answer is then read back from the server's
 * interaction seed. Handing the detail's result to the tab reloads the list, which clears the dot.
 */
package com.fenvonia.moduleinteraction;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.modulehomework.HomeworkAppTest;
import com.fenvonia.moduleinteraction.activity.InteractionDetailActivity;
import com.fenvonia.server.StubServer;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InteractionTest extends HomeworkAppTest {

    @Test
    public void interactionIsAnsweredFromTheTabAndTheListReloads() throws Exception {
        BaseActivity tab = homeworkTab();
        ((TabLayout) tab.findViewById(R.id.tl_homework_and_interaction)).getTabAt(1).select();
        idle();
        assertTrue(text(tab).contains("数学\n单选题\n2的平方是多少？\n高一(1)班\n2026-12-16 09:30\n"));
        RecyclerView list = list(tab, R.id.rv_fragment_interaction);
        assertEquals(View.VISIBLE, redDot(list, 0));
        assertEquals(View.GONE, redDot(list, 3));

        tap(list, 0);
        InteractionDetailActivity detail = next(InteractionDetailActivity.class);
        String text = text(detail);
        assertTrue(text, text.contains("单选题\n剩余答题时间: 09:"));
        assertTrue(text.contains("2的平方是多少？\nA: 2\nB: 4\nC: 8\n所选答案：无\n"));
        shadowOf(detail).clickMenuItem(R.id.submit_answer);
        idle();
        assertTrue(text(detail).contains("请选择答案！"));

        // Position 1 is the second option, "B: 4", which is why the seed is expected to hold "B"
        // for member m1 afterwards.
        tap(list(detail, R.id.rv_interaction_detail_question), 1);
        shadowOf(detail).clickMenuItem(R.id.submit_answer);
        MaterialDialog confirm = (MaterialDialog) dialog();
        assertTrue(text(confirm).contains("确定提交当前所有答案?"));
        click(confirm.getActionButton(DialogAction.POSITIVE));
        assertTrue(text(detail).contains("答案已提交！"));
        // The detail screen is not finishing right after the submit toast; it finishes only once
        // one second of main-looper time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(detail.isFinishing());
        assertEquals("B", StubServer.find(server.seed("interaction").getAsJsonArray("interactions"), "interactionId", "it1")
                .getAsJsonObject("answers").get("m1").getAsString());

        // Robolectric does not deliver activity results by itself, so the detail's result code and
        // intent are passed to the tab here; without this the list would not reload and the dot
        // would stay.
        shadowOf(tab).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        idle();
        assertEquals(View.GONE, redDot(list, 0));
    }

    /**
     * Scrolls first because a RecyclerView has view holders only for positions it has laid out;
     * otherwise findViewHolderForAdapterPosition could return null for position 3.
     */
    private static int redDot(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_red_circle).getVisibility();
    }
}
