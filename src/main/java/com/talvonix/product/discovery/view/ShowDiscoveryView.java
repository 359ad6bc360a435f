/*
 * Implementations branch on the type string, so the exact spellings "Add" and "Cancle" must match.
 */
package com.talvonix.product.discovery.view;

import com.talvonix.product.bean.Column;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.HashMap;

/**
 * 订阅 / 取消订阅发现栏目的结果："Add" 或 "Cancle"、所操作的栏目及服务端返回
 */
public interface ShowDiscoveryView extends BaseView {

    void showSubmitSubscribeResult(String type, Column column, HashMap<String, String> result);
}
