// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The reply shapes the app reads: resultCd "00" success, others failures with a message.
 */
public final class Replies {
    private static final Gson GSON = new Gson();

    private Replies() {
    }

    public static JsonObject ok() {
        return fail("00", "操作成功");
    }

    public static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCd", code);
        o.addProperty("resultMsg", msg);
        return o;
    }

    public static JsonObject ok(String key, Object value) {
        JsonObject o = ok();
        o.add(key, GSON.toJsonTree(value));
        return o;
    }

    /**
     * Page pageNo (1-based) of pageSize entries.
     */
    public static JsonArray page(JsonArray all, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
