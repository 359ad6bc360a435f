/*
 * Shows the posts of one interaction column as a pull-to-refresh list, with a floating button for
 * submitting a new post. The column arrives in the "column" bundle extra. When the page first
 * becomes visible, an InteractionPresenterIml is created and initialized, and it then drives the
 * fragment through the InteractionListView callbacks: loadLocalData sets up the adapter,
 * getNewData replaces the rows, getNextData appends a page, and setLastArticleId and setHasMore
 * record the paging state. The pull-down and reach-bottom gestures come back through onMyRefresh
 * and onMyGetBootom, which ask the presenter for the first or the next page.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.BaseAdapter;

import butterknife.Bind;

import com.galvovex.mobile.common.InfoHelper;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.NewsListBaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.bean.InteractionBean;
import com.talvonix.product.home.presenter.InteractionPresenterIml;
import com.talvonix.product.home.ui.InteractionSubmitActivity;
import com.talvonix.product.home.ui.adapter.InteractionListAdapter;
import com.talvonix.product.home.ui.adapter.InteractionPaikeListAdapter;
import com.talvonix.product.home.view.InteractionListView;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.welcome.presenter.Presenter;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InteractionListFragment extends NewsListBaseFragment implements InteractionListView, NewsListBaseFragment.ListViewOperationInterface {
    @Bind(R.id.newslist_fragment)
    ListViewOfNews newsListFragment;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.add_btn)
    FloatingActionButton addBtn;
    private BaseAdapter adapter = null;
    private Column currentColumn = null;//当前栏目
    private int columnStyle;//当前频道样式的数字,0:非固定频道样式

    private Presenter mNewsColumnPresenterIml;

    /**
     * Holds the last article ID reported by the presenter and sends it back with each next-page
     * request; it starts at 0.
     */
    private int thisLastdocID = 0;

    private List<InteractionBean> dataLists = new ArrayList<>();
    private boolean isOnRefresh = false;//面板是否手动刷新

    @Override
    public void hideLoading() {
        // The binder nulls this field on unbind, so a late callback must not touch it.
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        currentColumn = (Column) extras.getSerializable("column");
        // An empty style string maps to 0; any other value must parse as an int, so "214" gives
        // 214.
        if (currentColumn.getColumnStyle().equalsIgnoreCase("")) {
            columnStyle = 0;
        } else {
            columnStyle = Integer.parseInt(currentColumn.getColumnStyle());
        }
        Loger.i(TAG_LOG, TAG_LOG + "--columnStyle:" + columnStyle);
    }

    @Override
    protected void onFirstUserVisible() {
        // The presenter is built only on first visibility. onMyRefresh and getNextData cast and
        // call it, so they depend on this having run first.
        mNewsColumnPresenterIml = new InteractionPresenterIml(mContext, this, currentColumn, readApp);
        mNewsColumnPresenterIml.initialized();
    }

    @Override
    protected void onUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserVisible-");
    }

    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        addBtn.setVisibility(View.VISIBLE);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go to the submit screen with the current column attached;
                // everyone else is sent to the login screen.
                if (ReaderApplication.isLogins) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, InteractionSubmitActivity.class);
                    intent.putExtras(new Bundle());
                    intent.putExtra("column", currentColumn);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, NewLoginActivity2.class);
                    startActivity(intent);
                }
            }
        });
        // Registered here and unregistered in onDestroy. A sticky event posted earlier is
        // delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        // Registers this fragment as the list's ListViewOperationInterface, whose onMyRefresh and
        // onMyGetBootom are implemented below.
        setListView(newsListFragment, this);
        newsListFragment.setHeaderDividersEnabled(false);
    }

    @Override
    public void loadLocalData(List dataLists) {
        Loger.i(TAG_LOG, TAG_LOG + "-loadLocalData-" + dataLists.toString());
        // The field now points at the presenter's list, and the new adapter is built around that
        // same instance.
        this.dataLists = dataLists;
        initAdapter();
    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean isHashMore) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            newsListFragment.onRefreshing();
        }
        this.isHashMore = isHashMore;
    }

    @Override
    public void getNewData(List List) {
        Loger.i(TAG_LOG, TAG_LOG + "-getNewData-" + List.size());
        // The list is cleared and refilled in place rather than reassigned, so the adapter keeps
        // referencing the same object.
        dataLists.clear();
        dataLists.addAll(List);
        updateAdapterView();
        isRefresh = false;
        newsListFragment.onRefreshComplete();
        // The confirmation toast appears only after a user pull-down, and only for columns whose
        // style string is "214".
        if (isOnRefresh && currentColumn.getColumnStyle().equalsIgnoreCase("214")) {
            isOnRefresh = false;
            ToastUtils.updateToastShow(mContext, null, "已为您加载了最新数据");
        }
    }

    @Override
    public void setLastArticleId(int lastArticleId) {
        this.thisLastdocID = lastArticleId;
    }

    @Override
    public void setHasMoretData(boolean hasMorettData, int listSize) {

    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.isHashMore = hasMore;//是否加载更多图标
        addFootViewForListView(hasMore);
    }

    @Override
    public void getNextData(List list) {
        if (list.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + list.size());
            // When the inherited isFirst flag is set, the page replaces the current rows instead
            // of extending them; an empty page changes nothing.
            if (isFirst) {
                dataLists.clear();
            }
            dataLists.addAll(list);
            updateAdapterView();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onMyRefresh() {
        // Marks the refresh as user-started so getNewData knows to show its toast, then requests
        // page 0.
        isOnRefresh = true;
        ((InteractionPresenterIml) mNewsColumnPresenterIml).getNetData(0);
    }

    @Override
    public void onMyGetBootom() {
        // Without a network connection, the next-page request is skipped and the indicator is
        // stopped, so the list does not stay in a loading state.
        if (InfoHelper.checkNetWork(mContext)) {
            getNextData();
        } else {
            newsListFragment.onRefreshComplete();
        }
    }

    private void initAdapter() {
        adapter = getColumnAdapter();
        if (adapter != null) {
            newsListFragment.setAdapter(adapter);
        }
        newsListFragment.setDateByColumnId(currentColumn.getColumnId());
    }

    /**
     * 加载数据后更新适配器数据
     */
    private void updateAdapterView() {
        // An existing adapter receives the current list and is refreshed. If none exists yet, for
        // example when data arrives before loadLocalData, one is created.
        if (adapter != null) {
            ((InteractionListAdapter) adapter).setData(dataLists);
            adapter.notifyDataSetChanged();
        } else {
            initAdapter();
        }
    }

    private BaseAdapter getColumnAdapter() {
        Loger.i(TAG_LOG, TAG_LOG + "-currentColumn-" + currentColumn.toString());
        // Columns whose style index is 5001 get the alternate adapter; every other column uses
        // InteractionListAdapter.
        if (currentColumn.getColumnStyleIndex() == 5001) {//派课
            return new InteractionPaikeListAdapter(mContext, dataLists, currentColumn);
        } else {
            return new InteractionListAdapter(mContext, dataLists, currentColumn);
        }
    }

    /**
     * 拉动到底部加载更多数据
     */
    private void getNextData() {
        // Passes the last article ID plus the current row count, twice, to the presenter's
        // next-page request.
        Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + "thisLastdocID:" + thisLastdocID);
        ((InteractionPresenterIml) mNewsColumnPresenterIml).getNextDataFromNet(thisLastdocID, dataLists.size(), dataLists.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 父fragment通知子fragment置顶
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent event) {
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + event.toTop);
        // This handler only logs the event. It then removes the sticky event so the event is not
        // delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }
}
