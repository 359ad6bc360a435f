/*
 * Talks to the points service over OkHttp. initialized fetches the event list and keeps it in the
 * static eventListJSON and in shared preferences, and getDisplayText looks up an event's
 * description in that cached list. Each apply method sends a GET carrying eventCode and the
 * logged-in userName. They differ in endpoint and in whether the parsed HttpResult goes to a
 * ScoreCallback or to a toast. Each returns without a request when userName is empty, and network
 * errors are only logged, so callers get no callback in those cases.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.welcome.presenter.Presenter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * usage 列表接口
 */

public class ScorePresenterImpl implements Presenter {
    /**
     * Static, so every instance shares one cache. It stays null until the event-list request
     * succeeds, and getDisplayText falls back to its default text while it is null.
     */
    private static JsonArray eventListJSON;
    /**
     * Shared-preferences key the fetched event list is stored under.
     */
    private static String EVENTLIST_ = "eventList";
    /**
     * Public event code that callers can pass as eventCode.
     */
    public static String EVENT_CODE_LOGIN = "e001";







    @Override
    public void initialized() {
        String eventsArray = null;
        JsonArray eventslist = null;
        if(StringUtils.isEmpty(eventsArray)){
            // 获取积分种类
            OkHttpUtils.get().url(UrlConstant.SCORE_EVENT_LIST).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failure is only logged, and the cache stays null.
                            Log.e("error", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("登录信息", response);
                            // The data field is turned into text and parsed again as a JSON array.
                            // If it is not an array, getAsJsonArray throws and nothing is cached.
                            if (!EmptyUtils.isEmpty(response)) {
                                HttpResult result = new Gson().fromJson(
                                        response, HttpResult.class);
                                String msg = result.getData().toString();
                                JsonArray eventslist = new JsonParser().parse(msg)
                                        .getAsJsonArray();
                                MySharePreferencesUtils.setParam(ReaderApplication.getInstace(), EVENTLIST_, eventslist);
                                eventListJSON = eventslist;
                            }
                        }
                    });
        }else{
            if(eventListJSON == null){
                JsonParser parser = new JsonParser();//创建JSON解析器
                eventslist = parser.parse(eventsArray).getAsJsonArray();
                eventListJSON = eventslist;
            }

        }


    }

    /**
     * 申请积分事件
     *
     * @param eventCode
     */
    public void applyScoreEvent(final Context mContext, final String eventCode,
                                final ScoreCallback callback) {
        // Sends eventCode and userName to SCORE_URL and passes the parsed result to callback with
        // the same eventCode, so one callback can serve several events.
        String userName = ReaderApplication.getInstace().getAccountInfo()
                .getMember().getUserName();
        // Without a user name no request is made and callback is never called.
        if (StringUtils.isEmpty(userName)) {
            return;
        }
        OkHttpUtils.get().url(UrlConstant.SCORE_URL)
                .addParams("eventCode", eventCode)
                .addParams("userName", userName).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        // An empty body shows a toast and skips callback.
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(mContext, "数据获取失败");
                            return;
                        }
                        HttpResult result = new Gson().fromJson(response,
                                HttpResult.class);
                        callback.applCallBack(eventCode, result);

                    }
                });
    }

    /**
     * 请求积分
     *
     * @param callback
     */
    public void applyScore(final Context mContext, final String eventCode,
                           final ScoreCallback callback) {
        // Requests SCORE_APPL and shows the server message from the result as a long toast.
        String userName = ReaderApplication.getInstace().getAccountInfo()
                .getMember().getUserName();
        if (StringUtils.isEmpty(userName)) {
            return;
        }
        OkHttpUtils.get().url(UrlConstant.SCORE_APPL)
                .addParams("eventCode", eventCode)
                .addParams("userName", userName).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(mContext, "数据获取失败");
                            return;
                        }
                        HttpResult result = new Gson().fromJson(response,
                                HttpResult.class);
                        ToastUtils.showLong(mContext, result.getMessage());

                    }

                });
    }

    public void applyScoreNocallback(final Context mContext, final String eventCode) {
      // Same request as applyScore. The try block turns exceptions thrown while reading the
      // account or building the request into a printed stack trace. The response handlers run
      // later, so errors inside them are not covered by it.
      try{
          String userName = ReaderApplication.getInstace().getAccountInfo()
                  .getMember().getUserName();
          if (StringUtils.isEmpty(userName)) {
              return;
          }
          OkHttpUtils.get().url(UrlConstant.SCORE_APPL)
                  .addParams("eventCode", eventCode)
                  .addParams("userName", userName).build()
                  .execute(new StringCallback() {

                      @Override
                      public void onError(Call call, Exception e, int id) {
                          Log.e("error", e.toString());

                      }

                      @Override
                      public void onResponse(String response, int id) {
                          Log.e("登录信息", response);
                          if (EmptyUtils.isEmpty(response)) {
                              ToastUtils.showShort(mContext, "数据获取失败");
                              return;
                          }
                          HttpResult result = new Gson().fromJson(response,
                                  HttpResult.class);
                          ToastUtils.showLong(mContext, result.getMessage());

                      }

                  });
      }catch (Exception e){
          e.printStackTrace();
      }
    }

    public void applyScoreAPPcallback(final Context mContext, final String eventCode, final ScoreCallback callback) {
        // Same SCORE_APPL request and guard as applyScoreNocallback, but the parsed result goes to
        // callback instead of a toast.
        try{
            String userName = ReaderApplication.getInstace().getAccountInfo()
                    .getMember().getUserName();
            if (StringUtils.isEmpty(userName)) {
                return;
            }
            OkHttpUtils.get().url(UrlConstant.SCORE_APPL)
                    .addParams("eventCode", eventCode)
                    .addParams("userName", userName).build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("error", e.toString());

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("登录信息", response);
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(mContext, "数据获取失败");
                                return;
                            }
                            HttpResult result = new Gson().fromJson(response,
                                    HttpResult.class);
                            callback.applCallBack(eventCode, result);

                        }

                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 客户端主动申请领取积分接口 msg handing
     *
     * @param callback
     */
    public void applyScoreCallBack(final Context mContext, final String eventCode,
                                   final ScoreCallback callback) {
        // Same flow as applyScoreEvent, against SCORE_APPL_STATE.
        String userName = ReaderApplication.getInstace().getAccountInfo()
                .getMember().getUserName();
        if (StringUtils.isEmpty(userName)) {
            return;
        }
        OkHttpUtils.get().url(UrlConstant.SCORE_APPL_STATE)
                .addParams("eventCode", eventCode)
                .addParams("userName", userName).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(mContext, "数据获取失败");
                            return;
                        }
                        HttpResult result = new Gson().fromJson(response,
                                HttpResult.class);
                        callback.applCallBack(eventCode, result);

                    }
                });
    }

    /**
     * 请求积分
     *
     * @param callback
     */
    public void applyScoreNow(final Context mContext, final String eventCode,
                              final ScoreCallback callback) {
        // Same flow as applyScoreEvent, against SCORE_APPL_NOW.
        String userName = ReaderApplication.getInstace().getAccountInfo()
                .getMember().getUserName();
        if (StringUtils.isEmpty(userName)) {
            return;
        }
        OkHttpUtils.get().url(UrlConstant.SCORE_APPL_NOW)
                .addParams("eventCode", eventCode)
                .addParams("userName", userName).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(mContext, "数据获取失败");
                            return;
                        }
                        HttpResult result = new Gson().fromJson(response,
                                HttpResult.class);
                        callback.applCallBack(eventCode, result);

                    }
                });
    }

    /**
     * Scans the cached list in order and returns the eventDesc of the first entry whose eventCode
     * matches. With a cache of [{eventCode:"e001", eventDesc:"d"}], "e001" gives "d" and any other
     * code gives the default text.
     */
    public String getDisplayText(String eventCode){
        // 事件列表尚未加载成功时返回默认提示
        if(eventListJSON == null){
            return "请领取积分！";
        }
        for(int i=0;i<eventListJSON.size();i++){
            String code = eventListJSON.get(i).getAsJsonObject().get("eventCode").getAsString();
            if(code.equals(eventCode)){
                return eventListJSON.get(i).getAsJsonObject().get("eventDesc").getAsString();
            }
        }
        return "请领取积分！";
    }




}
