/*
 * Singleton that sends member-info changes to the member-center API through Retrofit and reports
 * the outcome to a CallBackListener. Each method calls onStart first, then enqueues the request,
 * so the result arrives later on the callback. Both methods use the same ApiMemberCenter call and
 * URL. They differ only in how a successful body is handed back: parsed into ResultBean, or passed
 * on raw.
 */
package com.talvonix.product.memberCenter.model;

import com.google.gson.Gson;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.model.EpaperService;
import com.talvonix.product.memberCenter.beans.ResultBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonnalInfoService {

    private static volatile PersonnalInfoService instance;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    private PersonnalInfoService() {
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * instance. The lock is EpaperService.class, so creation waits on any other code holding that
     * class's monitor.
     */
    public static PersonnalInfoService getInstance() {
        if (instance == null) {
            synchronized (EpaperService.class) {
                if (instance == null) {
                    instance = new PersonnalInfoService();
                }
            }
        }
        return instance;
    }

    public void modifyLoginInfo(HashMap param, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        ApiMemberCenter.getInstance().modifyLoginInfo(ApiMemberCenter.getInstance().getModifyLoginUrl(), param).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    // A null or empty body on a successful response produces no callback at all,
                    // so the listener stays in its started state.
                    if (response.body() != null && !response.body().toString().equals("")) {
                        if (callBackListener != null) {
                            // The body's string form is parsed as JSON into ResultBean. The
                            // server-level isSuccess flag then picks onSuccess or onFail, and both
                            // receive result.msg rather than the raw body.
                            ResultBean result = new Gson().fromJson(response.body().toString(), ResultBean.class);
                            if (result.isSuccess()) {
                                callBackListener.onSuccess(result.msg);
                            } else {
                                callBackListener.onFail(result.msg);
                            }
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        // An unsuccessful HTTP response hands the raw body object to onFail,
                        // unparsed.
                        callBackListener.onFail(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (callBackListener != null) {
                    // Network or conversion failures reach the listener as the throwable's string
                    // form.
                    callBackListener.onFail(throwable.toString());
                }
            }
        });
    }

    /**
     * Sends the same request as modifyLoginInfo but passes the raw body string to onSuccess
     * without parsing, so the listener must read the server's success flag itself.
     */
    public void editPassword(HashMap param, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        ApiMemberCenter.getInstance().modifyLoginInfo(ApiMemberCenter.getInstance().getModifyLoginUrl(), param).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    if (response.body() != null && !response.body().toString().equals("")) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (callBackListener != null) {
                    callBackListener.onFail(throwable.toString());
                }
            }
        });
    }

}
