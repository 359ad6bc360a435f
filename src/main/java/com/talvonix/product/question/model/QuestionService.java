/*
 * Builds question-module request URLs from a base URL plus paging or filter values, sends them
 * through ApiQuestion or ApiMemberCenter, and reports to a CallBackListener. The URL loaders share
 * one flow: onStart, then any cached body stored under the exact request URL goes straight to
 * onSuccess, then a network GET whose successful body is written back under that key and delivered
 * again. So a listener can see onSuccess twice for one call. Follow and unfollow POST without
 * caching, and the page-based loaders parse JSON into bean lists rather than passing raw strings.
 */
package com.talvonix.product.question.model;

import android.util.Log;

import com.google.gson.Gson;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.model.ApiMemberCenter;
import com.talvonix.product.question.bean.QuestionAnwserBean;
import com.talvonix.product.question.bean.QuestionListBean;
import com.talvonix.product.question.bean.QuestionTypeBean;
import com.talvonix.product.util.GsonUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionService {
    /**
     * Assigned under the class lock on the first getInstance call; volatile so other threads see
     * the fully built object after the unlocked null check.
     */
    private volatile static QuestionService instance;
    /**
     * Response store whose keys are whole request URLs as built by the get...Url methods, shared
     * by every caching loader.
     */
    public ACache mCache;

    private QuestionService() {
        // The cache is bound to the application-wide context at the first getInstance call.
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    public static QuestionService getInstance() {
        // Double-checked locking: the second null test inside the lock stops two threads that both
        // saw null from building two services.
        if (instance == null) {
            synchronized (QuestionService.class) {
                if (instance == null) {
                    instance = new QuestionService();
                }
            }
        }
        return instance;
    }

    /**
     * 加载建言最新回复话题
     *
     * @param url
     * @param siteID
     * @param subjectID
     * @param start
     * @param count
     */
    public void loadNewQuestionAnwser(final String url, int siteID, int subjectID, int start, int count, final CallBackListener callBackListener) {
        // The built URL doubles as the cache key, so calls with the same site, subject, start and
        // count read and overwrite one entry.
        final String requestUrl = getNewQAUrl(url, siteID, subjectID, start, count);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        String data = mCache.getAsString(requestUrl);
        // A cached body counts only if it is non-null, non-empty and not the literal text "null"
        // in any letter case; it reaches onSuccess before the network call.
        if (data != null && !"null".equalsIgnoreCase(data) && data.length() > 0) {
            if (callBackListener != null) {
                callBackListener.onSuccess(data);
            }
        }
        // onStart is signalled again just before the request is enqueued, so the listener receives
        // it twice per call.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // The request runs asynchronously; the callbacks below fire later, after any cached
        // onSuccess above.
        ApiQuestion.getInstance().getQuestion(requestUrl).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                // A null or non-success response reports onFail with a null argument; no error
                // detail is passed on.
                if (response == null || !response.isSuccess()) {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                    return;
                }
                // A null body ends the callback with no listener call, leaving the listener with
                // only onStart and any cached data.
                if (response.body() == null || response.body().toString() == null) {
                    return;
                }
                // The fresh body replaces the cached one under the same key before the listener
                // sees it, so the next call with these arguments starts from this response.
                mCache.put(requestUrl, response.body().toString());
                if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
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
     * 加载建言热点话题
     *
     * @param url
     * @param siteID
     * @param subjectID
     * @param start
     * @param count
     */
    public void loadHotQuestionAnwser(final String url, int siteID, int subjectID, int start, int count, final CallBackListener callBackListener) {
        // Same cache-then-network flow as the latest-reply loader, but keyed on the
        // questionListHot URL, so hot and latest results never share a cache entry.
        final String requestUrl = getHotQAUrl(url, siteID, subjectID, start, count);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        String data = mCache.getAsString(requestUrl);
        if (data != null && !"null".equalsIgnoreCase(data) && data.length() > 0) {
            if (callBackListener != null) {
                callBackListener.onSuccess(data);
            }
        }
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        ApiQuestion.getInstance().getQuestion(requestUrl).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                if (response == null || !response.isSuccess()) {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                    return;
                }
                if (response.body() == null || response.body().toString() == null) {
                    return;
                }
                mCache.put(requestUrl, response.body().toString());
                if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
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

    public void loadQuestionList(final String url, int siteID, int start, int count, final CallBackListener callBackListener, QuestionTypeBean bean, String userID) {
        String requestUrl = null;
        // A null type bean selects the unfiltered subjectList URL; otherwise the bean's catID is
        // added through subjectListWithCat.
        if (bean == null) {
            requestUrl = getQuestionListUrl(url, siteID, start, count, userID);
        } else {
            requestUrl = getQuestionListUrlByType(url, siteID, start, count, bean, userID);
        }
        // Final copy so the anonymous callback can use the chosen URL as its cache key.
        final String requestUrlL = requestUrl;

        if (callBackListener != null) {
            callBackListener.onStart();
        }
        String data = mCache.getAsString(requestUrl);
        if (data != null && !"null".equalsIgnoreCase(data) && data.length() > 0) {
            if (callBackListener != null) {
                callBackListener.onSuccess(data);
            }
        }
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        ApiQuestion.getInstance().getQuestion(requestUrl).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                if (response == null || !response.isSuccess()) {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                    return;
                }
                if (response.body() == null || response.body().toString() == null) {
                    return;
                }
                mCache.put(requestUrlL, response.body().toString());
                if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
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
     * 加载建言类型列表
     *
     * @param url
     * @param siteID
     * @param callBackListener
     */
    public void loadQuestionTypeList(final String url, int siteID, final CallBackListener callBackListener) {
        // The URL depends only on the base and siteID, so each site keeps one cached type list
        // that later calls show first.
        final String requestUrl = getQuestionTypeUrl(url, siteID);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        String data = mCache.getAsString(requestUrl);
        if (data != null && !"null".equalsIgnoreCase(data) && data.length() > 0) {
            if (callBackListener != null) {
                callBackListener.onSuccess(data);
            }
        }
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        ApiQuestion.getInstance().getQuestion(requestUrl).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                if (response == null || !response.isSuccess()) {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                    return;
                }
                if (response.body() == null || response.body().toString() == null) {
                    return;
                }
                mCache.put(requestUrl, response.body().toString());
                if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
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
     * 创建建言类型列表地址
     *
     * @param url
     * @return
     */
    private String getQuestionTypeUrl(String url, int siteID) {
        StringBuffer buffer = new StringBuffer();
        // With url "api/" and siteID 3 this yields "api/getCats?siteID=3&code=DISCUSSTYPE";
        // nothing is inserted before the path, so url must end where the path begins.
        buffer.append(url).append("getCats")
                .append("?siteID=").append(siteID)
                .append("&code=DISCUSSTYPE")
                .append("");
        return buffer.toString();
    }

    /**
     * 创建建言最新回复话题列表地址
     *
     * @param url
     * @param siteID
     * @param subjectID
     * @param start
     * @param count
     * @return
     */
    public String getNewQAUrl(String url, int siteID, int subjectID, int start, int count) {
        StringBuffer buffer = new StringBuffer();
        // Example: url "api/", siteID 1, subjectID 7, start 0, count 10 gives
        // "api/questionList?siteID=1&subjectID=7&start=0&count=10". Values are appended without
        // URL encoding.
        buffer.append(url).append("questionList")
                .append("?siteID=").append(siteID)
                .append("&subjectID=").append(subjectID)
                .append("&start=").append(start)
                .append("&count=").append(count);
        return buffer.toString();
    }

    /**
     * 创建建言热点话题列表地址
     *
     * @param url
     * @param siteID
     * @param subjectID
     * @param start
     * @param count
     * @return
     */
    public String getHotQAUrl(String url, int siteID, int subjectID, int start, int count) {
        StringBuffer buffer = new StringBuffer();
        // Differs from getNewQAUrl only in the questionListHot path, which keeps the two cache
        // keys apart.
        buffer.append(url).append("questionListHot")
                .append("?siteID=").append(siteID)
                .append("&subjectID=").append(subjectID)
                .append("&start=").append(start)
                .append("&count=").append(count);
        return buffer.toString();
    }


    /**
     * 关注建言话题
     */
    public void followQuestion(String url, HashMap<String, String> map, final CallBackListener callBackListener) {
        // The endpoint name is appended straight to url, so url must end with its own separator.
        final String requestUrl = url + "topicSub";
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // The map is sent unchanged as POST form parameters with no headers; the result is never
        // read from or written to the cache.
        ApiQuestion.getInstance().post(requestUrl, map).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                if (response == null || !response.isSuccess()) {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                    return;
                }
                // Success carries the raw body string; deciding whether the follow took effect is
                // left to the listener.
                if (response.body() == null || response.body().toString() == null) {
                    return;
                }

                if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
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
     * 取关建言话题
     */
    public void cancleFollowQuestion(String url, HashMap<String, String> map, final CallBackListener callBackListener) {
        // Mirrors followQuestion against topicSubCancel, with the same map handling and the same
        // callback rules.
        final String requestUrl = url + "topicSubCancel";
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        ApiQuestion.getInstance().post(requestUrl, map).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                if (response == null || !response.isSuccess()) {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                    return;
                }
                if (response.body() == null || response.body().toString() == null) {
                    return;
                }

                if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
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
     * 创建建言列表地址
     *
     * @param url
     * @param siteID
     * @param start
     * @param count
     * @return
     */
    public String getQuestionListUrl(String url, int siteID, int start, int count, String userID) {
        StringBuffer buffer = new StringBuffer();
        // userID is appended as given; a null String becomes the text "null" through
        // StringBuffer.append.
        buffer.append(url).append("subjectList")
                .append("?siteID=").append(siteID)
                .append("&start=").append(start)
                .append("&count=").append(count)
                .append("&userID=").append(userID);
        return buffer.toString();
    }

    @Deprecated
    public String getMyFollowQuestionListUrl(String url, int siteID, int start, int count, String userID, String deviceId) {
        StringBuffer buffer = new StringBuffer();
        // Builds the device-specific mySubject URL from siteID, userID and device id; the
        // deprecated list loader below uses it as both request and cache key.
        buffer.append(url).append("mySubject")
                .append("?siteID=").append(siteID)
                .append("&userID=").append(userID)
                .append("&device=").append(deviceId);
        return buffer.toString();
    }

    public String getMyFollowQuestionListUrl(int page, String userID) {
        StringBuffer buffer = new StringBuffer();
        // The base comes from the application's pubServer rather than a parameter; page 2 for user
        // u1 gives pubServer followed by "mySubjectSubscribe?userID=u1&page=2".
        buffer.append(ReaderApplication.getInstace().pubServer)
                .append("mySubjectSubscribe")
                .append("?userID=").append(userID)
                .append("&page=").append(page);
        return buffer.toString();
    }


    /**
     * 创建建言列表地址
     *
     * @param url
     * @param siteID
     * @param start
     * @param count
     * @return
     */
    public String getQuestionListUrlByType(String url, int siteID, int start, int count, QuestionTypeBean typeBean, String userID) {
        StringBuffer buffer = new StringBuffer();
        // typeBean must be non-null because its catID is read directly; loadQuestionList only
        // calls this when a bean was passed.
        buffer.append(url).append("subjectListWithCat")
                .append("?siteID=").append(siteID)
                .append("&catID=").append(typeBean.getCatID())
                .append("&start=").append(start)
                .append("&count=").append(count)
                .append("&userID=").append(userID);
        return buffer.toString();
    }

    @Deprecated
    public void loadMyFollowQuestionList(final String url, int siteID, int start, int count, final CallBackListener callBackListener, QuestionTypeBean bean, String userID, String device_id) {
        String requestUrl = null;
        // The cache key includes the device id, so entries differ per device as well as per user.
        requestUrl = getMyFollowQuestionListUrl(url, siteID, start, count, userID, device_id);

        final String requestUrlL = requestUrl;

        if (callBackListener != null) {
            callBackListener.onStart();
        }
        String data = mCache.getAsString(requestUrl);
        if (data != null && !"null".equalsIgnoreCase(data) && data.length() > 0) {
            if (callBackListener != null) {
                callBackListener.onSuccess(data);
            }
        }
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        ApiQuestion.getInstance().getQuestion(requestUrl).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                if (response == null || !response.isSuccess()) {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                    return;
                }
                if (response.body() == null || response.body().toString() == null) {
                    return;
                }
                mCache.put(requestUrlL, response.body().toString());
                if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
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
     * 使用gson解析类型，不缓存
     */
    public void loadMyFollowQuestionList(final int page, String userID, final CallBackListener callBackListener) {
        // No cache here: each call goes straight to the network and delivers a parsed list instead
        // of a raw string.
        final String requestUrl = getMyFollowQuestionListUrl(page, userID);

        // Goes through ApiMemberCenter rather than ApiQuestion, with a String-typed Callback.
        ApiMemberCenter.getInstance().getRequest(requestUrl).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // The listener is called without a null check in this method, so callers must pass
                // one.
                if (response == null || !response.isSuccess()) {
                    callBackListener.onFail(null);
                    return;
                }
                try {
                    // The whole body is logged at error level before parsing.
                    Log.e("===","return:"+response.body().toString());
                    String json = response.body().toString();
                    QuestionListBean.QuestionResponse questionResponse = new Gson().fromJson(json,QuestionListBean.QuestionResponse.class);
                    // A null parse result, which Gson returns for empty input, ends with no
                    // listener call.
                    if (questionResponse!=null){
                        List<QuestionListBean> questionListBeanList = questionResponse.list;
                        callBackListener.onSuccess(questionListBeanList);
                    }
                } catch (Exception e) {
                    // A parse or body exception is only printed; the listener gets neither
                    // onSuccess nor onFail.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callBackListener.onFail(null);
            }
        });
    }

    public String getMyAskQuestionListUrl(int page, String userID) {
        // Same shape as the subscribe URL but for myQuestion: page 1 for user u1 gives pubServer
        // followed by "myQuestion?userID=u1&page=1".
        StringBuffer buffer = new StringBuffer();
        buffer.append(ReaderApplication.getInstace().pubServer)
                .append("myQuestion")
                .append("?userID=").append(userID)
                .append("&page=").append(page);
        return buffer.toString();
    }

    /**
     * 使用json解析
     */
    public void loadMyAskQuestionList(final int page, String userID, final CallBackListener callBackListener) {
        // Uncached like the follow list; the listener must be non-null because every branch calls
        // it directly.
        final String requestUrl = getMyAskQuestionListUrl(page, userID);
        ApiMemberCenter.getInstance().getRequest(requestUrl).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                if (response == null || !response.isSuccess()) {
                    callBackListener.onFail(null);
                    return;
                }
                // The body is converted through GsonUtils; unlike the follow list, a null result
                // here is reported through onFail.
                QuestionAnwserBean.QuestionAnwserResponse bean = GsonUtils.string2Object(response.body(), QuestionAnwserBean.QuestionAnwserResponse.class);
                if (bean != null) {
                    List<QuestionAnwserBean> questionAnwserBeanList = bean.list;
                    callBackListener.onSuccess(questionAnwserBeanList);
                } else {
                    callBackListener.onFail(null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callBackListener.onFail(null);
            }
        });
    }

}
