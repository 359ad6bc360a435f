/*
 * Loads site configuration and column lists with a cache-first pattern, fetches a user's permitted
 * column ids, and downloads template and font files. Cached strings live in one ACache built in
 * the constructor. loadAppConfig and loadAllColumns hand any cached value to the listener at once,
 * then refresh the cache from the network. They report the network result, or a failure, only when
 * nothing was cached. Requests are built and sent through ApiWelcome. File writing and unzipping
 * run on a newly started thread, so download outcomes are reported from that thread.
 */
package com.talvonix.product.welcome.model;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.model.EpaperService;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ResultUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeService {

    private static volatile WelcomeService instance;
    /**
     * Public, so the anonymous callback in loadAllColumns can reach it through getInstance() to
     * clear the column selection keys.
     */
    public ACache mCache;
    private WelcomeService(){
        // The cache is bound to the application context, not to any Activity.
        mCache = ACache.get(ReaderApplication.applicationContext);
    }
    /**
     * Double-checked creation. The lock object is EpaperService.class rather than this class, so
     * this contends with any code holding that lock.
     */
    public static WelcomeService getInstance() {
        if (instance == null) {
            synchronized (EpaperService.class) {
                if(instance == null) {
                    instance = new WelcomeService();
                }
            }
        }
        return instance;
    }
    /**
     * CONTENT is the type value passed to FileUtils.Unzip after a template download.
     */
    public static final int CONTENT = 0;//正文区字体部分
    public static final int WEATHER = 1;//天气区

    /**
     * 获取配置数据
     */
    public void loadAppConfig(String appID, final CallBackListener callBackListener) {
        // onStart fires before the cache is read, so listeners see it even when cached data is
        // returned during this same call.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        boolean isLoadLocal = false;
        // The cache key uses ReaderApplication.appID, while the request URL below uses the appID
        // argument.
        String appConfig = mCache.getAsString("cache_config_appID_"+ ReaderApplication.appID);
        // Null, empty, and the literal text "null" in any case all count as having no cache.
        if (appConfig != null && !"null".equalsIgnoreCase(appConfig) && appConfig.length() > 0) {
            isLoadLocal = true;
            if (callBackListener != null) {
                // 返回本地缓存数据
                callBackListener.onSuccess(appConfig);
            }
        }
        // The flag is copied into a final local so the anonymous callback can read it.
        final boolean finalIsLoadLocal = isLoadLocal;
        ApiWelcome.getInstance()
                .getWelcomAppCinfig(ApiWelcome.getInstance().getWelcomAppConfigUrl(appID))
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccess()) {

                            if (response.body() != null && response.body().toString() != null) {

                                // Only the data part extracted by ResultUtil.getData is cached. It
                                // is then read back as JSON, and the color step is skipped if that
                                // yields nothing.
                                mCache.put("cache_config_appID_"+ ReaderApplication.appID, ResultUtil.getData(response.body().toString()));
                                JSONObject jsonObject = mCache.getAsJSONObject("cache_config_appID_" + ReaderApplication.appID);

                                if (EmptyUtils.isNotEmpty(jsonObject)) {
                                    // Each configList entry named headColor, tabColor,
                                    // tabWordColor or tabWordSelectColor has its configValue
                                    // cached under that same name. Other names are ignored, and a
                                    // repeated name keeps its last value. For example,
                                    // {"configName":"tabColor","configValue":"#ff0000"} stores
                                    // "#ff0000" under tabColor.
                                    JSONArray array = jsonObject.optJSONArray("configList");
                                    if (EmptyUtils.isNotEmpty(array)) {
                                        for (int i=0; i<array.length(); i++) {

                                            JSONObject object = array.optJSONObject(i);
                                            if (EmptyUtils.isNotEmpty(object)) {
                                                if ("headColor".equals(object.optString("configName"))) {
                                                    mCache.put("headColor", object.optString("configValue"));
                                                }
                                                if ("tabColor".equals(object.optString("configName"))) {
                                                    mCache.put("tabColor", object.optString("configValue"));
                                                }
                                                if ("tabWordColor".equals(object.optString("configName"))) {
                                                    mCache.put("tabWordColor", object.optString("configValue"));
                                                }
                                                if ("tabWordSelectColor".equals(object.optString("configName"))) {
                                                    mCache.put("tabWordSelectColor", object.optString("configValue"));
                                                }
                                            }
                                        }
                                    }
                                }

                                // When cached data was already delivered, the fresh data only
                                // updates the cache for the next call. A successful response with
                                // a null body reaches neither onSuccess nor onFail.
                                if (!finalIsLoadLocal) {
                                    if (callBackListener != null) {
                                        callBackListener.onSuccess(ResultUtil.getData(response.body().toString()));
                                    }
                                }
                            }
                        } else {
                            // A failed response stays silent if the listener already got cached
                            // data.
                            if (!finalIsLoadLocal) {
                                if (callBackListener != null) {
                                    callBackListener.onFail(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (!finalIsLoadLocal) {
                            if (callBackListener != null) {
                                callBackListener.onFail(null);
                            }
                        }
                    }
                });
    }

    /**
     * 获取用户所有权限列表
     */
    public void getPermissionColumnIdList(int userId, final CallBackListener callBackListener) {
        // This path has no onStart and no cache. getAllColumns serves only as a plain GET, and the
        // listener receives the raw body text.
        ApiWelcome.getInstance()
                .getAllColumns(ApiWelcome.getInstance().getPermissionColumnIdListUrl(userId))
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccess()) {

                            if (response.body() != null && response.body().toString() != null) {

                                if (callBackListener != null) {
                                    callBackListener.onSuccess(response.body().toString());
                                }
                            }
                        } else {

                            // With no listener nothing is logged or reported. Otherwise any body
                            // is logged before onFail.
                            if (callBackListener != null) {
                                if (response.body() != null) {
                                    Log.e("XXX", response.body().toString());
                                }
                                callBackListener.onFail(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (callBackListener != null) {
                            // The stack trace is printed only when a listener exists.
                            t.printStackTrace();
                            callBackListener.onFail(null);
                        }
                    }
                });
    }

    /**
     * 获取栏目
     */
    public void loadAllColumns(String siteId, final String parentColumnId, String version, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        boolean isLoadLocal = false;
        // Example: parentColumnId "0" and siteid "1" give the key "cache_allColumns_0_siteID_1".
        // The key uses ReaderApplication.siteid, not the siteId argument. Unlike loadAppConfig,
        // the literal "null" counts as cached data here.
        String allColumns = mCache.getAsString("cache_allColumns_" + parentColumnId + "_siteID_" + ReaderApplication.siteid);
        if (allColumns != null && allColumns.length() > 0) {
            isLoadLocal = true;
            if (callBackListener != null) {
                // 返回本地缓存数据
                callBackListener.onSuccess(allColumns);
            }
        }
        final boolean finalIsLoadLocal = isLoadLocal;
        ApiWelcome.getInstance()
                .getAllColumns(ApiWelcome.getInstance().getAllColumnUrl(siteId, parentColumnId, version))
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccess()) {

                            if (response.body() != null && response.body().toString() != null) {

                                // The whole body text is cached, not ResultUtil data. Then the
                                // column version check runs before the listener hears anything,
                                // and its boolean result is ignored.
                                mCache.put("cache_allColumns_" + parentColumnId + "_siteID_" + ReaderApplication.siteid, response.body().toString());
                                cleanUserSelected(parentColumnId);

                                if (!finalIsLoadLocal) {
                                    if (callBackListener != null) {
                                        callBackListener.onSuccess(response.body().toString());
                                    }
                                }
                            }
                        } else {
                            if (!finalIsLoadLocal) {
                                if (callBackListener != null) {
                                    callBackListener.onFail(null);
                                }
                            }
                        }
                    }
                    /**
                     * 判断是否刷新频道列表，频道有更新时清除本地缓存的用户选择的频道
                     * @return 返回true表示需要刷新频道列表
                     */
                    private boolean cleanUserSelected(String parentColumnId) {
                        // This helper sits inside the anonymous callback. Its parameter shadows
                        // the outer final parentColumnId but carries the same value.
                        ReaderApplication app = ReaderApplication.getInstace();
                        boolean isNeedCleanUserSelected = false;
                        SharedPreferences prefs = app.getSharedPreferences(
                                "subscribeColumnId", Activity.MODE_PRIVATE);
                        // The stored version defaults to "0" when none was saved for this parent
                        // column.
                        String updateColumnVersion = prefs.getString("updateColumnVersion_" + parentColumnId, "0");
                        if (app.updateColumnVersionServer == null) {
                            // A null server version returns true without clearing caches or saving
                            // anything.
                            isNeedCleanUserSelected = true;
                        } else if (app.updateColumnVersionServer.equals(updateColumnVersion)) {// 频道已是最新版本，不予刷新
                            isNeedCleanUserSelected = false;

                        } else {// 频道有更新，刷新频道，并且清除存储于本地的用户选择情况
                            isNeedCleanUserSelected = true;
                            // 清除缓存数据
                            WelcomeService.getInstance().mCache.put("cache_selected_columns_" + parentColumnId + "_siteID_" + ReaderApplication.siteid, "");
                            WelcomeService.getInstance().mCache.put("cache_unselected_columns_" + parentColumnId + "_siteID_" + ReaderApplication.siteid, "");
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("updateColumnVersion_" + parentColumnId, app.updateColumnVersionServer);
                            // commit writes synchronously, so the new version is persisted before
                            // the callback goes on.
                            editor.commit();
                        }
                        return isNeedCleanUserSelected;
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (!finalIsLoadLocal) {
                            if (callBackListener != null) {
                                callBackListener.onFail(null);
                            }
                        }
                    }
                });
    }

    /**
     * The name is the text after the last '/'. For example, ".../tpl/v2.zip" gives "v2.zip". A URL
     * with no slash gives the whole string, because lastIndexOf returns -1 and adding 1 starts at
     * 0. A null url gives "".
     */
    public Call downloadTemplateFile(final String url, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        String newName = "";
        if (url != null) {
            newName = (String) url.subSequence(url.lastIndexOf("/") + 1, url.length());
        }
        // When the template is already current, the listener gets success with null and the method
        // returns null, so callers must allow a null Call.
        if (isNewTemplateAndExists(newName)) {
            if (callBackListener != null) {
                // 本地已有最新模板
                callBackListener.onSuccess(null);
            }
            return null;
        }
        //  获取模板
        Call call = ApiWelcome.getInstance()
                .downloadTemplateFile(url, newName);
        final String finalNewName = newName;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Retrofit on Android delivers this callback on the main thread, so the blocking
                // stream copy moves to a new thread.
                if (response != null && response.body() != null && response.body().byteStream() != null) {

                    Log.i("downloadTemplateFile", "downloadTemplateFile-onResponse-" + response.body().byteStream());
                    // 开启线程写入文件
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 写入本地文件
                            File file = FileUtils.write2SDFromInput("localTemplate.zip",
                                    response.body().byteStream());

                            if (file != null && file.exists()) {

                                // Recording the name and unzipping both sit inside this listener
                                // check. With no listener, only the file write happens.
                                if (callBackListener != null) {
                                    mCache.getAsString("newsTemplateDown_siteID_" + ReaderApplication.siteid);

                                    // 记录下载成功的模板名称
                                    mCache.put("cache_Template_Name__siteID_" + ReaderApplication.siteid, finalNewName);
                                    // 解压文件
                                    InputStream in = null;
                                    AssetManager asset = ReaderApplication.getInstace().getAssets();
                                    try {
                                        in = asset.open("fonts/FZLTXHK-GBK_YS.ttf");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        try {
                                            if (in != null) {
                                                in.close();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Unzip returning -1 is reported as failure, and any other
                                    // value counts as success.
                                    int isSuccess = FileUtils.Unzip(ReaderApplication.getInstace(), FileUtils.getStorePlace(),
                                            CONTENT, in);

                                    if (isSuccess == -1) {
                                        if (callBackListener != null) {
                                            callBackListener.onFail(null);
                                        }
                                    } else {
                                        // callBackListener is known to be non-null here because of
                                        // the enclosing check.
                                        callBackListener.onSuccess(null);
                                    }
                                }
                            } else {
                                // This branch covers a write that returned null or left no file.
                                // Failure is reported only when a listener exists.
                                if (callBackListener != null) {
                                    callBackListener.onFail(null);
                                }
                            }
                        }
                    }).start();
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }

                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                Log.e("dTemplateFileFailure", t.toString());
                Log.i("downloadTemplateFile", "downloadTemplateFile-onFailure-" + t.toString());
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });

        return call;
    }

    /**
     * Returns true only when the cached template name equals newName and the
     * FounderReader/localClientTemplate directory exists on phone storage. For example, a cached
     * "v2.zip", a newName of "v2.zip" and an existing directory skip the download. A null cached
     * name returns false.
     */
    public boolean isNewTemplateAndExists(String newName) {
        // 判断本地是否存在最新的模板文件
        String str_local = mCache.getAsString("cache_Template_Name__siteID_" + ReaderApplication.siteid);
        File file = FileUtils.getFile(null, "FounderReader",
                "localClientTemplate", FileUtils.STORE_PLACE_PHONE);
        if (str_local != null && str_local.equals(newName) && file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 下载字体文件
     */
    public retrofit2.Call downloadFontFile(String url,
                                           final CallBackListener callBackListener) {
        // The name is derived the same way as for templates, but there is no up-to-date check, so
        // every call downloads.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        String newName = "";
        if (url != null) {
            newName = (String) url.subSequence(url.lastIndexOf("/") + 1, url.length());
        }
        //  获取文件
        retrofit2.Call<ResponseBody> call =
                ApiWelcome.getInstance().downloadTemplateFile(url, newName);
        final String finalNewName = newName;
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response != null && response.body() != null && response.body().byteStream() != null) {
                    // 开启线程写入文件
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 写入本地文件
                            File file = FileUtils.writeFileSDFromInput(finalNewName,
                                    response.body().byteStream());
                            if (file != null && file.exists()) {
                                if (callBackListener != null) {
                                    callBackListener.onSuccess(null);
                                }
                            } else {
                                if (callBackListener != null) {
                                    callBackListener.onFail(null);
                                }
                            }
                        }
                    }).start();
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }

                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // The same failure is logged twice under different tags before the listener is
                // told.
                Log.e("dTemplateFileFailure", t.toString());
                Log.i("downloadTemplateFile", "downloadTemplateFile-onFailure-" + t.toString());
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });

        return call;
    }

}
