// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Server replacement for the class interaction endpoints (InteractionService). State is the seed
 * "interaction": "interactions", each with its class, question, options, right answer and the
 * members' answers. One with a timeLimit (seconds) closes that long after it is first asked for;
 * terminateFlag "1" marks one already closed.
 */
public class InteractionPart implements Part {
    private StubServer s;

    @Override
    public void install(StubServer s) {
        this.s = s;
        s.on("selectInteractionHistoryStudent.json", this::list);
        s.on("selectItemPoolDetailByInteractionId.json", this::detail);
        s.on("addInteractionAnswer.json", this::answer);
    }

    private Object list(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.seed("interaction").getAsJsonArray("interactions")) {
            JsonObject it = e.getAsJsonObject();
            if (!inClass(c, str(it, "classId"))) continue;
            JsonObject row = new JsonObject();
            for (String k : new String[]{"interactionId", "itemContent", "itemType", "createTime"}) {
                row.add(k, it.get(k));
            }
            row.addProperty("subjectName", str(StubServer.find(s.core().getAsJsonArray("subjects"), "subjectId", str(it, "subjectId")), "subjectName"));
            row.addProperty("orgName", str(s.classById(str(it, "classId")), "className"));
            row.addProperty("myReply", str(it.getAsJsonObject("answers"), c.memberId()));
            row.addProperty("terminateFlag", closed(it) ? "1" : "0");
            rows.add(row);
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "createTime").compareTo(str(a, "createTime"));
            }
        });
        JsonArray all = new JsonArray();
        for (JsonObject row : rows) all.add(row);
        return Replies.ok("data", Replies.page(all, c.getInt("curPageNo", 1), c.getInt("pageSize", 20)));
    }

    private Object detail(Call c) {
        JsonObject it = interaction(c);
        if (it == null) return Replies.fail("01", "互动不存在");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"itemContent", "itemType", "poolAnswerList", "poolImageList"}) d.add(k, it.get(k));
        d.add("answerResult", it.getAsJsonObject("answers").get(c.memberId()));
        if (closed(it)) {
            d.add("itemAnswer", it.get("itemAnswer"));
        } else if (it.has("endTime")) {
            long left = Math.max(0, Long.parseLong(str(it, "endTime")) - System.currentTimeMillis()) / 1000;
            d.addProperty("timeStatus", String.format("%02d:%02d", left / 60, left % 60));
        }
        return Replies.ok("itemPoolDetail", d);
    }

    private Object answer(Call c) {
        JsonObject it = interaction(c);
        if (it == null) return Replies.fail("01", "互动不存在");
        if (closed(it)) return Replies.fail("02", "互动已结束");
        JsonObject answers = it.getAsJsonObject("answers");
        if (answers.has(c.memberId())) return Replies.fail("03", "已经作答");
        if (c.get("option") == null || c.get("option").isEmpty()) return Replies.fail("04", "请选择答案");
        answers.addProperty(c.memberId(), c.get("option"));
        return Replies.ok();
    }

    private JsonObject interaction(Call c) {
        JsonObject it = StubServer.find(s.seed("interaction").getAsJsonArray("interactions"), "interactionId", c.get("interactionId"));
        return it != null && inClass(c, str(it, "classId")) ? it : null;
    }

    /** The time limit starts running when the interaction is first asked for after a reset. */
    private static boolean closed(JsonObject it) {
        if (it.has("timeLimit") && !it.has("endTime")) {
            it.addProperty("endTime", String.valueOf(System.currentTimeMillis() + it.get("timeLimit").getAsLong() * 1000));
        }
        return "1".equals(str(it, "terminateFlag"))
                || it.has("endTime") && System.currentTimeMillis() >= Long.parseLong(str(it, "endTime"));
    }

    private boolean inClass(Call c, String classId) {
        return c.member.getAsJsonArray("classIds").contains(new JsonPrimitive(classId));
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
