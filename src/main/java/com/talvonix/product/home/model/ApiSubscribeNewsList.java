/*
 * Builds subscription requests. A lazily created singleton returns Retrofit Calls, and static
 * helpers build the URLs and form maps they send. Callers typically build a URL or a map with the
 * static helpers, then pass it to getNewsList or submitSubscribe on the shared instance. As in
 * ApiNewsList, each instance method creates a new client into the shared static field.
 */
package com.talvonix.product.home.model;

import android.util.Log;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.network.api.ApiGenerator;
import com.talvonix.product.core.network.api.BaseApiInterface;

import java.util.HashMap;

import retrofit2.Call;

public class ApiSubscribeNewsList {

    private static volatile ApiSubscribeNewsList instance;
    private static BaseApiInterface baseApiInterface;

    /**
     * Package-private, so other classes in this package can create instances without going through
     * getInstance.
     */
    ApiSubscribeNewsList () {}

    public static ApiSubscribeNewsList getInstance(){
        if(instance == null) {
            synchronized (ApiSubscribeNewsList.class) {
                if(instance == null) {
                    instance = new ApiSubscribeNewsList();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }

        return instance;
    }


    /**
     * Sends the map through PostMethodNoHeader. Maps from getAddSubscribeMap and
     * getCancelSubscribeMap fit this call.
     */
    public Call submitSubscribe(String baseUrl,HashMap<String, String> hashMap) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodNoHeader(baseUrl, hashMap);
    }

    public Call getNewsList(String baseUrl) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(baseUrl);
    }

    public static String getNewsListUrl(String baseUrl,int siteID,String userID,String device,int colID){
        // The path joins the application's PLATFORM_CONTEXT_PATH to the base. count is always 2.
        String url = baseUrl + ReaderApplication.getInstace().PLATFORM_CONTEXT_PATH +"/api/subscribe/getSubcribeView";
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(url);
        urlSB.append("?siteID=");
        urlSB.append(siteID);

        urlSB.append("&userID=");
        urlSB.append(userID);
        urlSB.append("&device=");
        urlSB.append(device);

        urlSB.append("&count=");
        urlSB.append("2");

        urlSB.append("&columnId=");
        urlSB.append(colID);
        Log.i("AAA", "AAA:urlSB:" + urlSB);

        return urlSB.toString();

    }


    /**
     * colID becomes the "id" entry as text, and type is always "1". Unlike the cancel map, this
     * one also carries the position and name fields.
     */
    public static HashMap<String, String> getAddSubscribeMap(String siteID,int colID,String longitude,
                                                             String latitude,String location,String userID,String userName,String device){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("siteID",siteID);
        hashMap.put("id",colID+"");
        hashMap.put("type","1");
        hashMap.put("longitude",longitude);
        hashMap.put("latitude",latitude);
        hashMap.put("location",location);
        hashMap.put("userID",userID);
        hashMap.put("userName",userName);
        hashMap.put("device",device);
        return hashMap;
    }


    /**
     * Holds only siteID, id, type, userID and device; type is "1" here too.
     */
    public static HashMap<String, String> getCancelSubscribeMap(String siteID,int colID,String userID,String device){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("siteID",siteID);
        hashMap.put("id",colID+"");
        hashMap.put("type","1");
        hashMap.put("userID",userID);
        hashMap.put("device",device);
        return hashMap;
    }

    /**
     * The base is the application's columnServer plus the context path, and siteId comes from the
     * static ReaderApplication.siteid. version 0 and columnType -1 are constant.
     */
    public static String getSubscribeColumnsUrl(int parentColID){
        String url = ReaderApplication.getInstace().columnServer+ReaderApplication.getInstace().PLATFORM_CONTEXT_PATH+"/api/main/getColumns";
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(url);
        urlSB.append("?siteId=");
        urlSB.append(ReaderApplication.siteid);
        urlSB.append("&parentColumnId=");
        urlSB.append(parentColID);
        urlSB.append("&version=");
        urlSB.append("0");
        urlSB.append("&columnType=");//栏目类型
        urlSB.append("-1");

        return urlSB.toString();

    }

    /**
     * Uses columnServer without the context path. key is appended as passed.
     */
    public static String getSearchColumnUrl(String key, int columnId){
        String url = ReaderApplication.getInstace().columnServer+"getSubcribeCols";
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(url);
        urlSB.append("?siteId=");
        urlSB.append(ReaderApplication.siteid);
        urlSB.append("&colID=");
        urlSB.append(columnId);
        urlSB.append("&key=");
        urlSB.append(key);
        return urlSB.toString();
    }
}
