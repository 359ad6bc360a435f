/*
 * Receives the parsed score response together with the event code that was requested.
 */
package com.talvonix.product.memberCenter.presenter;

import com.talvonix.product.bean.HttpResult;

public interface ScoreCallback {
    /**
     * 接收到积分接口返回信息后，根据结果处理对应的逻辑
     */
    public void applCallBack(String eventCode,HttpResult result);
}
