/*
 * OkhttpLog with the fixed tag "OkHttp". setLevel only forwards to setPrintLevel, where null means
 * NONE.
 */
package com.talvonix.product.core.network.httpclient;

/**
 * The Retrofit clients' request log (tag "OkHttp"); Level is OkhttpLog's.
 */
public class OkHttpLogInterceptor extends OkhttpLog {

    public OkHttpLogInterceptor() {
        super("OkHttp");
    }

    public void setLevel(Level level) {
        setPrintLevel(level);
    }
}
