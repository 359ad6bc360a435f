/*
 * Declares the Retrofit endpoints shared by API clients: form, multipart and JSON-body posts,
 * plain gets, and downloads. Most return the raw body as a Call<String>, while downloads return
 * ResponseBody. @Url methods take the full target per call, and /{url} methods join an encoded
 * path to the host root.
 */
package com.talvonix.product.core.network.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 网络接口超类
 */
public interface BaseApiInterface<T> {

    @GET
    Call<String> simpleGetMethod(@Url String url);

    /**
     * Retrofit rejects a null key or value in the field map.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST
    Call<String> postMethod(@Url String url, @FieldMap HashMap<String, String> fields);

    /**
     * The leading slash resolves from the host root, dropping any path in the base URL;
     * encoded=true keeps slashes in url unescaped, e.g. "api/list" requests /api/list.
     */
    @GET("/{url}")
    Call<String> customGetMethod(@Path(value = "url", encoded = true) String url);

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST
    Call<String> customPostMethod(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * Integer values are sent as their toString form.
     */
    @FormUrlEncoded
    @POST
    Call<String> customPostMethodInteger(@Url String url, @FieldMap HashMap<String, Integer> params);

    @FormUrlEncoded
    @POST
    Call<String> customPostMethodNoHead(@Url String url, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST
    Call<String> PostMethodNoHeader(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * Each list element adds one imgUrl query pair, e.g. [a, b] gives imgUrl=a&imgUrl=b.
     */
    @FormUrlEncoded
    @POST
    Call<String> customPostFeed(@Url String url, @Query("imgUrl") List<String> imgUrls, @FieldMap HashMap<String, String> params);

    /**
     * Headers are set per call, and Retrofit omits a header whose value is null; both part maps
     * become form-data parts.
     */
    @Multipart
    @POST
    Call<String> customSSOFileUpload(@Url String path,@PartMap Map<String, RequestBody> files,
                                    @Header("program-params") String programParams,
                                    @Header("devid") String deviceId,
                                    @Header("random") String random,
                                    @Header("timestamp") String timeStamp,
                                    @Header("token") String token,
                                    @Header("version") String version,
                                    @Header("program-sign") String programSign,
                                    @PartMap HashMap<String, String> params);

    /**
     * The model is serialized by the first converter that accepts it.
     */
    @POST("/{url}")
    <T> Call<String> customPostBody(@Path(value = "url", encoded = true) String url, @Body BaseRequestModel requestBody);

    //带有请求头的sso接口请求
    @FormUrlEncoded
    @POST
    Call<String> postSSOMethodWithHeader(@Url String url,  @FieldMap HashMap<String, String> fields,  @Header("program-params") String programParams,
                                         @Header("devid") String deviceId,
                                         @Header("random") String random,
                                         @Header("timestamp") String timeStamp,
                                         @Header("token") String token,
                                         @Header("version") String version,
                                         @Header("program-sign") String programSign);


    @GET
    Call<ResponseBody> downloadGetMethod(@Url String url);

    @Multipart
    @POST
    Call<String> customMultiFileUpload(@Url String path, @PartMap Map<String, RequestBody> files);

    @GET("/{url}")
    @Streaming
    Call<ResponseBody> downloadFile(@Path(value = "url", encoded = true) String url);

}
