/*
 * Holds a Class object for a response type and prints it in toString.
 */
package com.talvonix.product.core.network.api;

/**
 * Base http请求响应接收bean
 */
public class BaseResponseModel<T> {

    public Class<T> response;

    @Override
    public String toString() {
        return "BaseResponseModel{" +
                "response=" + response +
                '}';
    }
}
