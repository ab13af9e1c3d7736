// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Random;

/**
 * The mine part of the server replacement: the member's own data (kept in core's members),
 * password and phone changes with an SMS code, and the unread mark of the system messages.
 */
public class MinePart implements Part {
    private final Random random = new Random();

    @Override
    public void install(final StubServer s) {
        s.on("selectMemberInfo.json", c -> {
            JsonObject m = c.member;
            JsonObject info = new JsonObject();
            info.addProperty("memberId", c.memberId());
            info.addProperty("memberImageId", str(m, "memberImageUrl"));
            info.addProperty("memberName", str(m, "memberName"));
            info.addProperty("birthday", millis(str(m, "birthday")));
            info.addProperty("sex", str(m, "sex"));
            info.addProperty("clanId", str(s.seed("mine").getAsJsonObject("clanIds"), c.memberId()));
            info.addProperty("loginPhone", str(m, "loginId"));
            info.addProperty("memberSlogan", str(m, "slogan"));
            return Replies.ok("memberInfo", info);
        });
        s.on("updateMemberInfo.json", c -> {
            copy(c, "memberName", "memberName");
            copy(c, "memberSlogan", "slogan");
            copy(c, "sex", "sex");
            copy(c, "birthday", "birthday");
            return Replies.ok();
        });
        s.on("updateMemberInfoForPersonImg.json", c -> {
            copy(c, "memberImageId", "memberImageUrl");
            return Replies.ok();
        });
        s.on("checkPassword.json", c -> str(c.member, "password").equals(c.get("oldpassword"))
                ? Replies.ok() : Replies.fail("01", "密码错误"));
        s.on("updatePasswordForPerson.json", c -> {
            if (!str(c.member, "password").equals(c.get("oldpassword"))) {
                return Replies.fail("01", "密码错误");
            }
            c.member.addProperty("password", c.get("newpassword"));
            return Replies.ok();
        });
        s.on("sendChangeMsgCodeForApp.json", c -> {
            s.core().getAsJsonObject("smsCodes").addProperty(c.get("username"), String.format("%04d", random.nextInt(10000)));
            return Replies.ok();
        });
        s.on("updateLoginPhone.json", c -> {
            String phone = c.get("loginPhone");
            JsonElement sent = s.core().getAsJsonObject("smsCodes").remove(phone);
            if (!str(c.member, "password").equals(c.get("oldpassword"))) {
                return Replies.fail("01", "密码错误");
            }
            if (sent == null || !sent.getAsString().equals(c.get("msgCaptcha"))) {
                return Replies.fail("02", "验证码错误");
            }
            if (LoginPart.byPhone(s, phone) != null) {
                return Replies.fail("10", "这个手机号已经注册过了");
            }
            c.member.addProperty("loginId", phone);
            return Replies.ok();
        });
        s.on("haveUnreadSysNotice.json", c -> {
            boolean unread = false;
            for (JsonElement e : s.seed("message").getAsJsonArray("sysNotices")) {
                JsonObject n = e.getAsJsonObject();
                unread |= c.memberId().equals(str(n, "memberId")) && "0".equals(str(n, "readStatus"));
            }
            return Replies.ok("haveUnread", unread);
        });
    }

    private static void copy(Call c, String from, String to) {
        if (c.get(from) != null) {
            c.member.addProperty(to, c.get(from));
        }
    }

    /** The screen sends a birthday as yyyy-MM-dd and reads it back as epoch milliseconds; none stays empty. */
    private static String millis(String day) throws Exception {
        if (day == null || day.matches("\\d*")) {
            return day;
        }
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime());
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
