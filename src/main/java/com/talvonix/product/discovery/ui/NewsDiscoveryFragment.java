/*
 * Shows the user's subscribed columns under one parent column, with a loading bar, an empty-state
 * panel and a row that opens the add-subscription screen. getBundleExtras reads the parent column
 * id and the current column. initViewsAndEvents hands the list to the base class and resolves the
 * user id and device IMEI. onFirstUserVisible then builds the presenter from those values and
 * starts loading. The presenter answers through getUserSubscribeColumnInfo and
 * getSubscribeColumnArticalsList, which store the subscription list on the shared readApp object
 * and then either fill the list or show the empty panel. Later visits reload only while
 * readApp.isSubscribe is true.
 */
package com.talvonix.product.discovery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.NewsListBaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.discovery.presenter.NewsDiscoveryPresenterIml;
import com.talvonix.product.discovery.ui.adapter.MyDiscoveryItemAdapter;
import com.talvonix.product.discovery.view.NewsDiscoveryListView;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDiscoveryFragment extends NewsListBaseFragment implements NewsDiscoveryListView, NewsListBaseFragment.ListViewOperationInterface {

    private String TAG = "NewsDiscoveryFragment";
    @Bind(R.id.discovery_main_newslist)
    ListViewOfNews discoveryListView;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.discovery_no)
    LinearLayout noDiscoveryTextView;

    @Bind(R.id.discovery_title_tv)
    TypefaceTextViewInCircle title;
    @Bind(R.id.rl_discovery_discovery)
    RelativeLayout showDiscovery;


    private HashMap<Integer, Object> subcribeColumnArticle = new HashMap<Integer, Object>();
    private HashMap<Integer, ArrayList<HashMap<String, String>>> columnArticles = new HashMap<Integer, ArrayList<HashMap<String, String>>>();


    /**
     * Comes from the "thisAttID" argument, or 0 when that key is missing. It is passed to each
     * list adapter and, under the key "theParentColumnId", to the add-subscription screen.
     */
    private int theParentColumnId;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * Stays "0" when no account or member is found. It must be resolved before onFirstUserVisible,
     * because the presenter takes it at construction.
     */
    private String userId = "0";
    private String phoneIMEI;
    /**
     * Null until the fragment is first visible; onUserVisible checks for that before reloading.
     */
    private NewsDiscoveryPresenterIml mNewsDiscoveryPresenterIml;

    /**
     * Read from the "column" argument; its column id keys the presenter.
     */
    private Column currentColumn;

    public NewsDiscoveryFragment() {
    }


    @OnClick(value = { R.id.rl_discovery_discovery })
    public void OnClick(View v) {
        // The binder forwards clicks from the rl_discovery_discovery row here, and the switch
        // picks the action by view id.
        switch (v.getId()) {
            case R.id.rl_discovery_discovery://配置按钮的点击
                showClickAddDiscoveryView();
                break;
            default:
                break;

        }
    }


    @Override
    public void showLoading() {
        // Shown while the presenter loads; hideLoading sets it to GONE, which also frees its
        // layout space.
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
       proNewslist.setVisibility(View.GONE);

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorEvent) {
    }

    @Override
    public void showException(String exceptionEvent) {
    }


    @Override
    protected void onUserVisible() {
        Log.i(TAG, "onUserVisible: ");
        // The flag is a one-shot trigger: it is cleared before reloading, so a later visit does
        // not reload again until the flag is true once more. The reload uses the same
        // initialized() call as the first visit.
        if (readApp.isSubscribe) {
            readApp.isSubscribe = false;
            if (null != mNewsDiscoveryPresenterIml) {
                mNewsDiscoveryPresenterIml.initialized();
            }
        }
    }

    @Override
    protected void onUserInvisible() {
        Log.i(TAG, "onUserInvisible: ");
    }

    //初始化视图
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Hands the list and this fragment, as its ListViewOperationInterface, to the base class;
        // onMyRefresh and onMyGetBootom below are those callbacks.
        setListView(discoveryListView, this);
        discoveryListView.setHeaderDividersEnabled(false);
        // With no account or no member, userId keeps its "0" default.
        Account accountInfo = getAccount();
        if (null != accountInfo) {
            Account.MemberEntity resultObject = accountInfo.getMember();
            if (null != resultObject) {
                userId = resultObject.getUid();
            }
        }

        // Read here so the IMEI is ready when onFirstUserVisible constructs the presenter.
        phoneIMEI = VertifyUtils.getIMEI(mContext);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        Log.i(TAG, "getBundleExtras: ");
        if (null != bundle) {
            // Bundle.getInt returns 0 if "thisAttID" is absent.
            this.theParentColumnId = bundle.getInt("thisAttID");
            this.currentColumn = (Column) bundle.getSerializable("column");
        }
    }

    @Override
    protected void onFirstUserVisible() {
        Log.i(TAG, "onFirstUserVisible: ");

        // currentColumn must have been supplied in the arguments. The presenter is keyed by its
        // column id together with the IMEI and user id read in initViewsAndEvents.
        mNewsDiscoveryPresenterIml = new NewsDiscoveryPresenterIml(mContext, this, currentColumn.getColumnId(), phoneIMEI, userId, readApp);
        mNewsDiscoveryPresenterIml.initialized();
    }




    @Override
    public void onMyRefresh() {
        //下拉刷新
        readApp.subscribeColumn.clear(); // 清除订阅数据
        // The shared list is cleared in place, so any holder of that same list sees it empty until
        // getUserSubscribeColumnInfo stores the new one.
        mNewsDiscoveryPresenterIml.onMyRefresh(discoveryListView);
    }

    @Override
    public void onMyGetBootom() {
    }


    @Override
    public void getUserSubscribeColumnInfo(ArrayList<Column> subscribeColumnList) {
        // Replaces the shared reference that other screens read. The search screen, for example,
        // adds to and removes from readApp.subscribeColumn.
        readApp.subscribeColumn = subscribeColumnList;
        Loger.i(TAG,"readApp.subscribeColumn:"+readApp.subscribeColumn);
    }

    @Override
    public void getSubscribeColumnArticalsList(HashMap<Integer, ArrayList<HashMap<String, String>>> readAppColumnArticles) {
        Log.i(TAG, "getSubscribeColumnArticalsList: columnArticles:"+readAppColumnArticles);
        // The list is shown only when the shared subscription list is non-null and the map has at
        // least one entry. A null map, an empty map or a null subscription list all lead to the
        // empty panel.
        if (readApp.subscribeColumn != null && readAppColumnArticles != null && readAppColumnArticles.size() > 0) { //有已订阅数据
            // A new adapter is built on every callback, so each reload replaces the previous rows
            // completely.
            MyDiscoveryItemAdapter adapter = new MyDiscoveryItemAdapter(mContext, readApp, theParentColumnId,currentColumn);
            adapter.setItemArticles(readAppColumnArticles);
            discoveryListView.setAdapter(adapter);
            noDiscoveryTextView.setVisibility(View.GONE);
            discoveryListView.setVisibility(View.VISIBLE);
        } else { //没有订阅数据，显示没订阅提示
            noDiscoveryTextView.setVisibility(View.VISIBLE);
            discoveryListView.setVisibility(View.GONE);
        }

    }

    public void showClickAddDiscoveryView() {
        // Passes the parent column under the key "theParentColumnId"; the search activity reads
        // the same key.
        Intent addDiscoveryIntent = new Intent(mContext, AddDiscoveryColumnActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("theParentColumnId", theParentColumnId);
        addDiscoveryIntent.putExtras(bundle);
        startActivity(addDiscoveryIntent);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newsdiscoverycolumn;
    }


    /**
     * Matches the empty onMyGetBootom: only the pull-to-refresh path does work in this fragment.
     */
    @Override
    protected boolean isGetBootomData() {
        return false;
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }


}
