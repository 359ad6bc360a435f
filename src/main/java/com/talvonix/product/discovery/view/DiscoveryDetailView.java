/*
 * Articles arrive as lists of string maps: cached ones through loadLocalData, fresh ones through
 * getNewData and later pages through getNextData.
 */
package com.talvonix.product.discovery.view;

import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发现栏目详情：栏目信息与稿件列表
 */
public interface DiscoveryDetailView extends BaseView {

    /** 栏目介绍是否取得，以及栏目的稿件数 */
    void getColumnData(boolean isSuccess, int articleCount);

    void loadLocalData(ArrayList<HashMap<String, String>> localData);

    void startLoadNetData(boolean isRefresh, boolean isLoadMore);

    void getNewData(ArrayList<HashMap<String, String>> articles);

    void getNextData(ArrayList<HashMap<String, String>> articles);

    void setLastArticleId(int lastFileId);

    void setHasMore(boolean hasMore);

    /**
     * Takes the same two values as setHasMore and setLastArticleId, delivered together in one
     * call.
     */
    void setHasMoretData(boolean hasMore, int lastFileId);
}
