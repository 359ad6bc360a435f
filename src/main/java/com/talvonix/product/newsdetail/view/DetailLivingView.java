/*
 * Adds to the base view a callback that receives the parsed live response and a signal that newer
 * entries exist.
 */
package com.talvonix.product.newsdetail.view;

import com.talvonix.product.newsdetail.bean.LivingResponse;
import com.talvonix.product.welcome.view.base.BaseView;

/**
 * 直播详情的直播条目列表
 */
public interface DetailLivingView extends BaseView {

    void getLivingData(LivingResponse livingResponse);

    /** 有新的直播条目 */
    void noticeNewData();
}
