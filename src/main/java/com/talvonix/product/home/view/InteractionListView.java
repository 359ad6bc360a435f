/*
 * Raw List types are used, so items are untyped and must be cast by the implementer; paging uses
 * lastFileId and a more flag.
 */
package com.talvonix.product.home.view;

import com.talvonix.product.welcome.view.base.BaseView;

import java.util.List;

/**
 * 互动（问政 / 拍客 / 我的）列表
 */
public interface InteractionListView extends BaseView {

    void loadLocalData(List list);

    void startLoadNetData(boolean isRefresh, boolean isLoadMore);

    void getNewData(List list);

    void setHasMoretData(boolean hasMore, int lastFileId);

    void setLastArticleId(int lastFileId);

    void setHasMore(boolean hasMore);

    void getNextData(List list);
}
