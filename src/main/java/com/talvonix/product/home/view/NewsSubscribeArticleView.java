/*
 * Paging state arrives through setLastArticleId and setHasMore, apart from the first-page and
 * next-page lists.
 */
package com.talvonix.product.home.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订阅栏目的稿件列表
 */
public interface NewsSubscribeArticleView {

    void setLastArticleId(int lastFileId);

    void setHasMore(boolean hasMore);

    /** 第一页，失败时为 null */
    void loadData(ArrayList<HashMap<String, String>> articles);

    /** 下一页，失败时为 null */
    void getNextData(ArrayList<HashMap<String, String>> articles);
}
