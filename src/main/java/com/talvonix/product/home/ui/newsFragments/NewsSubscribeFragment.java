/*
 * Shows the subscription page of one parent column as a single pull-to-refresh list whose rows are
 * rebuilt from fragment fields. The arguments supply the parent column. On first visibility two
 * presenters are created: the subscribe presenter delivers header articles, modules, user columns
 * and the left column list. The left column list picks out the combined column, whose articles the
 * article presenter then loads and pages. Each callback stores its data in a field and asks
 * MySubSribeAdapter to rebuild its rows. Building those rows in turn re-points the shared view
 * fields (columnsLV, listView and others) that later callbacks update.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.NewsListBaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.presenter.NewsSubScribePresenterIml;
import com.talvonix.product.home.presenter.NewsSubscribeArticlePresenterImpl;
import com.talvonix.product.home.ui.ShowAllSubscribeColumnActivity;
import com.talvonix.product.home.ui.adapter.MyScribeItemAdapter2;
import com.talvonix.product.home.ui.adapter.NewsAdapter;
import com.talvonix.product.home.ui.adapter.SubscribeTopColumnGridViewAdapter;
import com.talvonix.product.home.view.AddSubscribeView;
import com.talvonix.product.home.view.NewsSubscribeArticleView;
import com.talvonix.product.home.view.NewsSubscribeListView;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.view.NfProgressBar;
import com.talvonix.product.widget.LinearLayoutForListView;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.MyListView;
import com.talvonix.product.widget.NewHeaderView;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Function: 新闻栏的子订阅栏目
 */
public class NewsSubscribeFragment extends NewsListBaseFragment implements NewsSubscribeListView, AddSubscribeView, NewsSubscribeArticleView, NewsListBaseFragment.ListViewOperationInterface {

    private String TAG = "NewsSubscribeFragment2";

    @Bind(R.id.subscribe_main_newslist)
    ListViewOfNews subscribeListFragment;

    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;

    @Bind(R.id.title_bar_layout)
    RelativeLayout titleBarBg;

    /**
     * Id of the parent column, read from the "thisAttID" argument. It is passed to both
     * presenters, the left-column request and the child adapters.
     */
    private int theParentColumnId;
    private Column currentColumn;//订阅栏目列表的父类
    private NewsSubScribePresenterIml mNewsSubScribePresenterIml;

    private HashMap<Integer,Object> subcribeColumnArticle = new HashMap<>();

    /**
     * Map handed over whole by the presenter; it is stored here but not read by any code in this
     * class.
     */
    private HashMap<Integer,ArrayList<HashMap<String,String>>> columnArticles = new HashMap<>();
    private ArrayList<InsertModuleBean> modules;

