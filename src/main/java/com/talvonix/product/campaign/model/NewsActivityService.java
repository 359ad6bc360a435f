/*
 * Fetches activity lists and activity details over Retrofit through a lazily created singleton,
 * serving the disk cache first and then the network. Each loader calls the listener's onStart and
 * hands any usable cached string to onSuccess. It then enqueues a request whose body is written to
 * the cache before onSuccess runs again, so a listener may see onSuccess twice for one load. List
 * entries are keyed by their full request URL, and detail entries by attachment id, news id and
 * site id, kept for a week. Request failures reach the listener as onFail(null).
 */
package com.talvonix.product.campaign.model;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.newsdetail.model.ApiNewsDetail;
import com.talvonix.product.question.model.ApiQuestion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsActivityService {
    /**
     * volatile is what lets the double-checked lock in getInstance publish a fully built instance
     * to other threads.
     */
    private static volatile NewsActivityService instance;
    /**
     * Created once with the singleton from the application context and shared by both loaders and
     * the callbacks they enqueue.
     */
    public ACache mCache;

    private NewsActivityService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    public static NewsActivityService getInstance() {
        // The unlocked first check skips locking once the instance exists; the second check inside
        // the lock stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (NewsActivityService.class) {
                if (instance == null) {
                    instance = new NewsActivityService();
                }
            }
        }
        return instance;
    }


    public void loadActivityList(int siteId, int page, int columnId, CallBackListener callBackListener, String flag) {

        final String requestUrl = getActivityListUrl(siteId, page, columnId);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // The key is the full request URL, so each page, site and column combination has its own
        // entry.
        String activityJsonStr = mCache.getAsString(requestUrl);
        // A stored literal "null" or an empty string counts as no hit, so the listener only gets
        // real content from the cache.
        if (activityJsonStr != null
                && !"null".equalsIgnoreCase(activityJsonStr)
                && activityJsonStr.length() > 0) {
            if (callBackListener != null) {
                callBackListener.onSuccess(activityJsonStr);
            }

        }
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        Call questionCall = ApiQuestion.getInstance().getQuestion(requestUrl);
        questionCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // An unsuccessful response reports onFail even when cached data was already
                // delivered above, so a listener can see success followed by failure.
                if (null != response && response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // The response overwrites the cache before the listener runs, so the next
                        // call for the same page, site and column starts from this body.
                        mCache.put(requestUrl, response.body().toString());
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });

    }

    public String getBaseUrl() {
        return ReaderApplication.getInstace().getResources()
                .getString(R.string.app_global_address);
    }

    /**
     * With page 2, siteId 1 and columnId 5 this gives base + "activityList?page=2&siteID=1&columnId=5".
     */
    public String getActivityListUrl(int siteId, int page, int columnId) {
        String url = getBaseUrl() + "activityList";
        StringBuffer buffer = new StringBuffer();
        buffer.append(url);
        buffer.append("?page=").append(page).append("&siteID=").append(siteId).append("&columnId=").append(columnId);
        return buffer.toString();
    }


    public Call loadActivityDetail(final String url, final int attId,
                                   final int newsId, final CallBackListener callBackListener) {
        // This siteId only builds the lookup key; the put and the fallback read
        // ReaderApplication.siteid again inside the callbacks, so a site change in between uses
        // the newer id there.
        int siteId = ReaderApplication.siteid;
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // Example: attId 3, newsId 42 and site 1 give the key news_detail_3_42_siteID_1.
        String key = "news_detail_" + attId + "_" + newsId + "_siteID_" + siteId;
        String result = mCache.getAsString(key);
        if (result != null && !"".equals(result)
                && !"null".equalsIgnoreCase(result)) {
            if (callBackListener != null) {
                callBackListener.onSuccess(result);
            }
        }
        // The call is returned so the caller can hold it and cancel the request later.
        final Call newsDetailCall = ApiNewsDetail
                .getInstance().getNewsActivityDetail(url);
        newsDetailCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call,
                                   Response response) {
                if (null != response && response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {

                        // cached for one week (seconds)
                        mCache.put(
                                "news_detail_" + attId + "_" + newsId
                                        + "_siteID_"
                                        + ReaderApplication.siteid, response
                                        .body().toString(), 604800);
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body()
                                    .toString());
                        }

                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }

                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On a network failure the cache is read again, so a detail stored by an earlier
                // load is still delivered through onSuccess; only with nothing cached does the
                // listener get onFail.
                String resultLocal = mCache.getAsString("news_detail_" + attId
                        + "_" + newsId + "_siteID_" + ReaderApplication.siteid);
                if (callBackListener != null && resultLocal != null
                        && resultLocal.length() > 0) {
                    callBackListener.onSuccess(resultLocal);
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }
        });
        return newsDetailCall;
    }
}
