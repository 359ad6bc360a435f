/*
 * Retrofit interface for GET calls to the dictionary search endpoints, each a suspend function
 * that sends the caller's header map. All but getBookList take their target through @Url, so the
 * caller supplies the path or full URL per call.
 */
package com.drarovex.sdk.network

import com.google.gson.JsonObject

import retrofit2.http.GET
import retrofit2.http.HeaderMap

internal interface ApiService {

    @GET
    suspend fun getSearchContent(@retrofit2.http.Url url:String, @HeaderMap headerParams: Map<String, String>): JsonObject

    /**
     * The path is fixed in the annotation and needs no URL argument.
     */
    @GET(ApiAddress.BOOKS)
    suspend fun getBookList(@HeaderMap headerParams: Map<String, String>): JsonObject

    /**
     * Declared as Any, so Gson decodes the body into generic objects such as maps, lists and
     * doubles rather than a typed bean.
     */
    @GET
    suspend fun getWordByBook(@retrofit2.http.Url url:String, @HeaderMap headerParams: Map<String, String>):Any

    @GET
    suspend fun getWordENtoCH(@retrofit2.http.Url url:String, @HeaderMap headerParams: Map<String, String>):Any

    @GET
    suspend fun getWordCHtoEN(@retrofit2.http.Url url:String, @HeaderMap headerParams: Map<String, String>):Any

    @GET
    suspend fun getAncientAndModernPlace(@retrofit2.http.Url url:String, @HeaderMap headerParams: Map<String, String>):Any

    @GET
    suspend fun getHistoricalChronology(@retrofit2.http.Url url:String, @HeaderMap headerParams: Map<String, String>):Any

    @GET
    suspend fun getWord(@retrofit2.http.Url url:String, @HeaderMap headerParams: Map<String, String>):Any
}
