/*
 * Runs the search and hot-topic requests asynchronously and reports their outcome to a
 * CallBackListener<String>. Each method calls onStart before enqueuing, builds the Call through
 * ApiSearch, and returns it so the caller can keep or cancel it. The response body's toString() is
 * what reaches onSuccess or onFail. Building the singleton also creates an ACache for the
 * application context.
 */
package com.talvonix.product.search.model;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.model.EpaperService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchService {

    private volatile static SearchService instance = null;
    public ACache mCache;

    private SearchService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * Double-checked lazy creation; instance is volatile so another thread never sees a partly
     * built object.
     */
    public static SearchService getInstance() {
        if (instance == null) {
            synchronized (EpaperService.class) {
                if (instance == null) {
                    instance = new SearchService();
                }
            }
        }
        return instance;
    }

    /**
     * 搜索
     */

    public Call searchNews(final String keyWord, final int page, final String columnId, final CallBackListener<String> callBackListener) {
        if (callBackListener != null) {
            // onStart runs on the caller's thread before the request is queued, so it comes before
            // onSuccess or onFail.
            callBackListener.onStart();
        }
        Call call = ApiSearch.getInstance().searchNews(ApiSearch.getInstance().searchUrl(keyWord, page, columnId));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A 2xx response with a null body, and any other response, is reported through
                // onFail.
                if (null != response && response.isSuccess()) {
                    if (null != response.body() && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else if (callBackListener != null) {
                        callBackListener.onFail("empty response body");
                    }
                } else if (callBackListener != null) {
                    // For a non-2xx response this passes the body's text if one is present,
                    // otherwise a message such as "HTTP 404".
                    callBackListener.onFail(response.body() != null ? response.body().toString() : "HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    // Network errors and exceptions thrown while sending the request or converting
                    // the response land here, and the Throwable's text goes to onFail.
                    callBackListener.onFail(t.toString());
                }
            }
        });
        return call;
    }

    /**
     * 热搜话题
     */

    public Call searchHotTopics(final CallBackListener<String> callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        Call call = ApiSearch.getInstance().searchHotTopics(ApiSearch.getInstance().searchHotTopicsUrl());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Unlike searchNews, a 2xx response with a null body, or a non-2xx response with a
                // null body, produces no callback at all, so the listener may see onStart with no
                // follow-up.
                if (null != response && response.isSuccess()) {
                    if (null != response.body() && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }
                } else if (callBackListener != null && response.body() != null) {
                    callBackListener.onFail(response.body().toString());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(t.toString());
                }
            }
        });
        return call;
    }
}
