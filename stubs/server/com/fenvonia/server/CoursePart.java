// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The course part of the server replacement (modulecourse's CourseService): course gathers of the
 * member's classes, their lessons and pages, and each member's learning record of a lesson (page
 * reached, seconds, status, answers), kept in the seed "course".
 * Seed times are given in days before (or, negative, after) today; a paid class's courses open
 * until the time in the core member's "authority" (classId to milliseconds).
 */
public class CoursePart implements Part {

    private static final long DAY = 86400000L;
    /** A lesson sent within this many days, and not yet opened by the member, is new. */
    private static final int NEW_DAYS = 14;

    private StubServer s;

    @Override
    public void install(StubServer s) {
        this.s = s;
        s.on("listGatherRef.json", this::listGatherRef);
        s.on("countTeachingNew.json", c -> {
            int count = 0;
            for (JsonObject g : gathers(c)) {
                count += newLessons(c, g);
            }
            return Replies.ok("count", String.valueOf(count));
        });
        s.on("getTeachingGatherInfo.json", this::getTeachingGatherInfo);
        s.on("listTeachingRef.json", this::listTeachingRef);
        s.on("selectTeachingRefForLearning.json", this::selectTeachingRefForLearning);
        s.on("updateTeachingRefLearning.json", this::updateTeachingRefLearning);
        s.on("getTeachingRefItemLearningInfo.json", this::getTeachingRefItemLearningInfo);
        s.on("answerLearningItem.json", this::answerLearningItem);
        s.on("getTeachingRefAllItemLearningInfo.json", this::getTeachingRefAllItemLearningInfo);
    }

    private JsonObject seed() {
        return s.seed("course");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long daysAgo(JsonObject o, String key) {
        return System.currentTimeMillis() - o.get(key).getAsLong() * DAY;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> all, String key, String value) {
        for (JsonObject o : all) {
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** The gathers of the classes the member belongs to, newest first. */
    private List<JsonObject> gathers(Call c) {
        JsonArray classIds = c.member.getAsJsonArray("classIds");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list(seed(), "gathers")) {
            if (classIds != null && classIds.contains(g.get("classId"))) {
                out.add(g);
            }
        }
        out.sort((a, b) -> Long.compare(a.get("daysAgo").getAsLong(), b.get("daysAgo").getAsLong()));
        return out;
    }

    private List<JsonObject> lessons(String teachingGatherId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(seed(), "teachingRefs")) {
            if (r.get("teachingGatherId").getAsString().equals(teachingGatherId)) {
                out.add(r);
            }
        }
        return out;
    }

    private static boolean published(JsonObject lesson) {
        return "1".equals(str(lesson, "learningType"));
    }

    /** The member's learning records of a lesson, oldest first. */
    private List<JsonObject> records(Call c, String teachingRefId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : list(seed(), "learnings")) {
            if (l.get("memberId").getAsString().equals(c.memberId())
                    && l.get("teachingRefId").getAsString().equals(teachingRefId)) {
                out.add(l);
            }
        }
        return out;
    }

