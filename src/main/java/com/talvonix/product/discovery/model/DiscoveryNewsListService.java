/*
 * Runs discovery network requests asynchronously and reports each result to a CallBackListener as
 * onStart, then onSuccess with the body text, or onFail. A singleton holds one ACache opened on
 * the application context. Only the news list uses the cache: it serves a cached first page before
 * the network answer and stores each fresh first page. The requests go through
 * ApiDiscoveryNewsList, except column data, which goes through ApiNewsDetail.
 */
package com.talvonix.product.discovery.model;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.newsdetail.model.ApiNewsDetail;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoveryNewsListService {
    /**
     * Volatile for the double-checked lock in getInstance.
     */
    private static volatile DiscoveryNewsListService instance;
    public ACache mCache;

    /**
     * ReaderApplication.applicationContext must be set before the first getInstance call, because
     * the cache is opened here.
     */
    private DiscoveryNewsListService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    public static DiscoveryNewsListService getInstance() {
        if (instance == null) {
            synchronized (DiscoveryNewsListService.class) {
                if (instance == null) {
                    instance = new DiscoveryNewsListService();
                }
            }
        }
        return instance;
    }

    /**
     * Discovery头条列表
     *
     * @param isFirstPage
     * @param url
     * @param callBackListener
     */
    public void loadDiscoveryNewsList(final boolean isFirstPage, final String url, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        // The key joins url and site id, so url U on site 3 is stored as
        // discovery_news_list_U_siteID_3. Each url therefore gets its own cache entry.
        String result = mCache.getAsString("discovery_news_list_" + url + "_siteID_" + ReaderApplication.siteid);
        // Null, the text "null" and an empty string all count as no cache.
        if (result != null && !"null".equalsIgnoreCase(result) && result.length() > 0) {
            // On a first page with a cache hit, the listener gets onSuccess twice: once with the
            // cached text and once with the network body.
            if (callBackListener != null && isFirstPage) {
                callBackListener.onSuccess(result);
            }
        }

        // onStart fires a second time before the request, so listeners must tolerate repeated
        // onStart.
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        ApiDiscoveryNewsList.getInstance().getNewsList(url).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    // A successful response with a null body calls neither onSuccess nor onFail.
                    if (response.body() != null && response.body().toString() != null) {
                        // Only first pages are written, so the entry always holds the latest first
                        // page for that url.
                        if (isFirstPage) {
                            mCache.put("discovery_news_list_" + url + "_siteID_" + ReaderApplication.siteid, response.body().toString());
                        }
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }
                } else {
                    // A non-success response and a transport failure both report null, so the
                    // listener cannot tell them apart.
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
     * POSTs the form map with the same success and failure handling as the list, and uses no
     * cache.
     */
    public void submitDiscoveryColumn(String url, HashMap hashMap, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        ApiDiscoveryNewsList.getInstance().submitSubscribe(url, hashMap).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response != null && response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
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
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    /**
     * Uses the same GET path as the news list. The url decides what is fetched, and
     * getDiscoveryColumnsUrl builds a matching one.
     */
    public void getDiscoveryColumns(String url, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        ApiDiscoveryNewsList.getInstance().getNewsList(url).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response != null && response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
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
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    /**
     * The handling is the same as getDiscoveryColumns. getSearchColumnUrl builds the matching url.
     */
    public void getSearchDiscoveryColumns(String url, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        ApiDiscoveryNewsList.getInstance().getNewsList(url).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response != null && response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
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
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    /**
     * Unlike the other requests, its failures carry details: null for a missing body, "error" for
     * a non-success status, and the throwable's text for a transport failure.
     */
    public void getColumnData(String url, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        ApiNewsDetail.getInstance().getNewsDetail(url).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            // the body is null here, so there is nothing to pass on
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("error");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    // toString gives the throwable's class name followed by its message, if it has
                    // one.
                    callBackListener.onFail(t.toString());
                }
            }
        });
    }

}
