/*
 * Articles for all columns come in one map keyed by Integer, and each value is one column's
 * article list as string maps.
 */
package com.talvonix.product.discovery.view;

import com.talvonix.product.bean.Column;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发现页：用户订阅的发现栏目及各栏目的稿件
 */
public interface NewsDiscoveryListView extends BaseView {

    void getUserSubscribeColumnInfo(ArrayList<Column> columns);

    void getSubscribeColumnArticalsList(HashMap<Integer, ArrayList<HashMap<String, String>>> articlesByColumn);
}
