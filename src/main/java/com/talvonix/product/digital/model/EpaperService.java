/*
 * Wraps the ApiEpaper calls with asynchronous Retrofit callbacks, JSON parsing through GsonUtils
 * and an ACache disk cache, and reports results through CallBackListener. Each public method calls
 * onStart, enqueues a request, and later calls onSuccess with the parsed result or onFail(null).
 * The paper list and page layouts are cache-first: a non-empty cached copy is delivered at once,
 * the network reply only refreshes the cache, and the listener hears nothing more. Article detail
 * is network-first, falling back to a cached string on transport failure. Activated card details
 * are stored under composite keys built from the user, card and password.
 */
package com.talvonix.product.digital.model;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.epaper.bean.EPaperLayoutResponse;
import com.talvonix.product.digital.epaper.bean.EPaperPerResponse;
import com.talvonix.product.digital.epaperhistory.bean.ActivateEcardResponse;
import com.talvonix.product.digital.epaperhistory.bean.EPaperResponse;
import com.talvonix.product.digital.epaperhistory.bean.PerEpaperResponse;
import com.talvonix.product.digital.epaperhistory.bean.UserPaperPermission;
import com.talvonix.product.util.GsonUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EpaperService {
    private static volatile EpaperService instance;
    /**
     * The single disk cache behind every method here; it is public, so code outside this class can
     * reach the same entries.
     */
    public ACache mCache;

    /**
     * The cache is bound to the application context, so it is not tied to any screen that uses the
     * singleton.
     */
    private EpaperService() {
        mCache = ACache.get(ReaderApplication.applicationContext);

    }

    /**
     * Double-checked locking on the volatile field creates one service, and so one cache handle,
     * even when threads race.
     */
    public static EpaperService getInstance() {
        if (instance == null) {
            synchronized (EpaperService.class) {
                if (instance == null) {
                    instance = new EpaperService();
                }
            }
        }
        return instance;
    }

    /**
     * 取本地电子版取本地列表缓存
     */
    public EPaperResponse getLoaclEpaperList() {
        // Reads the same key that getEpaperList writes and makes no network call.
        return (EPaperResponse) mCache.getAsObject("getEpaperList" + "_response");
    }

    /**
     * 电子版激活 保存电子版激活码到本地
     */
    public void saveActivedCardInfoToLocal(String ssoid, String pcno, String password) {
        // Key and value are the same concatenation. For example, ssoid u1 and pcno P9 give
        // hasactivecardlist_u1_P9_ followed by the password, so a later lookup with the same three
        // values finds the entry.
        StringBuffer stringBuffer = new StringBuffer()
                .append("hasactivecardlist")
                .append("_")
                .append(ssoid)
                .append("_")
                .append(pcno)
                .append("_")
                .append(password);
        mCache.put(stringBuffer.toString(), stringBuffer.toString());
    }

    /**
     * 电子版激活 从本地获取电子版激活码
     */
    public String getActivedCardInfoFromLocal(String ssoid, String pcno, String password) {
        StringBuffer stringBuffer = new StringBuffer()
                .append("hasactivecardlist")
                .append("_")
                .append(ssoid)
                .append("_")
                .append(pcno)
                .append("_")
                .append(password);
        // When this exact ssoid, card number and password combination was saved before, the
        // returned string equals the lookup key itself.
        return mCache.getAsString(stringBuffer.toString());
    }

    /**
     * 电子版首页列表
     */
    public void getEpaperList(CallBackListener<EPaperResponse> callback) {
        // onStart is called on the calling thread, before any other callback.
        callback.onStart();
        //数据缓存
        boolean isLoadlocal = false;
        // A cached list counts only if it holds at least one paper. An empty cached list falls
        // through to the network as if nothing were cached.
        EPaperResponse aCacheMessageResponse = (EPaperResponse) mCache.getAsObject("getEpaperList" + "_response");
        if (aCacheMessageResponse != null
                && aCacheMessageResponse.papers != null
                && aCacheMessageResponse.papers.size() > 0
                && callback != null) {
            // Once this success is delivered, the flag stops every network outcome from calling
            // the listener again, so the caller sees exactly one result.
            isLoadlocal = true;
            callback.onSuccess(aCacheMessageResponse);
        }

        //添加成功的回调
        final boolean finalIsLoadLocal = isLoadlocal;
        ApiEpaper.getInstance().getEpaperList().enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Only a successful HTTP status leads to converting the body to a string and
                // parsing it.
                if (response != null && response.isSuccess()) {
                    // Logs the full response body at error level on every successful reply.
                    Log.e("onResponse ", response.toString() + " : " + response.body().toString());
                    EPaperResponse mEPaperResponse = GsonUtils.string2Object(
                            response.body().toString(), EPaperResponse.class);
                    if (mEPaperResponse != null
                            && mEPaperResponse.papers != null
                            && mEPaperResponse.papers.size() > 0) {
                        // The cache is overwritten only with a non-empty list, so an empty or
                        // unparsable reply never wipes the last good copy.
                        mCache.put("getEpaperList" + "_response", mEPaperResponse);
                        if (callback != null && !finalIsLoadLocal) {
                            callback.onSuccess(mEPaperResponse);
                        }
                    } else {
                        if (callback != null && !finalIsLoadLocal) {
                            // Re-reading the cache here can find a list written by another call
                            // that finished after this one started.
                            EPaperResponse aCacheMessageResponse = (EPaperResponse) mCache.getAsObject("getEpaperList" + "_response");
                            if (aCacheMessageResponse != null
                                    && aCacheMessageResponse.papers != null
                                    && aCacheMessageResponse.papers.size() > 0) {
                                callback.onSuccess(aCacheMessageResponse);
                            } else {
                                callback.onFail(null);
                            }
                        }
                    }
                } else if (callback != null && !finalIsLoadLocal) {
                    // A non-success HTTP status fails at once, without the cache fallback used for
                    // empty bodies and transport failures.
                    callback.onFail(null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.e("onFailure ", t.toString() + " onFailure");
                if (callback != null && !finalIsLoadLocal) {
                    // On a transport failure, such as no connection, any non-empty cached list is
                    // delivered; otherwise the listener gets onFail(null).
                    EPaperResponse aCacheMessageResponse = (EPaperResponse) mCache.getAsObject("getEpaperList" + "_response");
                    if (aCacheMessageResponse != null
                            && aCacheMessageResponse.papers != null
                            && aCacheMessageResponse.papers.size() > 0) {
                        callback.onSuccess(aCacheMessageResponse);
                    } else {
                        callback.onFail(null);
                    }
                }
            }
        });
    }

    /**
     * 电子版首页单份电子版列表
     */
    public void getPerEpaperList(String _ID, CallBackListener<PerEpaperResponse> callback) {
        //添加成功的回调
        callback.onStart();
        // No caching here. The parsed PerEpaperResponse is passed on if Gson produced an object,
        // otherwise onFail(null) is called.
        ApiEpaper.getInstance().getPerEpaperList(_ID).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    PerEpaperResponse mPerEpaperResponse = GsonUtils.string2Object(
                            response.body().toString(), PerEpaperResponse.class);
                    if (mPerEpaperResponse != null) {
                        if (callback != null)
                            callback.onSuccess(mPerEpaperResponse);
                    } else if (callback != null) {
                        callback.onFail(null);
                    }
                } else if (callback != null) {
                    callback.onFail(null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFail(null);
                }
            }
        });
    }

    /**
     * 电子版单份版面列表
     */
    public void getPerPaperLayout(String _ID, String date, CallBackListener<EPaperLayoutResponse> callback) {
        //添加成功的回调
        callback.onStart();
        //数据缓存
        boolean isLoadlocal = false;
        // Layouts are cached per paper and date. For example, _ID 12 reads
        // getEpaperList_response12_ followed by the date string. The same non-empty rule and
        // single-delivery flag apply as in getEpaperList.
        EPaperLayoutResponse aCacheMessageResponse = (EPaperLayoutResponse) mCache.getAsObject("getEpaperList_response" + _ID + "_" + date);
        if (aCacheMessageResponse != null
                && aCacheMessageResponse.layouts != null
                && aCacheMessageResponse.layouts.size() > 0
                && callback != null) {
            isLoadlocal = true;
            callback.onSuccess(aCacheMessageResponse);
        }

        final boolean finalIsLoadLocal = isLoadlocal;
        ApiEpaper.getInstance().getPerEpaperLayout(_ID, date).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    EPaperLayoutResponse mPerEpaperResponse = GsonUtils.string2Object(
                            response.body().toString(), EPaperLayoutResponse.class);
                    if (mPerEpaperResponse != null
                            && mPerEpaperResponse.layouts != null
                            && mPerEpaperResponse.layouts.size() > 0) {
                        // Stores under the same per-paper, per-date key read above, so a different
                        // date never reuses this entry.
                        mCache.put("getEpaperList_response" + _ID + "_" + date, mPerEpaperResponse);
                        if (callback != null && !finalIsLoadLocal) {
                            callback.onSuccess(mPerEpaperResponse);
                        }
                    } else {
                        if (callback != null && !finalIsLoadLocal) {
                            EPaperLayoutResponse aCacheMessageResponse = (EPaperLayoutResponse) mCache.getAsObject("getEpaperList_response" + _ID + "_" + date);
                            if (aCacheMessageResponse != null
                                    && aCacheMessageResponse.layouts != null
                                    && aCacheMessageResponse.layouts.size() > 0) {
                                callback.onSuccess(aCacheMessageResponse);
                            } else {
                                callback.onFail(null);
                            }
                        }
                    }
                } else if (callback != null && !finalIsLoadLocal) {
                    callback.onFail(null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null && !finalIsLoadLocal) {
                    // On a transport failure, falls back to the cached layouts for this paper and
                    // date.
                    EPaperLayoutResponse aCacheMessageResponse = (EPaperLayoutResponse) mCache.getAsObject("getEpaperList_response" + _ID + "_" + date);
                    if (aCacheMessageResponse != null
                            && aCacheMessageResponse.layouts != null
                            && aCacheMessageResponse.layouts.size() > 0) {
                        callback.onSuccess(aCacheMessageResponse);
                    } else {
                        callback.onFail(null);
                    }
                }
            }
        });
    }

    /**
     * 电子版每日版面列表
     */
    public void getPerPaperList(String id, String _ID, CallBackListener callback) {
        //添加成功的回调
        callback.onStart();
        // The reply body is parsed as a JSON array of EPaperPerResponse, and the whole List is
        // handed to the untyped listener.
        ApiEpaper.getInstance().getPerList(id, _ID).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    List<EPaperPerResponse> mPerPaperListResponse = (List<EPaperPerResponse>) GsonUtils.string2List(
                            response.body().toString(), new TypeToken<List<EPaperPerResponse>>() {
                            }.getType());
                    if (mPerPaperListResponse != null) {
                        if (callback != null) {
                            callback.onSuccess(mPerPaperListResponse);
                        }
                    }
                } else if (callback != null) {
                    callback.onFail(null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFail(null);
                }
            }
        });
    }

    /**
     * 电子版每篇Detail
     */
    public Call getEpaperNewsDetail(String id, final int attId, final int newsId, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            // Unlike the other methods, onStart is guarded here, so a null listener is allowed.
            callBackListener.onStart();
        }
        String data = mCache.getAsString("news_detail" + "_" + attId + "_" + newsId + "_" + "siteID_" + ReaderApplication.siteid);

        if (data != null && !"".equals(data)) {
            "null".equalsIgnoreCase(data);
        }
        // The article is requested by newsId alone; attId only takes part in the cache key.
        Call call = ApiEpaper.getInstance().getPaperArticle("" + newsId);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // Caches the raw body string, not a parsed object, under news_detail_,
                        // attId, newsId, then siteID_ and the site id. For example, attId 3,
                        // newsId 42 and site 1 give news_detail_3_42_siteID_1. The listener
                        // receives that same string.
                        mCache.put("news_detail" + "_" + attId + "_" + newsId + "_" + "siteID_" + ReaderApplication.siteid, response.body().toString());

                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }

                } else {
                    // An HTTP error status fails straight away without trying the cache.
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                // Only transport failures use the cached article, and an empty cached string
                // counts as a miss.
                String data = mCache.getAsString("news_detail" + "_" + attId + "_" + newsId + "_" + "siteID_" + ReaderApplication.siteid);
                if (callBackListener != null && data != null && data.length() > 0) {
                    callBackListener.onSuccess(data);
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }
        });
        // The returned Call has already been enqueued, and Retrofit rejects a second enqueue or
        // execute on it.
        return call;
    }

    /*-- 电子版激活 start --*/

    /**
     * 电子版激活
     */
    public void activateEpaperCardNum(String ssoid, String pcno, String password,
                                      CallBackListener<ActivateEcardResponse> callback) {
        //添加成功的回调
        callback.onStart();
        // Activation is a GET on the digital server with no caching. This method does not save the
        // card locally; saveActivedCardInfoToLocal does that separately.
        ApiEpaper.getInstance().activateEpaperCardNum(ssoid, pcno, password).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    ActivateEcardResponse mActivateEcardResponse = GsonUtils.string2Object(
                            response.body().toString(), ActivateEcardResponse.class);
                    // Any object Gson produces is passed to onSuccess without its contents being
                    // inspected.
                    if (mActivateEcardResponse != null
                            && callback != null) {
                        callback.onSuccess(mActivateEcardResponse);
                    } else if (callback != null) {
                        callback.onFail(null);
                    }
                } else if (callback != null) {
                    callback.onFail(null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFail(null);
                }
            }
        });
    }

    /**
     * 获取当前电子板已购卡号信息
     */
    public void getUserCurPCardList(String uid, CallBackListener<UserPaperPermission> callback) {
        //添加成功的回调
        callback.onStart();
        ApiEpaper.getInstance().getCurPCard(uid).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    // Parsing is wrapped so that a malformed body is logged and reported through
                    // onFail(null) instead of the exception escaping from onResponse.
                    try {
                        UserPaperPermission mUserPaperPermission = GsonUtils.string2Object(
                                response.body().toString(), UserPaperPermission.class);
                        if (mUserPaperPermission != null
                                && callback != null) {
                            callback.onSuccess(mUserPaperPermission);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail(null);
                    }
                } else if (callback != null) {
                    callback.onFail(null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFail(null);
                }
            }
        });
    }
    /*-- 电子版激活 end --*/
}
