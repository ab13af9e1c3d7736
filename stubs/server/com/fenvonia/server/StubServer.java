// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Replacement for the app's back end (which can't be had), on loopback: each part registers its
 * endpoints, and all of them work on in-memory state loaded from the seed files in stubs/seed/.
 * A session cookie (JSESSIONID) set at login names the member of later calls; a call without a
 * known session answers resultCd "91". "{base}" in a reply (file addresses in the seeds) becomes
 * this server's address.
 */
public final class StubServer {
    private static final String[] PARTS = {"LoginPart", "MainPart", "ClassPart", "PayPart", "CoursePart",
            "HomeworkPart", "InteractionPart", "MinePart", "MessagePart", "ResourcePart", "InvoicePart"};
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, JsonObject> seeds = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static StubServer start() throws Exception {
        StubServer s = new StubServer();
        s.reset();
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Back to the seeds: every part's state and endpoints, the sessions and the uploaded files.
     */
    public synchronized void reset() throws Exception {
        seeds.clear();
        sessions.clear();
        files.clear();
        for (String name : PARTS) {
            try {
                ((Part) Class.forName("com.fenvonia.server." + name).getDeclaredConstructor().newInstance()).install(this);
            } catch (ClassNotFoundException absent) {
                // that part is not in the build yet
            }
        }
    }

    /**
     * Ends every session, as the real server does when they time out.
     */
    public void expireSessions() {
        sessions.clear();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String fileUrl(String name) {
        return baseUrl() + "files/" + name;
    }

    public void putFile(String name, byte[] data) {
        files.put(name, data);
    }

    public void on(String endpoint, Handler h) {
        handlers.put(endpoint, h);
    }

    public void onOpen(String endpoint, Handler h) {
        handlers.put(endpoint, h);
        open.put(endpoint, true);
    }

    public synchronized JsonObject seed(String part) {
        JsonObject seed = seeds.get(part);
        if (seed == null) {
            InputStream in = StubServer.class.getResourceAsStream("/seed/" + part + ".json");
            seed = in == null ? new JsonObject()
                    : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            seeds.put(part, seed);
        }
        return seed;
    }

    public JsonObject core() {
        return seed("core");
    }

    public JsonObject member(String memberId) {
        return find(core().getAsJsonArray("members"), "memberId", memberId);
    }

    public JsonObject classById(String classId) {
        return find(core().getAsJsonArray("classes"), "classId", classId);
    }

    /**
     * The first object in the array whose key holds value, or null.
     */
    public static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            Handler h = handlers.get(endpoint);
            if (h == null) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = parse(ex);
            String memberId = sessionOf(ex);
            call.member = memberId == null ? null : member(memberId);
            Object reply;
            if (call.member == null && !open.containsKey(endpoint)) {
                reply = Replies.fail("91", "登录超时，请重新登录");
            } else {
                synchronized (this) {
                    reply = h.handle(call);
                }
            }
            if (call.newSession != null) {
                String id = UUID.randomUUID().toString();
                sessions.put(id, call.newSession);
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
            }
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = files.get(name);
        if (data == null) {
            InputStream in = StubServer.class.getResourceAsStream("/seed/files/" + name);
            data = in == null ? null : readAll(in);
        }
        if (data == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "application/octet-stream", data);
        }
    }

    private String sessionOf(HttpExchange ex) {
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] kv = cookie.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                    return sessions.get(kv[1]);
                }
            }
        }
        return null;
    }

    private static Call parse(HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject body = new JsonObject();
        Call call = new Call(body);
        if (type.startsWith("application/json") && raw.length > 0) {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                    body.add(m.getKey(), m.getValue());
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(raw, type.substring(type.indexOf("boundary=") + 9), call);
        } else {
            addFields(body, new String(raw, StandardCharsets.UTF_8));
        }
        addFields(body, ex.getRequestURI().getRawQuery());
        return call;
    }

    private static void addFields(JsonObject body, String encoded) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            body.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
