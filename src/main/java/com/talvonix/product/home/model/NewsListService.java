/*
 * Fetches news lists, recommendation lists, inserted modules, the getLiveComingList result and the
 * marquee list through ApiNewsList, and reports each to a CallBackListener as onStart, then
 * onSuccess or onFail. The first-page list loaders and loadModule first replay a response cached
 * under a key built from a prefix, urlParams and ReaderApplication.siteid. They then send the
 * network request and overwrite the cache on success, so a listener can receive onSuccess twice:
 * once from cache and once from the network. Every request is enqueued asynchronously, and onFail
 * always receives null.
 */
package com.talvonix.product.home.model;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.ResultUtil;
import com.talvonix.product.util.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListService {
    /**
     * Shared disk cache taken from the application context; every key this class builds ends with
     * _siteID_ plus ReaderApplication.siteid, so a different site reads a different entry.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile NewsListService instance;

    private NewsListService() {

    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each building one.
     */
    public static NewsListService getInstance() {
        if (instance == null) {
            synchronized (NewsListService.class) {
                if (instance == null) {
                    instance = new NewsListService();
                }
            }
        }
        return instance;
    }

    /**
     * Same as the four-argument overload with isReadCache true, so a cached first page is replayed
     * before the network result.
     */
    public void loadNewsList(final boolean isFirstPage, final String urlParams, final CallBackListener callBackListener) {
        loadNewsList(isFirstPage, urlParams, callBackListener, true);
    }

    /**
     * isFirstPage gates both the replay of the cached copy and the write-back of the fresh
     * response; later pages neither receive cached data nor update the cache.
     */
    public void loadNewsList(final boolean isFirstPage, final String urlParams, final CallBackListener callBackListener, boolean isReadCache) {

        // First onStart, sent before anything is read from the cache.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        //read cache
        if (isReadCache) {
            // For example, urlParams "abc" with siteid 3 gives the key news_list_abc_siteID_3;
            // loadRecommendNewsList builds the same key, so both methods share entries for equal
            // urlParams.
            String dataCache = mCache.getAsString("news_list_" + urlParams + "_siteID_" + ReaderApplication.siteid);
            // A stored literal "null" or an empty string counts as no cache, so the listener is
            // not handed an unusable body.
            if (dataCache != null && !"null".equalsIgnoreCase(dataCache) && dataCache.length() > 0) {
                if (callBackListener != null && isFirstPage) {

                    callBackListener.onSuccess(dataCache);
                }
            }
        }
        // onStart is sent again whether or not a cached page was delivered, so a listener sees
        // onStart, optionally onSuccess from cache, onStart again, then the network outcome.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // The request runs asynchronously, and the callback below fires once with either a
        // response or a transport failure.
        ApiNewsList.getInstance().getNewsList(urlParams).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // An unsuccessful HTTP status goes to onFail just like a transport failure; only a
                // successful body is cached and delivered.
                if (response != null && response.isSuccess()) {
                    if (response.body() != null) {
                        if (response.body().toString() != null) {
                            //set到cache
                            if (isFirstPage) {
                                // Only the first page is written back, replacing the entry
                                // replayed above so the next first-page load starts from this
                                // response.
                                mCache.put("news_list_" + urlParams + "_siteID_" + ReaderApplication.siteid, response.body().toString());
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
                // Network errors report onFail with null, so the listener gets no detail of the
                // cause.
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    /**
     * Fetches a following page with no cache read or write and a single onStart, passing the raw
     * body to onSuccess.
     */
    public void loadMoreNewsList(final String urlParams, final CallBackListener callBackListener) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }

        ApiNewsList.getInstance().getNewsList(urlParams).enqueue(new Callback() {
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
     * Like loadMoreNewsList, but it sends postParam through the two-argument getNewsList; no cache
     * is involved.
     */
    public void loadMoreRecommendNewsList(final String urlParams, HashMap postParam, final CallBackListener callBackListener) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }

        ApiNewsList.getInstance().getNewsList(urlParams, postParam).enqueue(new Callback() {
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
     * Cached counterpart of loadMoreRecommendNewsList: it reads the cache on every call, with no
     * isReadCache switch, and writes the cache back only for the first page.
     */
    public void loadRecommendNewsList(final boolean isFirstPage, final String urlParams, HashMap postParam, final CallBackListener callBackListener) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }
        //read cache
        String dataCache = mCache.getAsString("news_list_" + urlParams + "_siteID_" + ReaderApplication.siteid);
        // The cache key ignores postParam, so requests with equal urlParams but different post
        // data share one cached first page.
        if (dataCache != null && !"null".equalsIgnoreCase(dataCache) && dataCache.length() > 0) {
            if (callBackListener != null && isFirstPage) {

                callBackListener.onSuccess(dataCache);
            }
        }
        // Second onStart before the request, as in loadNewsList.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        ApiNewsList.getInstance().getNewsList(urlParams, postParam).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    if (response.body() != null) {
                        if (response.body().toString() != null) {
                            // As in loadNewsList, only the first page overwrites the shared key.
                            if (isFirstPage) {
                                //set到cache
                                mCache.put("news_list_" + urlParams + "_siteID_" + ReaderApplication.siteid, response.body().toString());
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
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }


    /**
     * Fills module.data first from the cache and then from the network, and passes the same module
     * object to onSuccess each time, so a listener that keeps the reference sees its contents
     * replaced by the network result.
     */
    public void loadModule(final String urlParams, final InsertModuleBean module, final CallBackListener callBackListener) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }
        //read cache
        String dataCache = mCache.getAsString("news_list_module_" + urlParams + "_siteID_" + ReaderApplication.siteid);
        // The news_list_module_ prefix keeps module payloads under their own keys, apart from the
        // plain news_list_ entries.
        if (!StringUtils.isBlank(dataCache)) {
            try {
                // The cached text is the raw response body, so it is unwrapped with
                // ResultUtil.getData before parsing; unlike the network path, it does not pass
                // through delHTMLTag and leaves subIDs unchanged.
                JSONObject obj = new JSONObject(ResultUtil.getData(dataCache));
                String str = obj.optString("list");
                int type = obj.optInt("type");
                // A fresh ModuleData is installed before list parsing, so a parse failure can
                // leave the type set and the list unset.
                module.data = new InsertModuleBean.ModuleData();
                module.data.type = type;
                module.data.list = GsonUtils.string2List(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // onSuccess runs even after a parse failure, carrying whatever fields were set before
            // the exception.
            if (callBackListener != null) {
                callBackListener.onSuccess(module);
            }
        }
        // Second onStart before the request, sent whether or not the cached module was delivered.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        ApiNewsList.getInstance().getNewsList(urlParams).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // module.data is replaced before the status check, so an unsuccessful response or
                // a parse failure still reaches onSuccess with an empty ModuleData rather than
                // onFail.
                module.data = new InsertModuleBean.ModuleData();
                if (response != null && response.isSuccess()) {
                    if (response.body() != null) {
                        if (response.body().toString() != null) {
                            try {
                                // Everything up to the cache write sits in one try, so a body that
                                // fails to parse is never cached; the stored value is the raw
                                // body, not the tag-stripped text.
                                String jsonStr = ResultUtil.getData(response.body().toString());
                                // HTML tags are stripped from the unwrapped data before JSON
                                // parsing.
                                jsonStr = StringUtils.delHTMLTag(jsonStr);
                                JSONObject obj = new JSONObject(jsonStr);
                                String str = obj.optString("list");
                                int type = obj.optInt("type");
                                String subIDs = obj.optString("subIDs");
                                module.data.type = type;
                                module.data.list = GsonUtils.string2List(str);
                                // subIDs is set only on this network path.
                                module.subIDs = subIDs;
                                //set到cache
                                mCache.put("news_list_module_" + urlParams + "_siteID_" + ReaderApplication.siteid, response.body().toString());
                            } catch (Exception e) {
                                // on a parse failure the module keeps its empty data
                            }
                        }
                    }
                }
                if (callBackListener != null) {
                    callBackListener.onSuccess(module);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Only a transport failure reaches onFail here; module keeps whatever the cache
                // step put into it.
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }


    /**
     * Single uncached request through getLiveComingList, passing the raw body to onSuccess.
     */
    public void loadLiveComing(final String urlParams, final CallBackListener callBackListener) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }
        ApiNewsList.getInstance().getLiveComingList(urlParams).enqueue(new Callback() {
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
     * Takes no URL argument: the address comes from ApiNewsList.marqueeListUrl, and the result is
     * not cached.
     */
    public void loadMarqueeList(final CallBackListener callBackListener) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // The callback follows the same pattern as the other uncached loaders: raw body on
        // success, onFail(null) otherwise.
        ApiNewsList.getInstance().getMarqueeList(ApiNewsList.getInstance().marqueeListUrl()).enqueue(new Callback() {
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


}
