/*
 * Builds request URLs and form maps for discovery subscriptions, and issues GET and POST calls
 * through a Retrofit BaseApiInterface. A lazily created singleton shares one static client field.
 * Each call method still creates a fresh client before using it. The static helpers need no
 * instance: they build query strings from the given api base or from ReaderApplication's
 * columnServer and siteid, and build the field maps for adding or cancelling a subscription.
 */
package com.talvonix.product.discovery.model;

import android.util.Log;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.network.api.ApiGenerator;
import com.talvonix.product.core.network.api.BaseApiInterface;

import java.util.HashMap;

import retrofit2.Call;

public class ApiDiscoveryNewsList {
    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built instance to
     * another thread.
     */
    private static volatile ApiDiscoveryNewsList instance;
    /**
     * Shared by every instance call and overwritten on each one.
     */
    private static BaseApiInterface baseApiInterface;

    private static final String SUBSRIBE_PATH = "subcribeViewV51";

    ApiDiscoveryNewsList() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static ApiDiscoveryNewsList getInstance() {
        if (instance == null) {
            synchronized (ApiDiscoveryNewsList.class) {
                if (instance == null) {
                    instance = new ApiDiscoveryNewsList();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }

        return instance;
    }

    public Call submitSubscribe(String apiUrl, HashMap<String, String> mapDatas) {

        // A new client is made on every call, so the one stored in getInstance is never used for
        // the request.
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodNoHeader(apiUrl, mapDatas);
    }

    public Call getNewsList(String apiUrl) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(apiUrl);
    }

    /**
     * Example: siteid 1, userID u, device d and columnId 5 give api +
     * subcribeViewV51?siteID=1&userID=u&device=d&count=2&columnId=5. api must end with its own
     * separator, count is fixed at 2 and no value is URL-encoded.
     */
    public static String getNewsListUrl(String api, int siteid, String userID, String device, int columnId) {

        StringBuilder urlSB = new StringBuilder(api);
        urlSB.append(SUBSRIBE_PATH).append("?siteID=").append(siteid);
        urlSB.append("&userID=").append(userID);
        urlSB.append("&device=").append(device).append("&count=2&columnId=").append(columnId);
        // Logs the full URL, including the userID, under the tag AAA.
        Log.i("AAA", "AAA:urlSB:" + urlSB.toString());
        return urlSB.toString();
    }

    /**
     * type is always "1" and id is sent as its decimal string. The logitude argument is stored
     * under the key longitude and hardKey under device.
     */
    public static HashMap<String, String> getAddDiscoveryMap(String siteID, int id, String logitude, String latitude,
                                                             String location, String userID, String userName, String hardKey) {
        HashMap<String, String> map = new HashMap<>();
        map.put("siteID", siteID);
        map.put("id", id + "");
        map.put("type", "1");
        map.put("longitude", logitude);
        map.put("latitude", latitude);
        map.put("location", location);
        map.put("userID", userID);
        map.put("userName", userName);
        map.put("device", hardKey);
        return map;
    }

    /**
     * Sends the same identity keys as the add map but leaves out the position fields.
     */
    public static HashMap<String, String> getCancelDiscoveryMap(String siteID, int id, String userID, String hardKey) {
        HashMap<String, String> map = new HashMap<>();
        map.put("siteID", siteID);
        map.put("id", id + "");
        map.put("type", "1");
        map.put("userID", userID);
        map.put("device", hardKey);
        return map;
    }

    /**
     * The query key here is siteId, unlike siteID in getNewsListUrl. version=0 and columnType=-1
     * are fixed.
     */
    public static String getDiscoveryColumnsUrl(int columnId) {
        String API_URL = ReaderApplication.getInstace().columnServer + "getColumns";
        StringBuilder urlSB = new StringBuilder(API_URL);
        urlSB.append("?siteId=").append(ReaderApplication.siteid).append("&parentColumnId=").append(columnId);
        urlSB.append("&version=0").append("&columnType=-1");
        return urlSB.toString();
    }

    /**
     * keyStr is appended as is, without URL encoding.
     */
    public static String getSearchColumnUrl(String keyStr, int colId) {
        String API_URL = ReaderApplication.getInstace().columnServer + "getSubcribeCols";
        StringBuilder sb = new StringBuilder(API_URL);
        sb.append("?siteId=").append(ReaderApplication.siteid).append("&colID=").append(colId);
        sb.append("&key=").append(keyStr);
        return sb.toString();
    }
}
