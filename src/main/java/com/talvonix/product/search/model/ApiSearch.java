/*
 * Builds the search and hot-topic URLs from the app_global_address string resource and the site
 * ID. It turns them into Retrofit Calls through a plain GET on a BaseApiInterface client from
 * ApiGenerator. SearchService uses getInstance() to reach both the URL builders and the Call
 * factories.
 */
package com.talvonix.product.search.model;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.network.api.ApiGenerator;
import com.talvonix.product.core.network.api.BaseApiInterface;

import retrofit2.Call;

public class ApiSearch {

    private static final String TAG = "ApiSearch";
    /**
     * Read when the class is first initialised, so ReaderApplication's instance must already exist
     * by then.
     */
    private static String baseUrl = ReaderApplication.getInstace().getResources().getString(R.string.app_global_address);

    private static BaseApiInterface baseApiInterface;
    private volatile static ApiSearch instance = null;

    private ApiSearch() {
    }

    public static ApiSearch getInstance() {
        if (instance == null) {
            synchronized (ApiSearch.class) {
                if (instance == null) {
                    instance = new ApiSearch();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }


    /**
     * 搜索请求
     */
    public Call searchNews(String url) {
        // A fresh client is created on every request and stored in the shared static field,
        // replacing the one built in getInstance().
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);

    }

    /**
     * 搜索url
     */
    public String searchUrl(String keyWord, int page, String columnid) {
        // Example: keyWord "news", page 2 and columnid "7" give the base address +
        // "searchAll?siteID=" + siteid + "&columnId=7&key=news&start=2&count=20"; the page size is
        // fixed at 20.
        return ReaderApplication.getInstace().getResources().getString(R.string.app_global_address) + "searchAll?" +
                "siteID=" + ReaderApplication.siteid +
                "&columnId=" + columnid +
                "&key=" + keyWord +
                "&start=" + page +
                "&count=" + 20;
    }

    /**
     * 热搜话题请求
     */
    public Call searchHotTopics(String url) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);

    }

    /**
     * 热搜话题url
     */
    public String searchHotTopicsUrl() {
        return ReaderApplication.getInstace().getResources().getString(R.string.app_global_address) + "hotTopics?" +
                "siteID=" + ReaderApplication.siteid;
    }

}
