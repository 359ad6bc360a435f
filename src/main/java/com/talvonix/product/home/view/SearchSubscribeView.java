/*
 * Treat null as the failure case, apart from an empty result.
 */
package com.talvonix.product.home.view;

import com.talvonix.product.bean.Column;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;

/**
 * 订阅栏目搜索结果，失败时为 null
 */
public interface SearchSubscribeView extends BaseView {

    void getSearchSubscribeColumns(ArrayList<Column> columns);
}
