/*
 * Gives a fragment the same pull-to-refresh and load-more handling for a ListViewOfNews that the
 * activity version has. The footer is created in initViewsAndEvents rather than in setListView,
 * and setListView leaves the list's appearance unchanged. onRefresh and onGetBottom set the shared
 * flags and forward to the ListViewOperationInterface passed to setListView.
 */
package com.talvonix.product.base;

import android.view.Gravity;

import com.talvonix.product.R;
import com.talvonix.product.widget.FooterView;
import com.talvonix.product.widget.ListViewOfNews;

public abstract class NewsListBaseFragment extends BaseFragment implements
        ListViewOfNews.OnListViewRefreshListener, ListViewOfNews.OnListViewGetBottomListener {
    public ListViewOfNews listViewOfNews;
    private ListViewOperationInterface listViewOperationInterface;
    public FooterView footerView = null;
    public boolean isRefresh = false;// 是否刷新数据
    public boolean isFirst = false; // 是否是首次进入
    public boolean isGetBootom = false;// 是否第滑到底部
    public boolean isHashMore = false;// 是否有更多数据
    public boolean isShowKuaiBao = false;// 是否显示快报
    /**
     * Creates the footer here, so both addFootViewForListView overloads depend on this having run
     * first.
     */
    @Override
    protected void initViewsAndEvents() {
        isFirst = true;
        initFooterView();
    }

    /**
     * Works on any list passed in rather than the stored one, and shows the newslist_more_text
     * string instead of the loading text. It adds the footer only when that list's footer count is
     * not 1.
     */
    public void addFootViewForListView(ListViewOfNews list_view_lastest, boolean isLoading) {
        if (isLoading) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_text));
            if (list_view_lastest.getFooterViewsCount() != 1) {
                list_view_lastest.addFooterView(footerView);
            }
        } else {
            list_view_lastest.removeFooterView(footerView);
        }
    }

    /**
     * Only registers the listeners the subclass enables. The footer must already exist from
     * initViewsAndEvents.
     */
    public void setListView(ListViewOfNews listViewOfNews, ListViewOperationInterface listViewOperationInterface) {
        this.listViewOfNews = listViewOfNews;
        this.listViewOperationInterface = listViewOperationInterface;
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
     * Same as the overload above, but uses the list stored by setListView and the loading text, so
     * setListView must have been called first.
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
     * Marks a refresh in the flags, clearing isGetBootom, and clears isFirst before forwarding to
     * onMyRefresh.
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

    /**
     * Marks a bottom load in the flags, clearing isRefresh, and clears isFirst before forwarding
     * to onMyGetBootom.
     */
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
