/*
 * Sends OkHttp logging-interceptor lines to Logcat at info level, and also copies any line that
 * starts like JSON to the "json" tag at verbose level.
 */
package com.drarovex.sdk.network.interceptor

import android.text.TextUtils
import android.util.Log

import okhttp3.logging.HttpLoggingInterceptor

/**
 * 日志输出
 */
class JuDianLogger : HttpLoggingInterceptor.Logger {

    private val TAG = "OkHttpLogger"

    override fun log(message: String) {
        // A line starting with { or [ is therefore logged twice.
        if (!TextUtils.isEmpty(message) && (message.startsWith("{") || message.startsWith("["))) {
            Log.v("json", message)
        }
        try {
            Log.i(TAG, message)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, message)
        }
    }

    companion object
}
