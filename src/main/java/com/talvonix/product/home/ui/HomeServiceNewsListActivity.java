/*
 * Shows a paged news list for one service column. The column id and name come from the launching
 * extras, a presenter fetches the rows, and its results arrive through the HomeServiceNewListView
 * callbacks. Each batch is merged into dataLists, which the single NewsAdapter reads; the adapter
 * is created on the first batch and refreshed after that. A refresh reloads the first page, while
 * the bottom callback asks for the next page using the saved lastFileId and the row count.
 */
package com.talvonix.product.home.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.NewsListBaseActivity;
import com.talvonix.product.home.presenter.ServiceNewListPresenterIml;
import com.talvonix.product.home.ui.adapter.NewsAdapter;
import com.talvonix.product.home.view.HomeServiceNewListView;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeServiceNewsListActivity extends NewsListBaseActivity implements HomeServiceNewListView,NewsListBaseActivity.ListViewOperationInterface{

    @Bind(R.id.lv_home_service_newlist)
    ListViewOfNews lvHomeServiceNewlist;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    /**
     * Defaults to 0 when the extras carry no thisAttID. The same id drives the first-page request,
     * paging and the adapter.
     */
    private int theParentColumnId=0;
    private String theParentColumnName;

    private ServiceNewListPresenterIml serviceNewListPresenterIml;

    private NewsAdapter adapter;    //构造适配器
    /**
     * Passed to the adapter both when it is created and on each update, so it is the one backing
     * list for the rows shown.
     */
    private ArrayList<HashMap<String,String>> dataLists=new ArrayList<HashMap<String, String>>();

    /**
     * Paging cursor saved from the last isHashNextPager call and sent with the next page request.
     */
    private int lastFileId=0;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_newlist_activity;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // thisAttID arrives as a string and is parsed, so a non-numeric value throws
        // NumberFormatException. For example, "12" gives column 12, and a missing key gives 0.
        theParentColumnId=extras.containsKey("thisAttID")?Integer.parseInt(extras.getString("thisAttID")):0;
        theParentColumnName=extras.getString("columnName");
    }

    @Override
    protected void initView() {
        setListView(lvHomeServiceNewlist,this);
        serviceNewListPresenterIml=new ServiceNewListPresenterIml(this);
    }

    @Override
    protected void initData() {
        serviceNewListPresenterIml.getHomeServiceParentColumns(theParentColumnId);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String ActivityTitle() {
        return theParentColumnName;
    }

    @Override
    public void showLoading() {
        // The progress bar appears only while the inherited isFirst flag is set, so later reloads
        // do not cover the list with it.
        if (isFirst){
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {
        ToastUtils.showShort(mContext,"加载失败，请稍后重试");
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        ToastUtils.showShort(mContext,"加载失败，请稍后重试");
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(mContext,"加载失败，请稍后重试");
        contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * 是否有下一页
     * @param hashMore
     * @param lastFileId
     */
    @Override
    public void isHashNextPager(boolean hashMore, int lastFileId) {
        this.isHashMore=hashMore;
        this.lastFileId=lastFileId;
        addFootViewForListView(hashMore);
    }


    @Override
    public void getServiceNewListData(ArrayList<HashMap<String, String>> dataList) {
        // On a refresh the old rows are dropped so the new page replaces them; otherwise the batch
        // is appended after the rows already shown.
        if (isRefresh){
            dataLists.clear();
        }
        dataLists.addAll(dataList);
        updateAdapterView();
        lvHomeServiceNewlist.onRefreshComplete();
    }

    /**
     * 创建栏目适配器
     * @return
     */
    private NewsAdapter getColumnAdapter() {
        Log.i(TAG_LOG,TAG_LOG+"-currentColumn-"+theParentColumnId);
        return new NewsAdapter(HomeServiceNewsListActivity.this,dataLists, theParentColumnId,theParentColumnName, 0, theParentColumnId,0,null);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        adapter=getColumnAdapter();
        if (adapter!=null){
            lvHomeServiceNewlist.setAdapter(adapter);
        }
        lvHomeServiceNewlist.setDateByColumnId(theParentColumnId);
    }

    /**
     * 更新适配器
     */
    private void updateAdapterView() {
        // The adapter is built lazily on the first batch. After that the same instance gets the
        // updated list and is told to redraw.
        if (adapter!=null){
            adapter.setData(dataLists, null);
            adapter.notifyDataSetChanged();
        }else {
            initAdapter();
        }
    }

    @Override
    public void onMyRefresh() {
        serviceNewListPresenterIml.getHomeServiceParentColumns(theParentColumnId);
    }

    @Override
    public void onMyGetBootom() {
        if (isHashMore){
            // Nothing is requested when the last response reported no more pages. dataLists.size()
            // sends the count already loaded, for example 20 after one page of 20 rows.
            serviceNewListPresenterIml.getHomeServiceColumnData(theParentColumnId,lastFileId,dataLists.size());
        }
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        serviceNewListPresenterIml.detachView();
    }
}
