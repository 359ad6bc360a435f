/*
 * Back-end replacement for the app's servers: member endpoints — sign-in stand-ins (password,
 * phone + SMS code, third-party, SSO register/login/bind), SMS / e-mail codes (the code handed out
 * is the one checked; tests read it with BackEnd.sentCode), profile edits, avatars, messages,
 * interest tags, push-device registration, points, feedback and the social (friends, forums) calls.
 * Accounts are the seeded ones (user "13800000000", password "123456") and those registered.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static server.BackEnd.*;

/**
 * Registers member-account handlers on a BackEnd. Users live as JSON objects in the "users" list
 * and are found by id (user), by userName, phone or case-insensitive email (byName), or by a token
 * looked up in b.tokens (byToken). Every successful sign-in or profile change ends in loginOk. It
 * maps a fresh random token to the user id and returns a copy of the user without password or
 * invite code. One-time codes live in b.codes, keyed by phone or address. codeOk removes a
 * matching code, so each code passes only one check. /checkCode leaves a "verified:" marker, which
 * /register and /forgetPassword consume in place of a code. New passwords are stored through hash.
 */
final class MemberApi {
    private MemberApi() {
    }

    /** Profile fields a reader may edit. */
    static final String[] EDITABLE = {"nickName", "userSex", "userAddress", "realName", "userDesc", "email", "userEdu", "userEduStr",
            "userPosition", "userPositionStr", "userIndustry", "userIndustryStr", "userProv", "userProvStr", "userCity", "userCityStr",
            "userBirthday", "userDepartname", "avatar"};

