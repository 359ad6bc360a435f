/*
 * Back-end replacement for the app's servers: what readers post — comments and replies, reports,
 * likes, favourites, questions and answers (question bar), ask-gov letters and interaction posts,
 * tip-offs, feedback, uploads — plus the analytics endpoints, which accept and drop what they get.
 * Everything posted is stored in the state and listed back by the matching list endpoints.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.BackEnd.*;

/**
 * Registers path handlers on a BackEnd for reader interactions. Each handler reads request
 * parameters through q. It then appends or edits JSON records in named lists of b, and answers
 * with JSON built by obj/arr or with a plain "true"/"false" string. List handlers filter with
 * where, sort newest first by comparing timestamp strings, and page with slice, either by
 * start/count or by page times 20. The helpers at the end add derived fields to copies of stored
 * records, such as replyCount and a parent chain capped at ten. Likes and votes keep a per-user
 * record, so a repeated like does not raise a counter twice. Uploads are kept as Base64 in the
 * "uploads" list and served back under /files/upload/.
 */
final class InteractApi {
    private InteractApi() {
    }

    static void register(BackEnd b) {
        // ---------------------------------------------------------------- comments
        b.on("/discussHot", q -> {
            List<JsonObject> l = comments(b, q.s("id"), q.s("source"));
            l.removeIf(c -> num(c, "countPraise") <= 0);
            l.sort(Comparator.comparingInt((JsonObject c) -> num(c, "countPraise")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : slice(l, q.i("start", 0), q.i("count", 5))) out.add(comment(b, c, true));
            return obj("list", out);
        });
        b.on("/discussView|/discussViewFlat", q -> {
            List<JsonObject> l = comments(b, q.s("id"), q.s("source"));
            return commentPage(b, l, q.i("page", 0), !q.path.endsWith("Flat"));
        });
        b.on("/discussReply", q -> {
            List<JsonObject> l = b.where("comments", c -> str(c, "parentID").equals(q.s("id")));
            l.sort(Comparator.comparing((JsonObject c) -> str(c, "created")).reversed());
            return commentPage(b, l, q.i("page", 0), false);
        });
        b.on("/discuss", q -> {
            String content = q.s("content").trim();
            String root = q.any("rootID", "id");
            if (content.isEmpty() || root.isEmpty()) return "false";
            JsonObject user = MemberApi.user(b, q.s("userID"));
            JsonArray att = new JsonArray();
            for (String u : q.all("imgUrl")) if (!u.isEmpty()) att.add(obj("url", u, "type", 0));
            String parent = q.s("parentID", "-1");
            b.list("comments").add(obj("id", b.nextId(), "articleId", root, "rootID", root, "parentID", parent,
                    "source", q.any("sourceType", "source").isEmpty() ? "0" : q.any("sourceType", "source"), "type", q.s("type", "0"),
                    "userID", q.s("userID", "-1"), "userName", user == null ? q.s("userName", "匿名") : str(user, "nickName"),
                    "userIcon", user == null ? "" : str(user, "avatar"), "content", content, "created", now(), "countPraise", 0,
                    "attachments", att, "location", q.s("location")));
            return "true";
        });
        b.on("/discussCount", q -> String.valueOf(comments(b, q.s("id"), q.s("source")).size()));
        b.on("/discussDelete", q -> String.valueOf(b.remove("comments", c -> str(c, "id").equals(q.s("discussID"))
                && str(c, "userID").equals(q.s("userID")))));
        b.on("/expose", q -> {
            b.list("reports").add(obj("userID", q.s("userID"), "userName", q.s("userName"), "rootID", q.s("rootID"),
                    "reason", q.s("reason"), "time", now()));
            return obj("success", true, "msg", "举报成功");
        });
        b.on("/myDiscuss", q -> {
            List<JsonObject> mine = b.where("comments", c -> str(c, "userID").equals(q.s("userID")));
            mine.sort(Comparator.comparing((JsonObject c) -> str(c, "created")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : slice(mine, q.i("page", 0) * 20, 20)) out.add(myComment(b, c));
            return obj("list", out);
        });
        b.on("/myDiscussReply", q -> {
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject c : b.where("comments", c -> !str(c, "parentID").equals("-1"))) {
                JsonObject p = b.first("comments", "id", str(c, "parentID"));
                if (p != null && str(p, "userID").equals(q.s("userID")) && !str(c, "userID").equals(q.s("userID"))) replies.add(c);
            }
            replies.sort(Comparator.comparing((JsonObject c) -> str(c, "created")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : slice(replies, q.i("page", 0) * 20, 20)) {
                JsonObject o = myComment(b, c);
                JsonObject p = b.first("comments", "id", str(c, "parentID"));
                o.add("info", obj("parentUser", str(p, "userName"), "parentContent", str(p, "content"), "parentID", num(p, "id")));
                out.add(o);
            }
            return obj("list", out);
        });

        // ---------------------------------------------------------------- likes
        b.on("/event", q -> {
            int et = q.i("eventType", 1);
            String user = q.any("userID", "userOtherID");
            String type = q.s("type", "0"), id = q.s("id");
            JsonObject target = likeTarget(b, type, id);
            // eventType 1 is a like (answered "true"/"false"); 0 (click) and 2 (share) are counted
            // when the item exists and answered "ok", as the event-submit calls expect.
            if (et != 1) {
                if (target != null) inc(target, et == 2 ? "countShare" : "countClick", 1);
                return "ok";
            }
            if (target == null) return "false";
            {
                if (!b.where("praises", p -> str(p, "user").equals(user) && str(p, "type").equals(type) && str(p, "id").equals(id)).isEmpty())
                    return "true";
                b.list("praises").add(obj("user", user, "type", type, "id", id));
                inc(target, "8".equals(type) ? "pariseCount" : "countPraise", 1);
            }
            return "true";
        });
        b.on("/goPraise", q -> {
            if (b.where("fupinPraises", p -> str(p, "userId").equals(q.s("userId")) && str(p, "fileId").equals(q.s("fileId"))).isEmpty()) {
                b.list("fupinPraises").add(obj("userId", q.s("userId"), "fileId", q.s("fileId")));
                JsonObject a = b.first("articles", "fileId", q.s("fileId"));
                if (a != null) inc(a, "countPraise", 1);
                return obj("status", "1", "msg", "点赞成功");
            }
            return obj("status", "0", "msg", "已点赞");
        });
        b.on("/sns/circle/v_api_vote_post.jspx", q -> {
            if (q.s("userName").isEmpty()) return fail(1, "请先登录");
            if (b.where("votes", v -> str(v, "userName").equals(q.s("userName")) && str(v, "objectId").equals(q.s("objectId"))).isEmpty()) {
                b.list("votes").add(obj("userName", q.s("userName"), "objectId", q.s("objectId"), "objectType", q.s("type")));
                JsonObject c = b.first("bookComments", "id", q.s("objectId"));
                if (c != null) inc(c, "supportCount", 1);
            }
            return ok(null);
        });
        b.on("/sns/circle/v_api_cancelvote_post.jspx", q -> {
            if (b.remove("votes", v -> str(v, "userName").equals(q.s("userName")) && str(v, "objectId").equals(q.s("objectId")))) {
                JsonObject c = b.first("bookComments", "id", q.s("objectId"));
                if (c != null) inc(c, "supportCount", -1);
            }
            return ok(null);
        });
        b.on("/sns/circle/v_api_vost_list.jspx", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : page1(b.where("votes", v -> str(v, "userName").equals(q.s("userName"))), q.i("pageNo", 1), q.i("pageSize", 1000)))
                out.add(obj("objectId", num(v, "objectId"), "objectType", num(v, "objectType"))); // numbers, as the liked-list cache keys expect
            return ok(out);
        });

        // ---------------------------------------------------------------- favourites
        b.on("/fav", q -> {
            if (q.s("userID").isEmpty() || q.s("articleID").isEmpty()) return "false";
            b.remove("favs", f -> str(f, "userID").equals(q.s("userID")) && str(f, "articleID").equals(q.s("articleID")));
            b.list("favs").add(obj("userID", q.s("userID"), "articleID", q.s("articleID"), "type", q.s("type", "0"),
                    "imgUrl", q.s("imgUrl"), "time", now()));
            return "true";
        });
        b.on("/favCancel", q -> String.valueOf(b.remove("favs", f -> str(f, "userID").equals(q.s("userID"))
                && str(f, "articleID").equals(q.s("articleID")))));
        b.on("/hasFav|/publishplatform/api/hasFav", q -> String.valueOf(!b.where("favs", f -> str(f, "userID").equals(q.any("userID", "userId"))
                && str(f, "articleID").equals(q.any("articleID", "articleId"))).isEmpty()));
        b.on("/myFav", q -> {
            boolean arrayForm = q.params.containsKey("userId");
            String user = q.any("userID", "userId");
            if (arrayForm && "9".equals(q.s("type"))) {
                // type 9: the reader's own interaction posts (拍客/爆料) of the group, reviewed or not
                List<JsonObject> posts = b.where("qa", x -> str(x, "userID").equals(user)
                        && (q.s("groupId").isEmpty() || str(x, "groupId").equals(q.s("groupId"))));
                posts.sort(Comparator.comparing((JsonObject x) -> str(x, "publishtime")).reversed());
                return arr(slice(posts, q.i("start", 0), q.i("count", 20)));
            }
            List<JsonObject> mine = b.where("favs", f -> str(f, "userID").equals(user)
                    && (q.s("type").isEmpty() || !arrayForm || str(f, "type").equals(q.s("type"))));
            mine.sort(Comparator.comparing((JsonObject f) -> str(f, "time")).reversed());
            List<JsonObject> part = arrayForm ? slice(mine, q.i("start", 0), q.i("count", 20)) : slice(mine, q.i("page", 0) * 20, 20);
            JsonArray out = new JsonArray();
            for (JsonObject f : part) {
                JsonObject a = favTarget(b, f);
                JsonObject o = a == null ? new JsonObject() : flat(ContentApi.item(b, a));
                o.addProperty("articleID", str(f, "articleID"));
                o.addProperty("fileId", str(f, "articleID"));
                o.addProperty("title", a == null ? "" : str(a, "title"));
                o.addProperty("type", str(f, "type"));
                o.addProperty("imgUrl", str(f, "imgUrl").isEmpty() && a != null ? str(a, "picSmall") : str(f, "imgUrl"));
                o.addProperty("time", str(f, "time"));
                o.addProperty("column", a == null ? "" : str(o, "colName"));
                out.add(o);
            }
            return arrayForm ? out : obj("list", out);
        });

        // ---------------------------------------------------------------- question bar
        b.on("/getCats", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : b.where("cats", c -> str(c, "code").equals(q.s("code", "QA")))) out.add(c);
            return out;
        });
        b.on("/subjectList|/subjectListWithCat", q -> {
            String cat = q.s("catID");
            List<JsonObject> l = b.where("subjects", s -> cat.isEmpty() || str(s, "catID").equals(cat));
            return subjects(b, slice(l, q.i("start", 0), q.i("count", 20)), ContentApi.who(q));
        });
        b.on("/mySubject|/mySubjectSubscribe", q -> {
            String user = ContentApi.who(q);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : b.where("subscriptions", s -> str(s, "user").equals(user) && "3".equals(str(s, "type")))) {
                JsonObject sub = b.first("subjects", "fileId", str(s, "id"));
                if (sub != null) l.add(sub);
            }
            return subjects(b, q.params.containsKey("page") ? slice(l, q.i("page", 0) * 20, 20) : l, user);
        });
        b.on("/questionList|/questionListHot", q -> {
            List<JsonObject> l = b.where("questions", x -> str(x, "subjectID").equals(q.s("subjectID")) && !str(x, "answer").isEmpty());
            if (q.path.endsWith("Hot")) l.sort(Comparator.comparingInt((JsonObject x) -> num(x, "pariseCount")).reversed());
            else l.sort(Comparator.comparing((JsonObject x) -> str(x, "answerTime")).reversed());
            JsonObject s = b.first("subjects", "fileId", q.s("subjectID"));
            JsonArray list = new JsonArray();
            for (JsonObject x : slice(l, q.i("start", 0), q.i("count", 20))) list.add(qa(b, x));
            return obj("main", s == null ? null : subject(b, s, ""), "countAnswer", l.size(), "list", list);
        });
        b.on("/ask", q -> {
            JsonObject s = b.first("subjects", "fileId", q.s("subjectID"));
            if (s == null || q.s("question").trim().isEmpty() || "true".equals(str(s, "questionClosed"))) return "false";
            JsonObject user = MemberApi.user(b, q.s("userID"));
            b.list("questions").add(obj("id", b.nextId(), "filedId", 0, "subjectID", q.s("subjectID"), "question", q.s("question"),
                    "topic", str(s, "title"), "userID", q.s("userID"), "author", user == null ? q.s("userName") : str(user, "nickName"),
                    "authorIcon", user == null ? "" : str(user, "avatar"), "pic", q.s("pic"), "answer", "", "answerer", str(s, "answerer"),
                    "answererIcon", str(s, "answererIcon"), "created", now(), "answerTime", "", "pariseCount", 0));
            return "true";
        });
        b.on("/myQuestion", q -> {
            List<JsonObject> mine = b.where("questions", x -> str(x, "userID").equals(q.s("userID")));
            mine.sort(Comparator.comparing((JsonObject x) -> str(x, "created")).reversed());
            JsonArray list = new JsonArray();
            boolean paged = q.params.containsKey("page");
            for (JsonObject x : paged ? slice(mine, q.i("page", 0) * 20, 20) : slice(mine, q.i("start", 0), q.i("count", 20))) list.add(qa(b, x));
            return paged ? obj("list", list, "countAnswer", list.size()) : list;
        });

        // ---------------------------------------------------------------- ask-gov and interaction posts
        b.on("/qaList", q -> {
            String group = q.s("groupId");
            List<JsonObject> l = b.where("qa", x -> (group.isEmpty() || str(x, "groupId").equals(group)) && num(x, "status") == 1);
            l.sort(Comparator.comparing((JsonObject x) -> str(x, "publishtime")).reversed());
            int last = q.i("lastFileId", 0);
            if (last > 0) {
                int i = 0;
                while (i < l.size() && num(l.get(i), "fileId") != last) i++;
                return arr(slice(l, i + 1, q.i("count", 20)));
            }
            return arr(slice(l, q.i("start", 0), q.i("count", 20)));
        });
        b.on("/saveQa", q -> {
            if (q.s("content").trim().isEmpty()) return "false";
            JsonArray imgs = new JsonArray();
            for (String u : q.all("imgUrl")) if (!u.isEmpty()) imgs.add(u);
            b.list("qa").add(obj("fileId", b.nextId(), "groupId", q.i("groupId", q.i("groupID", 0)),
                    "title", q.s("title", q.s("content")), "content", q.s("content"), "userID", q.s("userID"), "userName", q.s("userName"),
                    "userIcon", q.s("userIcon"), "realName", q.s("realName"), "phone", q.s("phone"), "regionName", q.s("regionName"),
                    "regionId", q.s("regionId"), "department", q.s("department"), "location", q.s("location"),
                    "imageUrl", imgs.size() > 0 ? imgs.get(0).getAsString() : "", "imageList", imgs, "publishtime", now(),
                    "isAnswered", "未回答", "answer", "", "status", 0));
            return "true";
        });
        b.on("/myQA", q -> {
            List<JsonObject> mine = b.where("qa", x -> str(x, "userID").equals(q.s("userID")));
            mine.sort(Comparator.comparing((JsonObject x) -> str(x, "publishtime")).reversed());
            return obj("list", arr(slice(mine, q.i("page", 0) * 20, 20)));
        });

        // ---------------------------------------------------------------- tip-offs, feedback, uploads
        b.on("/tipoff", q -> {
            if (q.s("content").trim().isEmpty()) return "false";
            b.list("tipoffs").add(obj("id", b.nextId(), "topic", q.s("topic"), "content", q.s("content"), "contactNo", q.s("contactNo"),
                    "userID", q.s("userID"), "userName", q.s("userName"), "imgUrl", el(q.all("imgUrl")), "time", now()));
            return "true";
        });
        b.on("/feed", q -> {
            if (q.s("content").trim().isEmpty()) return "false";
            b.list("feedback").add(obj("id", b.nextId(), "userId", q.s("userID"), "userName", q.s("userName"), "content", q.s("content"),
                    "phone", q.s("phone"), "email", q.s("email"), "imgUrl", el(q.all("imgUrl")), "createTime", now()));
            return "true";
        });
        b.on("/upload", q -> {
            JsonArray list = new JsonArray();
            for (BackEnd.Part p : q.files) list.add(obj("url", store(b, p), "name", p.fileName));
            return obj("success", !q.files.isEmpty(), "fileList", list);
        });
        b.on("/s/commonfile/mo_upload_image.jspx", q -> q.files.isEmpty() ? obj("status", 1, "msg", "no file")
                : obj("status", 0, "filePath", store(b, q.files.get(0))));
        b.on("/files/upload/*", q -> {
            JsonObject u = b.first("uploads", "path", q.path);
            if (u == null) return new Bin(new byte[0], "text/plain", 404);
            return new Bin(java.util.Base64.getDecoder().decode(str(u, "data")), str(u, "type"));
        });

        // ---------------------------------------------------------------- analytics: accepted and dropped
        b.on("/analysis/api/trackapp|/analysis/api/addToBug|/analysis/api/userRead/add|/cwph/log/*"
                + "|/appinit|/appclose|/articlereturn|/articleview|/articlecomment|/articlefavorite|/columnclick", q -> "ok");
        b.on("/amuc/api/event/event1", q -> obj("result", "[]"));
    }

    // ==================================================================== helpers

    static List<JsonObject> comments(BackEnd b, String articleId, String source) {
        List<JsonObject> l = b.where("comments", c -> str(c, "articleId").equals(articleId)
                && (source.isEmpty() || str(c, "source").equals(source) || ("0".equals(source) && str(c, "source").isEmpty())));
        l.sort(Comparator.comparing((JsonObject c) -> str(c, "created")).reversed());
        return l;
    }

    static JsonObject commentPage(BackEnd b, List<JsonObject> l, int page, boolean withParents) {
        JsonArray out = new JsonArray();
        for (JsonObject c : slice(l, page * 20, 20)) out.add(comment(b, c, withParents));
        return obj("totalCount", l.size(), "hasMore", (page + 1) * 20 < l.size(), "list", out);
    }

    /** A comment as the app reads it; a reply carries its parent chain in topDiscuss. */
    static JsonObject comment(BackEnd b, JsonObject c, boolean withParents) {
        JsonObject o = c.deepCopy();
        o.addProperty("replyCount", b.where("comments", r -> str(r, "parentID").equals(str(c, "id"))).size());
        if (withParents && !"-1".equals(str(c, "parentID"))) {
            JsonArray chain = new JsonArray();
            JsonObject p = b.first("comments", "id", str(c, "parentID"));
            for (int i = 0; p != null && i < 10; i++) {
                chain.add(p.deepCopy());
                p = b.first("comments", "id", str(p, "parentID"));
            }
            if (chain.size() > 0) o.add("topDiscuss", obj("list", chain));
        }
        return o;
    }

    static JsonObject myComment(BackEnd b, JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject a = b.first("articles", "fileId", str(c, "articleId"));
        if (a == null) a = b.first("activities", "fileId", str(c, "articleId"));
        o.addProperty("articleID", num(c, "articleId"));
        o.addProperty("topic", a == null ? "" : str(a, "title"));
        o.addProperty("articleType", a == null ? 0 : num(a, "articleType"));
        return o;
    }

    static JsonObject likeTarget(BackEnd b, String type, String id) {
        switch (type) {
            case "1": return b.first("comments", "id", id);
            case "3": JsonObject l = b.first("lives", "fileId", id); return l != null ? l : b.first("articles", "fileId", id);
            case "4": return b.first("activities", "fileId", id);
            case "8": return b.first("questions", "id", id);
            default: JsonObject a = b.first("articles", "fileId", id); if (a == null) a = ContentApi.paperArticle(b, id); return a != null ? a : b.first("qa", "fileId", id);
        }
    }

    static JsonObject favTarget(BackEnd b, JsonObject f) {
        String id = str(f, "articleID");
        JsonObject a = b.first("articles", "fileId", id);
        if (a == null) a = b.first("activities", "fileId", id);
        if (a == null) a = b.first("lives", "fileId", id);
        return a;
    }

    /** A question-bar subject with its counts and the reader's follow state. */
    static JsonObject subject(BackEnd b, JsonObject s, String user) {
        JsonObject o = s.deepCopy();
        String id = str(s, "fileId");
        o.addProperty("questionCounts", b.where("questions", x -> str(x, "subjectID").equals(id)).size());
        o.addProperty("attentions", ContentApi.countSubs(b, id, "3"));
        o.addProperty("isFollow", !b.where("subscriptions", x -> str(x, "user").equals(user) && str(x, "id").equals(id)
                && "3".equals(str(x, "type"))).isEmpty());
        return o;
    }

    static JsonObject subjects(BackEnd b, List<JsonObject> l, String user) {
        JsonArray list = new JsonArray();
        StringBuilder subs = new StringBuilder();
        for (JsonObject s : l) list.add(subject(b, s, user));
        for (JsonObject s : b.where("subscriptions", x -> str(x, "user").equals(user) && "3".equals(str(x, "type"))))
            subs.append(subs.length() > 0 ? "," : "").append(str(s, "id"));
        return obj("list", list, "subIDs", subs.toString());
    }

    static JsonObject qa(BackEnd b, JsonObject x) {
        JsonObject o = x.deepCopy();
        o.addProperty("filedId", num(x, "id"));
        o.addProperty("fileId", num(x, "id"));
        o.addProperty("articleId", str(x, "subjectID"));
        o.addProperty("articleTitle", str(x, "topic"));
        o.addProperty("content", str(x, "question"));
        o.addProperty("countPraise", num(x, "pariseCount"));
        o.addProperty("displayTime", str(x, "answerTime").isEmpty() ? str(x, "created") : str(x, "answerTime"));
        o.addProperty("time", str(x, "created"));
        o.addProperty("userName", str(x, "author"));
        o.addProperty("discussCount", b.where("comments", c -> str(c, "articleId").equals(str(x, "id"))).size());
        return o;
    }

    /** Keeps an uploaded file in the state and answers the address it is served at. */
    static String store(BackEnd b, BackEnd.Part p) {
        String ext = p.fileName != null && p.fileName.contains(".") ? p.fileName.substring(p.fileName.lastIndexOf('.')) : ".jpg";
        String path = "/files/upload/" + b.nextId() + ext.toLowerCase();
        b.list("uploads").add(obj("path", path, "name", p.fileName, "type", p.type.isEmpty() ? "application/octet-stream" : p.type,
                "data", java.util.Base64.getEncoder().encodeToString(p.data)));
        return b.base + path.substring(1);
    }
}
