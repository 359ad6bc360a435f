package com.talvonix.product.push;

import cn.jpush.android.service.JCommonService;

/**
 * 功能描述:极光推送服务
 */
public class PushService extends JCommonService {
}
