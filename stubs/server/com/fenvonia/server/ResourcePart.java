// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Server replacement for the class resources (SourceService; listClass is LoginPart's). State is
 * the seed "resource": "resources", each a folder (resType "1") or a file of one class, under a
 * parent folder ("0" is the top level), with its download count. The files themselves are served
 * from stubs/seed/files/.
 */
public class ResourcePart implements Part {
    private StubServer s;

    @Override
    public void install(StubServer s) {
        this.s = s;
        s.on("searchResource.json", this::search);
        s.on("downloadResource.json", this::download);
    }

    /**
     * One level of a class's resources (orgId; "" means all of the member's classes): the children
     * of parentResId, or, at the top level with a searchName, every resource whose name holds it.
     * Sorted by create time, "desc" newest first.
     */
    private Object search(Call c) {
        String orgId = c.get("orgId");
        String parent = c.get("parentResId") == null ? "0" : c.get("parentResId");
        String name = c.get("searchName") == null ? "" : c.get("searchName");
        boolean byName = !name.isEmpty() && "0".equals(parent);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.seed("resource").getAsJsonArray("resources")) {
            JsonObject r = e.getAsJsonObject();
            String org = r.get("orgId").getAsString();
            boolean inClass = orgId == null || orgId.isEmpty() ? memberOf(c, org) : org.equals(orgId) && memberOf(c, org);
            boolean matches = byName ? r.get("resourceFileName").getAsString().contains(name)
                    : r.get("parentResId").getAsString().equals(parent);
            if (inClass && matches) {
                rows.add(r);
            }
        }
        final boolean desc = !"asc".equals(c.get("order"));
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byTime = a.get("createTime").getAsString().compareTo(b.get("createTime").getAsString());
                return desc ? -byTime : byTime;
            }
        });
        JsonArray data = new JsonArray();
        for (JsonObject r : rows) {
            data.add(r);
        }
        return Replies.ok("data", data);
    }

    private Object download(Call c) {
        JsonObject r = StubServer.find(s.seed("resource").getAsJsonArray("resources"), "resourceId", c.get("resourceId"));
        if (r == null || !memberOf(c, r.get("orgId").getAsString())) {
            return Replies.fail("01", "资源不存在");
        }
        r.addProperty("downloadCount", r.get("downloadCount").getAsInt() + 1);
        return Replies.ok();
    }

    private static boolean memberOf(Call c, String classId) {
        for (JsonElement id : c.member.getAsJsonArray("classIds")) {
            if (id.getAsString().equals(classId)) {
                return true;
            }
        }
        return false;
    }
}
