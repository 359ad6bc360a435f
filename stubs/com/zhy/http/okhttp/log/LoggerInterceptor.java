/*
 * Working replacement for the okhttputils library (not served by any registry): an OkHttp
 * interceptor that logs each request and, when asked, the text of its response.
 */
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * This stub logs only the request method and URL, the status code, and at most 64 KB of textual
 * response, while the okhttputils interceptor also logs the request headers and the request body.
 */
public class LoggerInterceptor implements Interceptor {

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag == null ? "OkHttpUtils" : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(tag, response.code() + " " + request.url());
        if (showResponse) {
            ResponseBody body = response.body();
            MediaType type = body == null ? null : body.contentType();
            if (type != null && ("text".equals(type.type()) || String.valueOf(type.subtype()).contains("json")
                    || String.valueOf(type.subtype()).contains("xml") || String.valueOf(type.subtype()).contains("html"))) {
                Log.d(tag, response.peekBody(64 * 1024).string());
            }
        }
        return response;
    }
}
