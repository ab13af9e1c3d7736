// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One request: its JSON body, or its form fields and query parameters as string members, the
 * uploaded files of a multipart body, and the member of its session.
 */
public final class Call {
    public final JsonObject body;
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> fileNames = new HashMap<>();
    public JsonObject member;
    String newSession;

    Call(JsonObject body) {
        this.body = body;
    }

    public String get(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key));
        } catch (Exception e) {
            return def;
        }
    }

    public String memberId() {
        return member == null ? null : member.get("memberId").getAsString();
    }

    /**
     * Starts a session for the member: its cookie goes with the reply.
     */
    public void login(JsonObject member) {
        this.member = member;
        this.newSession = member.get("memberId").getAsString();
    }
}
