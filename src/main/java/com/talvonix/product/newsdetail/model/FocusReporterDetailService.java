/*
 * Sends the author page requests: an author's counts and paged lists of the author's articles.
 * Each method builds a full URL from apiHost and query parameters, gets a Call from ApiNewsDetail,
 * enqueues it and maps Retrofit's result onto the CallBackListener. A successful response with a
 * body passes the body text to onSuccess. An unsuccessful response or a missing body calls onFail
 * with an empty string, and a network failure calls onFail with the Throwable's text. The Call is
 * returned so the caller can cancel it when the page goes away.
 */
package com.talvonix.product.newsdetail.model;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 作者页（关注）的接口请求
 */
public class FocusReporterDetailService {


    private static volatile FocusReporterDetailService instance = null;
    /**
     * Obtained once, from the application context, when the singleton is first built.
     */
    public ACache mCache;

    private FocusReporterDetailService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * 双重校验锁单例
     *
     * @return instance
     */
    public static FocusReporterDetailService getInstance() {
        if (instance == null) {
            synchronized (FocusReporterDetailService.class) {
                if (instance == null) {
                    instance = new FocusReporterDetailService();
                }
            }
        }
        return instance;
    }

    /*
   * 获取该作者的粉丝数，被浏览量等
   * @param apiHost 接口
   * @param authorId          作者id
   * @param callBackListener 接口回调
   * return 返回Call对象，在页面销毁的时候可以通过 call.cancel()方法来取消请求
   */
    public Call getAuthorCount(String apiHost, String authorId, final CallBackListener callBackListener) {

        // apiHost is joined without a separator, so it must already end where the path begins, for
        // example with a slash.
        Call<String> call = ApiNewsDetail.getInstance().getAuthorCount(apiHost + "authorCount?id=" + authorId);
        call.enqueue(new Callback<String>() {
            // Retrofit on Android delivers this on the main thread by default, so the listener may
            // update views directly.
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            // The empty message tells the listener the server answered but gave
                            // nothing usable, as opposed to the exception text passed from
                            // onFailure.
                            callBackListener.onFail("");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            // Called for connection errors and timeouts, and also when the returned Call is
            // cancelled, so a cancelled request still reaches onFail.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(t.toString());
                }
            }
        });

        return call;
    }


    /*
   * 获取该作者的文章
   * @param apiHost 接口
   * @param authorId          作者id
   * @param callBackListener 接口回调
   * return 返回Call对象，在页面销毁的时候可以通过 call.cancel()方法来取消请求
   */
    public Call getAuthorArticles(String apiHost, String authorId, int start, final CallBackListener callBackListener) {

        // Pages are a fixed 20 items starting at offset start. For example, authorId "7" with
        // start 40 appends authorArticles?id=7&start=40&count=20 to apiHost.
        Call<String> call = ApiNewsDetail.getInstance().getAuthorArticles(apiHost + "authorArticles?id=" + authorId + "&start=" + start + "&count=20");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(t.toString());
                }
            }
        });

        return call;
    }
    /*
   * 获取该作者的文章  lastFileId
   * @param apiHost 接口
   * @param authorId          作者id
   * @param callBackListener 接口回调
   * return 返回Call对象，在页面销毁的时候可以通过 call.cancel()方法来取消请求
   */
    public Call getAuthorArticlesForLastFileId(String apiHost, String authorId, int start,int lastFileId, final CallBackListener callBackListener) {

        // Same paging as getAuthorArticles, with lastFileId appended. For example, id 7, start 20
        // and lastFileId 1503 give authorArticles?id=7&start=20&count=20&lastFileId=1503.
        Call<String> call = ApiNewsDetail.getInstance().getAuthorArticles(apiHost + "authorArticles?id=" + authorId + "&start=" + start + "&count=20"+"&lastFileId="+lastFileId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(t.toString());
                }
            }
        });

        return call;
    }
}
