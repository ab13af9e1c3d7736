// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The main shell's calls: the app version, joining a class by its code, the filter lists, and
 * file uploads.
 */
public class MainPart implements Part {
    private int uploads;

    @Override
    public void install(final StubServer s) {
        s.onOpen("selectAppVersion.json", c -> {
            JsonArray data = new JsonArray();
            data.add(s.core().getAsJsonObject("appVersion"));
            return Replies.ok("data", data);
        });
        s.on("getClassByCode.json", c -> {
            JsonObject cls = StubServer.find(s.core().getAsJsonArray("classes"), "classCode", c.get("classCode"));
            return cls == null ? Replies.fail("01", "班级不存在") : Replies.ok("classInfo", cls);
        });
        s.on("applyJoinClass.json", c -> applyJoin(s, c.member, c.get("classCode")));
        s.on("listGatherRefClass.json", c -> Replies.ok("classVoList", LoginPart.classesOf(s, c.member, null)));
        s.on("listGatherRefSubject.json", c -> Replies.ok("subjectVoList", s.core().getAsJsonArray("subjects")));
        s.on("uploadFileLocal.json", c -> {
            if (c.files.isEmpty()) {
                return Replies.fail("01", "没有文件");
            }
            String key = c.files.keySet().iterator().next();
            String name = "upload_" + (++uploads) + "_" + c.fileNames.get(key);
            s.putFile(name, c.files.get(key));
            return Replies.ok("url", "{base}files/" + name);
        });
    }

    /**
     * An open class takes the member at once (isOpen "1"); another keeps the application for its
     * teacher (isOpen "0").
     */
    static JsonObject applyJoin(StubServer s, JsonObject member, String classCode) {
        JsonObject cls = StubServer.find(s.core().getAsJsonArray("classes"), "classCode", classCode);
        if (cls == null) {
            return Replies.fail("01", "班级不存在");
        }
        JsonPrimitive classId = cls.getAsJsonPrimitive("classId");
        JsonArray classIds = member.getAsJsonArray("classIds");
        if (classIds.contains(classId)) {
            return Replies.fail("02", "您已经是该班级成员");
        }
        JsonArray applicants = cls.getAsJsonArray("applicants");
        JsonElement memberId = member.get("memberId");
        if (applicants.contains(memberId)) {
            return Replies.fail("03", "您已提交过申请，请等待班主任审批");
        }
        if ("1".equals(cls.get("isOpen").getAsString())) {
            classIds.add(classId);
        } else {
            applicants.add(memberId);
        }
        JsonObject reply = Replies.ok();
        reply.add("isOpen", cls.get("isOpen"));
        return reply;
    }
}
