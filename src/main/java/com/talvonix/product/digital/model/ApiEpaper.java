/*
 * Builds Retrofit calls for the e-paper endpoints but never enqueues them; EpaperService enqueues
 * each returned Call. One lazily created instance shares static state: the application object, a
 * BaseApiInterface client and a base address read from a string resource. The five catalogue
 * methods POST a parameter map holding siteID to the base address plus an endpoint name. The two
 * card methods GET a query string on the application's digitalServer, URL-encoding the user's
 * values.
 */
package com.talvonix.product.digital.model;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.network.api.ApiGenerator;
import com.talvonix.product.core.network.api.BaseApiInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import retrofit2.Call;

public class ApiEpaper {
    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a half-built
     * instance reference.
     */
    private static volatile ApiEpaper instance;
    private static ReaderApplication readApp;
    private static BaseApiInterface baseApiInterface;
    private static String baseUrl;

    /**
     * 单例模式
     */
    public static ApiEpaper getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an object. The shared client and base address are filled in that same
        // locked block.
        if (instance == null) {
            synchronized (ApiEpaper.class) {
                if (instance == null) {
                    instance = new ApiEpaper();
                    readApp = ReaderApplication.getInstace();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    // Endpoint names are appended to this value with no separator. For example, a
                    // base ending in /api/ gives /api/getPapers.
                    baseUrl = ReaderApplication.getInstace().getResources().getString(R.string.app_global_address);
                }
            }
        }
        return instance;
    }

    /**
     * 获取电子版列表
     */
    public Call getEpaperList() {
        String url = baseUrl + "getPapers";
        HashMap<String, String> reqParam = new HashMap<String, String>();
        // Every catalogue request carries the site id, turned into a string by concatenation with
        // an empty string.
        reqParam.put("siteID", "" + ReaderApplication.siteid);
        // Rebuilds the shared client if it is null, so the request is never made on a null
        // interface.
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        return baseApiInterface.customPostMethodNoHead(url, reqParam);
    }

    /**
     * 获取每份电子版
     */
    public Call getPerEpaperList(String _id) {
        String url = baseUrl + "getPaperDates";
        HashMap<String, String> reqParam = new HashMap<String, String>();
        reqParam.put("siteID", "" + ReaderApplication.siteid);
        reqParam.put("id", _id);
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        return baseApiInterface.customPostMethodNoHead(url, reqParam);
    }

    /**
     * 获取每份版面图片
     */
    public Call getPerEpaperLayout(String _id, String date) {
        String url = baseUrl + "getPaperLayouts";
        HashMap<String, String> reqParam = new HashMap<String, String>();
        reqParam.put("siteID", "" + ReaderApplication.siteid);
        reqParam.put("id", _id);
        // The layouts request adds the date to the paper id, so it asks for one paper's pages for
        // one issue.
        reqParam.put("date", date);

        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        return baseApiInterface.customPostMethodNoHead(url, reqParam);
    }

    /**
     * 获取每份版面列表
     */
    public Call getPerList(String id, String _id) {
        String url = baseUrl + "getPaperArticles";
        HashMap<String, String> reqParam = new HashMap<String, String>();
        reqParam.put("siteID", "" + ReaderApplication.siteid);
        reqParam.put("id", _id);
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        return baseApiInterface.customPostMethodNoHead(url, reqParam);
    }

    /**
     * 获取每份详情
     */
    public Call getPaperArticle(String _id) {
        String url = baseUrl + "getPaperArticle";
        HashMap<String, String> reqParam = new HashMap<String, String>();
        reqParam.put("siteID", "" + ReaderApplication.siteid);
        reqParam.put("id", _id);
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        return baseApiInterface.customPostMethodNoHead(url, reqParam);
    }

    /**
     * 电子版激活
     */
    public Call activateEpaperCardNum(String ssoid, String pcno, String password) {
        // User values are URL-encoded so that characters such as & or = in a card number or
        // password cannot split the query. For example, a value a&b is sent as a%26b.
        String url = readApp.digitalServer + "amuc/api/pcard/activatePaperCard?ssoid=" + encodeParam(ssoid)
                + "&pcno=" + encodeParam(pcno) + "&password=" + encodeParam(password);
        // Card calls always build a fresh client and store it in the shared static field,
        // replacing the one the catalogue methods reuse.
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);
    }

    /**
     * 获取当前电子板已购卡号信息
     */
    public Call getCurPCard(String uid) {
        String url = readApp.digitalServer + "amuc/api/read/getUserPermission?uid=" + encodeParam(uid) + "&siteID=" + ReaderApplication.siteid;
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);
    }

    /**
     * Uses UTF-8 form encoding, in which a space becomes +. A null value is returned as null, and
     * if the charset lookup threw, the raw value is returned unencoded.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
