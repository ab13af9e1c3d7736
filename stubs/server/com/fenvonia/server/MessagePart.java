// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The message part of the server replacement: each member's system messages (by type, paged,
 * marked read when opened) and the class notices with their readers, images and files.
 */
public class MessagePart implements Part {

    @Override
    public void install(final StubServer s) {
        s.on("selectSysNoticeList.json", c -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.seed("message").getAsJsonArray("sysNotices")) {
                JsonObject n = e.getAsJsonObject();
                if (c.memberId().equals(MinePart.str(n, "memberId"))
                        && (c.get("contentType") == null || c.get("contentType").equals(MinePart.str(n, "contentType")))) {
                    all.add(n);
                }
            }
            return Replies.ok("data", Replies.page(all, c.getInt("curPageNo", 1), c.getInt("pageSize", 20)));
        });
        s.on("selectSysNoticeDetail.json", c -> {
            for (JsonElement e : s.seed("message").getAsJsonArray("sysNotices")) {
                JsonObject n = e.getAsJsonObject();
                if (c.memberId().equals(MinePart.str(n, "memberId"))
                        && MinePart.str(n, "sysNoticeMemberId").equals(c.get("sysNoticeMemberId"))) {
                    n.addProperty("readStatus", "1");
                    return Replies.ok();
                }
            }
            return Replies.fail("01", "消息不存在");
        });
        s.on("selectNoticeList.json", c -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.seed("message").getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                JsonObject reader = reader(n, c.memberId());
                if (MinePart.str(n, "classId").equals(c.get("groupId")) && reader != null) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"noticeId", "noticeTitle", "orgName", "noticeType", "createTime"}) {
                        row.add(key, n.get(key));
                    }
                    row.add("noticeMemberId", reader.get("noticeMemberId"));
                    all.add(row);
                }
            }
            return Replies.ok("data", Replies.page(all, c.getInt("curPageNo", 1), c.getInt("pageSize", 20)));
        });
        s.on("selectNoticeDetail.json", c -> {
            for (JsonElement e : s.seed("message").getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                JsonObject reader = reader(n, c.memberId());
                if (MinePart.str(n, "noticeId").equals(c.get("noticeId")) && reader != null) {
                    if ("0".equals(MinePart.str(reader, "readStatus"))) {
                        reader.addProperty("readStatus", "1");
                        reader.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                    }
                    JsonObject base = new JsonObject();
                    for (String key : new String[]{"noticeTitle", "sender", "createTime", "noticeType", "noticeContent"}) {
                        base.add(key, n.get(key));
                    }
                    JsonObject data = new JsonObject();
                    data.add("noticeBase", base);
                    data.add("noticeMemberList", n.get("readers"));
                    data.add("noticeImageList", files(s, n.getAsJsonArray("images")));
                    data.add("noticeFileList", files(s, n.getAsJsonArray("files")));
                    return Replies.ok("data", data);
                }
            }
            return Replies.fail("01", "通知不存在");
        });
    }

    private static JsonObject reader(JsonObject notice, String memberId) {
        for (JsonElement e : notice.getAsJsonArray("readers")) {
            if (memberId.equals(MinePart.str(e.getAsJsonObject(), "memberId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Images and files both come back as {imageId: url}. */
    private static JsonArray files(StubServer s, JsonArray names) {
        JsonArray list = new JsonArray();
        for (JsonElement name : names) {
            JsonObject f = new JsonObject();
            f.addProperty("imageId", s.fileUrl(name.getAsString()));
            list.add(f);
        }
        return list;
    }
}
