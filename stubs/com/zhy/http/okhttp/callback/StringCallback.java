/*
 * Working replacement for the okhttputils library (not served by any registry): the callback that
 * receives a response body as a String, or the failure, on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Only these two methods exist in this stub, so the library's onBefore, onAfter and inProgress
 * hooks are never called.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
