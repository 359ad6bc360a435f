/*
 * Builds and shares OkHttp clients that log full request and response bodies through
 * OkHttpLogInterceptor and use fixed connect, read and write timeouts. getClient() creates one
 * shared client under LOCK on first use and returns that same instance afterwards.
 * getClient(headers) derives a new client from the shared one on every call, adding an interceptor
 * that copies the given headers onto each outgoing request. LOCK also guards the setup of the
 * process-wide cookie handler, and a string helper treats null, empty and the text "null" alike.
 */
package com.talvonix.product.core.network.httpclient;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientFactory {

    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 20 * 1000;
    /**
     * 200 * 10000 gives 2,000,000 ms, about 33 minutes, far above the 20 s read and 15 s connect
     * limits.
     */
    public static final int DEFAULT_WRITE_TIMEOUT_MILLIS = 200 * 10000;
    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 15 * 1000;

    /**
     * Assigned only inside the LOCK block of getClient(), the first time it finds the field null,
     * and reused after that.
     */
    private static OkHttpClient mOkHttpClient;
    private static final Object LOCK = new Object();

    public static OkHttpClient getClient() {
        synchronized (LOCK) {
            if (mOkHttpClient == null) {
                // The bare client only serves as a source for newBuilder(); the configured build
                // below replaces it before the lock is released, so other threads never see it.
                mOkHttpClient = new OkHttpClient();
                OkHttpLogInterceptor loggingInterceptor = new OkHttpLogInterceptor();
                loggingInterceptor.setLevel(OkHttpLogInterceptor.Level.BODY);
                mOkHttpClient = mOkHttpClient.newBuilder().addInterceptor(loggingInterceptor)
                        .connectTimeout(DEFAULT_CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                        .readTimeout(DEFAULT_READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                        .writeTimeout(DEFAULT_WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS).build();
            }
        }

        return mOkHttpClient;
    }

    /**
     * 设置Header
     */
    public static OkHttpClient getClient(final HashMap headers) {
        // A fresh logger on each call, so every derived client gets its own logging interceptor
        // instance.
        OkHttpLogInterceptor loggingInterceptor = new OkHttpLogInterceptor();
        loggingInterceptor.setLevel(OkHttpLogInterceptor.Level.BODY);
        // With null headers the shared client itself is returned, carrying only its logger.
        if (headers != null) {
            // Java monitors are reentrant, so the nested getClient() call can take LOCK again
            // while this block holds it.
            synchronized (LOCK) {
                // Built from the shared client, which itself stays without these headers.
                OkHttpClient.Builder clientBuilder = getClient().newBuilder()
                        .connectTimeout(DEFAULT_CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                        .readTimeout(DEFAULT_READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                        .writeTimeout(DEFAULT_WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                // The copied logger is replaced, so it runs after the header interceptor.
                clientBuilder.interceptors().clear();
                clientBuilder.interceptors().add(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Request.Builder builder = request.newBuilder().method(request.method(), request.body());
                            // The map is read on each request rather than copied, so later changes
                            // to it show up in later requests; a null key or value throws from
                            // toString here.
                            for (Object item : headers.entrySet()) {
                                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
                                Object key = entry.getKey();
                                Object value = entry.getValue();
                                // addHeader appends rather than replaces, so a name the request
                                // already carries is sent with both values.
                                builder.addHeader(key.toString(), value.toString());
                            }
                            return chain.proceed(builder.build());
                        }
                    });
                return clientBuilder.addInterceptor(loggingInterceptor).build();
            }
        } else {
            return getClient();
        }
    }

    /**
     * 字符串判断是否为空
     */
    public static boolean isEmptry(CharSequence input) {
        boolean result;
        // Example: "NULL" and "" give true, while " " gives false because whitespace is not
        // trimmed.
        if (input == null || input.length() == 0 || "null".equalsIgnoreCase(input.toString())) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static void setCookieHandler() {
        synchronized (LOCK) {
            // Sets the JVM-wide java.net default CookieHandler to a manager that accepts every
            // cookie; it affects all code using that default, not just one client.
            CookieManager manager = new CookieManager();
            manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(manager);
        }

    }
}
