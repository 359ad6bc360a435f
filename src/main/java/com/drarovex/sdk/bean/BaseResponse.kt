package com.drarovex.sdk.bean

/**
 * Envelope for one API reply: a numeric status code, a message and an optional payload of type T.
 */
data class BaseResponse<T>(val code: Int, val message: String, val data: T?)  {

    /**
     * Success with [data] when [code] is 200, otherwise a failure carrying "message:code".
     */
    val result: Result<T?>
        get() {
            // Only code 200 counts as success, and it stays a success even when data is null.
            return if (code == 200) {
                Result.success(data)
            } else {
                // Example: message "not found" with code 404 gives the failure text "not
                // found:404".
                Result.failure<T?>(Exception(message + ":" + code))
            }
        }
}
