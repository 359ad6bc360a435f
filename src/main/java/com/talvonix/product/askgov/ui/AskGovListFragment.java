/*
 * Shows a paged list of ask-the-government entries for one group, loaded through
 * AskGovPresenterIml, and a button that opens the question form, or the login screen when no user
 * is logged in. The presenter's results come back through getNewData, getNextData,
 * setLastArticleId and setHasMore, which fill the shared dataList and the adapter. onMyRefresh and
 * onMyGetBootom request the first and next pages. When isShowTitleBar is true, a background task
 * fetches the category list, caches it and builds a tab bar whose tabs each open AskGovActivity
 * for that category.
 */
package com.talvonix.product.askgov.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.mobile.common.InfoHelper;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.BaseActivity;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.askgov.adapter.AskGovListAdapter;
import com.talvonix.product.askgov.bean.AskGovBean;
import com.talvonix.product.askgov.presenter.AskGovPresenterIml;
import com.talvonix.product.askgov.view.AskGovListView;
import com.talvonix.product.base.NewsListBaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.model.TypeMessageEvent;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.view.ThirdTabBarView;
import com.talvonix.product.welcome.presenter.Presenter;
import com.talvonix.product.widget.FooterView;
import com.talvonix.product.widget.ListViewOfNews;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskGovListFragment extends NewsListBaseFragment implements AskGovListView, NewsListBaseFragment.ListViewOperationInterface {

    private Activity mActivity;
    private ACache mCache;
    private Presenter mAskGovPresenterIml;
    @Bind(R.id.newslist_fragment)
    ListViewOfNews listView;
    @Bind(R.id.news_third_column)
    ThirdTabBarView thirdColumnBar;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar progressinner;
    @Bind(R.id.third_column_bg)
    View thirdColumnLayout;
    @Bind(R.id.add_btn)
    TextView askBtn;
    private AskGovListAdapter adapter;
    /**
     * Single list instance backing the adapter; getNewData replaces its contents in place and
     * getNextData extends it, so the adapter and the paging offset both read from it.
     */
    private ArrayList<AskGovBean> dataList = new ArrayList();
    private int start;
    private int groupId;
    /**
     * Id of the last entry received, sent with the next-page request as a cursor.
     */
    private int lastFileId;
    private boolean firstLoading = true;
    private boolean isOnRefresh = false;
    FooterView footerView;
    private boolean isShowTitleBar;
    private ArrayList<Column> groupColumnList;
    private Column currentColumn;

    @Override
    protected void onFirstUserVisible() {
        mActivity = getActivity();
        mCache = ACache.get(mContext);
        // The presenter is bound to the groupId read in getBundleExtras; if no id was passed,
        // getInt yields 0.
        mAskGovPresenterIml = new AskGovPresenterIml(mContext, this, readApp, groupId);
        mAskGovPresenterIml.initialized();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ask_gov_list_fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // These keys match what AskGovActivity puts in its extras bundle, which it passes on as
        // this fragment's arguments with isShowTitleBar set to false.
        groupId = extras.getInt("groupId");
        isShowTitleBar = extras.getBoolean("isShowTitleBar");
        currentColumn = (Column) extras.getSerializable("column");
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Passes this fragment to the base class as the list's ListViewOperationInterface.
        setListView(listView, this);
        if (!isShowTitleBar) {

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            layoutParams.setMargins(0, 0, 0,
                    VertifyUtils.dip2px(mContext, 60 + 48));
        }
        // The ask button is always shown. A tap checks the global login flag at that moment,
        // sending logged-in users to AskGovSubmitActivity with the current column and everyone
        // else to NewLoginActivity2 with no extras.
        askBtn.setVisibility(View.VISIBLE);
        askBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ReaderApplication.isLogins) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, AskGovSubmitActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", currentColumn);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext,
                            NewLoginActivity2.class);
                    startActivity(intent);

                }
            }
        });
        // Categories are fetched only when the title bar is wanted; AskGovActivity always passes
        // false, so no category bar appears there.
        if (isShowTitleBar) {
            // On SDK 13 and above the task runs on the thread pool executor, so it is not queued
            // behind other AsyncTasks on the default serial executor; earlier versions use plain
            // execute.
            if (Build.VERSION.SDK_INT <= 12) {
                new MyAsyncTask().execute();
            } else {
                new MyAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    private void initAdapter() {
        adapter = new AskGovListAdapter(getActivity(), dataList, currentColumn);
        listView.setAdapter(adapter);
    }

    /**
     * The adapter is created lazily for the first delivered page; later pages reuse it and only
     * set the list again and notify.
     */
    private void updateAdapter() {
        if (adapter != null) {
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        } else {
            initAdapter();
        }
    }

    @Override
    public void showLoading() {
        if (progressinner != null) {
            progressinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (progressinner != null) {
            progressinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void startLoadNetData(boolean flag, boolean isLoadMore) {

    }

    @Override
    public void onMyRefresh() {
        // Pull-to-refresh asks the presenter for the group's first page again.
        isOnRefresh = true;
        ((AskGovPresenterIml) mAskGovPresenterIml).getNetData(groupId);
    }

    @Override
    public void onMyGetBootom() {
        // Without a network, load-more is ended at once so the list does not stay in its loading
        // state. Otherwise the offset is the current item count, plus the last entry id; for
        // example, 20 loaded items request from offset 20.
        if (InfoHelper.checkNetWork(mContext)) {
            ((AskGovPresenterIml) mAskGovPresenterIml).getNextDataFromNet(dataList.size(), groupId, lastFileId);
        } else {
            listView.onRefreshComplete();
        }
    }

    //获取第第一页数据
    @Override
    public void getNewData(ArrayList<AskGovBean> newDataList) {
        // Clearing and refilling keeps the same list object that the adapter holds instead of
        // swapping in newDataList.
        dataList.clear();
        dataList.addAll(newDataList);
        updateAdapter();
        // isRefresh is inherited from the base fragment; it is reset and the progress bar hidden
        // once the first page is in.
        this.isRefresh = false;
        progressinner.setVisibility(View.GONE);
        listView.onRefreshComplete();
    }

    @Override
    public void getNextData(ArrayList<AskGovBean> nextDataList) {
        // A null or empty page leaves the list unchanged, but onRefreshComplete still runs so
        // load-more always ends.
        if (nextDataList != null && nextDataList.size() > 0) {
            dataList.addAll(nextDataList);
            updateAdapter();
        }
        listView.onRefreshComplete();
    }

    @Override
    public void setHasMoretData(boolean hasMore, int len) {

    }

    @Override
    public void setLastArticleId(int lastArticleId) {
        lastFileId = lastArticleId;
    }

    /**
     * @description: 是否显示加载按钮，如果hasMore为true表示有更多数据，将显示按钮，否则将不显示。
     * @param: hasMore
     * @return: void
     */
    @Override
    public void setHasMore(boolean hasMore) {
        addFootViewForListView(hasMore);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> localArticles) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initThirdcolumnBar() {
        // With no categories the bar stays hidden. Otherwise the first tab is selected, and a tap
        // opens a new AskGovActivity with that category's id as groupId and its name as title,
        // carrying the current column along.
        if (groupColumnList != null && groupColumnList.size() > 0) {
            thirdColumnLayout.setVisibility(View.VISIBLE);
            thirdColumnBar.setTabBar(mContext, groupColumnList, 0, new BaseActivity.ColumnCallBack() {
                @Override
                public void callBack(int position) {
                    int columnId = groupColumnList.get(position).getColumnId();
                    String columnName = groupColumnList.get(position).getColumnName();
                    if (columnName != null) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, AskGovActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("groupId", columnId);
                        bundle.putString("groupName", columnName);
                        bundle.putSerializable("column", currentColumn);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    private class MyAsyncTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // Runs off the main thread: builds the category URL from the publishing server, the
            // site id and the 'QA' type, and returns the raw response.
            String url = ReaderHelper.getAskGovCatsUrl(readApp.pubServer, ReaderApplication.siteid, "QA");
            return ReaderHelper.getAskGovCats(url);
        }

        @Override
        protected void onPostExecute(String result) {
            // A null response leaves the bar hidden and writes nothing to the cache; otherwise the
            // raw JSON is cached per site id before parsing.
            if (result != null) {
                mCache.put("getCats_QA_siteID_" + ReaderApplication.siteid, result);
                Type type = new TypeToken<ArrayList<Map<String, String>>>() {
                }.getType();
                ArrayList<Map<String, String>> columnData = (ArrayList<Map<String, String>>) GsonUtils.string2List(result, type);
                groupColumnList = new ArrayList<>();
                groupColumnList.clear();
                if (columnData != null) {
                    for (Map<String, String> hashMap : columnData) {
                        Column column = new Column();
                        // Each map needs a numeric catID; a missing or non-numeric one makes
                        // parseInt throw NumberFormatException.
                        column.setColumnId(Integer.parseInt(hashMap.get("catID")));
                        column.setColumnName(hashMap.get("catName"));
                        groupColumnList.add(column);
                    }
                }

                if (isShowTitleBar) {
                    initThirdcolumnBar();
                }
            }
        }
    }
    /**
     * Main-thread EventBus handler: only type 2 events redraw the list, and only once the adapter
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(TypeMessageEvent messageEvent) {
        if (messageEvent.type == 2 && adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }
}
