/*
 * Builds form parameters for analytics events and posts each one to app.eventSubmitServer followed
 * by the event name, for example eventSubmitServer + appinit. Most events start from baseParams;
 * clicks and shares instead use the eventParams layout and post to event. Sends run on one shared
 * background thread, so they leave in call order. getkeywords posts on the caller's thread and
 * parses the answer. The singleton keeps its application and reads the device id, screen size,
 * account and server address from it on each call.
 */
package com.talvonix.product.util;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.mobile.common.VerUpdateHelper;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.beans.Account;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Behaviour-analytics events (app start/close, article click/view/return/share/favourite,
 * recommendation shows) posted as forms to eventSubmitServer, and the recommendation service's
 * request form and keyword lookup. Forms go out on a background thread; nothing is sent while
 * eventSubmitServer is not known yet (before the config has loaded).
 */
public class EventSubmitUtil {

    private static final String TAG = "EventSubmitUtil";
    /**
     * Created lazily in getInstance, and replaced only when missing or when it holds no app.
     */
    private static EventSubmitUtil instance;
    /**
     * A single static thread posts events one at a time in submission order for every instance.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final ReaderApplication app;
    /**
     * The 15-second connect and read limits bound how long one post can hold the single sender
     * thread or a getkeywords caller.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private EventSubmitUtil(ReaderApplication app) {
        this.app = app;
    }

    public static synchronized EventSubmitUtil getInstance(ReaderApplication app) {
        // The app argument matters only when a new instance is made, so later callers get the
        // first app whatever they pass. A null argument falls back to the application singleton.
        if (instance == null || instance.app == null) {
            instance = new EventSubmitUtil(app != null ? app : ReaderApplication.getInstace());
        }
        return instance;
    }

    // 开机事件
    public void submitAppInitEvent() {
        Map<String, String> params = baseParams();
        addPara(params, "type", Build.MODEL);
        addPara(params, "net", XY5EventSubmitUtil.getNetType(app));
        PackageInfo packageInfo = VerUpdateHelper.getVersionCur(app);
        // versionName is sent under both mainClass and v.
        addPara(params, "mainClass", packageInfo.versionName);
        addPara(params, "v", packageInfo.versionName);
        addPara(params, "h", String.valueOf(app.screenHeight));
        addPara(params, "w", String.valueOf(app.screenWidth));
        addPara(params, "os", "Android");
        addPara(params, "osv", Build.VERSION.RELEASE);
        submitEvent("appinit", params);
    }

    // 关闭APP事件
    public void submitAppCloseEvent() {
        submitEvent("appclose", baseParams());
    }

    // 文章点击事件
    public void submitArticleClickEvent(String articleId, String columnName) {
        submitArticleClickEvent(articleId, columnName, false);
    }

    // 文章点击事件; isRecommend marks a click on a recommended article
    public void submitArticleClickEvent(String articleId, String columnName, boolean isRecommend) {
        // eventType and channel set to 0 form a click in the event layout.
        Map<String, String> params = eventParams(articleId, "0", "0");
        addPara(params, "cname", columnName);
        addPara(params, "rec", isRecommend ? "1" : "0");
        submitEvent("event", params);
    }

    // 文章浏览事件
    public void submitArticleViewEvent(String articleId, String columnName) {
        submitArticleEvent("articleview", articleId, columnName);
    }

    // 文章返回事件
    public void submitArticleReturnEvent(String articleId, String columnName) {
        submitArticleEvent("articlereturn", articleId, columnName);
    }

    // 文章分享事件
    public void submitArticleShareEvent(String articleId, String columnName) {
        Map<String, String> params = eventParams(articleId, "2", "2");
        addPara(params, "cname", columnName);
        submitEvent("event", params);
    }

    // 文章收藏事件
    public void submitArticleFavoriteEvent(String articleId, String columnName) {
        submitArticleEvent("articlefavorite", articleId, columnName);
    }

    // 推荐列表展示事件: count recommended articles shown in the column
    public void submitRecShowEvent(String columnName, int count) {
        Map<String, String> params = baseParams();
        addPara(params, "cname", columnName);
        // count is sent as its decimal text.
        addPara(params, "num", String.valueOf(count));
        submitEvent("recshow", params);
    }

    // 不感兴趣: the reasons the user picked (a JSON text) for an article
    public void nofavarticleDateAnaly(String articleId, String reasonJson) {
        Map<String, String> params = baseParams();
        addPara(params, "aid", articleId);
        addPara(params, "reason", reasonJson);
        submitEvent("nofavarticle", params);
    }

    /** The form of a recommendation list request (recommendList / historyRecList). */
    public HashMap<String, String> getPara(String columnName, int page) {
        HashMap<String, String> map = new HashMap<>();
        // Unlike baseParams, this is a plain HashMap that the caller sends itself, and it spells
        // the key siteId. Only dev and cname are guarded against null here, so a null uid from
        // getUserId would be stored as null.
        map.put("siteId", String.valueOf(ReaderApplication.siteid));
        map.put("appid", ReaderApplication.appID);
        map.put("dev", app.deviceId == null ? "" : app.deviceId);
        map.put("t", String.valueOf(System.currentTimeMillis()));
        map.put("uid", getUserId());
        map.put("cname", columnName == null ? "" : columnName);
        map.put("page", String.valueOf(page));
        return map;
    }

