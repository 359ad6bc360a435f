/*
 * Wraps a LivingResponse in its own type so subscribers can receive it by message class.
 */
package com.talvonix.product.home.bean;

import com.talvonix.product.newsdetail.bean.LivingResponse;

/**
 * EventBus 消息：取得的直播详情
 */
public class LiveDetailMessage {

    public LivingResponse livingResponse;

    public LiveDetailMessage(LivingResponse livingResponse) {
        this.livingResponse = livingResponse;
    }
}