    private int newLessons(Call c, JsonObject gather) {
        int count = 0;
        for (JsonObject r : lessons(str(gather, "teachingGatherId"))) {
            if (published(r) && r.get("sentDaysAgo").getAsInt() <= NEW_DAYS
                    && records(c, str(r, "teachingRefId")).isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /** Until when the member may open the courses of a paid class (core member "authority"), or null. */
    private String authorityTime(Call c, JsonObject gather) {
        JsonObject authority = c.member.getAsJsonObject("authority");
        return authority == null ? null : str(authority, str(gather, "classId"));
    }

    private boolean hasAuthority(Call c, JsonObject gather) {
        String until = authorityTime(c, gather);
        return !"2".equals(str(gather, "isOpen")) || (until != null && Long.parseLong(until) > System.currentTimeMillis());
    }

    private Object listGatherRef(Call c) throws Exception {
        String classId = c.get("classId");
        String subjectId = c.get("subjectId");
        String name = c.get("teachingGatherName");
        String updateTime = c.get("updateTime");
        long since = updateTime == null || updateTime.isEmpty() ? 0
                : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(updateTime).getTime();
        JsonArray all = new JsonArray();
        for (JsonObject g : gathers(c)) {
            if ((classId != null && !classId.isEmpty() && !classId.equals(str(g, "classId")))
                    || (subjectId != null && !subjectId.isEmpty() && !subjectId.equals(str(g, "subjectId")))
                    || (name != null && !str(g, "teachingGatherName").contains(name))
                    || daysAgo(g, "daysAgo") < since) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("teachingGatherId", str(g, "teachingGatherId"));
            row.addProperty("classId", str(g, "classId"));
            row.addProperty("className", str(s.classById(str(g, "classId")), "className"));
            row.addProperty("teachingGatherName", str(g, "teachingGatherName"));
            if (g.has("cover")) {
                row.addProperty("teachingGatherImgId", s.fileUrl(str(g, "cover")));
            }
            row.addProperty("updateTime", String.valueOf(daysAgo(g, "daysAgo")));
            row.addProperty("isNew", newLessons(c, g) > 0 ? "1" : "0");
            row.addProperty("isOpen", str(g, "isOpen"));
            row.addProperty("authorityTime", authorityTime(c, g));
            all.add(row);
        }
        return Replies.ok("gatherRefList", Replies.page(all, c.getInt("curPageNo", 1), c.getInt("pageSize", 20)));
    }

    private JsonObject gather(Call c, String teachingGatherId) {
        return find(gathers(c), "teachingGatherId", teachingGatherId);
    }

    private Object getTeachingGatherInfo(Call c) {
        JsonObject g = gather(c, c.get("teachingGatherId"));
        if (g == null) {
            return Replies.fail("01", "课程不存在");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"teachingGatherName", "teacherName", "subjectName", "stageType",
                "bookName", "grade", "termType", "gatherDesc"}) {
            data.addProperty(key, str(g, key));
        }
        if (g.has("cover")) {
            data.addProperty("teachingGatherImgId", s.fileUrl(str(g, "cover")));
            data.addProperty("rectangle2ImageId", s.fileUrl(str(g, "cover")));
        }
        JsonArray labels = new JsonArray();
        if (g.has("labels")) {
            for (JsonElement label : g.getAsJsonArray("labels")) {
                JsonObject l = new JsonObject();
                l.add("labelName", label);
                labels.add(l);
            }
        }
        data.add("labelVoList", labels);
        return Replies.ok("gatherData", data);
    }

    private Object listTeachingRef(Call c) {
        JsonObject g = gather(c, c.get("teachingGatherId"));
        if (g == null) {
            return Replies.fail("01", "课程不存在");
        }
        if (!hasAuthority(c, g)) {
            return Replies.fail("12", "该班级课程需付费后学习");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject r : lessons(str(g, "teachingGatherId"))) {
            String teachingRefId = str(r, "teachingRefId");
            List<JsonObject> records = records(c, teachingRefId);
            JsonObject row = new JsonObject();
            row.addProperty("teachingRefId", teachingRefId);
            row.addProperty("teachingId", teachingRefId);
            row.addProperty("planName", str(r, "planName"));
            row.addProperty("learningType", str(r, "learningType"));
            row.addProperty("classId", str(g, "classId"));
            row.addProperty("totalPage", String.valueOf(list(r, "pages").size()));
            if (r.has("sentDaysAgo")) {
                row.addProperty("sendTime", String.valueOf(daysAgo(r, "sentDaysAgo")));
            }
            if (published(r) && records.isEmpty() && r.get("sentDaysAgo").getAsInt() <= NEW_DAYS) {
                row.addProperty("isNew", "1");
            }
            int finished = 0;
            for (JsonObject l : records) {
                if ("1".equals(str(l, "learningStatus"))) {
                    finished++;
                }
            }
            row.addProperty("countLearning", String.valueOf(finished));
            if (!records.isEmpty()) {
                JsonObject last = records.get(records.size() - 1);
                row.addProperty("currentPageNo", str(last, "currentPageNo"));
                row.addProperty("learningTime", str(last, "learningTime"));
            }
            rows.add(row);
        }
        return Replies.ok("teachingRefLearningBoList", rows);
    }

    /** The lesson and its gather, if the member may learn it. */
    private JsonObject lesson(Call c, String teachingRefId) {
        JsonObject r = find(list(seed(), "teachingRefs"), "teachingRefId", teachingRefId);
        if (r == null || !published(r)) {
            return null;
        }
        JsonObject g = gather(c, str(r, "teachingGatherId"));
        return g != null && hasAuthority(c, g) ? r : null;
    }

    private JsonObject record(Call c, String teachingRefLearningId) {
        JsonObject l = find(list(seed(), "learnings"), "teachingRefLearningId", teachingRefLearningId);
        return l != null && c.memberId().equals(str(l, "memberId")) ? l : null;
    }

    /** Opens the member's unfinished record of the lesson, or starts a new one. */
    private Object selectTeachingRefForLearning(Call c) {
        String teachingRefId = c.get("teachingRefId");
        JsonObject r = lesson(c, teachingRefId);
        if (r == null) {
            return Replies.fail("01", "课时不存在或未发布");
        }
        List<JsonObject> records = records(c, teachingRefId);
        JsonObject l = records.isEmpty() ? null : records.get(records.size() - 1);
        if (l == null || "1".equals(str(l, "learningStatus"))) {
            JsonArray learnings = seed().getAsJsonArray("learnings");
            l = new JsonObject();
            l.addProperty("teachingRefLearningId", "l" + (learnings.size() + 1));
            l.addProperty("memberId", c.memberId());
            l.addProperty("teachingRefId", teachingRefId);
            l.addProperty("currentPageNo", "0");
            l.addProperty("learningSeconds", "0");
            l.addProperty("learningStatus", "0");
            l.addProperty("learningTime", String.valueOf(System.currentTimeMillis()));
            l.add("answers", new JsonObject());
            learnings.add(l);
        }
        JsonObject learning = new JsonObject();
        for (String key : new String[]{"teachingRefLearningId", "currentPageNo", "learningSeconds", "learningStatus"}) {
            learning.addProperty(key, str(l, key));
        }
        JsonArray trcList = new JsonArray();
        int serialNo = 0;
        for (JsonObject p : list(r, "pages")) {
            JsonObject page = new JsonObject();
            page.addProperty("teachingContentId", str(p, "teachingContentId"));
            page.addProperty("serialNo", String.valueOf(++serialNo));
            page.addProperty("contentType", str(p, "contentType"));
            page.addProperty("teachingTxt", str(p, "teachingTxt"));
            page.addProperty("notePoint", str(p, "notePoint"));
            page.addProperty("isPoint", p.has("notePoint") ? "1" : "0");
            if (p.has("file")) {
                page.addProperty("fileUrl", s.fileUrl(str(p, "file")));
            }
            if (p.has("audio")) {
                page.addProperty("audioFileUrl", s.fileUrl(str(p, "audio")));
            }
            trcList.add(page);
        }
        JsonObject dto = new JsonObject();
        dto.add("trcList", trcList);
        JsonObject reply = Replies.ok("teachingRefLearning", learning);
        reply.add("teachingRefDto", dto);
        return reply;
    }

    private Object updateTeachingRefLearning(Call c) {
        JsonObject l = record(c, c.get("teachingRefLearningId"));
        if (l == null) {
            return Replies.fail("01", "学习记录不存在");
        }
        // actionFlg "0": learning the lesson again from the start, answers included.
        if ("0".equals(c.get("actionFlg"))) {
            l.add("answers", new JsonObject());
        }
        l.addProperty("currentPageNo", c.get("currentPageNo"));
        l.addProperty("learningSeconds", c.get("learningSeconds"));
        l.addProperty("learningStatus", c.get("learningStatus"));
        l.addProperty("learningTime", String.valueOf(System.currentTimeMillis()));
        return Replies.ok();
    }

    /** The questions of one page of a record's lesson, each with the record's answer. */
    private List<JsonObject> items(JsonObject l, String teachingContentId) {
        JsonObject r = find(list(seed(), "teachingRefs"), "teachingRefId", str(l, "teachingRefId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list(r, "pages")) {
            if (teachingContentId == null || teachingContentId.equals(str(p, "teachingContentId"))) {
                out.addAll(list(p, "items"));
            }
        }
        return out;
    }

    private Object getTeachingRefItemLearningInfo(Call c) {
        JsonObject l = record(c, c.get("teachingRefLearningId"));
        if (l == null) {
            return Replies.fail("01", "学习记录不存在");
        }
        JsonObject answers = l.getAsJsonObject("answers");
        JsonArray rows = new JsonArray();
        for (JsonObject item : items(l, c.get("teachingContentId"))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"itemId", "teachingItemLinkId", "itemType", "itemContent"}) {
                row.addProperty(key, str(item, key));
            }
            row.add("paList", item.has("paList") ? item.get("paList") : new JsonArray());
            JsonArray piList = new JsonArray();
            for (JsonElement pic : item.has("pics") ? item.getAsJsonArray("pics") : new JsonArray()) {
                JsonObject pi = new JsonObject();
                pi.addProperty("imageId", s.fileUrl(pic.getAsString()));
                piList.add(pi);
            }
            row.add("piList", piList);
            // The right answer and the analysis are shown once the member has answered.
            String answer = str(answers, str(item, "teachingItemLinkId"));
            if (answer != null) {
                row.addProperty("userAnswer", answer);
                row.addProperty("itemAnswer", str(item, "itemAnswer"));
                row.addProperty("itemAnalysis", str(item, "itemAnalysis"));
            }
            rows.add(row);
        }
        return Replies.ok("learningItemList", rows);
    }

    private Object answerLearningItem(Call c) {
        JsonObject l = record(c, c.get("teachingRefLearningId"));
        JsonObject item = l == null ? null
                : find(items(l, c.get("teachingContentId")), "teachingItemLinkId", c.get("teachingItemLinkId"));
        if (item == null || c.get("itemAnswer") == null || c.get("itemAnswer").isEmpty()) {
            return Replies.fail("01", "题目不存在");
        }
        l.getAsJsonObject("answers").addProperty(str(item, "teachingItemLinkId"), c.get("itemAnswer"));
        return Replies.ok("answerResult", c.get("itemAnswer").equals(str(item, "itemAnswer")) ? "1" : "0");
    }

    private Object getTeachingRefAllItemLearningInfo(Call c) {
        JsonObject l = record(c, c.get("teachingRefLearningId"));
        if (l == null) {
            return Replies.fail("01", "学习记录不存在");
        }
        JsonObject answers = l.getAsJsonObject("answers");
        JsonArray rows = new JsonArray();
        for (JsonObject item : items(l, null)) {
            JsonObject row = new JsonObject();
            row.addProperty("teachingItemLinkId", str(item, "teachingItemLinkId"));
            String answer = str(answers, str(item, "teachingItemLinkId"));
            row.addProperty("right", answer != null && answer.equals(str(item, "itemAnswer")) ? "1" : "0");
            rows.add(row);
        }
        return Replies.ok("allItemList", rows);
    }
}
