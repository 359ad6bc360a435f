/*
 * Wraps the app's generic REST interface for the news detail screens. Each method takes a fully
 * built URL, plus a parameter map for posts, and returns a retrofit2 Call that has not been
 * executed. Detail, praise count, comment count, collect state, author counts and author articles
 * go through simpleGetMethod. Praise, the follow-state query, follow and unfollow go through
 * PostMethodNoHeader. The caller enqueues or executes the returned Call and may cancel it.
 */
package com.talvonix.product.newsdetail.model;

import android.util.Log;

import com.talvonix.product.core.network.api.ApiGenerator;
import com.talvonix.product.core.network.api.BaseApiInterface;

import java.util.HashMap;

import retrofit2.Call;

public class ApiNewsDetail {

    /**
     * Shared by all callers. Every request method overwrites it with a fresh client before use, so
     * none depends on the one made in getInstance.
     */
    private static BaseApiInterface baseApiInterface;
    private static volatile ApiNewsDetail instance = null;

    private ApiNewsDetail() {

    }

    /**
     * 双重校验锁单例
     *
     * @return instance
     */
    public static ApiNewsDetail getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance. volatile
        // keeps other threads from seeing a partly built instance.
        if (instance == null) {
            synchronized (ApiNewsDetail.class) {
                if (instance == null) {
                    instance = new ApiNewsDetail();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }

    public Call getNewsDetail(String urlParams) {
        Log.i("getNewsDetail", "--getNewsDetail--urlParams:" + urlParams);
        // Rebuilt on each call, so whatever ApiGenerator produces at that moment is what the
        // request uses.
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(urlParams);
    }

    public Call getNewsActivityDetail(String urlParams) {
        Log.i("getNewsActivityDetail", "--getNewsDetail--urlParams:" + urlParams);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(urlParams);
    }


    /**
     * The parameters travel as the POST body map, with no extra headers.
     */
    public Call getPriseDetail(String subPraiseUrl, HashMap params) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodNoHeader(subPraiseUrl,params);
    }

    public Call getPraiseNum(String getPriseUrl) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(getPriseUrl);
    }



    public Call getNewsCommentCountUrl(String getCommentCountUrl) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(getCommentCountUrl);
    }

    public Call getCollectUrl(String getCollectUrl) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(getCollectUrl);
    }


    //查询是否关注该作者
    public Call getIsSubAuthor(String subAuthorUrl, HashMap params) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodNoHeader(subAuthorUrl,params);
    }

    //关注作者
    public Call addFocusAuthor(String addFocusUrl, HashMap params) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodNoHeader(addFocusUrl,params);
    }

    //取消关注作者
    public Call cancelFocusAuthor(String deleteFocusUrl, HashMap params) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodNoHeader(deleteFocusUrl,params);
    }

    //获取该作者的粉丝数，被浏览量等
    public Call getAuthorCount(String getAuthorCountUrl) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(getAuthorCountUrl );
    }

    public Call getAuthorArticles(String getAuthorArticlesUrl) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(getAuthorArticlesUrl );
    }

}
