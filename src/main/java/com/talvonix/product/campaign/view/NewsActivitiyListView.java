/*
 * Callbacks of an activity list screen for cached entries, a new page, a further page, a load
 * start with refresh and load-more flags, and whether more pages exist.
 */
package com.talvonix.product.campaign.view;

import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.List;

/**
 * 活动列表
 */
public interface NewsActivitiyListView extends BaseView {

    void loadLocalData(List<ActivityBean> localData);

    void startLoadNetData(boolean isRefresh, boolean isLoadMore);

    void getNewData(List<ActivityBean> dataList);

    void getNextData(List<ActivityBean> dataList);

    void setHasMoreData(boolean hasMore);
}
