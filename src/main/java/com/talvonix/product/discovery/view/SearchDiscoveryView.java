/*
 * Single callback; implementations must handle a null list as well as an empty one.
 */
package com.talvonix.product.discovery.view;

import com.talvonix.product.bean.Column;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;

/**
 * 发现栏目搜索结果，失败时为 null
 */
public interface SearchDiscoveryView extends BaseView {

    void getSearchSubscribeColumns(ArrayList<Column> columns);
}
