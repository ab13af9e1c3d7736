/*
 * Robolectric tests drive the class module's screens against the fake server held in server. Each
 * test logs in with loginAs, opens screens by ARouter route, and taps rows or buttons. It then
 * checks the shown text, joined by newlines in layout order, and the JSON state the server kept.
 * classList hosts the class fragment, and detail opens a class by id. goVote opens a vote's
 * dialog, and vote reads a seeded vote back.
 */
package com.fenvonia.moduleclass;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.moduleclass.activity.ClassDetailActivity;
import com.fenvonia.moduleclass.activity.ClassDetailVoteDetailActivity;
import com.fenvonia.moduleclass.activity.PeopleInClassActivity;
import com.fenvonia.moduleclass.activity.SearchClassActivity;
import com.fenvonia.moduleclass.activity.VoteActivity;
import com.fenvonia.test.AppTest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A 1600dp tall screen lets each RecyclerView lay out every row these tests reach, so
 * findViewByPosition returns a view rather than null for the lower rows.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class ClassTest extends AppTest {

    @Test
    public void classListShowsTheMembersClassesAndOpensOne() throws Exception {
        // Phone 13800000002 is member m2, whose classIds the refresh step later clears.
        loginAs("13800000002", "123456");
        BaseActivity host = classList();
        String texts = text(host);
        // A row's text reads name, school, then class code, each on its own line.
        assertTrue(texts, texts.contains("高一(1)班\n第一中学\nC1001"));
        // c4 is paid until its authority time, c5 is not paid
        assertTrue(texts, texts.contains("高二(1)班\n第一中学"));
        // The 付费 label sits between name and school only for the class that is charged but not
        // paid.
        assertTrue(texts, texts.contains("高二(2)班\n付费\n第一中学"));
        assertFalse(texts, texts.contains("初三(5)班"));

        // Row 0 is c1, so tapping it starts ClassDetailActivity with classId c1.
        tap((RecyclerView) host.findViewById(R.id.rv_fragment_class), 0);
        assertEquals("c1", next(ClassDetailActivity.class).getIntent().getStringExtra("classId"));

        // JsonObject.add replaces the existing classIds with an empty array, so the next load
        // returns no classes for m2.
        server.member("m2").add("classIds", new JsonArray());
        SwipeRefreshLayout srl = host.findViewById(R.id.srl_fragment_class);
        // The refresh listener is private inside SwipeRefreshLayout, so it is fetched by
        // reflection and its onRefresh is called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        idle();
        // With no classes, the list gives way to the empty view and its 暂无班级 text.
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_fragment_class_no_data).getVisibility());
        assertTrue(text(host).contains("暂无班级"));
    }

    @Test
    public void classDetailShowsTheClassAndItsPayState() throws Exception {
        loginAs("13800000002", "123456");
        // c1 is free, so the pay bar rl_pay stays hidden and the info lines run straight into the
        // five function entries.
        ClassDetailActivity free = detail("c1");
        String texts = text(free);
        assertTrue(texts, texts.contains("高一(1)班\n第一中学\n人数:10\n编号:C1001\n简介:高一年级一班\n课程\n通知\n作业\n投票\n人员"));
        assertEquals(View.GONE, free.findViewById(R.id.rl_pay).getVisibility());

        // c4 is in its paid period, so the bar offers renewal and shows the expiry instead of a
        // price.
        texts = text(detail("c4"));
        assertTrue(texts, texts.contains("高二(1)班精品班一年使用权"));
        assertTrue(texts, texts.contains("您的试用期即将到期，请及时支付\n班级使用权限2100-07-01到期\n续费\n课程"));

        // c5 is charged and unpaid, so it shows the price and a buy button, and the function grid
        // gl_cd is hidden.
        ClassDetailActivity charged = detail("c5");
        texts = text(charged);
        assertTrue(texts, texts.contains("高二(2)班培优班一学期使用权"));
        assertTrue(texts, texts.contains("该班级已收费，请及时支付\n98.00\n立即购买"));
        assertEquals(View.GONE, charged.findViewById(R.id.gl_cd).getVisibility());
    }

    @Test
    public void membersOfAClassWithShowAll() throws Exception {
        // Phone 13800000001 is member m1, whose answers, give-ups and joins the later asserts
        // read.
        loginAs("13800000001", "123456");
        click(detail("c1").findViewById(R.id.rl_cd_13));
        PeopleInClassActivity people = next(PeopleInClassActivity.class);
        RecyclerView rows = people.findViewById(R.id.rv_class_detail_person);
        // Row 0 holds the teachers and row 1 the students. At first each grid shows 3 and 9
        // members, and show-more reveals all 4 and 10.
        for (int row = 0; row < 2; row++) {
            View item = rows.getLayoutManager().findViewByPosition(row);
            RecyclerView grid = item.findViewById(R.id.rv_person_recyclerview);
            assertEquals(row == 0 ? 3 : 9, grid.getAdapter().getItemCount());
            click(item.findViewById(R.id.tv_person_recyclerview_show_more));
            assertEquals(row == 0 ? 4 : 10, grid.getAdapter().getItemCount());
        }
        String texts = text(people);
        // Once expanded, the toggle reads 收起, and a member's role follows their name only when
        // they have one.
        assertTrue(texts, texts.contains("老师\n收起\n王老师\n班主任\n陈老师\n数学老师"));
        assertTrue(texts, texts.contains("学生\n收起\n张三\n李四\n周一\n班长"));
    }

    @Test
    public void votesAreCastAndShownInTheirDetail() throws Exception {
        loginAs("13800000001", "123456");
        click(detail("c1").findViewById(R.id.rl_cd_06));
        VoteActivity votes = next(VoteActivity.class);
        String texts = text(votes);
        // The (?s) flag lets .* cross lines. The first vote shows its name, a time range and 去投票,
        // and the text ends with one line after the last vote's name.
        assertTrue(texts, texts.matches("(?s).*班服颜色\n.*~.*\n去投票\n春游地点.*期中总结会时间\n[^\n]*\n"));

        // Vote 0 is single-choice, so its dialog content is labelled 单选.
        MaterialDialog single = goVote(votes, 0);
        assertEquals("（单选）", single.getContentView().getText().toString());
        single.setSelectedIndex(0);
        click(single.getActionButton(DialogAction.POSITIVE));
        assertEquals("投票成功！", toast());

        // Vote 1 takes indices 1 and 3. Its stored answer is checked only at the end.
        MaterialDialog two = goVote(votes, 1);
        two.setSelectedIndices(new Integer[]{1, 3});
        click(two.getActionButton(DialogAction.POSITIVE));

        // Vote 2 needs exactly three choices. Two are refused with a toast while the dialog stays
        // open, then three are accepted.
        MaterialDialog three = goVote(votes, 2);
        assertEquals("（多选）选3个", three.getContentView().getText().toString());
        three.setSelectedIndices(new Integer[]{0, 1});
        click(three.getActionButton(DialogAction.POSITIVE));
        assertEquals("要选3个哦", toast());
        three.setSelectedIndices(new Integer[]{0, 1, 4});
        click(three.getActionButton(DialogAction.POSITIVE));

        // The negative button gives up on vote 3 instead of voting, which records m1 in giveUp.
        click(goVote(votes, 3).getActionButton(DialogAction.NEGATIVE));

        // Once all four votes are handled, no row offers 去投票 any more.
        assertFalse(text(votes).contains("去投票"));
        // Answers are stored as letters in index order: 0→A, then 1→B and 3→D, then 0, 1 and 4 →
        // A, B, E.
        assertEquals("[\"A\"]", vote("v1").getAsJsonObject("answers").get("m1").toString());
        assertEquals("[\"B\",\"D\"]", vote("v2").getAsJsonObject("answers").get("m1").toString());
        assertEquals("[\"A\",\"B\",\"E\"]", vote("v3").getAsJsonObject("answers").get("m1").toString());
        assertEquals("[\"m1\"]", vote("v4").getAsJsonArray("giveUp").toString());

        ((RecyclerView) votes.findViewById(R.id.rv_class_detail_vote)).getLayoutManager().findViewByPosition(0).performClick();
        // v1 holds m1's A and one other member's B, so 2 of 2 have voted and the bars count 1, 1,
        // 0 for A, B, C.
        ClassDetailVoteDetailActivity detail = next(ClassDetailVoteDetailActivity.class);
        texts = text(detail);
        assertTrue(texts, texts.contains("投票名：班服颜色\n投票类型：单选\n开始时间："));
        assertTrue(texts, texts.contains("应投人数：2\n实投人数：2\n未投人数：0\n弃权人数：0\n我的投票：A\n选项\nA.红色\nB.蓝色\nC.白色\n投票结果"));
        assertTrue(texts, texts.contains("标签\n班级活动\n班服"));
        BarChart chart = detail.findViewById(R.id.bc_class_detail_vote_detail);
        float[] counts = new float[3];
        // Each bar's x is its option index, so the counts land in option order.
        for (BarEntry entry : chart.getData().getEntries()) {
            counts[(int) entry.getX()] = entry.getY();
        }
        assertEquals("[1.0, 1.0, 0.0]", java.util.Arrays.toString(counts));
        // The x-axis formatter turns index 1 into the letter B.
        assertEquals("B", chart.getXAxis().getValueFormatter().getFormattedValue(1f, chart.getXAxis()));
    }

    @Test
    public void aVoteThatFailsToSendOrToLoadLeavesNoSpinner() throws Exception {
        loginAs("13800000001", "123456");
        click(detail("c1").findViewById(R.id.rl_cd_06));
        VoteActivity votes = next(VoteActivity.class);
        // A throwing postVote.json handler makes the vote request fail. The check is that the
        // latest dialog is closed afterwards and no spinner is left.
        server.on("postVote.json", c -> {
            throw new IllegalStateException("down");
        });
        MaterialDialog single = goVote(votes, 0);
        single.setSelectedIndex(0);
        click(single.getActionButton(DialogAction.POSITIVE));
        assertFalse(dialog().isShowing());
        // A throwing selectSingleVote.json makes opening vote 1 fail, and the dialog goVote
        // returns must not be showing.
        server.on("selectSingleVote.json", c -> {
            throw new IllegalStateException("down");
        });
        assertFalse(goVote(votes, 1).isShowing());
    }

    @Test
    public void classWithoutVotesShowsTheEmptyView() throws Exception {
        loginAs("13800000001", "123456");
        // c2 has no votes, so its vote screen shows 暂无投票.
        click(detail("c2").findViewById(R.id.rl_cd_06));
        assertTrue(text(next(VoteActivity.class)).contains("暂无投票"));
    }

    @Test
    public void aVoteListThatFailsShowsNoVotesOfAnotherClass() throws Exception {
        loginAs("13800000001", "123456");
        click(detail("c1").findViewById(R.id.rl_cd_06));
        // c1's votes are loaded first, so a stale list would still hold 班服颜色.
        assertTrue(text(next(VoteActivity.class)).contains("班服颜色"));
        ClassDetailActivity other = detail("c2");
        // Expiring the sessions makes c2's vote request fail. The new screen must then show none
        // of c1's earlier votes.
        server.expireSessions();
        click(other.findViewById(R.id.rl_cd_06));
        assertFalse(text(next(VoteActivity.class)).contains("班服颜色"));
    }

    @Test
    public void searchAndJoinAClass() throws Exception {
        loginAs("13800000001", "123456");
        // The class list is kept open so the join can be seen to refresh it.
        BaseActivity list = classList();
        ARouter.getInstance().build("/class/SearchClassActivity").navigation();
        SearchClassActivity search = next(SearchClassActivity.class);
        ((EditText) search.findViewById(R.id.et_search_class)).setText("初三");
        click(search.findViewById(R.id.tv_search_class_search));
        assertTrue(text(search).contains("第二中学 初三(5)班\n班主任：赵六"));
        tap((RecyclerView) search.findViewById(R.id.rv_search_class), 0);
        // Confirming the dialog sends the join. m1 becomes a member of c3 at once, which the
        // server's classIds confirm.
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE));
        assertTrue(text(search).contains("成功加入该班级。"));
        assertTrue(server.member("m1").getAsJsonArray("classIds").toString().contains("c3"));
        // The earlier list now includes the joined class without a manual refresh.
        assertTrue(text(list).contains("初三(5)班"));
    }

    @Test
    public void emptySearchFindsEveryClassAndAClosedOneWaitsForApproval() throws Exception {
        loginAs("13800000002", "123456");
        ARouter.getInstance().build("/class/SearchClassActivity").navigation();
        SearchClassActivity search = next(SearchClassActivity.class);
        // An empty query lists every class, and the adapter holds one more item than the server's
        // classes.
        click(search.findViewById(R.id.tv_search_class_search));
        RecyclerView rows = search.findViewById(R.id.rv_search_class);
        assertEquals(server.core().getAsJsonArray("classes").size() + 1, rows.getAdapter().getItemCount());
        // Row 1 is c2, which takes applications: joining adds m2 to its applicants rather than to
        // its members.
        tap(rows, 1);
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE));
        assertTrue(text(search).contains("您的申请提交成功，请等待班主任审批。"));
        assertTrue(server.classById("c2").getAsJsonArray("applicants").toString().contains("m2"));
    }

    /**
     * Hosts the route-built ClassFragment in a bare BaseActivity. commitNow attaches it at once,
     * so its first load has run once idle returns.
     */
    private BaseActivity classList() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Fragment fragment = (Fragment) ARouter.getInstance().build("/class/ClassFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return host;
    }

    /**
     * Opens a class detail by route and returns the activity that next yields for that start.
     */
    private ClassDetailActivity detail(String classId) throws Exception {
        ARouter.getInstance().build("/class/ClassDetailActivity").withString("classId", classId).navigation();
        return next(ClassDetailActivity.class);
    }

    /**
     * Taps the vote button of the row at position and returns the dialog that opens. The row must
     * be laid out, or findViewByPosition gives null.
     */
    private MaterialDialog goVote(VoteActivity votes, int position) throws Exception {
        RecyclerView rows = votes.findViewById(R.id.rv_class_detail_vote);
        click(rows.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_class_detail_vote_go_vote));
        return (MaterialDialog) dialog();
    }

    /**
     * Vote ids are v followed by a 1-based index into the seeded votes array: v3 → "3" → index 2.
     */
    private JsonObject vote(String voteId) {
        return server.seed("class").getAsJsonArray("votes").get(Integer.parseInt(voteId.substring(1)) - 1).getAsJsonObject();
    }
}
