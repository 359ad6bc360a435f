/*
 * Four separate callbacks deliver the subscribed columns, their articles in one map keyed by
 * Integer, the inserted modules and the header articles, so each part can arrive on its own.
 */
package com.talvonix.product.home.view;

import com.talvonix.product.bean.Column;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订阅页：用户订阅的栏目、头部稿件与插入模块
 */
public interface NewsSubscribeListView extends BaseView {

    void getUserSubscribeColumnInfo(ArrayList<Column> columns);

    void getSubscribeColumnArticalsList(HashMap<Integer, ArrayList<HashMap<String, String>>> articlesByColumn);

    void getModules(ArrayList<InsertModuleBean> modules);

    void getHeaderArticles(ArrayList<HashMap<String, String>> articles);
}
