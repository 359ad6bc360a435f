/*
 * Static entry points that fetch dictionary search results and run work in coroutines. Each fetch
 * method gets a fresh ApiService through BaseNetworkApi.instance.getDefault and forwards the URL
 * and headers unchanged, so the timeout in effect at call time applies. The first launch starts
 * fire-and-forget work in GlobalScope with callbacks, while the second runs a block in the
 * caller's coroutine and returns its outcome as a Result.
 */
package com.drarovex.sdk.network

import com.google.gson.JsonObject
import com.drarovex.sdk.bean.BaseResponse

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DataService {

    companion object {

        // Runs block in GlobalScope; uncaught errors go to onError, onComplete runs once block has finished
        fun launch(
            block: suspend CoroutineScope.() -> Unit,
            onError: (Throwable) -> Unit = {},
            onComplete: () -> Unit = {},
        ): Unit {
            // On failure the finally block runs first, so onComplete is called before onError;
            // cancellation exceptions are not passed to a CoroutineExceptionHandler.
            val handler = CoroutineExceptionHandler { _, exception ->
                onError(exception)
            }
            GlobalScope.launch(handler) {
                try {
                    block()
                } finally {
                    onComplete()
                }
            }
        }

        /**
         * Returns the body as a Gson JsonObject, unlike the Any-typed calls below.
         */
        suspend fun getSearchContent(
            url:String,
            headerParams: Map<String, String>
        ):JsonObject = BaseNetworkApi.instance.getDefault(ApiService::class.java).getSearchContent(url,headerParams)


        suspend fun getBookList(
            headerParams: Map<String, String>
        ):JsonObject = BaseNetworkApi.instance.getDefault(ApiService::class.java).getBookList(headerParams)


        suspend fun getWordByBook(
            url:String,
            headerParams: Map<String, String>
        ):Any = BaseNetworkApi.instance.getDefault(ApiService::class.java).getWordByBook(url,headerParams)


        suspend fun getWordENtoCH(
            url:String,
            headerParams: Map<String, String>
        ):Any = BaseNetworkApi.instance.getDefault(ApiService::class.java).getWordENtoCH(url,headerParams)


        suspend fun getWordCHtoEN(
            url:String,
            headerParams: Map<String, String>
        ):Any = BaseNetworkApi.instance.getDefault(ApiService::class.java).getWordCHtoEN(url,headerParams)


        suspend fun getAncientAndModernPlace(
            url:String,
            headerParams: Map<String, String>
        ):Any = BaseNetworkApi.instance.getDefault(ApiService::class.java).getAncientAndModernPlace(url,headerParams)


        suspend fun getHistoricalChronology(
            url:String,
            headerParams: Map<String, String>
        ):Any = BaseNetworkApi.instance.getDefault(ApiService::class.java).getHistoricalChronology(url,headerParams)


        suspend fun getWord(
            url:String,
            headerParams: Map<String, String>
        ):Any = BaseNetworkApi.instance.getDefault(ApiService::class.java).getWord(url,headerParams)


        // Runs block and returns its result; exceptions become a failed Result, onComplete always runs
        suspend fun <T : Any> launch(
            onComplete: () -> Unit = {},
            block: suspend () -> BaseResponse<T>
        ): Result<T> {
            // The value comes from BaseResponse's result property. Only Exception subclasses are
            // caught, so an Error propagates after onComplete has run.
            return try {
                block().result
            } catch (e: Exception) {
                Result.failure(e)
            } finally {
                onComplete()
            }
        }
    }

}
