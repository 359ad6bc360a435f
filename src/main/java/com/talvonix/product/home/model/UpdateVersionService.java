/*
 * Asks ApiWelcome.checkUpdateVersion for version information and reports it to a CallBackListener:
 * onStart before the request, then onSuccess with the raw response body, or onFail with null for
 * an unsuccessful status or a transport failure. Nothing is cached, and interpreting the body is
 * left to the listener.
 */
package com.talvonix.product.home.model;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.welcome.model.ApiWelcome;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateVersionService {
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile UpdateVersionService instance;
    private UpdateVersionService() {

    }

    /**
     * The inner null check under the class lock ensures that only one instance is built when
     * threads race past the outer check.
     */
    public static UpdateVersionService getInstance() {
        if (instance == null) {
            synchronized (UpdateVersionService.class) {
                if (instance == null) {
                    instance = new UpdateVersionService();
                }
            }
        }
        return instance;
    }


    /**
     * url goes unchanged to checkUpdateVersion; the request is asynchronous, so the listener
     * receives the outcome later.
     */
    public void checkUpdateVersion(final String url, final CallBackListener callBackListener) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }

        ApiWelcome.getInstance().checkUpdateVersion(url).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // An unsuccessful status and a transport failure both produce onFail(null), so the
                // listener cannot distinguish them.
                if (response != null && response.isSuccess()) {
                    if (response.body() != null) {
                        if (response.body().toString() != null) {

                            if (callBackListener != null) {
                                callBackListener.onSuccess(response.body().toString());
                            }
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }


}
