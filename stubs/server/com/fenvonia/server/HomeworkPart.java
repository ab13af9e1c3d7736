// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Server replacement for the homework endpoints (HomeworkService). State is the seed "homework":
 * "homeworks" (one per class it is set to, with its questions' ids), "items" (the questions) and
 * "results" (a member's status, score and answers per homework, made on first sight).
 */
public class HomeworkPart implements Part {
    private StubServer s;

    @Override
    public void install(StubServer s) {
        this.s = s;
        s.on("selectHomeworkCondition.json", this::list);
        s.on("selectMyHomeworkDetailFinished.json", this::detail);
        s.on("selectSingleHomeworkItem.json", c -> items(c, false));
        s.on("selectSingleHomeworkItemFinished.json", c -> items(c, true));
        s.on("selectItemPoolDetailByHomeworkId.json", this::item);
        s.on("answerHomeworkItemV2.json", this::answer);
        s.on("submitHomeworkItem.json", this::submit);
    }

    private Object list(Call c) {
        String classId = c.get("classId"), subjectId = c.get("subjectId");
        final long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.seed("homework").getAsJsonArray("homeworks")) {
            JsonObject hw = e.getAsJsonObject();
            String cid = str(hw, "classId");
            if (!inClass(c, cid) || !empty(classId) && !classId.equals(cid)
                    || !empty(subjectId) && !subjectId.equals(str(hw, "subjectId"))) {
                continue;
            }
            JsonObject result = result(c, hw);
            JsonObject row = new JsonObject();
            for (String k : new String[]{"homeworkId", "homeworkClassId", "classId", "homeworkName", "finishTime"}) {
                row.add(k, hw.get(k));
            }
            row.addProperty("subjectName", subjectName(hw));
            row.addProperty("className", str(s.classById(cid), "className"));
            row.addProperty("fmSendTime", format(hw, "sendTime"));
            row.addProperty("fmFinishTime", format(hw, "finishTime"));
            row.add("homeworkResultId", result.get("homeworkResultId"));
            row.add("status", result.get("status"));
            rows.add(row);
        }
        // Open and unsubmitted first, then the newest assignment, then the latest deadline.
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int open = Boolean.compare(open(b, now), open(a, now));
                if (open != 0) return open;
                int id = str(b, "homeworkClassId").compareTo(str(a, "homeworkClassId"));
                return id != 0 ? id : Long.compare(time(b, "finishTime"), time(a, "finishTime"));
            }
        });
        JsonArray all = new JsonArray();
        for (JsonObject row : rows) all.add(row);
        return Replies.ok("homeworkListdata", Replies.page(all, c.getInt("curPageNo", 1), c.getInt("pageSize", 20)));
    }

    private Object detail(Call c) {
        JsonObject hw = homework(c);
        if (hw == null) return Replies.fail("01", "作业不存在");
        JsonObject result = result(c, hw);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"teacherName", "sendTime", "finishTime", "homeworkContent", "imageList", "fileIdList"}) {
            d.add(k, hw.get(k));
        }
        d.addProperty("subjectName", subjectName(hw));
        d.add("teacherComment", result.get("teacherComment"));
        d.add("score", result.get("score"));
        return Replies.ok("homeworkDetaildata", d);
    }

    private Object items(Call c, boolean finished) {
        JsonObject hw = homework(c);
        if (hw == null) return Replies.fail("01", "作业不存在");
        JsonObject answers = result(c, hw).getAsJsonObject("answers");
        JsonArray all = new JsonArray();
        for (JsonElement id : hw.getAsJsonArray("itemIds")) {
            JsonObject item = item(id.getAsString());
            JsonObject row = new JsonObject();
            for (String k : new String[]{"itemType", "itemTypeName", "itemContent"}) row.add(k, item.get(k));
            JsonObject answer = answers.getAsJsonObject(id.getAsString());
            if (finished) {
                row.addProperty("answerResult", answer == null ? "" : str(answer, "answerResult"));
            } else {
                row.addProperty("finished", answer == null ? "0" : "1");
            }
            all.add(row);
        }
        JsonObject reply = Replies.ok("data", Replies.page(all, c.getInt("curPageNo", 1), c.getInt("pageSize", 20)));
        reply.addProperty("totalCount", String.valueOf(all.size()));
        reply.addProperty("finishedCount", String.valueOf(answers.size()));
        return reply;
    }

    private Object item(Call c) {
        JsonObject hw = homework(c);
        JsonArray ids = hw == null ? new JsonArray() : hw.getAsJsonArray("itemIds");
        int no = c.getInt("itemNo", -1);
        if (no < 0 || no >= ids.size()) return Replies.fail("01", "题目不存在");
        String itemId = ids.get(no).getAsString();
        JsonObject item = item(itemId).deepCopy();
        // The right answer and analysis are given out only after the deadline.
        if (System.currentTimeMillis() <= time(hw, "finishTime")) {
            item.remove("itemAnswer");
            item.remove("itemAnalysis");
        }
        item.add("homeworkItemResult", result(c, hw).getAsJsonObject("answers").get(itemId));
        return Replies.ok("itemPoolDetail", item);
    }

    private Object answer(Call c) {
        JsonObject hw = homework(c);
        if (hw == null || !has(hw.getAsJsonArray("itemIds"), c.get("itemId"))) return reply("01", "题目不存在");
        if (System.currentTimeMillis() > time(hw, "finishTime")) return reply("02", "已过截止时间");
        JsonObject answer = new JsonObject();
        for (String k : new String[]{"optionNo", "answerContent", "answerImage"}) answer.addProperty(k, c.get(k));
        result(c, hw).getAsJsonObject("answers").add(c.get("itemId"), answer);
        return Replies.ok();
    }

    private Object submit(Call c) {
        JsonObject hw = homework(c);
        if (hw == null) return reply("01", "作业不存在");
        if (System.currentTimeMillis() > time(hw, "finishTime")) return reply("02", "已过截止时间");
        JsonObject result = result(c, hw);
        if (result.getAsJsonObject("answers").size() < hw.getAsJsonArray("itemIds").size()) {
            return reply("03", "还有未完成的题目");
        }
        result.addProperty("status", "1");
        return Replies.ok();
    }

    /** The app shows error_msg for these two endpoints. */
    private static JsonObject reply(String code, String msg) {
        JsonObject reply = Replies.fail(code, msg);
        reply.addProperty("error_msg", msg);
        return reply;
    }

    private JsonObject homework(Call c) {
        JsonObject hw = StubServer.find(s.seed("homework").getAsJsonArray("homeworks"), "homeworkClassId", c.get("homeworkClassId"));
        return hw != null && inClass(c, str(hw, "classId")) ? hw : null;
    }

    private JsonObject item(String itemId) {
        return StubServer.find(s.seed("homework").getAsJsonArray("items"), "itemId", itemId);
    }

    private String subjectName(JsonObject hw) {
        return str(StubServer.find(s.core().getAsJsonArray("subjects"), "subjectId", str(hw, "subjectId")), "subjectName");
    }

    /** The member's result for a homework, made (not submitted, no answers) on first sight. */
    private JsonObject result(Call c, JsonObject hw) {
        JsonArray results = s.seed("homework").getAsJsonArray("results");
        for (JsonElement e : results) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "memberId").equals(c.memberId()) && str(r, "homeworkClassId").equals(str(hw, "homeworkClassId"))) return r;
        }
        JsonObject r = new JsonObject();
        r.addProperty("homeworkResultId", "r" + (results.size() + 1));
        r.addProperty("homeworkClassId", str(hw, "homeworkClassId"));
        r.addProperty("memberId", c.memberId());
        r.addProperty("status", "0");
        r.add("answers", new JsonObject());
        results.add(r);
        return r;
    }

    private boolean inClass(Call c, String classId) {
        return has(c.member.getAsJsonArray("classIds"), classId);
    }

    private static boolean has(JsonArray ids, String id) {
        return id != null && ids.contains(new JsonPrimitive(id));
    }

    private static boolean open(JsonObject row, long now) {
        return "0".equals(str(row, "status")) && time(row, "finishTime") > now;
    }

    private static String format(JsonObject o, String key) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time(o, key)));
    }

    private static long time(JsonObject o, String key) {
        return Long.parseLong(str(o, key));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
