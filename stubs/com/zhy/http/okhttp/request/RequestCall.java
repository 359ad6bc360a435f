/*
 * Working replacement for the okhttputils library (not served by any registry): a built request;
 * execute(callback) enqueues it on the OkHttp client set through OkHttpUtils.initClient and hands
 * the body (or the failure) to the callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCall {

    private final RequestBuilder builder;

    RequestCall(RequestBuilder builder) {
        this.builder = builder;
    }

    private Request buildRequest() {
        HttpUrl base = builder.url == null ? null : HttpUrl.parse(builder.url);
        if (base == null) {
            throw new IllegalArgumentException("bad url: " + builder.url);
        }
        Request.Builder rb = new Request.Builder();
        for (Map.Entry<String, String> h : builder.headers.entrySet()) {
            if (h.getKey() != null && h.getValue() != null) {
                rb.addHeader(h.getKey(), h.getValue());
            }
        }
        if (builder.post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : builder.params.entrySet()) {
                if (p.getKey() != null && p.getValue() != null) {
                    form.add(p.getKey(), p.getValue());
                }
            }
            rb.url(base).post(form.build());
        } else {
            HttpUrl.Builder ub = base.newBuilder();
            for (Map.Entry<String, String> p : builder.params.entrySet()) {
                if (p.getKey() != null && p.getValue() != null) {
                    ub.addQueryParameter(p.getKey(), p.getValue());
                }
            }
            rb.url(ub.build()).get();
        }
        return rb.build();
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // The id is always 0 in this stub, whereas in the library a builder's id(int) sets the
        // value handed to onError and onResponse.
        final int id = 0;
        Request request;
        try {
            request = buildRequest();
        } catch (final Exception e) {
            if (callback != null) {
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(null, e, id);
                    }
                });
            }
            return;
        }
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (callback == null) return;
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                String body = null;
                Exception failure = null;
                try {
                    ResponseBody rb = response.body();
                    if (!response.isSuccessful()) {
                        failure = new IOException("request failed, response code: " + response.code());
                    } else {
                        body = rb == null ? "" : rb.string();
                    }
                } catch (Exception e) {
                    failure = e;
                } finally {
                    response.close();
                }
                if (callback == null) return;
                final String text = body;
                final Exception error = failure;
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            callback.onError(call, error, id);
                        } else {
                            callback.onResponse(text, id);
                        }
                    }
                });
            }
        });
    }
}
