/*
 * Adds pull-to-refresh and load-more handling for a ListViewOfNews to an activity. setListView
 * registers the activity as the list's listener for whichever actions the subclass enables.
 * onRefresh and onGetBottom record which action is running in shared flags and then forward it to
 * the supplied ListViewOperationInterface. A loading footer is shown or removed through
 * addFootViewForListView.
 */
package com.talvonix.product.base;

import android.view.Gravity;

import com.talvonix.product.R;
import com.talvonix.product.widget.FooterView;
import com.talvonix.product.widget.ListViewOfNews;

public abstract class NewsListBaseActivity extends BaseActivity implements
        ListViewOfNews.OnListViewRefreshListener, ListViewOfNews.OnListViewGetBottomListener {
    public ListViewOfNews listViewOfNews;
    private ListViewOperationInterface listViewOperationInterface;
    public FooterView footerView = null;
    public boolean isRefresh = false;// 是否刷新数据
    public boolean isFirst = false; // 是否是首次进入
    public boolean isGetBootom = false;// 是否第滑到底部
    public boolean isHashMore = false;// 是否有更多数据

    /**
     * isFirst starts true and is cleared by the first refresh or bottom event.
     */
    @Override
    protected void initData() {
        isFirst = true;
    }

    /**
     * Must be called before any footer or listener use, because it creates the footer and stores
     * the callback that onRefresh and onGetBottom call.
     */
    public void setListView(ListViewOfNews listViewOfNews, ListViewOperationInterface listViewOperationInterface) {
        this.listViewOfNews = listViewOfNews;
        // A transparent cache color hint and a zero fading edge stop the list from drawing a
        // colored background or fade while it scrolls.
        this.listViewOfNews.setCacheColorHint(mContext.getResources().getColor(R.color.transparent));
        this.listViewOfNews.setFadingEdgeLength(0);
        this.listViewOperationInterface = listViewOperationInterface;
        initFooterView();
        if (isRefreshData()) {
            this.listViewOfNews.setonRefreshListener(this);
        }
        if (isGetBootomData()) {
            this.listViewOfNews.setOnGetBottomListener(this);
        }
    }

    public void initFooterView() {
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    /**
     * With isLoading true, the footer shows the loading text and is added only when the footer
     * count is not 1, so repeated calls don't stack copies. With false, it is removed.
     */
    public void addFootViewForListView(boolean isLoading) {
        if (isLoading) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            listViewOfNews.removeFooterView(footerView);
        }
    }

    /**
     * Refresh and bottom loading set isRefresh and isGetBootom as opposites, so the data callback
     * can tell whether to replace the list or append to it.
     */
    @Override
    public void onRefresh() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = true;
        isGetBootom = false;
        listViewOperationInterface.onMyRefresh();
    }

    @Override
    public void onGetBottom() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = false;
        isGetBootom = true;
        listViewOperationInterface.onMyGetBootom();
    }

    protected abstract boolean isGetBootomData();// 是否要处理listview滑动到底部加载数据功能

    protected abstract boolean isRefreshData();// 是否要处理抖动刷新数据功能

    /***
     * ListView刷新接口
     *
     */
    public interface ListViewOperationInterface {
        public void onMyRefresh();// 刷新接口

        public void onMyGetBootom();// 到底接口
    }
}
