package com.fenvonia.modulemine;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.event.HaveUnreadSysNoticeEvent;
import com.fenvonia.extra.event.SelectSysNoticeDetailEvent;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.modulemessage.activity.MessageActivity;
import com.fenvonia.modulemine.activity.MyDataActivity;
import com.fenvonia.modulemine.activity.SettingActivity;
import com.fenvonia.test.AppTest;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineTest extends AppTest {

    private final List<Boolean> unread = new ArrayList<>();

    @Subscribe
    public void onUnread(HaveUnreadSysNoticeEvent event) {
        unread.add(event.hasUnread);
    }

    /** The mine tab as MainActivity gets it from its route, in a screen of the app. */
    private BaseActivity mineTab() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Fragment mine = (Fragment) ARouter.getInstance().build("/mine/MineFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        idle();
        return host;
    }

    @Test
    public void mineTabShowsTheMemberAndTheUnreadMarkAndOpensItsScreens() {
        loginAs("13800000001", "123456");
        server.member("m1").addProperty("slogan", "新的签名");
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

        click(tab.findViewById(R.id.rl_mine_data));
        next(MyDataActivity.class);
        click(tab.findViewById(R.id.rl_mine_setting));
        next(SettingActivity.class);
        click(tab.findViewById(R.id.rl_mine_message));
        next(MessageActivity.class);
    }
}
