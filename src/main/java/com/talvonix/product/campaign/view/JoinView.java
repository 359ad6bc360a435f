/*
 * View callback that receives the join result exactly as the server's string.
 */
package com.talvonix.product.campaign.view;

import com.talvonix.product.welcome.view.base.BaseView;

/**
 * 活动报名，回传服务端的报名结果
 */
public interface JoinView extends BaseView {

    void JoinSucess(String result);
}