    /**
     * Stays "0" until an account with a member is found; the account's uid then replaces it.
     */
    private String userId = "0";

    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private boolean showTitleBar = false;

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showLoading() {
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    private String phoneIMEI;

    /**
     * Trimmed copy of the header articles, at most the column's top-number long. Row 0 is built
     * from it.
     */
    private ArrayList<HashMap<String,String>> mDataListHeader = new ArrayList<HashMap<String, String>>();
    private ArrayList<Column> leftColumns = new ArrayList<Column>();
    /**
     * Holds at most the first four left columns and feeds the grid in row 1. The full list stays
     * in leftColumns.
     */
    private ArrayList<Column> leftTempColumns = new ArrayList<Column>();

    /**
     * Paging cursor: the last article id reported through setLastArticleId, sent with the next
     * bottom-load request.
     */
    private int thisLastdocID = 0;

    /**
     * 合订栏目逻辑，栏目首页的文章列表拿出来作为界面最后的一部分
     */
    private Column togeterColumn;//合订栏目
    private NewsSubscribeArticlePresenterImpl subscribeArticlePresenter;
    /**
     * Articles of the combined column. It is either replaced by loadData or extended by
     * getNextData, and row 3's adapter reads it.
     */
    protected ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
    private NewsAdapter adapter2;
    /**
     * Points at the list inside the most recently built row 3. updateAdapterView can only attach a
     * new adapter once that row exists.
     */
    private MyListView listView;

    @Override
    public void setLastArticleId(int thisLastdocID) {
        this.thisLastdocID = thisLastdocID;
    }

    /**
     * Stores the paging flag that onMyGetBootom checks, and lets the base class adjust the list
     * footer to match.
     */
    @Override
    public void setHasMore(boolean isHashMore) {
        this.isHashMore = isHashMore;
        addFootViewForListView(isHashMore);
    }

    @Override
    public void getRightSubscribeColumn(ArrayList<Column> columns) {

    }

    private MySubSribeAdapter adapter;

    private TextView noSubscribeTextView;
    /**
     * These three views are reassigned every time row 2 is built, so getModules always updates the
     * latest copy. They stay null until that row has been built once.
     */
    private LinearLayoutForListView columnsLV;
    private MyScribeItemAdapter2 myScribeItemAdapter;
    private NfProgressBar itemProgressBar;
    private boolean isLoading1 = false;
    /**
     * Guards the combined-column request so that repeated left-column callbacks start at most one
     * getNetData at a time. loadData clears it.
     */
    private boolean isLoading2 = false;
    private boolean isSubscribeArticle = true;

    @Override
    protected void onUserVisible() {
        Log.i(TAG, "onUserVisible: ");
        // The application-wide flag is cleared here, so one change is handled only once. The
        // refreshed userId reaches the presenter at the next onMyRefresh through setUserData.
        if(readApp.isSubscribe){
            readApp.isSubscribe = false;
            if(mNewsSubScribePresenterIml != null){
                Account account = getAccount();
                if(account != null && account.getMember() != null)
                    userId = account.getMember().getUid();
            }
        }
    }

    @Override
    protected void onUserInvisible() {
        Log.i(TAG, "onUserInvisible: ");
    }

    @Override
    protected int getContentViewLayoutID() {
        Log.i(TAG, "getContentViewLayoutID: ");
        return R.layout.newssubscribcolumn;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        Log.i(TAG, "initViewsAndEvents: ");
        // Hands the bound list and this fragment, as the list-operation callback, to the base
        // class. This is what routes refresh and bottom loading to onMyRefresh and onMyGetBootom.
        setListView(subscribeListFragment,this);
        subscribeListFragment.setHeaderDividersEnabled(false);
        Account account = getAccount();
        if(account != null && account.getMember() != null)
            userId = account.getMember().getUid();
        // The IMEI and userId read here are passed to the subscribe presenter in
        // onFirstUserVisible, so this setup has to happen first.
        phoneIMEI = VertifyUtils.getIMEI(mContext);
        if(showTitleBar)
            titleBarBg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        Log.i(TAG, "getBundleExtras: ");
        if(bundle != null){
            theParentColumnId = bundle.getInt("thisAttID");
            currentColumn = (Column)bundle.getSerializable("column");
            showTitleBar = bundle.getBoolean("showTitleBar",false);
            // The arguments must include "column": currentColumn is dereferenced here and again in
            // onFirstUserVisible, getHeaderArticles and the header row.
            Log.i(TAG, "getBundleExtras: currentColumn:"+currentColumn.toString());
        }
    }

    /**
     * presenter获取数据在这里进行
     */
    @Override
    protected void onFirstUserVisible() {
        Log.i(TAG, "onFirstUserVisible: ");
        // The outer adapter gets this fragment as sourceFramment, which the row 1 grid and the row
        // 2 module adapter are given.
        adapter = new MySubSribeAdapter();
        if(adapter != null){
            adapter.sourceFramment = NewsSubscribeFragment.this;
            subscribeListFragment.setAdapter(adapter);
        }
        /**
         * P层初始化
         */
        mNewsSubScribePresenterIml = new NewsSubScribePresenterIml(mContext,this,
                currentColumn.getColumnId(),phoneIMEI,userId, readApp);

        // The article presenter only gets its combined column later, from getLeftSubscribeColumn,
        // so no article request is made at this point.
        subscribeArticlePresenter = new NewsSubscribeArticlePresenterImpl(mContext,theParentColumnId, readApp);
        /**
         * 监听addsubscribeview
         */
        mNewsSubScribePresenterIml.setAddSubscribeView(this);
        mNewsSubScribePresenterIml.initialized();
        // Starts the left-column load. Its callback finds the combined column and triggers the
        // first article request.
        mNewsSubScribePresenterIml.getLeftSubscribeColumn(theParentColumnId);

        subscribeArticlePresenter.setNewsSubscribeArticleView(NewsSubscribeFragment.this);
    }

    @Override
    public void onMyRefresh() {

        // Clears the shared subscribed-column list, which getUserSubscribeColumnInfo fills again
        // from the refreshed data.
        readApp.subscribeColumn.clear();
        Account account = getAccount();
        if(account != null && account.getMember() != null)
            userId = account.getMember().getUid();
        /**
         * 将前一次网络请求的用户数据更新下
         */
        mNewsSubScribePresenterIml.setUserData(phoneIMEI,userId);
        // setUserData has just updated the presenter's IMEI and uid, so this refresh already uses
        // the current account and not the one captured at creation.
        mNewsSubScribePresenterIml.onMyRefresh(subscribeListFragment);
        /**
         * 左侧的栏目列表
         */
        mNewsSubScribePresenterIml.getLeftSubscribeColumn(theParentColumnId);
    }

    /**
     * Only scrolls the list back to the top; no data is requested.
     */
    public void refreshData() {

        listViewOfNews.smoothScrollToPosition(0);

    }

    @Override
    public void onMyGetBootom() {
        // Bottom loading does nothing once the presenter reports no more pages. With no network
        // the refresh indicator is closed right away, so it does not stay spinning.
        if(isHashMore){
            if (InfoHelper.checkNetWork(mContext)) {
                if(subscribeArticlePresenter != null)
                    subscribeArticlePresenter.getNextDataFromNet(thisLastdocID);
            }else{
                subscribeListFragment.onRefreshComplete();
            }
        }


    }

    @Override
    public void getUserSubscribeColumnInfo(ArrayList<Column> columns) {
        // Replaces the shared application list outright; onMyRefresh clears the old one first.
        readApp.subscribeColumn = columns;
    }

    @Override
    public void getSubscribeColumnArticalsList(HashMap<Integer, ArrayList<HashMap<String, String>>> columnArticles) {
        Log.i(TAG, "getSubscribeColumnArticalsList: columnArticles:" + columnArticles);
        this.columnArticles = columnArticles;
    }

    /**
     * This is the end of a refresh, so it closes both loading indicators before looking at the
     * data.
     */
    @Override
    public void getModules(ArrayList<InsertModuleBean> modules) {
        hideLoading();
        subscribeListFragment.onRefreshComplete();
        isLoading1 = false;
        this.modules = modules;
        // If row 2 has not been built yet (columnsLV is null), only the adapter is updated.
        // Rebuilding the outer list then applies the data and visibility in getView.
        if(modules != null && modules.size() > 0){
            if (myScribeItemAdapter == null) {
                myScribeItemAdapter = new MyScribeItemAdapter2(mContext, readApp, NewsSubscribeFragment.this,theParentColumnId,currentColumn);
            }
            myScribeItemAdapter.setModules(this.modules);
            myScribeItemAdapter.notifyDataSetChanged();
            if (columnsLV != null) {
                columnsLV.setAdapter(myScribeItemAdapter);
                noSubscribeTextView.setVisibility(View.GONE);
                itemProgressBar.setVisibility(View.GONE);
                columnsLV.setVisibility(View.VISIBLE);

            }
        }else{
            // 列表项视图可能尚未创建
            if (columnsLV != null) {
                noSubscribeTextView.setVisibility(View.VISIBLE);
                itemProgressBar.setVisibility(View.GONE);
                columnsLV.setVisibility(View.GONE);
            }
        }
        // Rebuilds every outer row, so row 2 is made again from the modules just stored.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getHeaderArticles(ArrayList<HashMap<String, String>> mDataListHeader) {

        if(mDataListHeader != null){

            // thisRange is the smaller of the column's top number and the number of received
            // articles. For example, a top number of 5 with 3 articles copies 3, and a top number
            // of 2 with 3 articles copies 2.
            int thisRange = 0;
            if(currentColumn.getColumnTopNum() > mDataListHeader.size())
                thisRange = mDataListHeader.size();
            else{
                thisRange = currentColumn.getColumnTopNum();
            }
            // Clearing first makes the header show only the latest batch, not old and new articles
            // together.
            this.mDataListHeader.clear();
            for(int i=0;i<thisRange;i++){
                this.mDataListHeader.add(mDataListHeader.get(i));
            }
            if(adapter != null)
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getLeftSubscribeColumn(ArrayList<Column> leftColumns) {
        this.leftColumns = leftColumns;
        for(Column column:leftColumns){
            // The column with style index 235 becomes the combined column. If several match, each
            // one starts its own request (unless one is already pending), and the last match stays
            // in togeterColumn.
            if(column != null && column.getColumnStyleIndex() == 235){
                togeterColumn = column;
                /**
                 * 获取合订文章列表
                 */
                subscribeArticlePresenter.setCurrentColumn(togeterColumn);
                if(!isLoading2){
                    isLoading2 = true;
                    subscribeArticlePresenter.getNetData();
                }
            }
        }
        leftTempColumns.clear();
        // Copies up to four columns in order. Six columns give four entries, two give two, and an
        // empty list leaves the grid empty.
        for(int i=0;i<4;i++){
            if(leftColumns != null)
                if(i < leftColumns.size()){
                    Column column = leftColumns.get(i);
                    leftTempColumns.add(column);
                }
        }
        // Rebuilds the outer list; once togeterColumn is set, getCount grows to four rows and the
        // combined list appears.
        adapter.notifyDataSetChanged();
    }

    /**
     * Either refreshes the existing article adapter with the current data, or creates it. The new
     * adapter is attached only if row 3 has already set listView; otherwise getView attaches it
     * later.
     */
    public void updateAdapterView(){
        if (adapter2 != null) {
            adapter2.setData(dataLists, togeterColumn);
            adapter2.setLastPostionFileId(-1);
            adapter2.setSubscribeArticle(true);
            adapter2.notifyDataSetChanged();
        } else {
            // Creating the adapter needs togeterColumn. The article request is only started after
            // getLeftSubscribeColumn has assigned it.
            adapter2 = new NewsAdapter(activity, dataLists, theParentColumnId, "", 0, togeterColumn.getColumnId(),togeterColumn.getColumnStyleIndex(),togeterColumn);
            adapter2.setSubscribeArticle(true);
            adapter2.notifyDataSetChanged();
            if(listView != null){
                listView.setAdapter(adapter2);
            }

        }
    }

    /**
     * First page of combined-column articles. It replaces the list and frees the isLoading2 guard
     * so another request can start.
     */
    @Override
    public void loadData(ArrayList<HashMap<String, String>> dataLists) {
        this.dataLists = dataLists;
        isLoading2 = false;
        updateAdapterView();

    }

    @Override
    public void hideRightLoading() {

    }

    @Override
    public void showRightLoading() {

    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> dataLists_mores) {

        if (dataLists_mores.size() >0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + dataLists_mores.size());
            // isFirst comes from the base class; when it is set, the old articles are dropped so
            // the page replaces the list instead of extending it. An empty page changes nothing.
            if (isFirst){

                dataLists.clear();
            }

            dataLists.addAll(dataLists_mores);

            updateAdapterView();

        }


    }

    /**
     * Outer list adapter with three rows, plus a fourth once the combined column is known: 0 is
     * the header carousel, 1 is the top-column grid, 2 is the module list, 3 is the combined
     * column's article list. getView never reuses convertView, so every notifyDataSetChanged
     * rebuilds all rows from the current fields.
     */
    class MySubSribeAdapter extends BaseAdapter{

        /**
         * Fragment handed to the row adapters, set right after the adapter is created in
         * onFirstUserVisible.
         */
        public Fragment sourceFramment;
        @Override
        public int getCount() {
            return togeterColumn != null ? 4 : 3;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if(position == 0){
                int leftAdSize = 0;
                if(mDataListHeader != null && mDataListHeader.size() > 0)
                    leftAdSize = mDataListHeader.size();

                NewHeaderView headerViewOfNews = new NewHeaderView(mContext,currentColumn.columnId,currentColumn.getColumnName(),""+currentColumn.columnId,leftAdSize,currentColumn);
                headerViewOfNews.setRatio(1.53374);
                headerViewOfNews.setSubscribeArticle(true);
                headerViewOfNews.updateDataList(mDataListHeader);
                return headerViewOfNews;
            }else if(position == 1){
                View pager_view_top = View.inflate(mContext, R.layout.subscribe_top_column, null);
                LinearLayout subscribeTopClomn = (LinearLayout)pager_view_top.findViewById(R.id.subscribe_topcolumn);

                GridView googGridView = (GridView)pager_view_top.findViewById(R.id.subscribe_topcolumn_gv);
                // A new grid adapter is built on every rebuild, over the at most four entries in
                // leftTempColumns.
                googGridView.setAdapter(new SubscribeTopColumnGridViewAdapter(mContext,sourceFramment,leftTempColumns,theParentColumnId));
                subscribeTopClomn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShowAllSubscribeColumnActivity.class);
                        Bundle bundle = new Bundle();
                        // The activity receives the full left column list, not the trimmed copy.
                        // Request code 2800 ties its return to onActivityResult.
                        bundle.putSerializable("leftColumns", leftColumns);
                        bundle.putInt("theParentColumnId",theParentColumnId);
                        /* 传数据给下个Activity*/
                        intent.putExtras(bundle);
                        /**         * 有返回值的 activity 设置上
                         */
                        startActivityForResult(intent, 2800);
                    }
                });

                return pager_view_top;
            }else if(position == 2){
                View mainItemLV = View.inflate(mContext, R.layout.subscribe_listview, null);
                // Row 2 stores its views in fragment fields so getModules can change their
                // visibility without rebuilding the row.
                columnsLV = (LinearLayoutForListView)mainItemLV.findViewById(R.id.subscribe_columnitem_LV);
                noSubscribeTextView = (TextView)mainItemLV.findViewById(R.id.subscribe_no);
                itemProgressBar =(NfProgressBar)mainItemLV.findViewById(R.id.subscribe_list_progressbar);
                if (myScribeItemAdapter == null) {
                    myScribeItemAdapter = new MyScribeItemAdapter2(mContext, readApp, sourceFramment,theParentColumnId,currentColumn);
                }
                myScribeItemAdapter.setModules(modules);
                myScribeItemAdapter.notifyDataSetChanged();
                if (columnsLV != null) {
                    columnsLV.setAdapter(myScribeItemAdapter);
                    // While modules is null (no answer yet), the visibility is left as the layout
                    // defines it. An empty module list shows the "no subscription" text; a
                    // non-empty one shows the list.
                    if (modules != null) {
                        boolean hasModules = modules.size() > 0;
                        noSubscribeTextView.setVisibility(hasModules ? View.GONE : View.VISIBLE);
                        itemProgressBar.setVisibility(View.GONE);
                        columnsLV.setVisibility(hasModules ? View.VISIBLE : View.GONE);
                    }
                }

                return mainItemLV;
            }else{
                View pager_view = View.inflate(mContext, R.layout.togethersubscribelist_item, null);


                TextView textView = (TextView)pager_view.findViewById(R.id.subscribelist_item_text);
                listView = (MyListView) pager_view.findViewById(R.id.subscribelist_item_LV);

                // The list gets an adapter only when a combined column is known. The adapter is
                // created once and reused with fresh data on each rebuild.
                if (togeterColumn != null) {
                    if (!StringUtils.isBlank(togeterColumn.getColumnName())) {
                        textView.setText(""+togeterColumn.getColumnName());
                    }
                    if (adapter2 == null) {
                        adapter2 = new NewsAdapter(activity, dataLists, theParentColumnId, "", 0, togeterColumn.getColumnId(),togeterColumn.getColumnStyleIndex(),togeterColumn);
                    }
                    adapter2.setData(dataLists);
                    adapter2.setLastPostionFileId(-1);
                    adapter2.setSubscribeArticle(true);
                    adapter2.notifyDataSetChanged();
                    listView.setAdapter(adapter2);
                }

                return pager_view;
            }
        }
    }

    /**
     * 子栏目添加订阅时候刷新当前的页面
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked; any return from the column activity, whatever its
        // result code, rebuilds every row from the current fields. No data is reloaded here.
        if(requestCode == 2800){
            adapter.notifyDataSetChanged();
        }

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
