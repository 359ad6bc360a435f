/*
 * Callbacks through which list loading reaches the screen: cached rows, fresh or next-page
 * entries, and paging state such as whether more entries exist and the last fileId.
 */
package com.talvonix.product.askgov.view;

import com.talvonix.product.askgov.bean.AskGovBean;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 问政列表
 */
public interface AskGovListView extends BaseView {

    void loadLocalData(ArrayList<HashMap<String, String>> localData);

    void startLoadNetData(boolean isRefresh, boolean isLoadMore);

    void getNewData(ArrayList<AskGovBean> dataList);

    void getNextData(ArrayList<AskGovBean> dataList);

    void setHasMoretData(boolean hasMore, int lastFileId);

    void setLastArticleId(int lastFileId);

    void setHasMore(boolean hasMore);
}
