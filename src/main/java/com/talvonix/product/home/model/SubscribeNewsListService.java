/*
 * Sends subscription-related requests through ApiSubscribeNewsList and reports each to a
 * CallBackListener as onStart, then onSuccess with the raw response body or onFail with null. Only
 * loadSubscribeNewsList uses the shared ACache: it replays a cached first page, sends onStart
 * again, requests the network and rewrites the cache for the first page, so its listener may
 * receive onSuccess twice. The other three methods are single uncached requests.
 * getSubscribeColumns and getSearchSubscribeColumns call the same getNewsList endpoint as the list
 * loader.
 */
package com.talvonix.product.home.model;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscribeNewsListService {
    /**
     * Cache handle; keys here use the subsribe_news_list_ prefix, kept apart from the news-list
     * keys.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile SubscribeNewsListService instance;
    private SubscribeNewsListService() {

    }

    /**
     * The inner null check under the class lock ensures that only one instance is created when two
     * threads race past the outer check.
     */
    public static SubscribeNewsListService getInstance() {
        if (instance == null) {
            synchronized (SubscribeNewsListService.class) {
                if (instance == null) {
                    instance = new SubscribeNewsListService();
                }
            }
        }
        return instance;
    }


    /**
     * The cache is read on every call, but its value is delivered only when isFirstPage is true,
     * and only the first page is written back. With urlParams "p1" and siteid 2, the key is
     * subsribe_news_list_p1_siteID_2.
     */
    public void loadSubscribeNewsList(final boolean isFirstPage, final String urlParams, final CallBackListener callBackListener) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }
        //read cache
        String dataCache = mCache.getAsString("subsribe_news_list_" + urlParams + "_siteID_" + ReaderApplication.siteid);
        // Blank or literal "null" cached text is skipped, so only real content is replayed.
        if (dataCache != null && !"null".equalsIgnoreCase(dataCache) && dataCache.length() > 0) {
            if (callBackListener != null && isFirstPage) {

                callBackListener.onSuccess(dataCache);
            }
        }
        // onStart fires a second time before the network call, whether or not a cached page was
        // delivered.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // Asynchronous request; its callback arrives later through the listener.
        ApiSubscribeNewsList.getInstance().getNewsList(urlParams).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // An unsuccessful HTTP status goes to onFail; a successful body is cached for the
                // first page and then delivered.
                if (response != null && response.isSuccess()) {
                    if (response.body() != null) {
                        if (response.body().toString() != null) {
                            //set到cache
                            if (isFirstPage) {
                                mCache.put("subsribe_news_list_" + urlParams + "_siteID_" + ReaderApplication.siteid, response.body().toString());
                            }

                            if (callBackListener != null) {
                                callBackListener.onSuccess(response.body().toString());
                            }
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
                // Transport failures report onFail with null, the same as an unsuccessful status.
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }


    /**
     * Posts postParam through submitSubscribe with a single onStart; nothing is cached.
     */
    public void submitSubscribeColumn(final String urlParams, HashMap postParam, final CallBackListener callBackListener) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }

        ApiSubscribeNewsList.getInstance().submitSubscribe(urlParams, postParam).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Delivers the raw response body on success, so any parsing of the submission
                // result is left to the listener.
                if (response != null && response.isSuccess()) {
                    if (response.body() != null) {
                        if (response.body().toString() != null) {

                            if (callBackListener != null) {
                                callBackListener.onSuccess(response.body().toString());
                            }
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
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }


    /**
     * Uncached single request through getNewsList; the listener receives one onStart and one
     * outcome.
     */
    public void getSubscribeColumns(final String urlParams, final CallBackListener callBackListener) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }
        ApiSubscribeNewsList.getInstance().getNewsList(urlParams).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    if (response.body() != null) {
                        if (response.body().toString() != null) {

                            if (callBackListener != null) {
                                callBackListener.onSuccess(response.body().toString());
                            }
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
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    /**
     * Identical to getSubscribeColumns apart from its name, so any difference in what is fetched
     * comes only from urlParams.
     */
    public void getSearchSubscribeColumns(final String urlParams, final CallBackListener callBackListener) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }
        ApiSubscribeNewsList.getInstance().getNewsList(urlParams).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    if (response.body() != null) {
                        if (response.body().toString() != null) {

                            if (callBackListener != null) {
                                callBackListener.onSuccess(response.body().toString());
                            }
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
                // Same failure handling as the other methods: onFail with null and no cause.
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }


}