    static void register(BackEnd b) {
        // ---------------------------------------------------------------- password sign-in
        b.on("/publishplatform/api/ucenter/login", q -> {
            String name = q.any("userName", "email", "phone", "loginName");
            JsonObject u = byName(b, name);
            if (u == null) return loginFail(3, "用户名不存在");
            if (!passwordMatches(u, q.s("password"))) return loginFail(2, "密码不正确");
            return loginOk(b, u);
        });
        b.on("/publishplatform/api/ucenter/cardValid", q -> {
            JsonObject card = b.first("cards", "cardCode", q.s("cardCode"));
            if (card == null || !str(card, "password").equals(q.s("password"))) return fail(1, "卡号或密码错误");
            if (!str(card, "userId").isEmpty()) return fail(4, "您输入的卡号已激活");
            // code 6: a good card not yet activated; the app goes on to phone sign-in with the card code
            return env(6, "请输入手机号激活用户卡", obj("cardCode", str(card, "cardCode")));
        });
        b.on("/publishplatform/api/ucenter/bindCard", q -> {
            JsonObject u = byName(b, q.s("userName"));
            if (u == null) return loginFail(3, "用户不存在");
            JsonObject card = b.first("cards", "cardCode", q.s("cardCode"));
            if (card == null || !str(card, "password").equals(q.s("password"))) return fail(1, "卡号或密码错误");
            if (!str(card, "userId").isEmpty()) return fail(4, "您输入的卡号已激活");
            card.addProperty("userId", str(u, "id"));
            u.addProperty("cardCode", str(card, "cardCode"));
            return loginOk(b, u, "激活成功");
        });
        b.on("/publishplatform/api/ucenter/getUserInfoByToken|/publishplatform/api/ucenter/getUserData", q -> {
            JsonObject u = byToken(b, q.any("token").isEmpty() ? q.headers.getOrDefault("authorization", "") : q.s("token"));
            if (u == null) u = byName(b, q.s("userName"));
            if (u == null) u = user(b, q.any("uid", "userId"));
            if (u == null) return loginFail(3, "用户不存在");
            JsonObject o = loginOk(b, u), d = o.getAsJsonObject("data");
            // the Me tab reads the reader's book count and reading time (kept in seconds): hours in all, minutes today
            List<JsonObject> reads = b.where("reads", r -> str(r, "userId").equals(str(d, "userId")));
            int all = 0, day = 0;
            for (JsonObject r : reads) {
                all += num(r, "pageTime");
                if (str(r, "time").startsWith(today())) day += num(r, "pageTime");
            }
            d.addProperty("books", reads.size());
            d.addProperty("pageTime", all / 3600);
            d.addProperty("todyReadtime", day / 60);
            return o;
        });

        // ---------------------------------------------------------------- codes
        b.on("/publishplatform/api/ucenter/sendValidCodeOnlyToken|/publishplatform/api/ucenter/sendValidCodeOnlyValid"
                + "|/publishplatform/api/ucenter/findPasswordSendValidCodeOnlyToken", q -> {
            String phone = q.s("phone");
            if (!phone.matches("1\\d{10}")) return fail(1, "手机号码格式不正确");
            String captcha = b.codes.get("captcha:" + q.s("token"));
            if (captcha != null && !captcha.equalsIgnoreCase(q.s("validCode"))) return fail(2, "图形验证码错误");
            b.codes.remove("captcha:" + q.s("token"));
            b.codes.put(phone, b.code6());
            return obj("code", 0, "message", "验证码已发送", "msg", "验证码已发送");
        });
        b.on("/sendCode", q -> {
            String to = q.any("value", "email", "phone");
            if (to.isEmpty()) return obj("code", "1", "value", obj("msg", "请输入账号"));
            b.codes.put(to, b.code6());
            return obj("code", "0", "value", obj("msg", "验证码已发送"));
        });
        b.on("/checkCode", q -> {
            boolean good = codeOk(b, q.s("value"), q.s("inputCode"), true);
            if (good) b.codes.put("verified:" + q.s("value"), "1");
            String msg = good ? "验证成功" : "验证码错误";
            return obj("code", good ? 0 : 1, "msg", msg, "error", good ? null : msg, "value", obj("code", good ? "success" : "fail", "msg", msg));
        });

        // ---------------------------------------------------------------- phone sign-in and password reset
        b.on("/publishplatform/api/ucenter/loginPhoneToken", q -> {
            String phone = q.any("userName", "phone");
            // code 7: the answer the phone sign-in screen reads as a wrong SMS code
            if (!codeOk(b, phone, q.s("validCode"), true)) return loginFail(7, "验证码输入错误");
            JsonObject u = byName(b, phone);
            if (u == null) u = newUser(b, phone, phone, "", "");
            JsonObject card = b.first("cards", "cardCode", q.s("cardCode"));
            if (card != null && str(card, "userId").isEmpty()) card.addProperty("userId", str(u, "id"));
            return loginOk(b, u);
        });
        b.on("/publishplatform/api/ucenter/updatePasswordToken|/forgetPassword", q -> {
            String phone = q.any("phone", "email", "userName");
            JsonObject u = q.s("Id").isEmpty() ? byName(b, phone) : user(b, q.s("Id"));
            if (u == null) return loginFail(3, "用户不存在");
            boolean verified = q.path.equals("/forgetPassword") && b.codes.remove("verified:" + phone) != null;
            if (!verified && !codeOk(b, phone, q.any("validCode", "code", "inputCode"), true)) return loginFail(5, "验证码错误");
            u.addProperty("password", hash(q.any("password", "newPassword")));
            return loginOk(b, u, "密码修改成功");
        });
        b.on("/publishplatform/api/ucenter/setPassword|/updatePassword|/publishplatform/api/ucenter/updatePassword", q -> {
            JsonObject u = user(b, q.any("Id", "uid", "userId"));
            if (u == null) u = byName(b, q.s("userName"));
            if (u == null) return loginFail(3, "用户不存在");
            // setPassword (EditPasswoedActivity: no old-password field, the new one sent as password and
            // newPassword) sets the signed-in reader's password, whether the account had one or not
            boolean set = q.path.endsWith("setPassword");
            if (!set && !passwordMatches(u, q.s("password"))) return loginFail(2, "原密码不正确");
            u.addProperty("password", hash(q.s("newPassword")));
            return loginOk(b, u, "密码修改成功");
        });

        // ---------------------------------------------------------------- third-party and SSO
        b.on("/publishplatform/api/ucenter/loginThirdPart|/loginByOther", q -> {
            String oid = q.any("openId", "oid", "unionid");
            if (oid.isEmpty()) return loginFail(1, "缺少第三方账号");
            JsonObject u = b.first("users", "openId", oid);
            if (u == null && !q.s("phone").isEmpty()) {
                if (!codeOk(b, q.s("phone"), q.s("validCode"), true)) return loginFail(5, "验证码错误");
                u = byName(b, q.s("phone"));
                if (u == null) u = newUser(b, q.s("phone"), q.s("phone"), "", q.any("nickName", "nickname"));
            }
            if (u == null) u = newUser(b, "wx_" + Math.abs(oid.hashCode()), "", "", q.any("nickName", "nickname"));
            u.addProperty("openId", oid);
            u.addProperty("unionid", q.s("unionid"));
            u.addProperty("thirdNickname", q.any("nickName", "nickname"));
            u.addProperty("thirdIcon", q.any("avatar", "head"));
            return loginOk(b, u);
        });
        b.on("/register", q -> {
            String name = q.any("email", "phone", "userName", "mobile");
            if (name.isEmpty() || q.s("password").isEmpty()) return loginFail(1, "请输入账号和密码");
            if (byName(b, name) != null) return loginFail(1, "该账号已注册");
            if (b.codes.remove("verified:" + name) == null && !codeOk(b, name, q.any("code", "validCode"), true))
                return loginFail(5, "请先完成验证码校验");
            JsonObject u = newUser(b, name, name.contains("@") ? "" : name, q.s("password"), q.s("nickname"));
            if (name.contains("@")) u.addProperty("email", name);
            return loginOk(b, u);
        });
        b.on("/bindFromOther", q -> {
            JsonObject u = byName(b, q.s("phone"));
            if (u == null || !passwordMatches(u, q.s("password"))) return loginFail(2, "账号或密码不正确");
            // the signed-in third-party account (uid) hands its platform id to the main account
            JsonObject third = user(b, q.s("uid"));
            u.addProperty("openId", third != null && q.s("oid").isEmpty() ? str(third, "openId") : q.s("oid"));
            u.addProperty("thirdNickname", q.s("title"));
            return loginOk(b, u, "保存成功");
        });
        b.on("/changePhone", q -> {
            JsonObject u = user(b, q.s("uid"));
            if (u == null) return loginFail(3, "用户不存在");
            if (!codeOk(b, q.s("newPhone"), q.any("code", "validCode"), true)) return loginFail(5, "验证码错误");
            u.addProperty("phone", q.s("newPhone"));
            return loginOk(b, u, "保存成功");
        });
        b.on("/bind|/unbind", q -> {
            JsonObject u = user(b, q.s("uid"));
            if (u == null) return loginFail(3, "用户不存在");
            b.remove("bindings", x -> str(x, "uid").equals(q.s("uid")) && str(x, "provider").equals(q.s("provider")));
            if (q.path.equals("/bind"))
                b.list("bindings").add(obj("uid", q.s("uid"), "provider", q.s("provider"), "oid", q.s("oid"), "nickname", q.s("nickname")));
            return openAccounts(b, q.s("uid"));
        });
        b.on("/openAccounts", q -> openAccounts(b, q.s("uid")));
        b.on("/modify", q -> {
            JsonObject u = user(b, q.s("uid"));
            if (u == null) return loginFail(3, "用户不存在");
            if (!q.s("nickname").isEmpty()) u.addProperty("nickName", q.s("nickname"));
            if (!q.s("sex").isEmpty()) u.addProperty("userSex", q.s("sex"));
            if (!q.s("birthday").isEmpty()) u.addProperty("userBirthday", q.s("birthday"));
            if (!q.s("email").isEmpty()) u.addProperty("email", q.s("email"));
            return loginOk(b, u, "保存成功");
        });
        b.on("/logout", q -> {
            b.tokens.values().removeIf(v -> v.equals(q.s("uid")));
            return obj("code", 0, "msg", "success");
        });

        // ---------------------------------------------------------------- profile
        b.on("/publishplatform/api/ucenter/bindPhone", q -> {
            JsonObject u = byName(b, q.s("userName"));
            if (u == null) return loginFail(3, "用户不存在");
            if (!codeOk(b, q.s("phone"), q.s("validCode"), true)) return fail(7, "验证码输入错误");
            JsonObject other = byName(b, q.s("phone"));
            if (other != null && other != u) return fail(6, "该手机号已绑定其他账号");
            u.addProperty("phone", q.s("phone"));
            return loginOk(b, u, "保存成功");
        });
        b.on("/publishplatform/api/ucenter/unBindPhone", q -> {
            JsonObject u = byName(b, q.s("userName"));
            if (u == null || !str(u, "phone").equals(q.s("phone"))) return fail(1, "手机号未绑定");
            u.addProperty("phone", "");
            return loginOk(b, u, "保存成功");
        });
        b.on("/publishplatform/api/ucenter/unThirdPart|/publishplatform/api/ucenter/bindThirdPart", q -> {
            JsonObject u = byName(b, q.s("userName"));
            // the app's unbind call names the reader by the bound openId
            if (u == null && !q.s("openId").isEmpty()) u = b.first("users", "openId", q.s("openId"));
            if (u == null) return fail(3, "用户不存在");
            boolean bind = q.path.endsWith("bindThirdPart");
            u.addProperty("openId", bind ? q.s("openId") : "");
            u.addProperty("unionid", bind ? q.s("unionid") : "");
            u.addProperty("thirdNickname", bind ? q.s("nickName") : "");
            u.addProperty("thirdIcon", bind ? q.s("avatar") : "");
            return loginOk(b, u, "保存成功");
        });
        b.on("/publishplatform/api/ucenter/modifyCustomerInfo", q -> {
            JsonObject u = byName(b, q.s("userName"));
            if (u == null) return fail(3, "用户不存在");
            for (String f : EDITABLE) if (q.params.containsKey(f)) u.addProperty(f, q.s(f));
            // a dictionary choice sent by id gets its label, which the profile screen shows
            for (String t : new String[]{"Edu", "Position", "Industry"}) {
                JsonObject dicts = b.db.getAsJsonObject("dicts");
                if (!q.params.containsKey("user" + t) || q.params.containsKey("user" + t + "Str") || dicts == null || !dicts.has(t.toLowerCase())) continue;
                for (JsonElement d : dicts.getAsJsonArray(t.toLowerCase()))
                    if (str(d.getAsJsonObject(), "id").equals(q.s("user" + t))) u.addProperty("user" + t + "Str", str(d.getAsJsonObject(), "name"));
            }
            // a province and city sent by id get their names (the region list the app's picker shows)
            JsonObject dicts = b.db.getAsJsonObject("dicts");
            if (q.params.containsKey("userProv") && dicts != null && dicts.has("region"))
                for (JsonElement p : dicts.getAsJsonArray("region"))
                    if (str(p.getAsJsonObject(), "id").equals(q.s("userProv"))) {
                        u.addProperty("userProvStr", str(p.getAsJsonObject(), "name"));
                        for (JsonElement c : p.getAsJsonObject().getAsJsonArray("childList"))
                            if (str(c.getAsJsonObject(), "id").equals(q.s("userCity"))) u.addProperty("userCityStr", str(c.getAsJsonObject(), "name"));
                    }
            return loginOk(b, u, "保存成功");
        });
        b.on("/publishplatform/api/common/positionList|/publishplatform/api/common/industryList"
                + "|/publishplatform/api/common/getDictList|/publishplatform/api/common/dictList", q -> {
            String type = q.path.endsWith("positionList") ? "position" : q.path.endsWith("industryList") ? "industry" : q.s("type", "edu").replace("_list", "");
            JsonObject dicts = b.db.getAsJsonObject("dicts");
            return ok(dicts != null && dicts.has(type) ? dicts.get(type) : new JsonArray());
        });
        b.on("/sns/api/member/mo_upload_image.jspx", q -> {
            JsonObject u = byName(b, q.s("userName"));
            if (u == null || q.files.isEmpty()) return fail(1, "上传失败");
            String url = InteractApi.store(b, q.files.get(0));
            u.addProperty("avatar", url);
            return ok(obj("avatar", url));
        });
        b.on("/amuc/api/member/uploadPortrait|/uploadPortrait/*", q -> {
            JsonObject u = user(b, q.s("uid"));
            if (u == null) u = byToken(b, q.path.replaceAll(".*/", ""));
            if (u == null || q.files.isEmpty()) return obj("code", "0", "msg", "上传失败");
            String url = InteractApi.store(b, q.files.get(0));
            u.addProperty("avatar", url);
            // code "1" with the new head in msg, and the account as the other account answers carry it
            JsonObject o = loginOk(b, u, url);
            o.addProperty("code", "1");
            return o;
        });
        b.on("/amuc/api/member/score", q -> {
            JsonObject u = user(b, q.s("id"));
            return u == null ? "0" : String.valueOf(num(u, "score"));
        });
        b.on("/amuc/api/invitecode/getInviteCode", q -> {
            JsonObject u = user(b, q.s("uid"));
            if (u == null) return obj("code", "");
            if (str(u, "inviteCode").isEmpty()) u.addProperty("inviteCode", Integer.toString(36 * 36 * 36 + num(u, "id"), 36).toUpperCase());
            return obj("code", str(u, "inviteCode"));
        });

        // ---------------------------------------------------------------- messages, tags, devices
        b.on("/publishplatform/api/userdata/getSysNoticeList|/message", q -> {
            List<JsonObject> l = b.where("notices", n -> str(n, "userId").isEmpty());
            l.sort(Comparator.comparing((JsonObject n) -> str(n, "createTime")).reversed());
            if (q.path.equals("/message")) return obj("list", arr(slice(l, q.i("page", 0) * 20, 20)));
            return ok(obj("noticeList", arr(page1(l, q.i("pageNo", 1), q.i("pageSize", 10))), "total", l.size()));
        });
        b.on("/publishplatform/api/userdata/getPersonNoticeList", q -> {
            List<JsonObject> l = b.where("notices", n -> str(n, "userId").equals(q.s("userId"))
                    && str(n, "createTime").compareTo(q.s("startTime")) >= 0);
            l.sort(Comparator.comparing((JsonObject n) -> str(n, "createTime")).reversed());
            return ok(obj("noticeList", arr(page1(l, q.i("pageNo", 1), 10)), "total", l.size()));
        });
        b.on("/publishplatform/api/userdata/getUserMessageList", q -> {
            JsonObject u = byName(b, q.s("userName"));
            List<JsonObject> l = b.where("notices", n -> u != null && str(n, "userId").equals(str(u, "id"))
                    && (q.s("msgType").isEmpty() || str(n, "msgType").equals(q.s("msgType"))));
            JsonArray out = new JsonArray();
            for (JsonObject n : page1(l, q.i("pageNum", 1), q.i("pageSize", 10)))
                out.add(obj("msgId", str(n, "id"), "title", str(n, "title"), "content", str(n, "content"), "conData", str(n, "conData"),
                        "isRead", str(n, "isRead").isEmpty() ? "0" : str(n, "isRead"), "msgDate", str(n, "createTime")));
            return ok(out);
        });
        b.on("/publishplatform/api/userdata/readUserMessage", q -> {
            JsonObject n = b.first("notices", "id", q.s("msgId"));
            if (n != null) n.addProperty("isRead", "1");
            return ok(null);
        });
        b.on("/publishplatform/api/userdata/getUserMessageCount", q -> {
            JsonObject u = byName(b, q.s("userName"));
            String id = u == null ? "-" : str(u, "id");
            JsonObject o = new JsonObject();
            for (String t : new String[]{"1", "5", "6"})
                o.addProperty("msg" + t, b.where("notices", n -> str(n, "userId").equals(id) && str(n, "msgType").equals(t)
                        && !"1".equals(str(n, "isRead"))).size());
            return o;
        });
        b.on("/publishplatform/api/userdata/userReddot", q -> {
            String from = q.s("fromDate");
            return ok(obj("notice", b.where("notices", n -> str(n, "createTime").compareTo(from) > 0
                            && (str(n, "userId").isEmpty() || str(n, "userId").equals(q.s("userId")))).size(),
                    "message", b.where("notices", n -> !q.s("userId").isEmpty() && str(n, "userId").equals(q.s("userId"))
                            && !"1".equals(str(n, "isRead"))).size()));
        });
        b.on("/publishplatform/api/ucenter/findFirstTags", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : b.where("tagGroups", g -> true)) {
                JsonArray tags = new JsonArray();
                for (JsonElement t : g.getAsJsonArray("tagList")) {
                    JsonObject tt = t.getAsJsonObject();
                    tags.add(obj("tagId", num(tt, "tagId"), "title", str(tt, "title"), "tagName", str(tt, "title")));
                }
                out.add(obj("groupId", num(g, "groupId"), "groupName", str(g, "groupName"), "title", str(g, "groupName"),
                        "tagList", tags, "tags", tags));
            }
            return ok(out);
        });
        b.on("/publishplatform/api/ucenter/getFavoriteTags", q -> {
            JsonObject t = b.first("userTags", "userId", q.s("userId"));
            return ok(obj("userId", q.s("userId"), "tags", t == null ? "[]" : str(t, "tags")));
        });
        b.on("/publishplatform/api/ucenter/saveFavoriteTags", q -> {
            String who = q.s("userId").isEmpty() ? "dev:" + q.s("devCode") : q.s("userId");
            b.remove("userTags", t -> str(t, "userId").equals(who));
            b.list("userTags").add(obj("userId", who, "tags", q.s("favoriteTags", "[]")));
            return ok(null);
        });
        b.on("/publishplatform/api/userdata/getUserTags", q -> {
            JsonObject t = b.first("userTags", "userId", q.s("userId"));
            List<String> names = new ArrayList<>();
            if (t != null) try {
                for (JsonElement e : new com.google.gson.JsonParser().parse(str(t, "tags")).getAsJsonArray())
                    names.add(str(e.getAsJsonObject(), "title"));
            } catch (Exception ignored) {
            }
            return ok(obj("tags", String.join(",", names)));
        });
        b.on("/publishplatform/api/ucenter/registerDev", q -> {
            b.remove("devices", d -> str(d, "registionId").equals(q.s("registionId")));
            b.list("devices").add(obj("registionId", q.s("registionId"), "userId", q.s("userId"), "time", now()));
            return ok(null);
        });

        // ---------------------------------------------------------------- feedback
        b.on("/publishplatform/api/feedback/addFeedBack", q -> {
            if (q.s("content").trim().isEmpty()) return fail(1, "请填写反馈内容");
            b.list("feedback").add(obj("id", b.nextId(), "userId", q.s("userId"), "email", q.s("email"), "phone", q.s("phone"),
                    "qq", q.s("qq"), "content", q.s("content"), "createTime", now(), "reply", ""));
            return ok(null);
        });
        b.on("/publishplatform/api/feedback/getFeedBackByUserId", q -> {
            List<JsonObject> l = b.where("feedback", f -> str(f, "userId").equals(q.s("userId")));
            l.sort(Comparator.comparing((JsonObject f) -> str(f, "createTime")).reversed());
            // the feedback list reads createTime as epoch milliseconds
            JsonArray out = new JsonArray();
            for (JsonObject f : l) {
                JsonObject c = f.deepCopy();
                c.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(f, "createTime")).getTime());
                out.add(c);
            }
            return ok(out);
        });

        // ---------------------------------------------------------------- points
        b.on("/sns/api/eventpoint/o_event_list.jspx", q -> ok(b.list("scoreEvents")));
        b.on("/sns/api/eventpoint/o_event.jspx|/sns/api/eventpoint/o_event_ifappl.jspx|/sns/api/eventpoint/o_event_apply.jspx", q -> {
            JsonObject u = byName(b, q.s("userName"));
            JsonObject ev = b.first("scoreEvents", "eventCode", q.s("eventCode"));
            if (u == null || ev == null) return fail(1, "无此用户或积分事件");
            boolean daily = !"0".equals(str(ev, "daily"));
            if (daily && awardedToday(b, u, ev)) return fail(1, "今日已领取");
            b.list("scoreLog").add(obj("userName", str(u, "userName"), "eventCode", str(ev, "eventCode"), "day", today(), "score", num(ev, "score")));
            inc(u, "score", num(ev, "score"));
            return env(100, str(ev, "eventDesc") + " +" + num(ev, "score") + "积分", obj("score", num(u, "score")));
        });
        b.on("/sns/api/eventpoint/o_event_ifapplstate.jspx", q -> {
            JsonObject u = byName(b, q.s("userName"));
            JsonObject ev = b.first("scoreEvents", "eventCode", q.s("eventCode"));
            if (u == null || ev == null) return fail(2, "无此用户或积分事件");
            return awardedToday(b, u, ev) ? env(1, "今日已领取", null) : env(0, "今日未领取", null);
        });

        // ---------------------------------------------------------------- social
        b.on("/sns/api/member/friend_list.jhtml|/sns/api/member/friend_apply.jhtml", q -> {
            boolean apply = q.path.contains("apply");
            String me = q.s("userName");
            JsonArray out = new JsonArray();
            for (JsonObject f : page1(b.where("friends", f -> apply ? str(f, "to").equals(me) && "pending".equals(str(f, "status"))
                    : "accepted".equals(str(f, "status")) && (str(f, "to").equals(me) || str(f, "from").equals(me))), q.i("pageNo", 1), 20)) {
                JsonObject other = byName(b, str(f, "from").equals(me) ? str(f, "to") : str(f, "from"));
                if (other == null) continue;
                out.add(obj("friendShipId", num(f, "id"), "userName", str(other, "userName"), "nickName", str(other, "nickName"),
                        "email", str(other, "email"), "avatar", str(other, "avatar")));
            }
            return obj("message", "success", "code", "0", "data", obj("friendList", out));
        });
        b.on("/sns/api/member/friend_accept.jhtml|/sns/member/friend_refuse.jhtml", q -> {
            JsonObject f = b.first("friends", "id", q.s("id"));
            if (f == null || !str(f, "to").equals(q.s("userName"))) return obj("code", "1", "status", "1");
            f.addProperty("status", q.path.contains("accept") ? "accepted" : "refused");
            return obj("code", "0", "status", "0", "message", "success");
        });
        b.on("/sns/api/circle/applyJson.jspx", q -> {
            if (byName(b, q.s("u")) == null || q.s("u").equals(q.s("userName"))) return obj("message", "用户不存在");
            if (!b.where("friends", f -> str(f, "from").equals(q.s("userName")) && str(f, "to").equals(q.s("u"))).isEmpty())
                return obj("message", "已申请");
            b.list("friends").add(obj("id", b.nextId(), "from", q.s("userName"), "to", q.s("u"), "status", "pending"));
            return obj("message", "申请已发送");
        });
        b.on("/sns/circle/findfriendsByname.jspx|/sns/circle/findfriends.jspx|/publishplatform/api/ucenter/getUserRecommendInfoList", q -> {
            // findfriendsByname (UrlConstant.V2_SEARCH_USER) sends the name searched for as userName, the asker as toUserName
            boolean byName = q.path.contains("findfriendsByname");
            String asker = byName ? q.s("toUserName") : q.s("userName");
            // findfriends (UrlConstant.V2_USERDATAINFOR_FIND) names the asker by userId
            String me = asker.isEmpty() && !q.s("userId").isEmpty() ? str(b.first("users", "id", q.s("userId")), "userName") : asker;
            String key = byName ? q.s("userName") : q.s("toUserName");
            List<JsonObject> l = b.where("users", u -> !str(u, "userName").equals(me)
                    && (key.isEmpty() || has(str(u, "userName") + " " + str(u, "nickName"), key)));
            JsonArray out = new JsonArray();
            for (JsonObject u : page1(l, q.i("pageNo", 1), q.i("pageSize", 20))) {
                boolean friend = !b.where("friends", f -> "accepted".equals(str(f, "status")) && (str(f, "from").equals(me)
                        && str(f, "to").equals(str(u, "userName")) || str(f, "to").equals(me) && str(f, "from").equals(str(u, "userName")))).isEmpty();
                out.add(obj("id", str(u, "id"), "userName", str(u, "userName"), "userRealName", str(u, "realName"),
                        "nickName", str(u, "nickName"), "userDesc", str(u, "userDesc"), "email", str(u, "email"),
                        "friend", friend ? "1" : "0", "avatar", str(u, "avatar")));
            }
            return obj("code", 0, "message", "success", "data", out);
        });
        b.on("/sns/circle/v_has_forum.jspx|/sns/circle/v_add_forum.jspx|/sns/circle/v_del_forum.jspx", q -> {
            String f = q.s("forumId"), me = q.s("userName");
            if (me.isEmpty() || f.isEmpty()) return fail(1, "参数错误");
            boolean in = !b.where("forumMembers", m -> str(m, "forumId").equals(f) && str(m, "userName").equals(me)).isEmpty();
            // GroupActivity: code -1 = not a member ("加入"), else the message is the button's label
            if (q.path.contains("v_has")) return in ? env(0, "退出", null) : fail(-1, "加入");
            b.remove("forumMembers", m -> str(m, "forumId").equals(f) && str(m, "userName").equals(me));
            if (q.path.contains("v_add")) b.list("forumMembers").add(obj("forumId", f, "userName", me));
            return env(0, q.path.contains("v_add") ? "加入成功" : "已退出", null);
        });
        b.on("/publishplatform/api/activity/my_product_list_page|/publishplatform/api/circle/get_topiclist_page.jspx",
                q -> ok(obj("list", arr(page1(b.where(q.path.contains("product") ? "works" : "userTopics",
                        x -> str(x, "userName").equals(q.s("userName"))), q.i("pageNo", 1), q.i("pageSize", 10))))));
    }

    // ==================================================================== accounts

    static JsonObject user(BackEnd b, String id) {
        return id == null || id.isEmpty() ? null : b.first("users", "id", id);
    }

    static JsonObject byName(BackEnd b, String name) {
        if (name == null || name.isEmpty()) return null;
        for (JsonObject u : b.where("users", u -> true))
            if (name.equals(str(u, "userName")) || name.equals(str(u, "phone")) || name.equalsIgnoreCase(str(u, "email"))) return u;
        return null;
    }

    static JsonObject byToken(BackEnd b, String token) {
        String id = b.tokens.get(token);
        return id == null ? null : user(b, id);
    }

    /** Stored passwords are MD5 hex; the reader login sends the plain text, the SSO login its MD5. */
    static boolean passwordMatches(JsonObject u, String given) {
        String stored = str(u, "password");
        return !stored.isEmpty() && !given.isEmpty() && (stored.equalsIgnoreCase(given) || stored.equalsIgnoreCase(md5(given)));
    }

    static String hash(String given) {
        return given.matches("[0-9a-fA-F]{32}") ? given.toLowerCase() : md5(given);
    }

    static boolean codeOk(BackEnd b, String target, String code, boolean consume) {
        String c = b.codes.get(target);
        boolean good = c != null && !code.isEmpty() && c.equals(code);
        if (good && consume) b.codes.remove(target);
        return good;
    }

    static JsonObject newUser(BackEnd b, String userName, String phone, String password, String nick) {
        int id = b.nextId();
        JsonObject u = obj("id", String.valueOf(id), "userName", userName, "password", password.isEmpty() ? "" : hash(password),
                "nickName", nick.isEmpty() ? "读者" + id : nick, "phone", phone, "avatar", b.base + "files/avatar/" + id + ".png",
                "userSex", "0", "createTime", now(), "comefrom", "3", "score", 0, "userLevel", "1", "isNew", 1);
        b.list("users").add(u);
        return u;
    }

    static boolean awardedToday(BackEnd b, JsonObject u, JsonObject ev) {
        return !b.where("scoreLog", l -> str(l, "userName").equals(str(u, "userName")) && str(l, "eventCode").equals(str(ev, "eventCode"))
                && str(l, "day").equals(today())).isEmpty();
    }

    /** The member data every login-type answer carries (read by UserInfoBean and Account alike). */
    static JsonObject info(BackEnd b, JsonObject u, String token) {
        JsonObject d = u.deepCopy();
        d.remove("password");
        d.remove("inviteCode");
        String id = str(u, "id");
        d.addProperty("userId", id);
        d.addProperty("uid", id);
        d.addProperty("loginId", id);
        d.addProperty("nickname", str(u, "nickName"));
        d.addProperty("head", str(u, "avatar"));
        d.addProperty("token", token);
        d.addProperty("userScorce", num(u, "score"));
        d.addProperty("rank", 1 + b.where("users", o -> num(o, "score") > num(u, "score")).size());
        d.addProperty("lastlogintime", now());
        d.addProperty("emailActive", str(u, "email").isEmpty() ? 0 : 1);
        d.addProperty("isOpen", 0);
        d.addProperty("isNew", num(u, "isNew"));
        d.addProperty("amount", 0);
        d.addProperty("groupName", str(u, "groupName"));
        return d;
    }

    static JsonObject loginOk(BackEnd b, JsonObject u) {
        return loginOk(b, u, "登录成功");
    }

    /** A login-type answer: {code 0, message, uid, data: member}, read as HttpResult/UserInfoBean, ResultBean and Account. */
    static JsonObject loginOk(BackEnd b, JsonObject u, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        b.tokens.put(token, str(u, "id"));
        JsonObject o = obj("code", 0, "message", message, "msg", message, "status", 200, "timestamp", System.currentTimeMillis(),
                "uid", str(u, "id"));
        o.add("data", info(b, u, token));
        return o;
    }

    /** The reader's bound accounts, as PersonalInfoActivity reads them: {"value": {provider: {"oid": …}}}. */
    static JsonObject openAccounts(BackEnd b, String uid) {
        JsonObject value = new JsonObject();
        for (JsonObject x : b.where("bindings", x -> str(x, "uid").equals(uid))) value.add(str(x, "provider"), x);
        return obj("code", 0, "msg", "success", "value", value);
    }

    static JsonObject loginFail(int code, String message) {
        return obj("code", code, "message", message, "msg", message, "error", message, "status", 200,
                "timestamp", System.currentTimeMillis());
    }
}
