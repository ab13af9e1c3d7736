// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

/**
 * Login, roles, registration, password reset by SMS code, and the member's class list.
 */
public class LoginPart implements Part {
    private final Random random = new Random();

    @Override
    public void install(final StubServer s) {
        s.onOpen("loginForMobileApp.json", c -> {
            JsonObject m = byPhone(s, decode(c.get("userId")));
            if (m == null || !m.get("password").getAsString().equals(decode(c.get("password")))) {
                return Replies.fail("01", "用户名或密码错误");
            }
            c.login(m);
            JsonObject info = new JsonObject();
            info.addProperty("currentMemberRoleId", m.get("memberId").getAsString() + "-" + m.get("nowRole").getAsString());
            info.addProperty("currentMemberRole", m.get("nowRole").getAsString());
            for (String key : new String[]{"memberId", "memberName", "loginId", "slogan", "memberImageUrl"}) {
                info.add(key, m.get(key));
            }
            JsonObject reply = Replies.ok("loginInfo", info);
            reply.add("personType", m.get("personType"));
            return reply;
        });
        s.on("getRegisteredRole.json", c -> {
            JsonObject reply = Replies.ok("data", c.member.get("roles"));
            reply.add("nowRole", c.member.get("nowRole"));
            return reply;
        });
        s.on("changeRoleTo.json", c -> {
            if (!c.member.getAsJsonArray("roles").contains(new JsonPrimitive(c.get("memberRoleType")))) {
                return Replies.fail("01", "该角色尚未注册");
            }
            c.member.addProperty("nowRole", c.get("memberRoleType"));
            return Replies.ok();
        });
        s.on("registerRole.json", c -> {
            JsonArray roles = c.member.getAsJsonArray("roles");
            if (roles.contains(new JsonPrimitive(c.get("memberRoleType")))) {
                return Replies.fail("01", "该角色已注册");
            }
            roles.add(c.get("memberRoleType"));
            return Replies.ok();
        });
        // "10": the phone belongs to a member; "00": it is free
        s.onOpen("checkLoginPhone.json", c -> byPhone(s, c.get("username")) != null
                ? Replies.fail("10", "这个手机号已经注册过了") : Replies.fail("00", "该手机号可以注册"));
        s.onOpen("sendMsgCodeForApp.json", c -> sendCode(s, c.get("username")));
        s.onOpen("sendVerCodeForApp.json", c -> sendCode(s, c.get("username")));
        s.onOpen("registerMemberForApp.json", c -> {
            String phone = c.get("username");
            if (byPhone(s, phone) != null) {
                return Replies.fail("01", "这个手机号已经注册过了");
            }
            if (!checkCode(s, phone, c.get("msgCaptcha"))) {
                return Replies.fail("02", "验证码错误");
            }
            JsonObject m = new JsonObject();
            m.addProperty("memberId", "m" + (s.core().getAsJsonArray("members").size() + 1));
            m.addProperty("loginId", phone);
            m.addProperty("password", c.get("password"));
            m.addProperty("memberName", c.get("fullname"));
            JsonArray roles = new JsonArray();
            roles.add(c.get("memberRoleType"));
            m.add("roles", roles);
            m.addProperty("nowRole", c.get("memberRoleType"));
            m.addProperty("slogan", "");
            m.addProperty("memberImageUrl", "");
            m.addProperty("sex", "");
            m.addProperty("birthday", "");
            m.addProperty("personType", c.get("memberRoleType"));
            m.add("classIds", new JsonArray());
            s.core().getAsJsonArray("members").add(m);
            return Replies.ok();
        });
        s.onOpen("resetMemberByPhoneForApp.json", c -> {
            JsonObject m = byPhone(s, c.get("username"));
            if (m == null) {
                return Replies.fail("01", "该手机号尚未注册");
            }
            if (!checkCode(s, c.get("username"), c.get("msgCaptcha"))) {
                return Replies.fail("02", "验证码错误");
            }
            m.addProperty("password", c.get("newpassword"));
            return Replies.ok();
        });
        s.on("listClass.json", c -> Replies.ok("data", classesOf(s, c.member, c.get("searchText"))));
    }

    /**
     * The member's classes whose name holds the search text.
     */
    static JsonArray classesOf(StubServer s, JsonObject member, String searchText) {
        JsonArray out = new JsonArray();
        for (JsonElement id : member.getAsJsonArray("classIds")) {
            JsonObject cls = s.classById(id.getAsString());
            if (searchText == null || cls.get("className").getAsString().contains(searchText)) {
                JsonObject authority = member.getAsJsonObject("authority");
                JsonObject row = cls.deepCopy();
                row.add("authorityTime", authority == null ? null : authority.get(id.getAsString()));
                out.add(row);
            }
        }
        return out;
    }

    static JsonObject byPhone(StubServer s, String phone) {
        return phone == null ? null : StubServer.find(s.core().getAsJsonArray("members"), "loginId", phone);
    }

    private JsonObject sendCode(StubServer s, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        s.core().getAsJsonObject("smsCodes").addProperty(phone, code);
        return Replies.ok();
    }

    private static boolean checkCode(StubServer s, String phone, String code) {
        JsonElement sent = s.core().getAsJsonObject("smsCodes").remove(phone);
        return sent != null && sent.getAsString().equals(code);
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
