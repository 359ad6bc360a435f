/*
 * Builds request URLs for site configuration, column lists and member permissions, and returns
 * Retrofit calls that the caller then enqueues or executes. URLs join the app_global_address
 * string resource with the application's PLATFORM_CONTEXT_PATH or memberCenterServer and query
 * parameters. The methods that return a Call each rebuild the shared static client through
 * ApiGenerator before issuing a plain GET or a download GET. The single instance is created
 * lazily.
 */
package com.talvonix.product.welcome.model;

import android.util.Log;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.network.api.ApiGenerator;
import com.talvonix.product.core.network.api.BaseApiInterface;

import retrofit2.Call;

public class ApiWelcome {

    /**
     * A single client shared by every method. It is set when the instance is first created and
     * replaced by each Call-returning method just before use.
     */
    private static BaseApiInterface baseApiInterface;

    /**
     * Declared volatile so the double-checked lock in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile ApiWelcome instance;
    private ApiWelcome () {

    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from building two instances and two clients.
     */
    public static ApiWelcome getInstance() {
        if (instance == null) {
            synchronized (ApiWelcome.class) {
                if(instance == null) {
                    instance = new ApiWelcome();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }
    /**
     * The call comes back unexecuted, and the url is passed through unchanged.
     */
    public Call getWelcomAppCinfig(String url)  {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);
    }

    /**
     * 获取配置的url地址
     */
    public String getWelcomAppConfigUrl(String siteId) {
        // With siteId "7" the URL ends in "/api/main/getSiteConf?id=7&siteId=1". The argument goes
        // into id, while the siteId parameter is fixed at 1. Values are concatenated without URL
        // encoding.
        String url = ReaderApplication.getInstace().getResources().getString(R.string.app_global_address)
                + ReaderApplication.getInstace().PLATFORM_CONTEXT_PATH + "/api/main/getSiteConf"+
                "?id="+siteId +
                "&siteId=1";
        Log.i("getConfig", "-url-:" + url);
        return url;
    }

    /**
     * 获取栏目
     */
    public Call getAllColumns(String url) {
        Log.i("getAllColumns", "-getAllColumns-:" + url);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);
    }

    public String getAllColumnUrl(String siteId,String parentColumnId,String version) {
        // The columnType parameter is always -1. The other values are appended as given.
        return ReaderApplication.getInstace().getResources().getString(R.string.app_global_address)
                + ReaderApplication.getInstace().PLATFORM_CONTEXT_PATH + "/api/main/getColumns"
                + "?siteId=" + siteId + "&parentColumnId=" + parentColumnId + "&version=" +
                version + "&columnType=-1";
    }
    /**
     * 下载模板
     */
    public Call downloadTemplateFile(String url, String fileName) {
        Log.e("dTemplateFileUrl:", "url: " + url);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        // Only url drives the request; fileName is not used here.
        return baseApiInterface.downloadGetMethod(url);
    }

    /**
     * 检查版本号是否需要更新
     */
    public Call checkUpdateVersion(String url) {
        Log.i("checkUpdateVersion", "-checkUpdateVersion-:" + url);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);
    }

    /**
     * 获取用户所有权限的栏目id列表url
     */
    public String getPermissionColumnIdListUrl(int userId) {
        // No separator is added before "amuc", so any trailing slash has to come from
        // memberCenterServer.
        String url = ReaderApplication.getInstace().memberCenterServer + "amuc/api/column/getColsId?" + "userId=" + userId;
        return url;
    }
}
