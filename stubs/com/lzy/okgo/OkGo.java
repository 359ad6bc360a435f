/*
 * Working replacement for the OkGo library (not served by any registry): holds the application
 * context and the OkHttp client that the download tasks (com.lzy.okserver) use.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Context context;
    private OkHttpClient okHttpClient;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        if (context == null) {
            throw new IllegalStateException("OkGo.getInstance().init(application) has not been called");
        }
        return context;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        // With no client set, this falls back to a bare OkHttpClient with OkHttp's defaults, not
        // the library's preconfigured client.
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }
}
