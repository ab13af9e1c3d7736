// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The class part of the server replacement (moduleclass's ClassService): a class's detail and pay
 * state, its product, its people, class search, and the class votes with the members' votes, kept
 * in the seed "class". A paid class (one with a product) may be used until the time in the core
 * member's "authority" (classId to milliseconds); "trials" name the member/class pairs whose time
 * is a trial.
 */
public class ClassPart implements Part {

    private StubServer s;

    @Override
    public void install(StubServer s) {
        this.s = s;
        s.on("selectClassDetail.json", this::selectClassDetail);
        s.on("joinPremiumClass.json", c -> {
            JsonObject product = product(c.get("classId"));
            return product == null ? Replies.fail("01", "该班级无需付费") : Replies.ok("product", product);
        });
        s.on("selectClassPersonDetail.json", c -> {
            JsonObject reply = Replies.ok("classTeacherdata", people(c.get("classId"), true));
            reply.add("classStudentdata", people(c.get("classId"), false));
            return reply;
        });
        s.on("searchClassForJoin.json", this::searchClassForJoin);
        s.on("searchVote.json", this::searchVote);
        s.on("selectSingleVote.json", this::selectSingleVote);
        s.on("postVote.json", this::postVote);
        s.on("searchInfoLinkLabel.json", c -> {
            JsonArray labels = new JsonArray();
            for (JsonElement e : seed().getAsJsonArray("linkLabels")) {
                JsonObject l = e.getAsJsonObject();
                if (str(l, "objectType").equals(c.get("objectType")) && str(l, "objectId").equals(c.get("objectId"))) {
                    labels.add(l);
                }
            }
            return Replies.ok("linkLabelList", labels);
        });
    }

    private JsonObject seed() {
        return s.seed("class");
    }

    /**
     * resultStatus "0": free, or paid for; "1": inside a trial; "2": charged and not paid.
     */
    private Object selectClassDetail(Call c) {
        String classId = c.get("classId");
        JsonObject cls = s.classById(classId);
        if (cls == null) {
            return Replies.fail("01", "班级不存在");
        }
        JsonObject pool = cls.deepCopy();
        pool.addProperty("studentCount", String.valueOf(people(classId, false).size()));
        JsonObject product = product(classId);
        JsonObject authority = c.member.getAsJsonObject("authority");
        String premiumTime = authority == null ? null : str(authority, classId);
        String status = "0";
        if (product != null) {
            boolean inTime = premiumTime != null && Long.parseLong(premiumTime) >= System.currentTimeMillis();
            boolean trial = false;
            for (JsonElement t : seed().getAsJsonArray("trials")) {
                trial |= c.memberId().equals(str(t.getAsJsonObject(), "memberId"))
                        && classId.equals(str(t.getAsJsonObject(), "classId"));
            }
            status = !inTime ? "2" : trial ? "1" : "0";
        }
        JsonObject reply = Replies.ok("classPooldata", pool);
        reply.addProperty("resultStatus", status);
        reply.add("product", product);
        if (premiumTime != null) {
            JsonObject privilege = new JsonObject();
            privilege.addProperty("premiumTime", premiumTime);
            reply.add("classPrivilegeBase", privilege);
        }
        return reply;
    }

    private JsonObject product(String classId) {
        return StubServer.find(seed().getAsJsonArray("products"), "classId", classId);
    }

    /**
     * The teachers (class teacherIds) or the students (members holding the class) of a class,
     * followed by the seed's other people of the class.
     */
    private JsonArray people(String classId, boolean teachers) {
        JsonArray out = new JsonArray();
        JsonObject cls = s.classById(classId);
        if (cls == null) {
            return out;
        }
        JsonArray teacherIds = cls.getAsJsonArray("teacherIds");
        for (JsonElement e : s.core().getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            boolean teacher = teacherIds.contains(m.get("memberId"));
            if (teachers ? teacher : !teacher && m.getAsJsonArray("classIds").contains(new JsonPrimitive(classId))) {
                JsonObject p = new JsonObject();
                p.addProperty("memberName", str(m, "memberName"));
                if (!str(m, "memberImageUrl").isEmpty()) {
                    p.add("memberImageId", m.get("memberImageUrl"));
                }
                p.addProperty("postName", teacher ? "班主任" : "");
                out.add(p);
            }
        }
        JsonObject others = seed().getAsJsonObject("people").getAsJsonObject(classId);
        if (others != null) {
            out.addAll(others.getAsJsonArray(teachers ? "teachers" : "students"));
        }
        return out;
    }

    /**
     * Classes whose school, name or code holds the text; an empty text finds every class.
     */
    private Object searchClassForJoin(Call c) {
        String text = c.get("searchText") == null ? "" : c.get("searchText");
        JsonArray found = new JsonArray();
        for (JsonElement e : s.core().getAsJsonArray("classes")) {
            JsonObject cls = e.getAsJsonObject();
            if (str(cls, "schoolName").contains(text) || str(cls, "className").contains(text)
                    || str(cls, "classCode").contains(text)) {
                JsonObject row = cls.deepCopy();
                JsonObject teacher = cls.getAsJsonArray("teacherIds").size() == 0 ? null
                        : s.member(cls.getAsJsonArray("teacherIds").get(0).getAsString());
                row.addProperty("memberName", teacher == null ? "" : str(teacher, "memberName"));
                row.addProperty("createTimeStr", str(seed().getAsJsonObject("createTimes"), str(cls, "classId")));
                found.add(row);
            }
        }
        JsonObject reply = Replies.ok("classlist", Replies.page(found, c.getInt("curPageNo", 1), c.getInt("pageSize", 20)));
        reply.addProperty("totalCount", String.valueOf(found.size()));
        return reply;
    }

