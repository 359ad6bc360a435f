package com.talvonix.product.core.network.api;

/**
 * http请求时候接收的实体bean
 */
public class BaseRequestModel<T> {

    /***
     * 请求参数
     */
    public T request;
}
