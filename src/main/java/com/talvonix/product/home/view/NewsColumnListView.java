/*
 * Article list contract with three getNewData overloads: articles alone, articles with carousel
 * items, or articles with carousel items and inserted modules. Paging goes through the last
 * article id and a more flag.
 */
package com.talvonix.product.home.view;

import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 栏目稿件列表
 */
public interface NewsColumnListView extends BaseView {

    void loadLocalData(ArrayList<HashMap<String, String>> localData);

    void startLoadNetData(boolean isRefresh, boolean isLoadMore);

    void getNewData(ArrayList<HashMap<String, String>> articles);

    /** 稿件及轮播（广告）数据 */
    void getNewData(ArrayList<HashMap<String, String>> articles, ArrayList<HashMap<String, String>> adList);

    /** 稿件、轮播数据及插入模块 */
    void getNewData(ArrayList<HashMap<String, String>> articles, ArrayList<HashMap<String, String>> adList, List<InsertModuleBean> modules);

    void setLastArticleId(int lastFileId);

    void setHasMore(boolean hasMore);

    /**
     * Sets both paging values at once, the same pair that setHasMore and setLastArticleId set
     * separately.
     */
    void setHasMoretData(boolean hasMore, int lastFileId);

    void getNextData(ArrayList<HashMap<String, String>> articles);
}
