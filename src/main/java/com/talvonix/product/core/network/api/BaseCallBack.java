package com.talvonix.product.core.network.api;

import retrofit2.Callback;

/**
 * 网络请求回调超类
 */
public interface BaseCallBack<T> extends Callback {

    /***
     * 请求开始时回调
     * */
    void onStart();

}
