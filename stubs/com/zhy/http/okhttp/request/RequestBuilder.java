/*
 * Working replacement for the okhttputils library (not served by any registry): the builder behind
 * OkHttpUtils.get() / OkHttpUtils.post(). GET parameters go into the query string, POST parameters
 * into a form body.
 */
package com.zhy.http.okhttp.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestBuilder {

    final boolean post;
    String url;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, String> headers = new LinkedHashMap<>();

    public RequestBuilder(boolean post) {
        this.post = post;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestBuilder params(Map<?, ?> params) {
        if (params != null) {
            for (Map.Entry<?, ?> e : params.entrySet()) {
                this.params.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return this;
    }

    public RequestBuilder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}
