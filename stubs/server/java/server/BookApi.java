/*
 * Back-end replacement for the app's servers: books, audio and video resources — details and
 * chapters (media lists), categories, search conditions, rankings, favourites, reading records,
 * notes, book reviews and their replies, tags, book lists (shudan), journal pages, reader ranking
 * boards and play addresses. Built from the seed's "books" and the readers' stored actions.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackEnd.*;

final class BookApi {
    private BookApi() {
    }

    static void register(BackEnd b) {
        // ---------------------------------------------------------------- books and media
        b.on("/publishplatform/api/book/getBookInforByBookId", q -> {
            JsonObject bk = b.first("books", "bookId", q.s("bookId"));
            if (bk == null) return fail(1, "资源不存在");
            inc(bk, "clickCount", 1);
            return ok(detail(b, bk, q.s("userId")));
        });
        b.on("/publishplatform/api/media/list", q -> {
            JsonObject bk = b.first("books", "bookId", q.s("bookId"));
            JsonArray out = new JsonArray();
            if (bk != null) for (JsonElement e : bk.getAsJsonArray("chapters")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("bookId", str(bk, "bookId"));
                // the app's media types: 15 audio (Book.BOOK_TYPE_MP3), 14 video (BOOK_TYPE_MP4)
                c.addProperty("mediaType", num(bk, "articleType") == 25 ? 14 : 15);
                // a byte count and an epoch-millisecond createTime ("1.0M" and a date-time in the seed)
                if (str(c, "size").endsWith("M")) c.addProperty("size", (long) (Double.parseDouble(str(c, "size").replace("M", "")) * 1048576));
                if (str(c, "createTime").contains("-"))
                    c.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(c, "createTime")).getTime());
                out.add(c);
            }
            return ok(out);
        });
        b.on("/api/alioauth/getPlayAuth|/publishplatform/api/media/getPlayUrl", q -> {
            for (JsonObject bk : b.where("books", x -> true))
                for (JsonElement e : bk.getAsJsonArray("chapters"))
                    if (str(e.getAsJsonObject(), "fileId").equals(q.s("fileId"))) return ok(str(e.getAsJsonObject(), "path"));
            return fail(1, "no such media");
        });
        b.on("/api/third/v_person/v_progress_data.jspx", q -> {
            JsonObject u = MemberApi.byName(b, q.s("userName"));
            JsonObject r = u == null ? null : lastRead(b, str(u, "id"), q.s("resourceId"));
            return ok(obj("resourceId", q.s("resourceId"), "percent", r == null ? "0" : str(r, "percent"),
                    "position", r == null ? 0 : num(r, "position"), "pageTime", r == null ? 0 : num(r, "pageTime")));
        });

        // ---------------------------------------------------------------- categories, search conditions, rankings
        b.on("/publishplatform/api/book/getCatagoryList", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : b.where("bookCats", c -> q.s("type").isEmpty() || str(c, "type").equals(q.s("type")))) {
                JsonObject o = c.deepCopy();
                JsonArray kids = new JsonArray();
                int sum = 0;
                for (JsonElement k : c.getAsJsonArray("childList")) {
                    JsonObject kk = k.getAsJsonObject().deepCopy();
                    int n = b.where("books", x -> str(x, "catId").equals(str(kk, "catId"))).size();
                    kk.addProperty("sum", n);
                    kk.addProperty("cataId", str(kk, "catId"));
                    sum += n;
                    kids.add(kk);
                }
                o.add("childList", kids);
                o.addProperty("sum", sum);
                out.add(o);
            }
            return ok(out);
        });
        b.on("/publishplatform/api/book/getBookListBySeCatagoryCode", q -> {
            String cat = q.s("cataId"), tag = q.s("tag");
            List<JsonObject> l = b.where("books", x -> (cat.isEmpty() || str(x, "catId").equals(cat) || str(x, "parentCatId").equals(cat))
                    && (tag.isEmpty() || hasTag(x, tag)));
            if ("11".equals(q.s("orderType"))) l.sort(Comparator.comparing((JsonObject x) -> str(x, "publishDate")).reversed());
            else l.sort(Comparator.comparingInt((JsonObject x) -> num(x, "clickCount")).reversed());
            return ok(books(b, page1(l, q.i("pageNo", 1), 10)));
        });
        b.on("/publishplatform/api/book/getSearchCondition", q -> ok(b.list("searchConditions")));
        b.on("/publishplatform/api/rankinglist/getSubRankingList", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : b.where("rankings", r -> q.s("colId").isEmpty() || str(r, "parentColId").equals(q.s("colId"))))
                out.add(obj("colId", num(r, "colId"), "colName", str(r, "colName"), "checked", false));
            return ok(out);
        });
        b.on("/publishplatform/api/rankinglist/getRankingListBooks", q -> {
            JsonObject r = b.first("rankings", "colId", q.s("columnId"));
            List<JsonObject> l = new ArrayList<>();
            if (r != null) for (JsonElement id : r.getAsJsonArray("bookIds")) {
                JsonObject bk = b.first("books", "bookId", id.getAsString());
                if (bk != null) l.add(bk);
            }
            if (r != null && "click".equals(str(r, "order"))) l.sort(Comparator.comparingInt((JsonObject x) -> num(x, "clickCount")).reversed());
            return ok(books(b, page1(l, q.i("pageNo", 1), q.i("pageSize", 10))));
        });
        b.on("/publishplatform/api/userBook/getRecommendBooksByBookId", q -> {
            JsonObject bk = b.first("books", "bookId", q.s("bookId"));
            JsonArray out = new JsonArray();
            if (bk != null) for (JsonObject x : b.where("books", x -> str(x, "catId").equals(str(bk, "catId")) && x != bk))
                out.add(obj("articleType", num(x, "articleType"), "resourceId", str(x, "bookId"), "picSmall", str(x, "coverUrl"), "title", str(x, "bookName")));
            return ok(out);
        });

        // ---------------------------------------------------------------- favourites
        b.on("/publishplatform/api/userdata/addUserFavorite", q -> {
            if (q.s("userId").isEmpty() || b.first("books", "bookId", q.s("bookId")) == null) return fail(1, "收藏失败");
            b.remove("bookFavs", f -> str(f, "userId").equals(q.s("userId")) && str(f, "bookId").equals(q.s("bookId")));
            b.list("bookFavs").add(obj("userId", q.s("userId"), "bookId", q.s("bookId"), "objectType", q.i("objectType", 1),
                    "createtime", System.currentTimeMillis()));
            return ok(null);
        });
        b.on("/publishplatform/api/userdata/deletFavorite|/publishplatform/api/userBook/setBookFavorite", q -> {
            boolean any = false;
            for (String id : q.any("bookIds", "bookId").split(","))
                any |= b.remove("bookFavs", f -> str(f, "userId").equals(q.s("userId")) && str(f, "bookId").equals(id.trim()));
            return any ? ok(null) : fail(1, "未收藏");
        });
        b.on("/publishplatform/api/userdata/getUserFavorites", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : page1(favs(b, q.s("userId")), q.i("pageNo", 1), q.i("pageSize", 10))) {
                JsonObject bk = b.first("books", "bookId", str(f, "bookId"));
                if (bk == null) continue;
                JsonObject o = f.deepCopy();
                o.addProperty("userId", num(f, "userId"));
                o.add("data", book(b, bk));
                out.add(o);
            }
            return ok(out);
        });
        b.on("/publishplatform/api/userBook/getRecommendBooksByUserId|/front/userBook/getUserBooks", q -> {
            JsonArray out = new JsonArray();
            List<JsonObject> l = favs(b, q.s("userId"));
            if (q.path.startsWith("/front")) l = slice(l, q.i("start", 0), q.i("pageSize", 20));
            for (JsonObject f : l) {
                JsonObject bk = b.first("books", "bookId", str(f, "bookId"));
                if (bk != null) out.add(resource(b, bk));
            }
            return ok(out);
        });

        // ---------------------------------------------------------------- reading records
        b.on("/cwph/log/readTimeLog", q -> {
            if (q.s("bookId").isEmpty()) return "fail";
            JsonObject r = lastRead(b, q.s("userId"), q.s("bookId"));
            if (r == null) {
                r = obj("userId", q.s("userId"), "bookId", q.s("bookId"), "pageTime", 0);
                b.list("reads").add(r);
            }
            inc(r, "pageTime", q.i("duration", 0));
            r.addProperty("percent", q.s("percent", "0"));
            r.addProperty("time", now());
            return "ok";
        });
        b.on("/publishplatform/api/userdata/getUserReads", q -> {
            List<JsonObject> l = b.where("reads", r -> str(r, "userId").equals(q.s("userId")));
            String type = q.s("articleType");
            if ("pageTime".equals(q.s("orderBy"))) l.sort(Comparator.comparingInt((JsonObject r) -> num(r, "pageTime")).reversed());
            else l.sort(Comparator.comparing((JsonObject r) -> str(r, "time")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject r : l) {
                JsonObject bk = b.first("books", "bookId", str(r, "bookId"));
                if (bk == null || (!type.isEmpty() && !"0".equals(type) && !str(bk, "articleType").equals(type))) continue;
                JsonObject o = r.deepCopy();
                o.addProperty("articleType", num(bk, "articleType"));
                o.add("data", book(b, bk));
                out.add(o);
            }
            List<JsonElement> all = new ArrayList<>();
            out.forEach(all::add);
            return ok(arr(page1(all, q.i("pageNo", 1), q.i("pageSize", 10))));
        });
        b.on("/api/third/v_person/v_person_data.jspx", q -> {
            JsonObject u = MemberApi.byName(b, q.s("userName"));
            List<JsonObject> l = b.where("reads", r -> u != null && str(r, "userId").equals(str(u, "id")));
            int total = 0, todayTime = 0;
            for (JsonObject r : l) {
                total += num(r, "pageTime");
                if (str(r, "time").startsWith(today())) todayTime += num(r, "pageTime");
            }
            return obj("code", 0, "data", obj("books", l.size(), "pageTime", total / 60, "todyReadtime", todayTime / 60),
                    "books", l.size(), "pageTime", total / 60, "todyReadtime", todayTime / 60);
        });

        // ---------------------------------------------------------------- notes
        b.on("/publishplatform/api/userdata/saveUserNote|/publishplatform/api/userdata/updateReadNote", q -> {
            b.remove("notes", n -> str(n, "uid").equals(q.s("uid")) && str(n, "userId").equals(q.s("userId")));
            JsonObject note = new JsonObject();
            try {
                note = new JsonParser().parse(q.s("bookNote", "{}")).getAsJsonObject();
            } catch (Exception ignored) {
            }
            JsonObject bk = b.first("books", "bookId", q.s("bookSign"));
            b.list("notes").add(obj("id", q.s("uid"), "uid", q.s("uid"), "userId", q.s("userId"), "bookId", q.s("bookSign"),
                    "bookName", bk == null ? "" : str(bk, "bookName"), "noteDesc", first(note, "noteDesc", "text", "originalText"),
                    "writeString", first(note, "writeString", "content", "note", "noteContent"), "startIndex", first(note, "startIndex", "start"),
                    "bookNote", q.s("bookNote"), "createDate", q.s("createTime", now()), "platform", "3", "articleType", "1"));
            return ok(null);
        });
        b.on("/publishplatform/api/userdata/deleteReadNote", q -> b.remove("notes", n -> str(n, "uid").equals(q.s("uid"))
                && str(n, "userId").equals(q.s("userId"))) ? ok(null) : fail(1, "笔记不存在"));
        b.on("/publishplatform/api/userdata/userNoteList|/publishplatform/api/userdata/readNoteList", q -> {
            JsonObject u = MemberApi.byName(b, q.s("userName"));
            String uid = u != null ? str(u, "id") : q.s("userId");
            List<JsonObject> l = b.where("notes", n -> str(n, "userId").equals(uid)
                    && (q.s("bookSign").isEmpty() || str(n, "bookId").equals(q.s("bookSign"))));
            l.sort(Comparator.comparing((JsonObject n) -> str(n, "createDate")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject n : l) {
                JsonObject o = n.deepCopy();
                JsonObject bk = b.first("books", "bookId", str(n, "bookId"));
                if (bk != null) o.add("data", book(b, bk));
                list.add(o);
            }
            return ok(obj("status", "success", "list", list, "noteList", list));
        });

        // ---------------------------------------------------------------- book reviews
        b.on("/publishplatform/api/comments/addComments", q -> {
            if (q.s("comments").trim().isEmpty() || b.first("books", "bookId", q.s("bookId")) == null) return fail(1, "评论失败");
            JsonObject u = MemberApi.user(b, q.s("userId"));
            b.list("bookComments").add(obj("id", b.nextId(), "bookId", q.s("bookId"), "userId", q.s("userId"), "shelfId", q.i("shelfId", 1),
                    "userName", u == null ? q.s("userName") : str(u, "userName"), "userNickName", u == null ? q.s("userName") : str(u, "nickName"),
                    "userIcon", u == null ? "" : str(u, "avatar"), "userLevel", u == null ? "1" : str(u, "userLevel"),
                    "comments", q.s("comments"), "starLevel", q.i("starLevel", 5), "starCount", q.i("starLevel", 5), "tags", q.s("tags"),
                    "supportCount", 0, "createtime", System.currentTimeMillis(), "platform", 3, "verCode", q.s("verCode"), "commentShow", "1"));
            if (!q.s("tags").isEmpty()) saveBookTags(b, q.s("userId"), q.s("bookId"), q.s("tags"));
            return ok(null);
        });
        b.on("/publishplatform/api/comments/getCommentsBySIdAndBId", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : page1(bookComments(b, q.s("bookId")), q.i("pageNo", 1), q.i("pageSize", 10))) list.add(bookComment(b, c));
            return ok(obj("commentList", list, "total", bookComments(b, q.s("bookId")).size()));
        });
        b.on("/publishplatform/api/userdata/getCommentsListByUserId", q -> {
            List<JsonObject> l = b.where("bookComments", c -> str(c, "userId").equals(q.s("userId")));
            l.sort(Comparator.comparing((JsonObject c) -> num(c, "createtime")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : page1(l, q.i("pageNo", 1), q.i("pageSize", 10))) {
                JsonObject bk = b.first("books", "bookId", str(c, "bookId"));
                out.add(obj("commentId", num(c, "id"), "bookId", str(c, "bookId"), "content", str(c, "comments"),
                        "replyCount", replies(b, str(c, "id")).size(), "likeCount", num(c, "supportCount"),
                        "createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date((long) c.get("createtime").getAsDouble())),
                        "bookName", bk == null ? "" : str(bk, "bookName"), "coverUrl", bk == null ? "" : str(bk, "coverUrl"),
                        "bookSummary", bk == null ? "" : str(bk, "bookSummary"), "articleType", bk == null ? 1 : num(bk, "articleType")));
            }
            return ok(out);
        });
        b.on("/publishplatform/api/comments/deleteComment", q -> b.remove("bookComments", c -> str(c, "id").equals(q.s("commentId")))
                ? ok(null) : fail(1, "评论不存在"));
        b.on("/sns/circle/v_api_reply_list.jspx", q -> {
            List<JsonObject> l = replies(b, q.s("objectId"));
            JsonArray list = new JsonArray();
            for (JsonObject r : page1(l, q.i("pageNo", 1), q.i("pageSize", 10))) list.add(r);
            return ok(obj("list", list, "totalCount", l.size()));
        });
        b.on("/sns/circle/v_api_reply.jspx", q -> {
            JsonObject u = MemberApi.byName(b, q.s("userName"));
            if (u == null || q.s("content").trim().isEmpty()) return fail(1, "回复失败");
            JsonObject r = obj("id", b.nextId(), "objectId", q.s("objectId"), "type", q.s("type"), "userName", str(u, "nickName"),
                    "userIcon", str(u, "avatar"), "userLevel", str(u, "userLevel"), "title", q.s("content"), "content", q.s("content"),
                    "createTime", now());
            b.list("bookReplies").add(r);
            return ok(obj("list", arr(replies(b, q.s("objectId")))));
        });

        // ---------------------------------------------------------------- tags
        b.on("/publishplatform/api/book/getUserBookTags", q -> ok(userTags(b, q.s("bookId"), q.s("userId"))));
        b.on("/publishplatform/api/tag/save", q -> {
            saveBookTags(b, q.s("userId"), q.s("bookId"), q.s("userTags"));
            return ok(null);
        });
        b.on("/publishplatform/api/tag/saveTag", q -> {
            String name = q.s("tagName").trim();
            if (name.isEmpty() || q.s("userId").isEmpty()) return fail(1, "标签不能为空");
            if (b.first("userTagNames", "key", q.s("userId") + "/" + name) != null) return fail(2, "标签已存在");
            b.list("userTagNames").add(obj("key", q.s("userId") + "/" + name, "userId", q.s("userId"), "tagName", name, "createTime", now()));
            return ok(null);
        });
        b.on("/publishplatform/api/tag/deleteTag", q -> {
            String name = q.any("tag", "tagName");
            boolean any = b.remove("userTagNames", t -> str(t, "userId").equals(q.s("userId")) && str(t, "tagName").equals(name));
            any |= b.remove("bookTags", t -> str(t, "userId").equals(q.s("userId")) && str(t, "tagName").equals(name));
            return any ? ok(null) : fail(1, "标签不存在");
        });
        b.on("/publishplatform/api/tag/getListByUserId", q -> {
            Map<String, JsonObject> names = new LinkedHashMap<>();
            for (JsonObject t : b.where("userTagNames", t -> str(t, "userId").equals(q.s("userId"))))
                names.put(str(t, "tagName"), obj("tagName", str(t, "tagName"), "userId", q.s("userId")));
            for (JsonObject t : b.where("bookTags", t -> str(t, "userId").equals(q.s("userId"))))
                names.put(str(t, "tagName"), obj("tagName", str(t, "tagName"), "userId", q.s("userId")));
            return ok(obj("list", arr(page1(new ArrayList<>(names.values()), q.i("pageNo", 1), q.i("pageSize", 20))), "total", names.size()));
        });
        b.on("/publishplatform/api/tag/selectBookListByTag", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : b.where("bookTags", t -> str(t, "userId").equals(q.s("userId")) && str(t, "tagName").equals(q.s("tagName")))) {
                JsonObject bk = b.first("books", "bookId", str(t, "bookId"));
                if (bk != null) list.add(book(b, bk));
            }
            return ok(obj("books", list));
        });

        // ---------------------------------------------------------------- book lists
        b.on("/publishplatform/api/shudan/save", q -> {
            String uid = q.any("uId", "userId");
            if (uid.isEmpty()) return shudanResult("failed", "请先登录");
            if (!q.s("id").isEmpty()) {
                JsonObject l = b.first("shudan", "id", q.s("id"));
                if (l == null || !str(l, "uId").equals(uid)) return shudanResult("error", "书单不存在");
                JsonArray ids = l.getAsJsonArray("bookIds");
                String[] books = q.s("bookId").split(","), sums = q.s("bookSummary").split(",", -1);
                int added = 0;
                for (int i = 0; i < books.length; i++) {
                    String id = books[i].trim();
                    if (id.isEmpty() || ids.contains(new com.google.gson.JsonPrimitive(id))) continue;
                    ids.add(id);
                    l.getAsJsonObject("summaries").addProperty(id, i < sums.length ? sums[i] : "");
                    added++;
                }
                return added > 0 ? shudanResult("success", "添加成功") : shudanResult("error", "该书已在书单中");
            }
            if (q.s("title").trim().isEmpty()) return shudanResult("failed", "请输入书单名称");
            b.list("shudan").add(obj("id", String.valueOf(b.nextId()), "uId", uid, "title", q.s("title"), "summary", q.s("summary"),
                    "bookIds", new JsonArray(), "summaries", new JsonObject(), "createTime", now()));
            return shudanResult("success", "创建成功");
        });
        b.on("/publishplatform/api/shudan/remove", q -> b.remove("shudan", l -> str(l, "id").equals(q.s("id")))
                ? shudanResult("success", "删除成功") : shudanResult("error", "书单不存在"));
        b.on("/publishplatform/api/shudan/getMyList|/publishplatform/api/shudan/getList|/publishplatform/api/shudan/mycollect", q -> {
            String uid = q.s("userId");
            List<JsonObject> l;
            if (q.path.endsWith("getMyList")) l = b.where("shudan", x -> str(x, "uId").equals(uid));
            else if (q.path.endsWith("mycollect")) l = b.where("shudan", x -> collected(b, x, uid));
            else l = b.where("shudan", x -> !str(x, "uId").equals(uid));
            JsonArray out = new JsonArray();
            for (JsonObject x : page1(l, q.i("pageNo", 1), q.i("pageSize", 10))) out.add(shudan(b, x, uid));
            return ok(out);
        });
        b.on("/publishplatform/api/shudan/usercollect|/publishplatform/api/shudan/removecollect", q -> {
            JsonObject l = b.first("shudan", "id", q.s("listId"));
            if (l == null) return fail(1, "书单不存在");
            b.remove("shudanCollects", c -> str(c, "listId").equals(q.s("listId")) && str(c, "userId").equals(q.s("userId")));
            if (q.path.endsWith("usercollect")) b.list("shudanCollects").add(obj("listId", q.s("listId"), "userId", q.s("userId")));
            return ok(null);
        });
        b.on("/publishplatform/api/shudan/getBooksByListId", q -> {
            JsonObject l = b.first("shudan", "id", q.s("id"));
            if (l == null) return fail(1, "书单不存在");
            JsonObject o = shudan(b, l, q.s("userId"));
            JsonArray books = new JsonArray();
            for (JsonElement id : l.getAsJsonArray("bookIds")) {
                JsonObject bk = b.first("books", "bookId", id.getAsString());
                if (bk == null) continue;
                JsonObject x = book(b, bk);
                String s = str(l.getAsJsonObject("summaries"), id.getAsString());
                x.addProperty("summary", s.isEmpty() ? str(bk, "bookSummary") : s);
                books.add(x);
            }
            o.add("books", books);
            return ok(o);
        });

        // ---------------------------------------------------------------- journals and reader boards
        b.on("/publishplatform/api/qikan/detail", q -> {
            JsonObject bk = b.first("books", "bookCode", q.s("code"));
            String title = bk == null ? "期刊" : str(bk, "bookName");
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Assets.esc(title) + "</title></head><body><h1>"
                    + Assets.esc(title) + "</h1><p>" + Assets.esc(bk == null ? "" : str(bk, "bookSummary")) + "</p></body></html>";
        });
        b.on("/publishplatform/api/rank/bookBoardList2|/publishplatform/api/rank/porvBoardList|/publishplatform/api/rank/distBoardLis"
                + "|/publishplatform/api/rank/officeBoardList|/publishplatform/api/rank/userBoardList", q -> {
            JsonArray rows = board(b, q.s("city"));
            JsonArray part = arr(slice(toList(rows), q.i("start", (q.i("pageNo", 1) - 1) * q.i("pageSize", 20)), q.i("pageSize", 20)));
            // RankUserActivity takes a row with "index" for the reader's own row: the board's rows carry none
            part = part.deepCopy();
            for (JsonElement r : part) r.getAsJsonObject().remove("index");
            // RankUserActivity reads the personal board (bookBoardList2) as {myRank, rankData}
            if (q.path.endsWith("userBoardList") || q.path.endsWith("bookBoardList2"))
                return ok(obj("myRank", myRank(rows, q.s("userId")), "rankData", part));
            return ok(part);
        });
        b.on("/publishplatform/api/rank/selectMyRankingList", q -> myRank(board(b, ""), q.s("userId")));
    }

    // ==================================================================== helpers

    /** The book fields the list beans (TypeInfo, RankBean, CollectBean data …) read. */
    static JsonObject book(BackEnd b, JsonObject bk) {
        JsonObject o = bk.deepCopy();
        o.remove("chapters");
        o.remove("tags");
        o.addProperty("chapters", bk.getAsJsonArray("chapters").size());
        o.addProperty("total", bk.getAsJsonArray("chapters").size());
        o.addProperty("resourceId", str(bk, "bookId"));
        o.addProperty("bookResourceType", str(bk, "articleType"));
        JsonObject cat = null;
        for (JsonObject c : b.where("bookCats", c -> true))
            for (JsonElement k : c.getAsJsonArray("childList"))
                if (str(k.getAsJsonObject(), "catId").equals(str(bk, "catId"))) cat = k.getAsJsonObject();
        o.addProperty("cataName", cat == null ? "" : str(cat, "catName"));
        o.addProperty("bookCatagoryId", num(bk, "catId"));
        return o;
    }

    static JsonArray books(BackEnd b, List<JsonObject> l) {
        JsonArray out = new JsonArray();
        for (JsonObject x : l) out.add(book(b, x));
        return out;
    }

    /** A book as a list/search resource item (NewsListBean, SearchBean, ColumnBean …). */
    static JsonObject resource(BackEnd b, JsonObject bk) {
        JsonObject o = book(b, bk);
        o.addProperty("title", str(bk, "bookName"));
        o.addProperty("resourceCode", str(bk, "bookCode"));
        o.addProperty("fileid", num(bk, "bookId"));
        o.addProperty("colName", str(o, "cataName"));
        o.addProperty("picSmall", str(bk, "coverUrl"));
        o.addProperty("picMiddle", str(bk, "coverUrl"));
        o.addProperty("picBig", str(bk, "coverUrl"));
        o.addProperty("textAbstract", str(bk, "bookSummary"));
        o.addProperty("authors", str(bk, "bookAuthors"));
        o.addProperty("subTitle", str(bk, "shortTitle"));
        o.addProperty("contentUrl", str(bk, "bookUrl"));
        o.addProperty("resourceStyle", "0");
        return o;
    }

    static JsonObject detail(BackEnd b, JsonObject bk, String user) {
        JsonObject o = book(b, bk);
        String id = str(bk, "bookId");
        boolean fav = !b.where("bookFavs", f -> str(f, "userId").equals(user) && str(f, "bookId").equals(id)).isEmpty();
        o.addProperty("favorite", fav);
        o.addProperty("favoriteFlag", fav ? "1" : "0");
        List<JsonObject> cs = bookComments(b, id);
        double stars = 0;
        for (JsonObject c : cs) stars += num(c, "starLevel");
        o.addProperty("commentLevel", cs.isEmpty() ? "5" : String.valueOf(Math.round(stars / cs.size())));
        JsonArray list = new JsonArray();
        for (JsonObject c : slice(cs, 0, 3)) list.add(bookComment(b, c));
        o.add("commentList", list);
        // the book's tags with the reader's own ones shown (isShow 1), as the details show them
        o.add("tags", userTags(b, id, user));
        JsonArray rel = new JsonArray();
        for (JsonObject x : slice(b.where("books", x -> str(x, "catId").equals(str(bk, "catId")) && x != bk), 0, 6)) rel.add(book(b, x));
        o.add("relateBook", new JsonArray());
        if (rel.size() > 0) o.getAsJsonArray("relateBook").add(obj("title", "相关推荐", "bookList", rel));
        return o;
    }

    static JsonArray userTags(BackEnd b, String bookId, String user) {
        JsonObject bk = b.first("books", "bookId", bookId);
        Map<String, JsonObject> out = new LinkedHashMap<>();
        if (bk != null) for (JsonElement t : bk.getAsJsonArray("tags")) {
            JsonObject tt = t.getAsJsonObject();
            out.put(str(tt, "tagName"), obj("tagId", str(tt, "tagId"), "tagName", str(tt, "tagName"), "isShow", 0, "bookId", bookId));
        }
        for (JsonObject t : b.where("bookTags", t -> str(t, "bookId").equals(bookId) && str(t, "userId").equals(user)))
            out.put(str(t, "tagName"), obj("tagId", str(t, "tagName"), "tagName", str(t, "tagName"), "isShow", 1, "bookId", bookId));
        return arr(new ArrayList<>(out.values()));
    }

    static boolean hasTag(JsonObject bk, String tag) {
        for (JsonElement t : bk.getAsJsonArray("tags"))
            if (str(t.getAsJsonObject(), "tagName").equals(tag) || str(t.getAsJsonObject(), "tagId").equals(tag)) return true;
        return false;
    }

    static List<JsonObject> favs(BackEnd b, String user) {
        List<JsonObject> l = b.where("bookFavs", f -> str(f, "userId").equals(user));
        l.sort(Comparator.comparing((JsonObject f) -> num(f, "createtime")).reversed());
        return l;
    }

    static JsonObject lastRead(BackEnd b, String user, String bookId) {
        List<JsonObject> l = b.where("reads", r -> str(r, "userId").equals(user) && str(r, "bookId").equals(bookId));
        return l.isEmpty() ? null : l.get(0);
    }

    static List<JsonObject> bookComments(BackEnd b, String bookId) {
        List<JsonObject> l = b.where("bookComments", c -> str(c, "bookId").equals(bookId));
        l.sort(Comparator.comparing((JsonObject c) -> num(c, "createtime")).reversed());
        return l;
    }

    static JsonObject bookComment(BackEnd b, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("replyCount", replies(b, str(c, "id")).size());
        return o;
    }

    static List<JsonObject> replies(BackEnd b, String commentId) {
        List<JsonObject> l = b.where("bookReplies", r -> str(r, "objectId").equals(commentId));
        l.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
        return l;
    }

    static void saveBookTags(BackEnd b, String user, String bookId, String tags) {
        for (String t : tags.split("[,，]")) {
            String name = t.trim();
            if (name.isEmpty()) continue;
            b.remove("bookTags", x -> str(x, "userId").equals(user) && str(x, "bookId").equals(bookId) && str(x, "tagName").equals(name));
            b.list("bookTags").add(obj("userId", user, "bookId", bookId, "tagName", name));
        }
    }

    static boolean collected(BackEnd b, JsonObject l, String user) {
        return !b.where("shudanCollects", c -> str(c, "listId").equals(str(l, "id")) && str(c, "userId").equals(user)).isEmpty();
    }

    static JsonObject shudan(BackEnd b, JsonObject l, String user) {
        JsonObject o = l.deepCopy();
        o.remove("summaries");
        o.addProperty("bookCount", l.getAsJsonArray("bookIds").size());
        o.addProperty("collectCount", b.where("shudanCollects", c -> str(c, "listId").equals(str(l, "id"))).size());
        o.addProperty("isCollect", collected(b, l, user));
        JsonArray ids = l.getAsJsonArray("bookIds");
        JsonObject firstBook = ids.size() > 0 ? b.first("books", "bookId", ids.get(0).getAsString()) : null;
        o.addProperty("coverUrl", firstBook == null ? "" : str(firstBook, "coverUrl"));
        return o;
    }

    static JsonObject shudanResult(String status, String message) {
        return obj("code", 0, "status", status, "message", message, "data", obj("status", status, "message", message));
    }

    static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!str(o, k).isEmpty()) return str(o, k);
        return "";
    }

    /** Readers ranked by reading time. */
    static JsonArray board(BackEnd b, String city) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : b.where("users", u -> city.isEmpty() || str(u, "userCity").equals(city))) {
            int t = 0;
            for (JsonObject r : b.where("reads", r -> str(r, "userId").equals(str(u, "id")))) t += num(r, "pageTime");
            rows.add(obj("userId", str(u, "id"), "name", str(u, "nickName"), "avatar", str(u, "avatar"), "readTime", t / 60,
                    "city", str(u, "userCityStr")));
        }
        rows.sort(Comparator.comparingInt((JsonObject r) -> num(r, "readTime")).reversed());
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("index", String.valueOf(i + 1));
        return arr(rows);
    }

    static String myRank(JsonArray rows, String user) {
        for (JsonElement r : rows) if (str(r.getAsJsonObject(), "userId").equals(user)) return str(r.getAsJsonObject(), "index");
        return "0";
    }

    static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }
}
