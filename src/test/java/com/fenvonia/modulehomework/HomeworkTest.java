package com.fenvonia.modulehomework;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.modulehomework.event.RefreshHomeworkEvent;
import com.fenvonia.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeworkTest extends HomeworkAppTest {

    @Test
    public void homeworkTabListsNewAndOldHomeworkAndReloadsOnTheEvent() {
        BaseActivity tab = homeworkTab();
        String text = text(tab);
        assertTrue(text, text.contains("数学\n未提交\n函数练习\n高一(1)班\n"));
        assertTrue(text.contains("语文\n已提交\n古诗判断\n高一(2)班\n"));
        assertFalse(text.contains("数的认识"));

        homework("hc4").addProperty("homeworkName", "函数练习二");
        BusProvider.getInstance().post(new RefreshHomeworkEvent());
        idle();
        assertTrue(text(tab).contains("函数练习二"));

        click(tab.findViewById(R.id.tv_homework_old));
        text = text(tab);
        assertTrue(text, text.contains("已批阅\n数的认识\n"));
        assertTrue(text.contains("英语\n已过期\n单词拼写\n"));
        assertFalse(text.contains("函数练习"));
    }

    @Test
    public void homeworkTabPagesAndShowsTheEmptyView() {
        JsonArray homeworks = server.seed("homework").getAsJsonArray("homeworks");
        for (int i = 10; i < 35; i++) {
            JsonObject copy = homework("hc4").deepCopy();
            copy.addProperty("homeworkClassId", "hc" + i);
            homeworks.add(copy);
        }
        BaseActivity tab = homeworkTab();
        RecyclerView list = list(tab, R.id.rv_fragment_homework);
        // 29 rows in all: page 1 holds 20 new ones, page 2 the 7 new and 2 old others
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        idle();
        assertEquals(27 + 1, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        idle();
        assertTrue(text(tab).contains("没有更多数据了"));

        while (homeworks.size() > 0) homeworks.remove(0);
        click(tab.findViewById(R.id.tv_homework_new));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_fragment_homework_no_data).getVisibility());
    }

    JsonObject homework(String homeworkClassId) {
        return StubServer.find(server.seed("homework").getAsJsonArray("homeworks"), "homeworkClassId", homeworkClassId);
    }
}
