/*
 * Negative integer codes for timeout, network, SSL handshake, authorization and other failures,
 * held as instance properties.
 */
package com.drarovex.sdk.network

internal class JuDianOpenApiErrorCode {
    val ERROR_API_REQUEST_TIMEOUT = -1001
    val ERROR_NET = -1002
    val ERROR_SSL_HANDSHAKE = -1003
    val ERROR_AUTH = -1004
    val ERROR_OTHER =  -1009
}
