/*
 * Asynchronous client for article and interaction detail, praise, comment counts, favorites,
 * author follow state and article counts. Each method builds a URL or parameter map, hands it to
 * ApiNewsDetail and enqueues the retrofit Call it gets back. Callbacks reduce a result to the
 * response body's toString() for CallBackListener.onSuccess, or to onFail with null, an empty
 * string or the Throwable's text. The two detail fetches share the ACache field: a successful body
 * is stored under news_detail_<caid>_<id>_siteID_<siteid>, and a failed request falls back to that
 * key. Request methods return their Call, except that the detail fetch can return null when it
 * answers from cache.
 */
package com.talvonix.product.newsdetail.model;

import android.content.Context;
import android.util.Log;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailService {

    /**
     * Cache obtained from the application context. The two detail fetches write successful bodies
     * into it and read from it when a request fails.
     */
    public ACache mCache=ACache.get(ReaderApplication.applicationContext);
    private static volatile NewsDetailService instance=null;
    private NewsDetailService(){
        super();
    }

    /**
     * Lazy double-checked creation under the class lock. The volatile field keeps other threads
     * from seeing the instance before its constructor has finished.
     */
    public static NewsDetailService getInstance(){
        if(instance==null){
            synchronized (NewsDetailService.class){
                if(instance==null){
                    instance=new NewsDetailService();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches a normal (non-newspaper) article. Because isOnlyDownloadData is false, this always
     * goes to the network, even when a cached copy exists.
     */
    public Call getNewsDetail(String baseUrl,final int caid,final int articleid, final CallBackListener callBackListener){
        return getNewsDetail(baseUrl,caid,articleid,callBackListener,false,false);
    }

    /**
     * Lets the caller choose the newspaper URL form. The cache short-cut stays off, so a network
     * request is always made.
     */
    public Call getNewsDetail(String baseUrl,final int caid,final int articleid, final CallBackListener callBackListener,boolean isNewspaper){
        return getNewsDetail(baseUrl,caid,articleid,callBackListener,isNewspaper,false);
    }


    /*
   * 获取问政稿件详情
   * */
    public Call getInteractionDetail(String baseUrl,final int caid,final int fileid, final CallBackListener callBackListener) {
        // onStart runs before the cache read and the network call, and this method never answers
        // from cache before sending the request.
        if(callBackListener!=null){
            callBackListener.onStart();
        }
        // Example: baseUrl "B/" and fileid 7 give "B/qaDetail?siteID=1&fileId=7". The siteID in
        // this URL is fixed at 1, while the cache key uses ReaderApplication.siteid.
        String url=baseUrl+"qaDetail?siteID=1&"+"fileId="+fileid;

        // Key example: caid 3, fileid 7 and siteid 1 give news_detail_3_7_siteID_1. onResponse and
        // onFailure rebuild this same string, so all three places must stay in step.
        final String localCache=mCache.getAsString("news_detail_"+caid+"_"+fileid+"_siteID_"+ReaderApplication.siteid);
        if(localCache==null||"".equals(localCache)||"null".equalsIgnoreCase(localCache)){
            // 缓存读取失败
        }

        // The request is always sent; the cached value matters only if the request fails.
        Call newsCall= ApiNewsDetail.getInstance().getNewsDetail(url);
        // enqueue returns at once and retrofit runs the callbacks later, so nothing after this
        // line can depend on the result.
        newsCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null&&response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // The body is cached before the listener is notified, so a later failed
                        // request for the same key can replay it. 604800 is the time argument
                        // handed to ACache.
                        mCache.put("news_detail_"+caid+"_"+fileid+"_siteID_"+ReaderApplication.siteid, response.body().toString(),604800);
                        if(callBackListener!=null){
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else{
                        if(callBackListener!=null){
                            // The detail methods report failure with null rather than a message
                            // text.
                            callBackListener.onFail(null);
                        }
                    }
                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // 先从缓存读取数据展示
                String localCache=mCache.getAsString("news_detail_"+caid+"_"+fileid+"_siteID_"+ReaderApplication.siteid);
                if(callBackListener!=null){
                    if(localCache!=null&&localCache.length()>0){ // 读取缓存成功
                        callBackListener.onSuccess(localCache);
                    }else{ // 读取缓存失败
                        callBackListener.onFail(null);
                    }
                }
            }
        });

        // Returning the enqueued Call lets the caller cancel it, for example when the screen
        // closes.
        return newsCall;
    }


    /*
    * 获取内容详情
    * */
    public Call getNewsDetail(String baseUrl,final int caid, final int articleid, final CallBackListener callBackListener, final boolean isNewspaper, boolean isOnlyDownloadData) {
        // onStart is delivered before the cache check, so even a cache-only answer reaches the
        // listener as onStart followed by onSuccess, both on the caller's thread.
        if(callBackListener!=null){
            callBackListener.onStart();
        }
        // Uses the same key format as the interaction detail, with articleid in place of fileid.
        final String localCache=mCache.getAsString("news_detail_"+caid+"_"+articleid+"_siteID_"+ReaderApplication.siteid);
        // The network is skipped only when all of these hold: isOnlyDownloadData is true, a
        // listener is present, and the cached string is non-empty and not "null". In every other
        // case the method falls through to the request.
        if(localCache==null||"".equals(localCache)||"null".equalsIgnoreCase(localCache)){

        }else if(callBackListener!=null&&isOnlyDownloadData){
            // 缓存有
            callBackListener.onSuccess(localCache);
            // Callers that pass isOnlyDownloadData must accept a null Call here, because no
            // request was made.
            return null;
        }

        // Newspaper articles use only articleid through getNewsPaperDetailUrl; other articles go
        // through getNewsDetailUrl.
        String url=isNewspaper? getNewsPaperDetailUrl(baseUrl,articleid):getNewsDetailUrl(baseUrl,caid,articleid);

        Call newsCall= ApiNewsDetail.getInstance().getNewsDetail(url);
        newsCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null response and a non-success status are handled alike, and neither touches
                // the cache.
                if (response != null&&response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
                            // Each successful body overwrites the cached copy, so both the
                            // short-cut above and the failure fallback below see the latest good
                            // response.
                            mCache.put("news_detail_"+caid+"_"+articleid+"_siteID_"+ReaderApplication.siteid, response.body().toString(),604800);

                            if(callBackListener!=null){
                                callBackListener.onSuccess(response.body().toString());
                            }
                    }else{
                        if(callBackListener!=null){
                            callBackListener.onFail(null);
                        }
                    }
                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // 先从缓存读取数据展示
                String localCache=mCache.getAsString("news_detail_"+caid+"_"+articleid+"_siteID_"+ReaderApplication.siteid);
                if(callBackListener!=null){
                    if(localCache!=null&&localCache.length()>0){ // 读取缓存成功
                        callBackListener.onSuccess(localCache);
                    }else{ // 读取缓存失败
                        callBackListener.onFail(null);
                    }
                }
            }
        });

        return newsCall;
    }


    /**
     * Example: baseUrl "B/" and articleid 42 give "B/getPaperArticle?id=42". No separator is
     * inserted, so baseUrl must already end with one.
     */
    private String getNewsPaperDetailUrl(String baseUrl,int articleid) {
        String url=baseUrl +"getPaperArticle";
        return new StringBuffer().append(url).append("?id=").append(articleid).toString();
    }

    /**
     * Static, so other classes can build the same URL without the singleton. Example: articleid 42
     * gives baseUrl + PLATFORM_CONTEXT_PATH + "/api/main/getArticleContent?resourceId=42".
     */
    public static String getNewsDetailUrl(String baseUrl, int caid, int articleid){
        String url= baseUrl +ReaderApplication.getInstace().PLATFORM_CONTEXT_PATH+ "/api/main/getArticleContent";
        return new StringBuffer().append(url).append("?resourceId=").append(articleid)
                .toString();
    }

    /**
     * Wraps article JSON as a JavaScript assignment; for example, {"a":1} becomes var articleJson
     * ={"a":1};. It writes the result twice: to parentDir/fileName and to articleJson.js in a
     * fixed localClientTemplate folder, and only the second write decides the return value. If
     * content is not valid JSON, the stack trace is printed and data stays null, so the files hold
     * var articleJson =null;.
     */
    public boolean createArticleJs(String content,Context context,String fileName,String parentDir){
        String data=null;
        try {
            data= new JSONObject(content).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String prefix="var articleJson =";
        final String postfix=";";
        final String finalData=prefix+data+postfix;
        FileUtils.writeFile(context, parentDir,fileName, finalData.getBytes(), FileUtils.getStorePlace());
        return FileUtils.writeFile(context, "FounderReader" + File.separator + "localClientTemplate","articleJson.js", finalData.getBytes(), FileUtils.getStorePlace());
    }

    /*
  * 稿件点赞
  * */
    public Call updataPrise(String userId,String id,final CallBackListener callBackListener) {
        // Praise is sent through getPriseDetail using the event URL and the parameter map built
        // below. Unlike the detail fetches, there is no onStart and no cache.
        Call newsCall= ApiNewsDetail.getInstance().getPriseDetail(getPriseUrl(),getPriseHashMap(userId,id));
        newsCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Non-success statuses and empty bodies report an empty string, while transport
                // failures report the Throwable's text, so callers can tell the two apart.
                if (response != null&&response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if(callBackListener!=null){
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else{
                        if(callBackListener!=null){
                            callBackListener.onFail("");
                        }
                    }
                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail(t.toString());
                }
            }
        });

        return newsCall;
    }


    /*
* 获取点赞数
* */
    public Call getPraiseNum(String baseUrl,String id,final CallBackListener callBackListener) {
        // Asks the discussCount endpoint with type=2, whereas getNewsCommentCount uses type=0.
        // Example: id "9" gives baseUrl + "discussCount?id=9&type=2".
        String url=baseUrl+"discussCount?id="+id+"&type=2";

        Call newsCall= ApiNewsDetail.getInstance().getPraiseNum(url);
        newsCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null&&response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if(callBackListener!=null){
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else{
                        if(callBackListener!=null){
                            callBackListener.onFail("");
                        }
                    }
                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail(t.toString());
                }
            }
        });

        return newsCall;
    }

    /**
     * Built from the app_global_address string resource plus the path "event", so it follows
     * whatever address the app's resources define.
     */
    public String getPriseUrl() {
        return ReaderApplication.getInstace().getResources().getString(R.string.app_global_address)+"event";
    }

    /**
     * type "0" and eventType "1" are fixed; userOtherID carries the device id and siteID the
     * current site. ""+id turns a null id into the text "null", while a null userId is stored as
     * null.
     */
    public HashMap getPriseHashMap(String userId,String id) {
        HashMap map=new HashMap();
        map.put("id",""+id);
        map.put("type","0");
        map.put("eventType","1");
        map.put("userID",userId);
        map.put("userOtherID",ReaderApplication.getInstace().deviceId);
        map.put("siteID",String.valueOf(ReaderApplication.siteid));
        return map;
    }

    /**
     * Example: articleId 42, siteid 1 and source 0 give baseUrl +
     * "discussCount?id=42&type=0&siteId=1&source=0".
     */
    public Call getNewsCommentCount(String baseUrl,int articleId,int source,final CallBackListener callBackListener) {
        int siteId=ReaderApplication.siteid;
        String url=baseUrl+"discussCount?id="+articleId+"&type=0"+"&siteId="+siteId+"&source="+source;
        Call newsCall= ApiNewsDetail.getInstance().getNewsCommentCountUrl(url);
        newsCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null&&response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if(callBackListener!=null){
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else{
                        if(callBackListener!=null){
                            callBackListener.onFail("");
                        }
                    }
                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail(t.toString());
                }
            }
        });

        return newsCall;
    }


    /*
    * 获取收藏夹id
    * */
    public Call getcollectionId(String baseUrl, String uid , final CallBackListener callBackListener) {
        // Example: uid "u1" gives baseUrl + "getcollectionId?userId=u1".
        String url = baseUrl + "getcollectionId?userId=" + uid;

        Call newsCall = ApiNewsDetail.getInstance().getCollectUrl(url);
        newsCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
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
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail(t.toString());
                }
            }
        });

        return newsCall;
    }

    /*
   * 收藏取消收藏
   * */
    public Call getcollect(String baseUrl, String uid , int siteid,String type,int articleId, int collectAction, String imgUrl, final CallBackListener callBackListener) {
        // collectAction 0 builds a fav request that includes imgUrl. Any other value builds a
        // favCancel request with cancle=1 and no imgUrl. All values are appended as given, so
        // callers must pass them already URL-safe.
        StringBuilder  url= new StringBuilder();
        if (collectAction==0) {
            url.append(baseUrl).append("fav").append("?")
                    .append("userID=").append(uid).append("&")
                    .append("siteID=").append(siteid).append("&")
                    .append("type=").append(type).append("&")
                    .append("articleID=").append(articleId).append("&")
                    .append("imgUrl=").append(imgUrl);
        } else {
            url.append(baseUrl).append("favCancel").append("?")
                    .append("userID=").append(uid).append("&")
                    .append("siteID=").append(siteid).append("&")
                    .append("type=").append(type).append("&")
                    .append("articleID=").append(articleId).append("&")
                    .append("cancle=").append(1);
        }
        // Logs the complete request URL, user id included, before sending.
        Log.i("Collect","url:"+ url.toString());
        // Adding and cancelling a favorite share getCollectUrl with getcollectionId,
        // checkcollection and deleteDiscuss.
        Call newsCall = ApiNewsDetail.getInstance().getCollectUrl(url.toString());
        newsCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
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
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail(t.toString());
                }
            }
        });

        return newsCall;
    }

    /**
     * Builds a discussDelete URL from userID, siteID and discussID, ending with a trailing & after
     * discussID. The request goes through getCollectUrl, like the favorite calls.
     */
    public Call deleteDiscuss(String baseUrl, String uid, int discussId,int siteid, final CallBackListener callBackListener) {
        StringBuilder url = new StringBuilder();

            url.append(baseUrl).append("discussDelete").append("?")
                    .append("userID=").append(uid).append("&")
                    .append("siteID=").append(siteid).append("&")
                    .append("discussID=").append(discussId).append("&");
        Log.i("deleteDiscuss","url:"+ url.toString());
        Call newsCall = ApiNewsDetail.getInstance().getCollectUrl(url.toString());
        newsCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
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
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail(t.toString());
                }
            }
        });

        return newsCall;
    }

    /*
    * 获取稿件收藏状态
    * */
    public Call checkcollection(String baseUrl, String uid, int articleId, int siteid, String type, final CallBackListener callBackListener) {
        // Example: uid "u1", articleId 42, siteid 1 and type "0" give baseUrl +
        // "hasFav?userID=u1&articleID=42&siteID=1&type=0".
        StringBuilder url = new StringBuilder();
        url.append(baseUrl).append("hasFav").append("?")
                .append("userID=").append(uid).append("&")
                .append("articleID=").append(articleId).append("&")
                .append("siteID=").append(siteid).append("&")
                .append("type=").append(type);
        Log.i("checkcollection","url:"+ url.toString());
        Call newsCall = ApiNewsDetail.getInstance().getCollectUrl(url.toString());
        newsCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // Logs the raw body before passing it to the listener.
                        Log.i("checkcollection","result:"+response.body().toString());
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("");
                        }
                    }
                } else {
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail(t.toString());
                }
            }
        });

        return newsCall;
    }

    /*
* 获取记者或编辑是否被关注
* */

    public Call getIsSubAuthor(String baseUrl, final HashMap<String, String> map, final CallBackListener callBackListener) {


        // The lookup parameters travel in map, handed unchanged to ApiNewsDetail; only the path
        // isAttention is added to baseUrl.
        String attentionUrl= baseUrl +"isAttention";


        Call attentionCall= ApiNewsDetail.getInstance().getIsSubAuthor(attentionUrl, map);
        attentionCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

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

                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                if(callBackListener!=null){
                    callBackListener.onFail(t.toString());
                }
            }
        });
        return attentionCall;
    }

    /*
*关注记者或编辑
* */
    public Call addFocusAuthor(String baseUrl, final HashMap<String, String> map, final CallBackListener callBackListener) {


        // Follow uses the path myAuthor with the caller's map, and handles the reply the same way
        // as getIsSubAuthor.
        String addUrl= baseUrl +"myAuthor";


        Call addAttentionCall= ApiNewsDetail.getInstance().addFocusAuthor(addUrl, map);
        addAttentionCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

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

                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                if(callBackListener!=null){
                    callBackListener.onFail(t.toString());
                }
            }
        });
        return addAttentionCall;
    }

    /*
    * 记者或编辑 取消关注
    * */

    public Call cancelFocusAuthor(String baseUrl, final HashMap<String, String> map, final CallBackListener callBackListener) {


        // Unfollow mirrors addFocusAuthor, with the path myAuthorCancel and the caller's map.
        String cancelUrl= baseUrl +"myAuthorCancel";


        Call cancelAttentionCall= ApiNewsDetail.getInstance().cancelFocusAuthor(cancelUrl, map);
        cancelAttentionCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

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

                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                if(callBackListener!=null){
                    callBackListener.onFail(t.toString());
                }
            }
        });
        return cancelAttentionCall;
    }

    //稿件评论数、点赞数、收藏数、阅读数
    public Call getArticleCount(int articleId,int source ,final CallBackListener callBackListener) {

        // Uses the application's pubServer rather than a caller-supplied base. Example: articleId
        // 42, source 1 and siteid 1 give pubServer + "counts?id=42&source=1&siteID=1".
        String countUrl=ReaderApplication.getInstace().pubServer + "counts"+"?id=" + articleId
                + "&source=" + source + "&siteID=" + ReaderApplication.siteid;
        // Reuses the detail endpoint for this request; the counts arrive as the raw body string
        // for the caller to parse.
        Call newsCall= ApiNewsDetail.getInstance().getNewsDetail(countUrl);
        newsCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null&&response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if(callBackListener!=null){
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else{
                        if(callBackListener!=null){
                            callBackListener.onFail("");
                        }
                    }
                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail(t.toString());
                }
            }
        });

        return newsCall;
    }
}
