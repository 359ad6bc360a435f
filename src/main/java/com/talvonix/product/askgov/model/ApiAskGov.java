/*
 * Builds the ask-government list URL from paging parameters and sends it as a GET through a
 * Retrofit interface. getInstance lazily creates the singleton with double-checked locking, and
 * the volatile field makes the published instance visible to other threads.
 */
package com.talvonix.product.askgov.model;

import com.talvonix.product.core.network.api.ApiGenerator;
import com.talvonix.product.core.network.api.BaseApiInterface;

import retrofit2.Call;

/**
 * 问政接口：列表地址的拼接与请求
 */
public class ApiAskGov {

    private volatile static ApiAskGov instance;
    private static BaseApiInterface baseApiInterface;

    private ApiAskGov() {
    }

    public static ApiAskGov getInstance() {
        if (instance == null) {
            synchronized (ApiAskGov.class) {
                if (instance == null) {
                    instance = new ApiAskGov();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }

    /**
     * 问政列表：qaList?siteID=&start=&count=&lastFileId=[&groupId=]，groupId 为 0 时不分组
     */
    public static String getAskGovListUrl(String baseUrl, int siteID, int count, int lastFileId, int start, int groupId) {
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(baseUrl).append("qaList");
        urlSB.append("?siteID=").append(siteID);
        urlSB.append("&start=").append(start);
        urlSB.append("&count=").append(count);
        urlSB.append("&lastFileId=").append(lastFileId);
        // A groupId of 0 or below leaves the parameter out. For example, siteID 1, start 0, count
        // 20, lastFileId 0 and groupId 0 give baseUrl +
        // qaList?siteID=1&start=0&count=20&lastFileId=0.
        if (groupId > 0) {
            urlSB.append("&groupId=").append(groupId);
        }
        return urlSB.toString();
    }

    public Call<String> getAskGovList(String url) {
        // The client is recreated on every call and replaces the one made in getInstance.
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);
    }
}
