package com.talvonix.product.newsdetail.view;

import com.talvonix.product.welcome.view.base.BaseView;

/**
 * 专题页
 */
public interface DetailSpecialView extends BaseView {
}
