/*
 * Keeps one lazily created pair of OkHttp clients for the whole process and sends bare GET
 * requests with no headers through them. Call getInstance before anything else; both clients are
 * built together on that first call. A blocking GET goes through the 5-second client and hands
 * back only the body text, while a queued GET goes through the 30-second client and leaves reading
 * and closing the response to the caller's Callback.
 */
package com.talvonix.product.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One shared OkHttp client for plain GET requests, synchronous (with a short timeout) or
 * asynchronous.
 */
public class OkUtils {

    /**
     * Created on the first getInstance call; the synchronized method keeps two threads racing on
     * that first call from building two pairs of clients.
     */
    private static OkUtils instance;
    private final OkHttpClient client;
    private final OkHttpClient shortClient;

    private OkUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Built with newBuilder from client, so both clients share the same connection pool and
        // dispatcher, and only the timeouts differ.
        shortClient = client.newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkUtils getInstance() {
        if (instance == null) {
            instance = new OkUtils();
        }
        return instance;
    }

    /** The body of a GET answered within 5 s, or null on failure. Don't call on the main thread. */
    public String getSyncHttpsTimeOut(String url) {
        try {
            Response response = shortClient.newCall(new Request.Builder().url(url).build()).execute();
            try {
                // The whole body is read into a String before the finally closes the response; a
                // non-2xx status also gives null, so a caller can't tell an error status from a
                // network failure.
                return response.isSuccessful() && response.body() != null ? response.body().string() : null;
            } finally {
                response.close();
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Sends a GET; the callback gets the answer on the client's thread. */
    public void getAsyncHttps(String url, Callback callback) {
        // Returns at once: the response, or an IOException such as a 30-second timeout, goes to
        // the callback.
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
