/*
 * Wraps a lazily created singleton around a BaseApiInterface client and exposes it as a plain GET
 * by full URL and a header-less POST of form parameters. Callers get the instance through
 * getInstance, then enqueue the returned Retrofit Call themselves.
 */
package com.talvonix.product.question.model;

import com.talvonix.product.core.network.api.ApiGenerator;
import com.talvonix.product.core.network.api.BaseApiInterface;

import java.util.HashMap;

import retrofit2.Call;

public class ApiQuestion {
    private volatile static ApiQuestion instance;
    private static BaseApiInterface baseApiInterface;
    private ApiQuestion(){
    }

    public static ApiQuestion getInstance() {
        if (instance == null) {
            synchronized (ApiQuestion.class) {
                if (instance == null) {
                    instance = new ApiQuestion();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }

    public Call getQuestion(String url){
        // Each request builds a new client and stores it in the shared static field, replacing the
        // one made in getInstance.
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);
    }

    public Call post(String url, HashMap<String,String> params){
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodNoHeader(url,params);
    }
}