    /**
     * Why an article was recommended, read synchronously (call it off the main thread): "quality"
     * (String) and "keywords" (JSONArray). Empty when the service can't be reached.
     */
    public HashMap<String, Object> getkeywords(String articleId) {
        HashMap<String, Object> result = new HashMap<>();
        // Without a server address, no request is made and the empty map is returned.
        if (StringUtils.isBlank(app.eventSubmitServer)) {
            return result;
        }
        Map<String, String> params = baseParams();
        addPara(params, "aid", articleId);
        // This is a blocking call that can take up to 15 s to connect plus 15 s to read on the
        // calling thread.
        String body = post(app.eventSubmitServer + "keywords", params);
        if (StringUtils.isBlank(body)) {
            return result;
        }
        try {
            JSONObject json = new JSONObject(body);
            result.put("quality", json.optString("quality", ""));
            JSONArray keywords = json.optJSONArray("keywords");
            // A missing keywords array becomes an empty one, so callers can iterate without a null
            // check.
            result.put("keywords", keywords == null ? new JSONArray() : keywords);
        } catch (Exception e) {
            // Text that is not a JSON object fails in the constructor and leaves the map empty.
            Log.i(TAG, TAG + "-getkeywords-" + e);
        }
        return result;
    }

    private void submitArticleEvent(String event, String articleId, String columnName) {
        Map<String, String> params = baseParams();
        addPara(params, "aid", articleId);
        addPara(params, "cname", columnName);
        submitEvent(event, params);
    }

    /** The "event" form: eventType 0 = click, 2 = share; type 0 = article. */
    private Map<String, String> eventParams(String articleId, String eventType, String channel) {
        // LinkedHashMap keeps insertion order, so form fields go out in the order they were added.
        Map<String, String> params = new LinkedHashMap<>();
        addPara(params, "id", articleId);
        addPara(params, "type", "0");
        addPara(params, "eventType", eventType);
        addPara(params, "channel", channel);
        addPara(params, "userID", getUserId());
        addPara(params, "userOtherID", app.deviceId);
        addPara(params, "siteID", String.valueOf(ReaderApplication.siteid));
        return params;
    }

    /**
     * These are the shared fields of most events. Each value is read at build time, so t is the
     * moment the event was raised, not when it was sent.
     */
    private Map<String, String> baseParams() {
        Map<String, String> params = new LinkedHashMap<>();
        addPara(params, "appid", ReaderApplication.appID);
        addPara(params, "dev", app.deviceId);
        addPara(params, "t", String.valueOf(System.currentTimeMillis()));
        addPara(params, "uid", getUserId());
        addPara(params, "siteID", String.valueOf(ReaderApplication.siteid));
        return params;
    }

    private void addPara(Map<String, String> params, String key, String value) {
        // A null value becomes an empty string, so the field is still sent and the form builder
        // never receives null.
        params.put(key, value == null ? "" : value);
    }

    /** Posts the form; the answer's text, or null when there is none. */
    private String post(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        try {
            // execute() blocks until the answer arrives or a timeout hits.
            Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute();
            try {
                // A non-2xx status gives null. The body is read into a string before the finally
                // block closes the response.
                return response.isSuccessful() && response.body() != null ? response.body().string() : null;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            // Network errors and timeouts are logged and reported as null, never thrown to the
            // caller.
            Log.i(TAG, TAG + "-" + url + "-" + e);
            return null;
        }
    }

    private void submitEvent(String event, final Map<String, String> params) {
        // Events raised before the server address is known are dropped, not queued for later.
        if (app == null || StringUtils.isBlank(app.eventSubmitServer)) {
            return;
        }
        // The URL is fixed when the event is raised, so a later change of eventSubmitServer does
        // not redirect posts already queued.
        final String url = app.eventSubmitServer + event;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String back = post(url, params);
                // Only a body of exactly ok counts as accepted. The outcome is only logged, and
                // nothing is retried.
                Log.i(TAG, TAG + "-" + url + "-" + ("ok".equals(back) ? "ok" : "not accepted"));
            }
        });
    }

    /** "0" without a logged-in member. */
    private String getUserId() {
        // Without an app, an account or a member, the id stays 0.
        String userId = "0";
        Account accountInfo = app == null ? null : app.getAccountInfo();
        if (accountInfo != null && accountInfo.getMember() != null) {
            userId = accountInfo.getMember().getUid();
        }
        return userId;
    }
}
