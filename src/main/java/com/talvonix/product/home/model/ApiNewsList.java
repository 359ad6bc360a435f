/*
 * Builds network requests for news lists in two ways. A lazily created singleton returns Retrofit
 * Call objects from a BaseApiInterface client, and static helpers assemble GET URLs by appending
 * query parameters to a base URL. Every instance method creates a fresh client and stores it in
 * the shared static field, replacing the one made in getInstance. The URL helpers append values as
 * given and return the finished string for callers to pass to those Call methods.
 */
package com.talvonix.product.home.model;

import android.util.Log;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.UrlConstants;
import com.talvonix.product.core.network.api.ApiGenerator;
import com.talvonix.product.core.network.api.BaseApiInterface;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.StringUtils;

import java.util.HashMap;

import retrofit2.Call;

public class ApiNewsList {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ApiNewsList instance;
    /**
     * Shared by all callers. Each instance method overwrites it with a new client before using it.
     */
    private static BaseApiInterface baseApiInterface;

    private ApiNewsList () {}

    /**
     * The outer check skips the lock once an instance exists. The inner check stops two threads
     * that both saw null from each creating one.
     */
    public static ApiNewsList getInstance(){
        if(instance == null) {
            synchronized (ApiNewsList.class) {
                if(instance == null) {
                    instance = new ApiNewsList();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }

        return instance;
    }

    /**
     * Sends the whole URL, query included, through simpleGetMethod on a newly created client.
     */
    public Call getNewsList(String baseUrl) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(baseUrl);
    }
    /**
     * Passes the map to customPostMethod rather than putting it in the URL.
     */
    public Call getNewsList(String baseUrl, HashMap<String, String> hashMap) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.customPostMethod(baseUrl, hashMap);
    }

    /**
     * Get请求  获取栏目的文章列表
     *
     * @param baseUrl 网址头
     * @param columnId 栏目ID
     * @param version
     * @param lastFileId
     * @param page
     * @return
     */
    public static String getNewsListUrl(String baseUrl, int  columnId, long version, int lastFileId, int page){
        // Passes null account and column, so the URL gets neither userId nor columnStyle.
        return  getNewsListUrl(baseUrl,  columnId,  version,  lastFileId,  page,null,null);
    }


    /**
     * With base "B/" and values a, t, o this yields
     * "B/newArticleHotList?articleType=a&timeType=t&orderType=o".
     */
    public static String getHotUrl(String baseUrl, String articleType, String timeType, String orderType) {
        String url = baseUrl + "newArticleHotList";
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(url);
        urlSB.append("?articleType=");
        urlSB.append(articleType);
        urlSB.append("&timeType=");
        urlSB.append(timeType);
        urlSB.append("&orderType=");
        urlSB.append(orderType);
        return urlSB.toString();
    }

    /**
     * Parameters map by position as the code writes them: typeID to topicId, colID to channel,
     * lastFileID to type, count to page and startID to lastFileId. siteId is always 1.
     */
    public static String getTopicUrl(String baseUrl, String typeID, String colID, int count,int startID, String lastFileID) {
        String url = baseUrl + "getTopicArticles";
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(url);
        urlSB.append("?topicId=");
        urlSB.append(typeID);
        urlSB.append("&channel=");
        urlSB.append(colID);
        urlSB.append("&type=");
        urlSB.append(lastFileID);
        urlSB.append("&page=");
        urlSB.append(count);

        urlSB.append("&siteId=");
        urlSB.append("1");
        urlSB.append("&lastFileId=");
        urlSB.append(startID);
        return urlSB.toString();
    }

    /**
     * typeID goes to columnId, colID to siteID, count to page and startID to lastFileId.
     */
    public static String getSubArticle(String baseUrl, String typeID, String colID, int count,int startID) {
        String url = baseUrl + "getSubColArticles";
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(url);

        urlSB.append("?columnId=");
        urlSB.append(typeID);

        urlSB.append("&siteID=");
        urlSB.append(colID);
        urlSB.append("&page=");
        urlSB.append(count);

        urlSB.append("&lastFileId=");
        urlSB.append(startID);
        return urlSB.toString();
    }

    /**
     * Get请求  获取栏目的文章列表
     *
     * @param baseUrl 网址头
     * @param columnId 栏目ID
     * @param version
     * @param lastFileId
     * @param page
     * @return
     */
    public static String getNewsListUrl(String baseUrl, int columnId, long version, int lastFileId, int page, Account account, Column column){
        // For example, columnId 5, version 0, lastFileId 0 and page 1 with no account or column
        // give "...?columnId=5&version=0&lastFileId=0&page=1&adv=1". adv=1 is always added.
        String url = baseUrl + UrlConstants.URL_GET_COLUMN_ARTICLES;
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(url);
        urlSB.append("?columnId=");
        urlSB.append(columnId);
        urlSB.append("&version=");
        urlSB.append(version);

        urlSB.append("&lastFileId=");
        urlSB.append(lastFileId);

        urlSB.append("&page=");
        urlSB.append(page);
        urlSB.append("&adv=1");
        // A non-null account must have non-null data, or reading the uid throws.
        if (null != account){
            urlSB.append("&userId=");
            urlSB.append(account.getData().getUid());
        }

        if (null != column){
            urlSB.append("&columnStyle=");
            urlSB.append(column.getColumnStyle());
        }
        // Logs the finished URL at info level on every call.
        Log.i("AAA", "AAA:urlSB:" + urlSB);

        return urlSB.toString();
    }

    /**
     * @param baseUrl
     * @param siteID
     * @param start
     * @param count
     * @param groupId
     * @param wtype
     * @return
     */
    public static String getInteractionListUrl(String baseUrl, int siteID, int start, int count, String groupId, int wtype) {
        // wtype is sent as lastFileId. siteID, start and count are always included, and groupId
        // only when StringUtils.isBlank returns false.
        String url = baseUrl + "qaList";
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(url);
        urlSB.append("?siteID=");
        urlSB.append(siteID);
        urlSB.append("&start=");
        urlSB.append(start);
        urlSB.append("&count=");
        urlSB.append(count);
        urlSB.append("&lastFileId=");
        urlSB.append(wtype);
        if (!StringUtils.isBlank(groupId)) {
            urlSB.append("&groupId=");
            urlSB.append(groupId);
        }

        return urlSB.toString();
    }


    /**
     * Same request path as getNewsList(String).
     */
    public  Call getLiveComingList(String baseUrl) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(baseUrl);
    }
    /**
     * Yields base + "getColumn?columnId=" + colID.
     */
    public static String getColumnURL(String baseUrl,int colID){
        String url = baseUrl + "getColumn";
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(url);
        urlSB.append("?columnId=");
        urlSB.append(colID);
        return urlSB.toString();

    }


    /**
     * Same request path as getNewsList(String).
     */
    public Call getMarqueeList(String baseUrl) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(baseUrl);
    }
    /**
     * Unlike the other URL builders, this is an instance method. Its base comes from the
     * app_global_address string resource and its column id from the application object;
     * lastFileId, page and version are 0 and adv is 1.
     */
    public String marqueeListUrl(){
        String url = ReaderApplication.getInstace().getResources().getString(R.string.app_global_address);
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(url);
        urlSB.append("getArticles");
        urlSB.append("?columnId=");
        urlSB.append(ReaderApplication.getInstace().marqueenDataColumnId);

        urlSB.append("&lastFileId=" + 0);
        urlSB.append("&page=" + 0);
        urlSB.append("&version=" + 0);
        urlSB.append("&adv=" + 1);

        return urlSB.toString();
    }
}
