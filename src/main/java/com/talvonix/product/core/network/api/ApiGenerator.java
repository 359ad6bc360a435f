/*
 * Builds Retrofit service proxies for a given interface. Each proxy targets either the global base
 * address read from app resources or a per-call base URL, and uses an OkHttp client chosen by
 * whether extra headers are given. The shorter overloads pass null for the missing arguments.
 */
package com.talvonix.product.core.network.api;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.network.httpclient.OkHttpClientFactory;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 动态代理：根据传递进来的class生成相应的Service
 */
public final class ApiGenerator {

    /**
     * Built when the class is first loaded, so the application instance must exist by then.
     * Retrofit tries converter factories in the order added, so ToMediaConverterFactory gets the
     * first chance before Gson.
     */
    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    //用于动态获取retrofit中的baseUrl
                    .baseUrl(ReaderApplication.getInstace().getResources().getString(R.string.app_global_address))
                    .addConverterFactory(new ToMediaConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create());

    private static OkHttpClient httpClient;


    private ApiGenerator() {
        //don't instance me
    }

    public static <T> T createApiClient(Class<T> serviceClass) {
        return createApiClient(serviceClass, null);

    }

    public static <T> T createApiClient(Class<T> serviceClass, String newBaseUrl) {
        return createApiClient(serviceClass, newBaseUrl, null);

    }

    /**
     * synchronized because the static httpClient and the shared builder, which client() changes,
     * are both written here before build().
     */
    public static synchronized <T> T createApiClient(Class<T> serviceClass, String newBaseUrl, HashMap header) {
        // A non-empty newBaseUrl gets its own builder for this call only, so later calls without
        // one use the global address. Retrofit rejects a base URL whose path does not end in '/'.
        Retrofit.Builder currentBuilder = builder;
        if (!isEmptry(newBaseUrl))
            currentBuilder = new Retrofit.Builder()
                    .baseUrl(newBaseUrl)
                    .addConverterFactory(new ToMediaConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create());

        if(header!=null){
            httpClient = OkHttpClientFactory.getClient(header);
        }else {
            httpClient = OkHttpClientFactory.getClient();
        }

        Retrofit retrofit = currentBuilder.client(httpClient).build();
        return retrofit.create(serviceClass);

    }

    /**
     * Treats null, empty and the text "null" in any case as empty, e.g. "NULL" keeps the global
     * builder.
     */
    public static boolean isEmptry(CharSequence c) {
        return (c == null || c.length() == 0 || "null".equalsIgnoreCase(c.toString()));

    }
}
