/*
 * Shows a list of items for one integer type by way of a presenter that calls back into the
 * fragment through the InteractionListView methods. getBundleExtras reads the type,
 * onFirstUserVisible builds the presenter, and the base list callbacks onMyRefresh and
 * onMyGetBootom ask that presenter for a fresh first page or for the page after thisLastdocID.
 * Results arrive in loadLocalData, getNewData and getNextData, which update dataLists and then
 * create the single adapter or refresh it. The add button opens the submit screen for the same
 * type, and the fragment stays registered with EventBus from view setup until onDestroy.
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
import com.talvonix.product.base.NewsListBaseFragment;
import com.talvonix.product.home.presenter.InteractionPresenterIml;
import com.talvonix.product.home.presenter.MyPresenterIml;
import com.talvonix.product.home.ui.InteractionSubmitActivity;
import com.talvonix.product.home.ui.adapter.CollectAdapterV2;
import com.talvonix.product.home.ui.adapter.InteractionListAdapter;
import com.talvonix.product.home.view.InteractionListView;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.util.Loger;
import com.talvonix.product.welcome.presenter.Presenter;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyListFragment extends NewsListBaseFragment implements InteractionListView, NewsListBaseFragment.ListViewOperationInterface {


    @Bind(R.id.newslist_fragment)
    ListViewOfNews newsListFragment;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.add_btn)
    FloatingActionButton addBtn;
    /**
     * Stays null until the fragment is first shown to the user, so the refresh and bottom
     * callbacks rely on onFirstUserVisible having run before them.
     */
    private Presenter mNewsColumnPresenterIml;
    private BaseAdapter adapter = null;
    /**
     * Holds the id that the presenter last reported through setLastArticleId and is sent back to
     * it when the next page is requested.
     */
    private int thisLastdocID = 0, columnStyle;
    /**
     * loadLocalData swaps in the list the presenter hands over, so later clear and addAll calls
     * change that list object.
     */
    private List dataLists = new ArrayList();
    private boolean isOnRefresh = false;
    int type;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // The binder's unbind sets this field to null, so a late call from the presenter skips the
        // work instead of touching a released view.
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String excroMsg) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt gives 0 when the "type" key is absent, and that value then goes to the presenter,
        // the adapter and the submit screen.
        type = extras.getInt("type");
        Loger.i(TAG_LOG, TAG_LOG + "--columnStyle:" + columnStyle);
    }

    @Override
    protected void onFirstUserVisible() {
        // The presenter is given this fragment as its view, and initialized() starts the loading
        // whose results come back through the callbacks below.
        mNewsColumnPresenterIml = new MyPresenterIml(mContext, this, type, readApp);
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
                Intent intent = new Intent();
                intent.setClass(mContext, InteractionSubmitActivity.class);
                Bundle b = new Bundle();
                intent.putExtras(b);
                // The bundle added above carries no entries, so the type extra is the only value
                // the submit screen gets from this fragment.
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        // Registering here pairs with the unregister in onDestroy, and because the subscriber
        // below is sticky, a pending ListViewToTop event is delivered as soon as registration
        // happens.
        EventBus.getDefault().register(this);
        // Passes the list and this fragment, as its ListViewOperationInterface, to the base class,
        // which then calls onMyRefresh and onMyGetBootom.
        setListView(newsListFragment, this);
        newsListFragment.setHeaderDividersEnabled(false);
    }

    @Override
    public void loadLocalData(List dataLists) {
        Loger.i(TAG_LOG, TAG_LOG + "-loadLocalData-" + dataLists.toString());
        this.dataLists = dataLists;
        initAdapter();
    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean isLoadMore) {
        // isRefresh and isHashMore are base class fields, and they record what kind of load is
        // starting before its data arrives.
        this.isRefresh = isRefresh;
        if (isRefresh) {
            newsListFragment.onRefreshing();
        }
        this.isHashMore = isLoadMore;
    }

    @Override
    public void getNewData(List dataLists) {
        Loger.i(TAG_LOG, TAG_LOG + "-getNewData-" + dataLists.size());
        // A fresh page replaces everything shown: with 20 items on screen, a new page of 10 leaves
        // exactly 10.
        this.dataLists.clear();
        this.dataLists.addAll(dataLists);
        updateAdapterView();
        // The refresh state is cleared only after the adapter holds the new data, and only then
        // does the list end its refresh display.
        isRefresh = false;
        newsListFragment.onRefreshComplete();
    }

    @Override
    public void setHasMoretData(boolean hasMore, int lastDocId) {
    }

    @Override
    public void setLastArticleId(int articleId) {
        this.thisLastdocID = articleId;
    }

    @Override
    public void setHasMore(boolean hasmore) {
        this.isHashMore = hasmore;
        addFootViewForListView(hasmore);
    }

    @Override
    public void getNextData(List dataLists) {
        // An empty page changes nothing, and the base class flag isFirst makes the first page it
        // sees replace the list rather than extend it.
        if (dataLists.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + dataLists.size());
            if (isFirst) {
                this.dataLists.clear();
            }
            this.dataLists.addAll(dataLists);
            updateAdapterView();
        }
    }

    //ListView刷新数据的接口
    @Override
    public void onMyRefresh() {
        // A pull-down sets isOnRefresh and asks the presenter, reached as an
        // InteractionPresenterIml, for data through getNetData(0).
        isOnRefresh = true;
        ((InteractionPresenterIml) mNewsColumnPresenterIml).getNetData(0);
    }

    @Override
    public void onMyGetBootom() {
        // With no network the next page is never requested, and the list is only taken out of its
        // refreshing state.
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
    }

    private void updateAdapterView() {
        // The first delivery builds the adapter through initAdapter, and every later one hands the
        // current list to the existing adapter and tells it to redraw.
        if (adapter != null) {
            ((InteractionListAdapter) adapter).setData(dataLists);
            adapter.notifyDataSetChanged();
        } else {
            initAdapter();
        }
    }

    private BaseAdapter getColumnAdapter() {
        // Both branches build the same CollectAdapterV2, which gets the type both as a string and
        // as an int.
        if (5001 == type) {//拍客
            return new CollectAdapterV2(activity, dataLists, type + "", type);
        } else {
            return new CollectAdapterV2(activity, dataLists, type + "", type);
        }
    }

    private void getNextData() {
        // The next-page request sends the last id, then the current item count twice; with 30
        // items shown, that is 30 and 30.
        Loger.i(TAG_LOG, TAG_LOG + "-getNextData-thisLastdocID:" + thisLastdocID);
        ((InteractionPresenterIml) mNewsColumnPresenterIml).getNextDataFromNet(thisLastdocID, dataLists.size(),dataLists.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // EventBus 接收列表回到顶部的粘性事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent event) {
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + event.toTop);
        // Taking the sticky event off the bus stops it from being delivered again at a later
        // registration, and the event itself is only logged here.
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
