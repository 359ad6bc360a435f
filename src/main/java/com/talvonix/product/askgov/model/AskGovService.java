/*
 * Fetches the ask-government list JSON for a URL through ApiAskGov and reports it to a
 * CallBackListener, through a lazily created singleton that holds an ACache. loadAskGovList first
 * passes any cached JSON for that URL and site to onSuccess. It then enqueues the network request
 * and calls onSuccess again with the response, so one call can produce two successes.
 */
package com.talvonix.product.askgov.model;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskGovService {

    /**
     * Volatile, paired with the double-checked lock in getInstance, so threads see one fully built
     * instance.
     */
    private static volatile AskGovService instance;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    public static AskGovService getInstance() {
        if (instance == null) {
            synchronized (AskGovService.class) {
                if (instance == null) {
                    instance = new AskGovService();
                }
            }
        }
        return instance;
    }

    private AskGovService() {

    }

    /**
     * 请求问政列表数据
     * @param start     开始位置,为0时缓存返回结果
     * @param url
     * @param callBackListener
     */
    public void loadAskGovList(int start, String url,
                               CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // The key joins the URL with the site id, so the same URL is cached separately for each
        // site.
        final String cacheKey = "news_list_" + url
                + "_siteID_" + ReaderApplication.siteid;
        final CallBackListener callBackListener1 = callBackListener;
        String json = mCache.getAsString(cacheKey);
        // A cached value that is empty or the literal text "null" is skipped, and only the network
        // result is delivered.
        if (json != null && !"null".equals(json) && json.length() > 0) {
            if (callBackListener1 != null) {
                callBackListener1.onSuccess(json);
            }
        }
        ApiAskGov.getInstance().getAskGovList(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.isSuccess()){
                    if (response.body() != null && response.body().toString() != null) {
                        // Only requests with start 0 write the response into the cache.
                        if (start == 0) {
                            mCache.put(cacheKey, response.body().toString());
                        }
                        if (callBackListener1 != null) {
                            callBackListener1.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener1 != null) {
                            // Empty bodies, unsuccessful responses and transport failures all end
                            // in onFail(null), so the listener cannot tell them apart.
                            callBackListener1.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener1 != null) {
                        callBackListener1.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callBackListener1 != null) {
                    callBackListener1.onFail(null);
                }
            }
        });
    }

}
