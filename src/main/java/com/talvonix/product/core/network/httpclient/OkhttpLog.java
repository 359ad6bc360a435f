/*
 * Logs each HTTP exchange through android.util.Log under the given tag, with the detail set by the
 * print level. BASIC logs the request and status lines, HEADERS adds every header, and BODY adds
 * text bodies. The response body is logged from a peeked copy, so the caller still receives the
 * full, unread body.
 */
package com.talvonix.product.core.network.httpclient;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * OkHttp interceptor that logs requests and answers under a tag: NONE, BASIC (lines), HEADERS
 * or BODY (text bodies too, up to 64 KB).
 */
public class OkhttpLog implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long MAX_BODY = 64 * 1024;

    private final String tag;
    /**
     * volatile because the level can be changed from another thread while requests are running.
     */
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public OkhttpLog(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        this.printLevel = level == null ? Level.NONE : level;
    }

    /** The importance the lines are logged with (INFO and above: info, below: debug). */
    public void setColorLevel(java.util.logging.Level level) {
        this.colorLevel = level == null ? java.util.logging.Level.INFO : level;
    }

    private void log(String message) {
        // Levels are compared by their int value: WARNING (900) and INFO (800) log with Log.i,
        // FINE (500) and lower with Log.d.
        if (colorLevel.intValue() >= java.util.logging.Level.INFO.intValue()) {
            Log.i(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read once, so a concurrent change cannot mix two levels within one request.
        Level level = printLevel;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean body = level == Level.BODY;

        log("--> " + request.method() + " " + request.url());
        if (headers) {
            logHeaders(request.headers());
        }
        RequestBody requestBody = request.body();
        // A body of unknown length reports -1, so it also passes the 64 KB check.
        if (body && requestBody != null && isText(requestBody.contentType()) && requestBody.contentLength() <= MAX_BODY) {
            Buffer buffer = new Buffer();
            // The body is copied into a separate buffer; the request itself is sent unchanged.
            requestBody.writeTo(buffer);
            log(buffer.readString(charset(requestBody.contentType())));
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            // The failure is logged and rethrown, so callers still see the same exception.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (headers) {
            logHeaders(response.headers());
        }
        ResponseBody responseBody = response.body();
        if (body && responseBody != null && isText(responseBody.contentType())) {
            // peekBody copies at most MAX_BODY bytes without consuming the response, so a longer
            // body is logged cut off at 64 KB.
            ResponseBody peek = response.peekBody(MAX_BODY);
            log(peek.string());
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            log(headers.name(i) + ": " + headers.value(i));
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        // For example, "application/json; charset=utf-8" counts as text through its subtype, while
        // "image/png" and "multipart/form-data" do not.
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        Charset charset = type == null ? null : type.charset(UTF8);
        // Without a content type or a declared charset, UTF-8 is used.
        return charset == null ? UTF8 : charset;
    }
}
