/*
 * Back-end replacement for the app's servers: content endpoints — site config, columns, article
 * lists and details, modules, subscriptions, live events, reporters, politics, search, campaigns,
 * e-paper (with the reading-permission purchase check kept in force) and the version check. All
 * answers are built from the state in BackEnd.db.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.BackEnd.*;

final class ContentApi {
    private ContentApi() {
    }

    static final int PAGE = 10;

    static void register(BackEnd b) {
        // ---------------------------------------------------------------- start-up
        b.on("/publishplatform/api/main/getSiteConf", q -> ok(b.db.getAsJsonObject("config")));
        b.on("/publishplatform/api/main/getColumns", q -> {
            // read wrapped in data (HomeActivity, the channel pager, the city list) and raw (third-level and
            // local columns, the splash, the member centre): the columns stand in both places
            JsonObject c = columnsAnswer(b, q), o = ok(c);
            c.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            return o;
        });
        b.on("/getColumns", q -> columnsAnswer(b, q));
        b.on("/getColumn", q -> {
            JsonObject c = column(b, q.any("columnId", "id"));
            if (c == null) return new JsonObject();
            JsonObject o = flat(c);
            o.addProperty("artCount", articlesOf(b, str(c, "columnId")).size());
            return o;
        });
        b.on("/amuc/api/column/getColsId", q -> {
            // the columns granted to the user (none unless a test adds them to the state)
            JsonArray ids = new JsonArray();
            for (JsonObject g : b.where("columnGrants", g -> str(g, "userId").equals(q.s("userId")))) ids.add(obj("id", str(g, "columnId")));
            return obj("code", "0001", "msg", "success", "ColumnId", ids);
        });
        b.on("/publishplatform/api/version/getLatestVersion", q -> ok(b.db.getAsJsonObject("version")));

        // ---------------------------------------------------------------- article lists
        b.on("/publishplatform/api/main/getArticles", q -> articlesAnswer(b, q, true));
        b.on("/getArticles", q -> {
            JsonObject a = articlesAnswer(b, q, false);
            // read back as a map of lists of flat maps: keep only those members
            JsonArray list = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("list")) list.add(flat(e.getAsJsonObject()));
            return obj("list", list, "adv", a.get("adv"));
        });
        b.on("/recommendList|/historyRecList", q -> {
            List<JsonObject> all = b.where("articles", a -> isNews(a) && (num(a, "recommend") == 1 || "true".equals(str(a, "recommend"))));
            all.sort(byNewest());
            int page = q.path.endsWith("historyRecList") ? Math.max(q.i("page", 1), 1) : 0;
            List<JsonObject> part = slice(all, page * PAGE, PAGE);
            return listAnswer(b, part, all.size() > (page + 1) * PAGE, new JsonArray(), new JsonArray(), q.s("userID"));
        });
        b.on("/newArticleHotList", q -> {
            String type = q.s("articleType", "1");
            // the hot list's filters (NewsColumnListFragmentHot): time 1 = 6 h, 2 = 24 h, 3 = 3 days; order 1 views, 2 comments, 3 shares
            long window = "1".equals(q.s("timeType")) ? 6L : "3".equals(q.s("timeType")) ? 72L : 24L;
            List<JsonObject> all = b.where("articles", a -> isNews(a)
                    && ("2".equals(type) ? num(a, "articleType") == 2 : num(a, "articleType") != 2));
            long newest = 0;
            for (JsonObject a : all) newest = Math.max(newest, time(str(a, "publishtime")));
            final long from = newest - window * 3600_000L;
            all.removeIf(a -> time(str(a, "publishtime")) < from);
            String order = q.s("orderType");
            all.sort(Comparator.comparingInt((JsonObject a) -> "3".equals(order) ? num(a, "countShare")
                    : "2".equals(order) ? commentCount(b, a) : num(a, "countClick")).reversed());
            return obj("list", items(b, slice(all, 0, 20)));
        });
        b.on("/getTopicArticles", q -> {
            String topic = q.s("topicId");
            String type = q.s("type", "0");
            List<JsonObject> all = b.where("articles", a -> str(a, "topicID").equals(topic)
                    && ("0".equals(type) || ("2".equals(type) ? num(a, "articleType") == 2 : num(a, "articleType") == 1))); // 2 videos, 1 galleries
            all.sort(byNewest());
            return obj("list", items(b, after(all, q.i("lastFileId", 0), q.i("page", 0))));
        });
        b.on("/getSubColArticles", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : children(b, q.s("columnId"))) {
                List<JsonObject> arts = articlesOf(b, str(c, "columnId"));
                JsonObject g = flat(c);
                g.add("list", items(b, slice(arts, 0, 4)));
                out.add(g);
            }
            return obj("list", out);
        });
        b.on("/publishplatform/api/main/getColumnArticles|/publishplatform/api/main/getRankingListArticles|/publishplatform/api/main/getSubjectArticles", q -> {
            List<JsonObject> arts = articlesOf(b, q.s("columnId"));
            int size = q.i("pageSize", PAGE);
            JsonArray list = items(b, page1(arts, q.i("page", 1), size));
            JsonObject rank = q.path.endsWith("getRankingListArticles") ? b.first("rankings", "colId", q.s("columnId")) : null;
            if (rank != null) { // a book ranking lists its books as resources
                arts = new java.util.ArrayList<>();
                for (com.google.gson.JsonElement id : rank.getAsJsonArray("bookIds")) {
                    JsonObject bk = b.first("books", "bookId", id.getAsString());
                    if (bk != null) arts.add(BookApi.resource(b, bk));
                }
                list = arr(page1(arts, q.i("page", 1), size));
            }
            JsonObject o = env(0, "success", obj("list", list, "total", arts.size()));
            o.add("list", list);
            return o;
        });
        b.on("/publishplatform/api/main/subject/detail", q -> {
            List<JsonObject> arts = articlesOf(b, q.s("subjectId"));
            JsonArray list = items(b, page1(arts, q.i("page", 1), PAGE));
            JsonObject o = env(0, "success", obj("list", list));
            o.add("list", list);
            return o;
        });
        b.on("/publishplatform/api/main/getResourceType", q -> ok(b.list("resourceTypes")));
        b.on("/moduleView|/publishplatform/api/subscribe/moduleView", q -> {
            JsonObject m = b.first("modules", "moduleId", q.s("id"));
            if (m == null) return fail(1, "no such module");
            JsonObject mod = module(b, m, q.any("userID", "userId"));
            return obj("code", 0, "data", obj("list", mod.getAsJsonObject("data").get("list"), "type", num(m, "type"),
                    "subIDs", mod.get("subIDs")));
        });
        b.on("/liveComing", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject l : b.where("lives", l -> num(l, "status") != 2))
                list.add(obj("fileId", num(l, "fileId"), "title", str(l, "title"), "type", num(l, "status") == 1 ? 1 : 0,
                        "startTime", str(l, "startTime"), "picSmall", str(l, "appBannerUrl"), "linkID", num(l, "fileId")));
            return obj("list", list);
        });

        // ---------------------------------------------------------------- subscriptions
        b.on("/publishplatform/api/subscribe/getSubcribeView", q -> ok(subscribeView(b, q)));
        b.on("/subcribeViewV51", q -> {
            JsonObject v = subscribeView(b, q);
            v.remove("modules");
            return v;
        });
        b.on("/getSubcribeCols", q -> {
            String key = q.s("key");
            String parent = q.s("colID");
            JsonArray out = new JsonArray();
            for (JsonObject c : b.where("columns", c -> num(c, "rss") == 1 || "true".equals(str(c, "rss")))) {
                // a subscription page's columns sit under its categories: the page's grandchildren count too
                // and so do the columns under those its modules recommend (推荐订阅 names 订阅号)
                JsonObject up = column(b, str(c, "parentColumnId"));
                boolean offered = !b.where("modules", m -> str(m, "colID").equals(parent) && m.has("targetColumn")
                        && str(m.getAsJsonObject("targetColumn"), "id").equals(str(c, "parentColumnId"))).isEmpty();
                if (!parent.isEmpty() && !"0".equals(parent) && !str(c, "parentColumnId").equals(parent)
                        && (up == null || !str(up, "parentColumnId").equals(parent)) && !offered) continue;
                if (!key.isEmpty() && !has(str(c, "columnName"), key) && !has(str(c, "description"), key)) continue;
                out.add(colOut(b, c));
            }
            return out;
        });
        b.on("/topicSub|/topicSubCancel", q -> {
            String who = who(q);
            String id = q.s("id"), type = q.s("type", "1");
            if (id.isEmpty() || who.isEmpty()) return "false";
            b.remove("subscriptions", s -> str(s, "user").equals(who) && str(s, "id").equals(id) && str(s, "type").equals(type));
            if (q.path.endsWith("topicSub"))
                b.list("subscriptions").add(obj("user", who, "id", id, "type", type, "time", now()));
            JsonObject target = "3".equals(type) ? b.first("subjects", "fileId", id) : column(b, id);
            if (target != null) target.addProperty("rssCount", countSubs(b, id, type));
            return "true";
        });

        // ---------------------------------------------------------------- details
        b.on("/publishplatform/api/main/getArticleContent", q -> {
            JsonObject a = b.first("articles", "fileId", q.any("resourceId", "id", "fileId"));
            if (a == null) return fail(1, "no such article");
            inc(a, "countClick", 1);
            return ok(detail(b, a));
        });
        b.on("/getPaperArticle", q -> {
            JsonObject a = paperArticle(b, q.any("id", "fileId"));
            if (a == null) return obj("code", 1, "msg", "no such article");
            inc(a, "countClick", 1);
            JsonObject d = detail(b, a);
            d.add("attachment", new JsonArray());
            d.addProperty("layoutId", str(a, "layoutId"));
            d.addProperty("layout", str(a, "layoutName"));
            d.addProperty("editor", str(a, "editor"));
            // a paper article's author is the byline text (EpaperNewsDetailResponse.author is a String)
            d.addProperty("author", str(a, "author"));
            d.addProperty("collaborator", "");
            d.addProperty("version", 1);
            d.add("data", detail(b, a)); // the article page (NewsDetailPresenter, isPdf) reads it wrapped in data
            return d;
        });
        b.on("/qaDetail", q -> {
            JsonObject a = b.first("qa", "fileId", q.any("fileId", "id"));
            if (a == null) return new JsonObject();
            JsonObject d = a.deepCopy();
            String content = str(a, "content") + (str(a, "answer").isEmpty() ? "" : "<h3>回复</h3><p>" + str(a, "answer") + "</p>");
            d.addProperty("content", content);
            d.addProperty("discussClosed", 0);
            d.add("images", new JsonArray());
            d.add("related", new JsonArray());
            d.addProperty("shareUrl", b.base + "web/qa/" + str(a, "fileId") + ".html");
            return d;
        });
        b.on("/activityDetail", q -> {
            JsonObject a = b.first("activities", "fileId", q.any("fileId", "id"));
            if (a == null) return new JsonObject();
            inc(a, "countClick", 1);
            JsonObject d = a.deepCopy();
            d.addProperty("participatorNum", b.where("entries", e -> str(e, "fileId").equals(str(a, "fileId"))).size());
            d.addProperty("countDiscuss", commentCount(b, a));
            d.addProperty("theNewsID", str(a, "fileId"));
            d.addProperty("discussClosed", 0);
            d.add("images", new JsonArray());
            d.add("related", new JsonArray());
            return d;
        });
        b.on("/counts", q -> {
            JsonObject a = b.first("articles", "fileId", q.s("id"));
            if (a == null) a = b.first("lives", "fileId", q.s("id"));
            if (a == null) return obj("countClick", 0, "countDiscuss", 0, "countPraise", 0, "countShare", 0);
            return obj("id", num(a, "fileId"), "countClick", num(a, "countClick"), "countDiscuss", commentCount(b, a),
                    "countPraise", num(a, "countPraise"), "countShare", num(a, "countShare"));
        });
        b.on("/liveView", q -> {
            JsonObject l = b.first("lives", "fileId", q.s("id"));
            if (l == null) return obj("main", null, "list", new JsonArray());
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : l.getAsJsonArray("posts")) posts.add(e.getAsJsonObject());
            posts.sort(byNewest());
            JsonObject main = flat(l);
            JsonArray videos = l.getAsJsonArray("videos");
            main.add("config", obj("appBannerUrl", str(l, "appBannerUrl"), "videos", videos));
            JsonObject status = new JsonObject();
            for (JsonElement v : videos) status.addProperty(str(v.getAsJsonObject(), "streamId"), num(l, "status") == 1 ? "1" : "0");
            int last = q.i("lastFileId", 0);
            List<JsonObject> part = last > 0 ? after(posts, last, 0) : slice(posts, q.i("start", 0), q.i("count", 20));
            return obj("main", main, "list", arr(part), "currentStatus", status);
        });

        // ---------------------------------------------------------------- reporters
        b.on("/authorCount", q -> obj("id", q.s("id"), "articleCount", b.where("articles", a -> str(a, "author").equals(q.s("id"))).size(),
                "fansCount", b.where("follows", f -> str(f, "authorID").equals(q.s("id"))).size(),
                // the names the reporter space reads
                "countArticle", b.where("articles", a -> str(a, "author").equals(q.s("id"))).size(),
                "countFan", b.where("follows", f -> str(f, "authorID").equals(q.s("id"))).size()));
        b.on("/authorArticles", q -> {
            List<JsonObject> arts = b.where("articles", a -> str(a, "author").equals(q.s("id")));
            arts.sort(byNewest());
            // NewsReporterPresenterIml reads the answer as a bare JSON array of articles
            return items(b, q.i("lastFileId", 0) > 0 ? after(arts, q.i("lastFileId", 0), q.i("count", 20))
                    : slice(arts, q.i("start", 0), q.i("count", 20)));
        });
        b.on("/isAttention", q -> String.valueOf(!b.where("follows", f -> str(f, "userID").equals(q.s("userID"))
                && str(f, "authorID").equals(q.s("authorID"))).isEmpty()));
        b.on("/myAuthor", q -> {
            if (q.s("userID").isEmpty() || b.first("authors", "id", q.s("authorID")) == null) return "false";
            b.remove("follows", f -> str(f, "userID").equals(q.s("userID")) && str(f, "authorID").equals(q.s("authorID")));
            b.list("follows").add(obj("userID", q.s("userID"), "authorID", q.s("authorID"), "time", now()));
            return "true";
        });
        b.on("/myAuthorCancel", q -> String.valueOf(b.remove("follows", f -> str(f, "userID").equals(q.s("userID"))
                && str(f, "authorID").equals(q.s("authorID")))));
        b.on("/myAuthorView", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : slice(b.where("follows", f -> str(f, "userID").equals(q.any("id", "userID"))), q.i("page", 0) * 20, 20)) {
                JsonObject au = b.first("authors", "id", str(f, "authorID"));
                if (au == null) continue;
                JsonObject o = au.deepCopy();
                o.addProperty("authorID", str(au, "id"));
                o.addProperty("authorName", str(au, "title"));
                o.addProperty("name", str(au, "title"));
                o.addProperty("icon", str(au, "url"));
                out.add(o);
            }
            return out;
        });

        // ---------------------------------------------------------------- politics
        b.on("/leader", q -> {
            JsonObject l = b.first("leaders", "id", q.s("id"));
            if (l == null) return obj("details", "");
            JsonObject o = l.deepCopy();
            List<JsonObject> rel = b.where("articles", a -> has(str(a, "title") + str(a, "keywords"), str(l, "name")));
            o.add("related", items(b, slice(rel, 0, 10)));
            return o;
        });
        b.on("/leaderView", q -> {
            // the political-situation column's leader list (PoliticalSituationFragment), same row fields
            JsonArray out = new JsonArray();
            for (JsonObject l : slice(b.where("leaders", l -> true), q.i("start", 0), q.i("count", 20)))
                out.add(obj("id", str(l, "id"), "title", str(l, "name"), "duty", str(l, "duty"), "url", str(l, "picUrl"),
                        "description", str(l, "duty"), "regionID", str(l, "regionID"), "columnID", str(l, "columnID")));
            return out;
        });
        b.on("/regionleaderView", q -> {
            // LocalPSleaderActivity reads a flat list of the region's leaders (id, title, duty, url, description)
            JsonArray out = new JsonArray();
            for (JsonObject l : b.where("leaders", l -> str(l, "regionID").equals(q.s("regionID"))))
                out.add(obj("id", str(l, "id"), "title", str(l, "name"), "duty", str(l, "duty"), "url", str(l, "picUrl"),
                        "description", str(l, "duty"), "regionID", str(l, "regionID"), "columnID", str(l, "columnID")));
            return out;
        });

        // ---------------------------------------------------------------- search
        b.on("/searchAll", q -> {
            String key = q.any("key", "keyword");
            String col = q.s("columnId");
            List<JsonObject> hits = b.where("articles", a -> isNews(a) && (col.isEmpty() || "0".equals(col)
                    || str(a, "colID").equals(col)) && matches(a, key));
            hits.sort(byNewest());
            int count = q.i("count", 20);
            JsonArray out = new JsonArray();
            for (JsonElement e : items(b, slice(hits, q.i("start", 0) * count, count))) out.add(flat(e.getAsJsonObject()));
            return out;
        });
        b.on("/hotTopics", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : b.where("topics", t -> true)) {
                JsonObject o = flat(t);
                o.addProperty("count", b.where("articles", a -> str(a, "topicID").equals(str(t, "topicID"))).size());
                out.add(o);
            }
            return obj("list", out);
        });
        b.on("/topicsByGroup", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : slice(b.where("topicGroups", g -> true), q.i("page", 0) * 20, 20)) {
                JsonArray topics = new JsonArray();
                for (JsonElement id : g.getAsJsonArray("topicIDs")) {
                    JsonObject t = b.first("topics", "topicID", id.getAsString());
                    if (t != null) topics.add(t);
                }
                out.add(obj("topicGroupName", str(g, "topicGroupName"), "topics", topics));
            }
            return obj("list", out);
        });
        b.on("/searchservice/searchIndex", q -> {
            String key = q.any("key", "keyword");
            List<JsonObject> res = new ArrayList<>();
            for (JsonObject bk : b.where("books", x -> matches(x, key))) res.add(BookApi.resource(b, bk));
            for (JsonObject a : b.where("articles", a -> isNews(a) && matches(a, key))) res.add(item(b, a));
            return env(0, "success", obj("dataList", arr(page1(res, q.i("pageNo", 1), 10)), "total", res.size()));
        });
        b.on("/publishplatform/api/hotword/getHotWordList", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : b.where("hotWords", w -> q.s("shelfId").isEmpty() || str(w, "shelfId").isEmpty()
                    || str(w, "shelfId").equals(q.s("shelfId")))) out.add(w);
            return ok(out);
        });
        b.on("/publishplatform/api/hotword/getSearchHotList", q -> {
            List<JsonObject> books = b.where("books", x -> true);
            books.sort(Comparator.comparingInt((JsonObject x) -> num(x, "clickCount")).reversed());
            List<JsonObject> res = new ArrayList<>();
            for (JsonObject bk : slice(books, 0, 10)) res.add(BookApi.resource(b, bk));
            return env(0, "success", obj("dataList", arr(res)));
        });

        // ---------------------------------------------------------------- campaigns
        b.on("/activityList", q -> {
            // columnId 0 (the campaign screen's) lists the campaigns of every column
            List<JsonObject> all = b.where("activities", a -> q.i("columnId", 0) == 0 || str(a, "colID").equals(q.s("columnId")));
            all.sort(byNewest());
            JsonArray list = new JsonArray();
            for (JsonObject a : slice(all, q.i("page", 0) * 20, 20)) list.add(activity(b, a));
            return obj("list", list, "docList", new JsonArray());
        });
        b.on("/saveActivity", q -> {
            JsonObject a = b.first("activities", "fileId", q.s("fileId"));
            if (a == null) return "活动不存在";
            if (q.s("userID").isEmpty()) return "请先登录";
            if (!b.where("entries", e -> str(e, "fileId").equals(q.s("fileId")) && str(e, "userID").equals(q.s("userID"))).isEmpty())
                return "您已报名";
            b.list("entries").add(obj("fileId", q.s("fileId"), "userID", q.s("userID"), "userName", q.s("userName"),
                    "realName", q.s("realName"), "phone", q.s("phone"), "time", now()));
            return "true";
        });
        b.on("/myActivityList", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : slice(b.where("entries", e -> str(e, "userID").equals(q.s("userID"))), q.i("page", 0) * 20, 20)) {
                JsonObject a = b.first("activities", "fileId", str(e, "fileId"));
                if (a != null) list.add(activity(b, a));
            }
            return obj("list", list);
        });
        b.on("/publishplatform/api/activity/getLivingBackList|/publishplatform/api/activity/getColumnBackList", q -> {
            List<JsonObject> all = b.where("activities", a -> q.s("referenceId").isEmpty() || str(a, "colID").equals(q.s("referenceId")));
            JsonArray list = new JsonArray();
            for (JsonObject a : page1(all, q.i("page", 1), q.i("limit", 10))) list.add(activity(b, a));
            return ok(obj("list", list));
        });

        // ---------------------------------------------------------------- e-paper
        b.on("/getPapers", q -> {
            JsonArray papers = new JsonArray();
            for (JsonObject p : b.where("papers", p -> true)) {
                JsonArray dates = p.getAsJsonArray("dates");
                papers.add(obj("id", num(p, "id"), "name", str(p, "name"), "code", str(p, "code"),
                        "date", dates.size() > 0 ? str(dates.get(0).getAsJsonObject(), "date") : ""));
            }
            return obj("papers", papers, "version", 1, "new", 0);
        });
        b.on("/getPaperDates", q -> {
            JsonObject p = b.first("papers", "id", q.s("id"));
            JsonArray dates = new JsonArray();
            if (p != null) for (JsonElement d : p.getAsJsonArray("dates")) dates.add(obj("date", str(d.getAsJsonObject(), "date")));
            return obj("dates", dates, "version", 1, "new", 0);
        });
        b.on("/getPaperLayouts", q -> {
            JsonObject p = b.first("papers", "id", q.s("id"));
            JsonObject day = null;
            if (p != null) for (JsonElement d : p.getAsJsonArray("dates"))
                if (q.s("date").isEmpty() || normDate(str(d.getAsJsonObject(), "date")).equals(normDate(q.s("date")))) {
                    day = d.getAsJsonObject();
                    break;
                }
            if (day == null) return obj("code", "1", "msg", "no such paper or date", "date", q.s("date"), "layouts", new JsonArray());
            JsonArray layouts = new JsonArray();
            for (JsonElement le : day.getAsJsonArray("layouts")) {
                JsonObject l = le.getAsJsonObject();
                JsonArray list = new JsonArray(), mapping = new JsonArray();
                for (JsonElement ae : l.getAsJsonArray("articles")) {
                    JsonObject a = ae.getAsJsonObject();
                    list.add(paperItem(b, a));
                    mapping.add(obj("articleID", num(a, "fileId"), "mapping", a.get("area")));
                }
                layouts.add(obj("id", num(l, "id"), "name", str(l, "name"), "picUrl", str(l, "picUrl"), "width", num(l, "width"),
                        "height", num(l, "height"), "list", list, "mapping", mapping));
            }
            // the app reads an issue's date as yyyyMMdd (EpaperFragment.setEPaperLayoutResponse)
            return obj("code", "0", "msg", "success", "date", str(day, "date").replace("-", ""), "layouts", layouts);
        });
        b.on("/getPaperArticles", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : b.where("papers", p -> true))
                for (JsonElement d : p.getAsJsonArray("dates"))
                    for (JsonElement le : d.getAsJsonObject().getAsJsonArray("layouts"))
                        if (str(le.getAsJsonObject(), "id").equals(q.s("id")))
                            for (JsonElement a : le.getAsJsonObject().getAsJsonArray("articles")) out.add(paperItem(b, a.getAsJsonObject()));
            return out;
        });
        b.on("/amuc/api/read/getUserPermission", q -> {
            // Unpaid users read the free papers only; chargeable papers come only from a test's own
            // BackEnd.grantPaperPermission call.
            JsonArray free = new JsonArray(), charge = new JsonArray();
            for (JsonObject p : b.where("papers", p -> true)) {
                JsonArray dates = new JsonArray();
                for (JsonElement d : p.getAsJsonArray("dates")) dates.add(normDate(str(d.getAsJsonObject(), "date")));
                JsonObject perm = obj("paperName", str(p, "name"), "available_pd", dates);
                if ("true".equals(str(p, "free"))) free.add(perm);
                else if (!b.where("paperGrants", g -> str(g, "uid").equals(q.s("uid")) && str(g, "paperId").equals(str(p, "id"))).isEmpty())
                    charge.add(perm);
            }
            return obj("isMember", charge.size() > 0, "free", free, "chargeable", charge);
        });
        b.on("/amuc/api/pcard/activatePaperCard", q -> {
            // No card is sold here, so none activates.
            return obj("code", "1002", "msg", "报卡号或密码错误");
        });
    }

    // ==================================================================== helpers

    static JsonObject column(BackEnd b, String id) {
        return b.first("columns", "columnId", id);
    }

    static List<JsonObject> children(BackEnd b, String parent) {
        List<JsonObject> l = b.where("columns", c -> str(c, "parentColumnId").equals(parent));
        l.sort(Comparator.comparingInt(c -> num(c, "orderId")));
        return l;
    }

    /** A column as the app reads it (Column bean fields). */
    static JsonObject colOut(BackEnd b, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("rss");
        o.remove("top");
        o.addProperty("artCount", articlesOf(b, str(c, "columnId")).size());
        o.addProperty("rssCount", countSubs(b, str(c, "columnId"), "1"));
        o.addProperty("columnvalue", str(c, "columnValue"));
        o.addProperty("noShowcolumn", false);
        o.addProperty("showcolumn", false);
        o.addProperty("isForbidden", false);
        o.addProperty("casNames", str(c, "columnName"));
        o.addProperty("colPubTime", latest(b, str(c, "columnId")));
        return o;
    }

    static JsonObject columnsAnswer(BackEnd b, BackEnd.Req q) {
        String parent = q.any("parentColumnId", "colID", "columnId");
        if (parent.isEmpty()) parent = "0";
        String key = q.s("key"), type = q.s("columnType", "-1");
        JsonArray cols = new JsonArray(), top = new JsonArray();
        for (JsonObject c : children(b, parent)) {
            if (!key.isEmpty() && !has(str(c, "columnName"), key)) continue;
            if (!"-1".equals(type) && !str(c, "columnType").equals(type)) continue;
            JsonObject o = colOut(b, c);
            cols.add(o);
            if ("true".equals(str(c, "top"))) top.add(o);
        }
        JsonObject cfg = b.db.getAsJsonObject("config");
        return obj("version", num(cfg, "version"), "topColumns", top, "columns", cols);
    }

    static List<JsonObject> articlesOf(BackEnd b, String colId) {
        List<JsonObject> l = b.where("articles", a -> str(a, "colID").equals(colId));
        l.sort(byNewest());
        return l;
    }

    /** Top articles first, then the newest. */
    static Comparator<JsonObject> byNewest() {
        return Comparator.comparingInt((JsonObject a) -> num(a, "isTop")).reversed()
                .thenComparing(a -> str(a, "publishtime"), Comparator.reverseOrder())
                .thenComparing(a -> num(a, "fileId"), Comparator.reverseOrder());
    }

    /** The items after the one with fileId last; or, with last 0, page (0 or 1 = first page). */
    static List<JsonObject> after(List<JsonObject> l, int last, int page) {
        if (last > 0) {
            for (int i = 0; i < l.size(); i++) if (num(l.get(i), "fileId") == last) return slice(l, i + 1, PAGE);
            return new ArrayList<>();
        }
        return page1(l, page, PAGE);
    }

    static String latest(BackEnd b, String colId) {
        List<JsonObject> l = articlesOf(b, colId);
        String t = "";
        for (JsonObject a : l) if (str(a, "publishtime").compareTo(t) > 0) t = str(a, "publishtime");
        return t;
    }

    static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String normDate(String d) {
        return d.contains("-") || d.length() < 8 ? d : d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
    }

    /** Articles proper, not the entries of the book-store style resource lists. */
    static boolean isNews(JsonObject a) {
        return !a.has("itemType");
    }

    static boolean matches(JsonObject a, String key) {
        if (key == null || key.isEmpty()) return false;
        for (String f : new String[]{"title", "attAbstract", "content", "keywords", "bookName", "bookAuthors", "bookSummary", "tag"})
            if (has(str(a, f), key)) return true;
        return false;
    }

    static String who(BackEnd.Req q) {
        String u = q.any("userID", "userId");
        if (u.isEmpty() || "0".equals(u) || "-1".equals(u)) u = "dev:" + q.any("device", "userOtherID");
        return "dev:".equals(u) ? "" : u;
    }

    static int countSubs(BackEnd b, String id, String type) {
        return b.where("subscriptions", s -> str(s, "id").equals(id) && str(s, "type").equals(type)).size();
    }

    static int commentCount(BackEnd b, JsonObject a) {
        String id = str(a, "fileId");
        return b.where("comments", c -> str(c, "articleId").equals(id)).size();
    }

    static JsonArray items(BackEnd b, List<JsonObject> l) {
        JsonArray out = new JsonArray();
        for (JsonObject a : l) out.add(item(b, a));
        return out;
    }

    /** An article as list item: the stored fields plus computed counts, links and the names list readers use. */
    static JsonObject item(BackEnd b, JsonObject a) {
        JsonObject o = a.deepCopy();
        String id = str(a, "fileId");
        JsonObject col = column(b, str(a, "colID"));
        o.remove("content");
        o.remove("images");
        o.addProperty("colName", col == null ? "" : str(col, "columnName"));
        o.addProperty("colIcon", col == null ? "" : str(col, "phoneIcon"));
        o.addProperty("fileid", num(a, "fileId"));
        o.addProperty("countDiscuss", commentCount(b, a));
        o.addProperty("commentCount", commentCount(b, a));
        if (!o.has("resourceId")) o.addProperty("resourceId", id);
        if (!o.has("resourceStyle")) o.addProperty("resourceStyle", "0");
        o.addProperty("resourceType", resourceType(num(a, "articleType")));
        o.addProperty("textAbstract", str(a, "attAbstract"));
        o.addProperty("subTitle", str(a, "subtitle"));
        JsonObject au = b.first("authors", "id", str(a, "author"));
        o.addProperty("authors", au == null ? str(a, "source") : str(au, "title"));
        o.addProperty("author", au == null ? "" : str(au, "title"));
        o.addProperty("authorID", str(a, "author"));
        o.addProperty("contentUrl", b.base + "publishplatform/api/main/getArticleContent?resourceId=" + id);
        o.addProperty("shareUrl", b.base + "web/article/" + id + ".html");
        if (!o.has("url")) o.addProperty("url", str(o, "shareUrl"));
        JsonArray imgs = a.has("images") ? a.getAsJsonArray("images") : new JsonArray();
        for (int i = 0; i < 3; i++)
            o.addProperty("pic" + i, i < imgs.size() ? imgs.get(i).getAsString() : (i == 0 ? str(a, "picSmall") : ""));
        o.addProperty("picCount", imgs.size());
        o.addProperty("isBigPic", num(a, "bigPic"));
        if (a.has("module") && a.get("module").isJsonObject()) o.add("module", module(b, a.getAsJsonObject("module"), ""));
        if (a.has("dataIds")) {
            o.add("dataList", resources(b, a.getAsJsonArray("dataIds")));
            o.remove("dataIds");
        }
        return o;
    }

    static String resourceType(int articleType) {
        switch (articleType) {
            case 2: return "2";
            case 3: return "3";
            case 4: return "23";
            case 6: return "6";
            case 7: return "7";
            case 8: return "8";
            default: return "0";
        }
    }

    /** The detail answer: data written to articleJson.js and read as NewsDetailResponse. */
    static JsonObject detail(BackEnd b, JsonObject a) {
        JsonObject o = item(b, a);
        JsonObject col = column(b, str(a, "colID"));
        o.addProperty("content", str(a, "content"));
        o.addProperty("columnID", num(a, "colID"));
        o.addProperty("columnName", col == null ? "" : str(col, "columnName"));
        o.addProperty("columnStyle", col == null ? "0" : str(col, "columnStyle"));
        o.addProperty("columnIcon", col == null ? "" : str(col, "phoneIcon"));
        o.addProperty("imageUrl", str(a, "picMiddle").isEmpty() ? str(a, "picSmall") : str(a, "picMiddle"));
        o.addProperty("discussClosed", num(a, "discussClosed"));
        JsonObject au = b.first("authors", "id", str(a, "author"));
        o.add("author", au == null ? obj("id", 0, "title", str(a, "source"), "duty", "", "description", "", "url", "") : au.deepCopy());
        JsonArray imagearray = new JsonArray();
        if (a.has("images")) for (JsonElement e : a.getAsJsonArray("images"))
            imagearray.add(obj("imageUrl", e.getAsString(), "summary", str(a, "title")));
        JsonArray images = new JsonArray();
        if (imagearray.size() > 0) images.add(obj("imagearray", imagearray));
        o.add("images", images);
        JsonArray videos = new JsonArray();
        if (!str(a, "videoUrl").isEmpty()) {
            JsonArray va = new JsonArray();
            va.add(obj("videoUrl", str(a, "videoUrl"), "imageUrl", str(a, "picMiddle"), "duration", str(a, "duration")));
            videos.add(obj("videoarray", va));
        }
        o.add("videos", videos);
        o.add("audios", new JsonArray());
        JsonArray related = new JsonArray();
        for (JsonObject r : slice(articlesOf(b, str(a, "colID")), 0, 6)) {
            if (str(r, "fileId").equals(str(a, "fileId"))) continue;
            related.add(obj("relId", num(r, "fileId"), "sourceID", num(r, "fileId"), "title", str(r, "title"), "articleType", num(r, "articleType"),
                    "publishtime", str(r, "publishtime"), "source", str(r, "source"), "picS", str(r, "picSmall"), "picSmall", str(r, "picSmall"),
                    "relUrl", b.base + "publishplatform/api/main/getArticleContent?resourceId=" + str(r, "fileId"), "colID", num(r, "colID")));
        }
        o.add("related", related);
        JsonArray topics = new JsonArray();
        JsonObject t = b.first("topics", "topicID", str(a, "topicID"));
        if (t != null) topics.add(obj("topicID", num(t, "topicID"), "topicName", str(t, "title"), "title", str(t, "title")));
        o.add("topics", topics);
        return o;
    }

    static JsonObject articlesAnswer(BackEnd b, BackEnd.Req q, boolean withModules) {
        String colId = q.s("columnId");
        List<JsonObject> all = articlesOf(b, colId);
        int count = q.i("count", PAGE);
        int last = q.i("lastFileId", 0);
        int page = q.i("page", 0);
        List<JsonObject> part;
        int end;
        if (last > 0) {
            int idx = -1;
            for (int i = 0; i < all.size(); i++) if (num(all.get(i), "fileId") == last) idx = i;
            part = idx < 0 ? new ArrayList<>() : slice(all, idx + 1, count);
            end = idx + 1 + part.size();
        } else {
            int from = q.params.containsKey("rowNumber") ? q.i("rowNumber", 0) : (Math.max(page, 1) - 1) * count;
            part = slice(all, from, count);
            end = from + part.size();
        }
        boolean first = last <= 0 && page <= 1;
        JsonArray adv = new JsonArray(), modules = new JsonArray();
        if (first && "1".equals(q.s("adv")))
            for (JsonObject ad : b.where("ads", ad -> str(ad, "colID").equals(colId))) adv.add(flat(ad));
        if (first && withModules)
            for (JsonObject m : b.where("modules", m -> str(m, "colID").equals(colId))) modules.add(module(b, m, q.any("userId", "userID")));
        return listAnswer(b, part, end < all.size(), adv, modules, q.any("userId", "userID"));
    }

    static JsonObject listAnswer(BackEnd b, List<JsonObject> part, boolean more, JsonArray adv, JsonArray modules, String user) {
        JsonArray docList = new JsonArray();
        for (JsonObject p : b.where("fupinPraises", p -> !user.isEmpty() && str(p, "userId").equals(user))) docList.add(num(p, "fileId"));
        return obj("list", items(b, part), "adv", adv, "modules", modules, "num", part.size(), "docList", docList, "hasMore", more);
    }

    /** An inserted module with its data list built from the state (type 0 articles, 1 columns, 2 questions, 3 ask-gov, 4 campaigns). */
    static JsonObject module(BackEnd b, JsonObject m, String user) {
        JsonObject o = m.deepCopy();
        JsonArray list = new JsonArray();
        String target = m.has("targetColumn") ? str(m.getAsJsonObject("targetColumn"), "id") : "";
        JsonObject data = m.has("data") && m.get("data").isJsonObject() ? m.getAsJsonObject("data") : new JsonObject();
        if (data.has("ids")) {
            // a resource module of a list column: the listed books or articles
            list = resources(b, data.getAsJsonArray("ids"));
        } else switch (num(m, "type")) {
            case 0: list = items(b, slice(articlesOf(b, target), 0, 4)); break;
            case 1: for (JsonObject c : b.where("columns", c -> "true".equals(str(c, "rss")))) list.add(colOut(b, c)); break;
            case 2: for (JsonObject s : slice(b.where("subjects", s -> true), 0, 4)) list.add(InteractApi.subject(b, s, user)); break;
            case 3: for (JsonObject s : slice(b.where("qa", s -> true), 0, 4)) list.add(s); break;
            case 4: for (JsonObject s : slice(b.where("activities", s -> true), 0, 4)) list.add(activity(b, s)); break;
            default: break;
        }
        StringBuilder subs = new StringBuilder();
        for (JsonObject s : b.where("subscriptions", s -> str(s, "user").equals(user) && "1".equals(str(s, "type"))))
            subs.append(subs.length() > 0 ? "," : "").append(str(s, "id"));
        o.add("data", obj("list", list));
        o.addProperty("subIDs", subs.toString());
        return o;
    }

    /** Books or articles by id, as resource list items. */
    static JsonArray resources(BackEnd b, JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject bk = b.first("books", "bookId", id.getAsString());
            JsonObject a = b.first("articles", "fileId", id.getAsString());
            if (bk != null) list.add(BookApi.resource(b, bk));
            else if (a != null) list.add(item(b, a));
        }
        return list;
    }

    static JsonObject subscribeView(BackEnd b, BackEnd.Req q) {
        String user = who(q);
        int count = q.i("count", 2);
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject s : b.where("subscriptions", s -> str(s, "user").equals(user) && "1".equals(str(s, "type")))) ids.add(str(s, "id"));
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject c = column(b, id);
            if (c == null) continue;
            list.add(obj("column", colOut(b, c), "list", items(b, slice(articlesOf(b, id), 0, count))));
        }
        JsonArray modules = new JsonArray();
        for (JsonObject m : b.where("modules", m -> str(m, "colID").equals(q.s("columnId")))) modules.add(module(b, m, user));
        return obj("list", list, "modules", modules);
    }

    static JsonObject activity(BackEnd b, JsonObject a) {
        JsonObject o = a.deepCopy();
        int joined = b.where("entries", e -> str(e, "fileId").equals(str(a, "fileId"))).size();
        o.addProperty("participatorNum", joined);
        o.addProperty("activityViewMembers", joined + num(a, "baseMembers"));
        o.addProperty("countDiscuss", commentCount(b, a));
        o.addProperty("shareUrl", b.base + "web/activity/" + str(a, "fileId") + ".html");
        return o;
    }

    static JsonObject paperArticle(BackEnd b, String id) {
        for (JsonObject p : b.where("papers", p -> true))
            for (JsonElement d : p.getAsJsonArray("dates"))
                for (JsonElement le : d.getAsJsonObject().getAsJsonArray("layouts"))
                    for (JsonElement a : le.getAsJsonObject().getAsJsonArray("articles"))
                        if (str(a.getAsJsonObject(), "fileId").equals(id)) {
                            JsonObject o = a.getAsJsonObject();
                            if (!o.has("layoutId")) {
                                o.addProperty("layoutId", str(le.getAsJsonObject(), "id"));
                                o.addProperty("layoutName", str(le.getAsJsonObject(), "name"));
                                o.addProperty("publishtime", str(d.getAsJsonObject(), "date") + " 06:00:00");
                                o.addProperty("source", str(p, "name"));
                            }
                            return o;
                        }
        return null;
    }

    static JsonObject paperItem(BackEnd b, JsonObject a) {
        return obj("fileId", str(a, "fileId"), "title", str(a, "title"), "articleType", 0, "pic0", str(a, "pic0"),
                "contentUrl", b.base + "getPaperArticle?id=" + str(a, "fileId"),
                "shareUrl", b.base + "web/paper/" + str(a, "fileId") + ".html");
    }
}