    private Object searchVote(Call c) {
        JsonArray rows = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JsonElement e : seed().getAsJsonArray("votes")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "classId").equals(c.get("classId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("voteId", str(v, "voteId"));
                row.addProperty("voteMemberId", c.memberId());
                row.addProperty("voteTitle", str(v, "voteTitle"));
                row.addProperty("startTime", format.format(new Date(Long.parseLong(str(v, "voteStartTime")))));
                row.addProperty("endTime", format.format(new Date(Long.parseLong(str(v, "voteEndTime")))));
                row.addProperty("voteStatus", myVote(v, c.memberId()) == null ? "0" : "1");
                row.addProperty("isFinish", finish(v));
                row.addProperty("joinType", v.getAsJsonArray("canVote").contains(new JsonPrimitive(c.memberId())) ? "1" : "0");
                rows.add(row);
            }
        }
        return Replies.ok("voteList", Replies.page(rows, c.getInt("curPageNo", 1), c.getInt("pageSize", 20)));
    }

    private Object selectSingleVote(Call c) {
        JsonObject v = StubServer.find(seed().getAsJsonArray("votes"), "voteId", c.get("voteId"));
        if (v == null) {
            return Replies.fail("01", "投票不存在");
        }
        JsonObject base = new JsonObject();
        for (String key : new String[]{"voteTitle", "voteType", "voteStartTime", "voteEndTime"}) {
            base.add(key, v.get(key));
        }
        JsonArray options = new JsonArray();
        for (JsonElement e : v.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            int count = 0;
            for (Map.Entry<String, JsonElement> answer : v.getAsJsonObject("answers").entrySet()) {
                count += answer.getValue().getAsJsonArray().contains(o.get("optionNo")) ? 1 : 0;
            }
            o.addProperty("optionVoteCount", count);
            options.add(o);
        }
        JsonArray can = new JsonArray();
        JsonArray voters = new JsonArray();
        JsonArray noVoters = new JsonArray();
        JsonArray giveUp = new JsonArray();
        for (JsonElement id : v.getAsJsonArray("canVote")) {
            JsonObject who = new JsonObject();
            who.add("memberId", id);
            who.add("memberName", s.member(id.getAsString()).get("memberName"));
            can.add(who);
            String mine = myVote(v, id.getAsString());
            (mine == null ? noVoters : "弃权".equals(mine) ? giveUp : voters).add(who);
        }
        JsonObject reply = Replies.ok("voteBase", base);
        reply.add("voteOptionList", options);
        reply.add("canVoteList", can);
        reply.add("voterList", voters);
        reply.add("noVoterList", noVoters);
        reply.add("giveUpVoterList", giveUp);
        String mine = myVote(v, c.memberId());
        reply.addProperty("myVote", mine == null ? "未投票" : mine);
        return reply;
    }

    /**
     * An open vote takes one vote or abstention of each member who may vote, with as many options
     * as its type asks ("1": one, "2": two, N: N).
     */
    private Object postVote(Call c) {
        JsonObject v = StubServer.find(seed().getAsJsonArray("votes"), "voteId", c.get("voteId"));
        if (v == null) {
            return Replies.fail("01", "投票不存在");
        }
        if (!"投票中".equals(finish(v))) {
            return Replies.fail("02", "不在投票时间内");
        }
        if (!v.getAsJsonArray("canVote").contains(new JsonPrimitive(c.memberId()))) {
            return Replies.fail("03", "您不在本次投票范围内");
        }
        if (myVote(v, c.memberId()) != null) {
            return Replies.fail("04", "您已经投过票了");
        }
        if ("2".equals(c.get("isGiveup"))) {
            v.getAsJsonArray("giveUp").add(c.memberId());
            return Replies.ok();
        }
        JsonArray chosen = c.body.getAsJsonArray("optionNoList");
        JsonArray valid = new JsonArray();
        for (JsonElement o : v.getAsJsonArray("options")) {
            if (chosen.contains(o.getAsJsonObject().get("optionNo")) && !valid.contains(o.getAsJsonObject().get("optionNo"))) {
                valid.add(o.getAsJsonObject().get("optionNo"));
            }
        }
        if (valid.size() != chosen.size() || valid.size() != Integer.parseInt(str(v, "voteType"))) {
            return Replies.fail("05", "选项不符合投票要求");
        }
        v.getAsJsonObject("answers").add(c.memberId(), valid);
        return Replies.ok();
    }

    /**
     * The member's chosen options joined by ",", "弃权", or null when he has not voted.
     */
    private static String myVote(JsonObject vote, String memberId) {
        if (vote.getAsJsonArray("giveUp").contains(new JsonPrimitive(memberId))) {
            return "弃权";
        }
        JsonArray chosen = vote.getAsJsonObject("answers").getAsJsonArray(memberId);
        if (chosen == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (JsonElement o : chosen) {
            sb.append(sb.length() == 0 ? "" : ",").append(o.getAsString());
        }
        return sb.toString();
    }

    private static String finish(JsonObject vote) {
        long now = System.currentTimeMillis();
        return now < Long.parseLong(str(vote, "voteStartTime")) ? "未开始"
                : now > Long.parseLong(str(vote, "voteEndTime")) ? "已结束" : "投票中";
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
