/*
 * Builds Retrofit service proxies against a fixed base URL, using an OkHttp client whose connect,
 * write and read timeouts all come from one shared seconds value. setRequestTimeOut changes that
 * value, and since a new client is built on every getDefault call, the change applies to services
 * created afterwards.
 */
package com.drarovex.sdk.network

import com.drarovex.sdk.network.interceptor.JuDianLogger
import com.drarovex.sdk.network.interceptor.RemoveUAInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class BaseNetworkApi {

    /**
     * Zero or negative input leaves the timeout unchanged; positive values below 3 are raised to
     * 3, so 1 gives 3 and 20 gives 20. Returns the timeout now in effect.
     */
    fun setRequestTimeOut(requestTime: Long): Long {
        if (requestTime>0){
            DEFAULT_TIME_OUT = if (requestTime<3){
                3
            }else{
                requestTime
            }
        }
        return DEFAULT_TIME_OUT
    }

    /**
     * Delegates to the shared instance's create, so instance must have been read first or the !!
     * throws.
     */
    fun <T> getService(service: Class<T>?): T {
        return mRetrofit!!.create(service)
    }

    fun <T> getDefault(interfaceServer: Class<T>?): T {
        return create(interfaceServer)
    }

    /**
     * Makes a new Retrofit and client on each call, so the current DEFAULT_TIME_OUT is read each
     * time; a null class still throws RuntimeException, after the builder has run.
     */
    private fun <T> create(interfaceServer: Class<T>?): T {
        val retrofit = Retrofit.Builder().baseUrl("https://api.dictionary.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        if (interfaceServer == null) {
            throw RuntimeException("The Api InterfaceServer is null!")
        }
        return retrofit.create(interfaceServer)
    }

    /**
     * Each read of this property builds a new OkHttpClient; retryOnConnectionFailure lets OkHttp
     * retry on connection problems.
     */
    private val okHttpClient: OkHttpClient
        get() {
            val mInterceptor: HttpLoggingInterceptor.Logger =
                JuDianLogger()

            val interceptor = HttpLoggingInterceptor(
                mInterceptor
            ).level(HttpLoggingInterceptor.Level.BODY)

            return OkHttpClient.Builder().retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(RemoveUAInterceptor())
                .build()
        }

    /**
     * Prints the message prefixed with the thread name in brackets, e.g. "[main] hello".
     */
    private fun log(msg: Any?) {
        val builder = StringBuilder()
        builder.append("[").append(Thread.currentThread().name).append("] ").append(msg)
        println(builder.toString())
    }

    companion object {
        var mRetrofit: BaseNetworkApi? = null

        // Timeout in seconds, shared by every client that is built
        private var DEFAULT_TIME_OUT: Long = 15

        /**
         * 获取APIServerRetrofit托管
         */
        val instance: BaseNetworkApi
            get() {
                if (mRetrofit == null) {
                    synchronized(BaseNetworkApi::class.java) {
                        mRetrofit = BaseNetworkApi()
                    }
                }
                return mRetrofit as BaseNetworkApi
            }
    }
}
