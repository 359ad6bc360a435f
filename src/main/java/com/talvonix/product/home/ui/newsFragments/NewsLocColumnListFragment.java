/*
 * Shows the articles of one column, passed as a serialized Column argument, through
 * NewsColumnPresenterIml, which calls back into the fragment through the NewsColumnListView
 * methods. getBundleExtras reads the column, parent id and style, onFirstUserVisible builds the
 * presenter, and the base list callbacks ask it for a fresh list or for the page after
 * thisLastdocID. Results replace or extend dataLists and go to a single NewsAdapter that is built
 * on the first data and refreshed after that.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.galvovex.mobile.common.InfoHelper;
import com.talvonix.product.R;
import com.talvonix.product.base.NewsListBaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.presenter.NewsColumnPresenterIml;
import com.talvonix.product.home.ui.adapter.NewsAdapter;
import com.talvonix.product.home.view.NewsColumnListView;
import com.talvonix.product.util.Loger;
import com.talvonix.product.welcome.presenter.Presenter;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsLocColumnListFragment extends NewsListBaseFragment implements NewsColumnListView, NewsListBaseFragment.ListViewOperationInterface {

	private String TAG="NewsLocColumnListFragment";
	@Bind(R.id.newslist_fragment)
	ListViewOfNews newsListFragment;
	@Bind(R.id.pro_newslist)
	MaterialProgressBar proNewslist;
	private Presenter mNewsColumnPresenterIml;
	private NewsAdapter adapter=null;
	private Column currentColumn = null;
	private int columnStyle;
	private String theParentColumnName = "";//父类栏目名称
	/**
	 * Defaults to 0 when the arguments do not contain "theParentColumnID".
	 */
	protected int  theParentColumnId = 0;
	/**
	 * thisLastdocID is set only through setLastArticleId and is sent with each next-page request.
	 */
	private int thisColumnID = 0, thisLastdocID = 0;
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();

	@Override
	public void showLoading() {
		
	}

	@Override
	public void hideLoading() {
		// Unlike the other callbacks, this one needs the views to be bound when the presenter
		// calls it.
		proNewslist.setVisibility(View.GONE);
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
		// The "column" argument must be present, because the lines below dereference currentColumn
		// without a check.
		currentColumn = (Column) extras.getSerializable("column");
		theParentColumnId = extras.containsKey("theParentColumnID") ? extras.getInt("theParentColumnID") : 0;
		Loger.i(TAG, "theParentColumnId:" + theParentColumnId);
		// The name that goes to the adapter as the parent column name is taken from the current
		// column itself.
		theParentColumnName=currentColumn.getColumnName();
		// An empty style becomes 0, and any other value is parsed as a number, so "5001" gives
		// 5001 and a non-numeric style throws NumberFormatException.
		if (currentColumn.getColumnStyle().equalsIgnoreCase("")) {
			columnStyle = 0;
		} else {
			columnStyle = Integer.parseInt(currentColumn.getColumnStyle());
		}
	}
	@Override
	protected void onFirstUserVisible() {
		// The presenter gets the column and parent id read in getBundleExtras, so it can only be
		// built after that method has run.
		mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext,this,currentColumn,theParentColumnId,readApp);
		mNewsColumnPresenterIml.initialized();
	}
	
	@Override
	protected void onUserVisible() {
		Loger.i(TAG_LOG,TAG_LOG+"-onUserVisible-");
	}
	
	@Override
	protected void onUserInvisible() {
		Loger.i(TAG_LOG,TAG_LOG+"-onUserInvisible-");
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
		setListView(newsListFragment,this);
		newsListFragment.setHeaderDividersEnabled(false);
	}


	@Override
	public void loadLocalData(ArrayList<HashMap<String,String>> dataLists) {
		Loger.i(TAG_LOG,TAG_LOG+"-loadLocalData-"+dataLists.toString());
		// The presenter's list replaces the field, and the adapter is then rebuilt from it.
		this.dataLists = dataLists;
		initAdapter();
	}

	@Override
	public void startLoadNetData(boolean isRefresh, boolean isLoadMore) {
		this.isRefresh=isRefresh;
		if(isRefresh)
			newsListFragment.onRefreshing();
		this.isHashMore=isLoadMore;
	}

	@Override
	public void getNewData(ArrayList<HashMap<String, String>> dataLists) {
		Loger.i(TAG_LOG,TAG_LOG+"-getNewData-"+dataLists.size());
		// A fresh list replaces everything already shown before the adapter redraws.
		this.dataLists.clear();
		this.dataLists.addAll(dataLists);
		updateAdapterView();
		isRefresh=false;
		newsListFragment.onRefreshComplete();
	}

	@Override
	public void getNewData(ArrayList<HashMap<String, String>> dataLists, ArrayList<HashMap<String, String>> dataTopNums) {
		// The top-number list is dropped, so this overload shows only the main list.
		getNewData(dataLists);
	}

	@Override
	public void getNewData(ArrayList<HashMap<String, String>> dataLists, ArrayList<HashMap<String, String>> dataTopNums, List<InsertModuleBean> insertLists) {
		// The top-number and insert-module lists are dropped, so this overload also shows only the
		// main list.
		getNewData(dataLists);
	}

	@Override
	public void setHasMoretData(boolean hasMore, int lastDocId) {
		// Only logs the values; paging state comes through setLastArticleId and setHasMore
		// instead.
		Loger.i(TAG_LOG,TAG_LOG+"-setHasMoretData-"+hasMore+","+lastDocId);
	}

	@Override
	public void setLastArticleId(int articleId) {
		this.thisLastdocID = articleId;
	}

	@Override
	public void setHasMore(boolean hasmore) {
		this.isHashMore=hasmore;
		// The base class adds or removes the list footer to match hasmore.
		addFootViewForListView(hasmore);
	}

	@Override
	public void getNextData(ArrayList<HashMap<String, String>> dataNewlLists) {
		// An empty next page leaves the list as it is, and the base class flag isFirst makes the
		// first page replace the list rather than extend it.
		if (dataNewlLists.size()>0) {
			Loger.i(TAG_LOG,TAG_LOG+"-getNextData-"+dataNewlLists.size());
			if(isFirst) {
				dataLists.clear();
			}
			dataLists.addAll(dataNewlLists);
			updateAdapterView();
		}
	}

	//ListView刷新数据的接口
	@Override
	public void onMyRefresh() {
		((NewsColumnPresenterIml)mNewsColumnPresenterIml).getNetData();
	}

	@Override
	public void onMyGetBootom() {
		// Without network the next page is not requested, and the list is only taken out of its
		// refreshing state.
		if (InfoHelper.checkNetWork(mContext)) {
			getNextData();
		}else {
			newsListFragment.onRefreshComplete();
		}
	}

	private void initAdapter(){
		adapter=getColumnAdapter();
		if(adapter!=null) {
			newsListFragment.setAdapter(adapter);
		}
		// Runs on every rebuild of the adapter and passes the column id to the list through
		// setDateByColumnId.
		newsListFragment.setDateByColumnId(currentColumn.getColumnId());
	}

	private void updateAdapterView(){
		if(adapter!=null) {
			// The column is handed over together with the list on every refresh.
			adapter.setData(dataLists,currentColumn);
			adapter.notifyDataSetChanged();
		}else {
			initAdapter();
		}
	}

	private NewsAdapter getColumnAdapter() {
		Loger.i(TAG_LOG,TAG_LOG+"-currentColumn-"+currentColumn.toString());
		// The adapter is built on the fragment's current list and gets the parent id, parent name,
		// the column's top number, thisColumnID and the parsed style.
		ArrayList<HashMap<String, String>> mData1 = dataLists;
		return new NewsAdapter(activity,
				mData1, theParentColumnId, theParentColumnName,currentColumn.getColumnTopNum(),
				thisColumnID, columnStyle, currentColumn);
	}

	private void getNextData() {
		// Only the last id is sent; the presenter decides which items come after it.
		Loger.i(TAG_LOG,TAG_LOG+"-getNextData-thisLastdocID:"+thisLastdocID);
		((NewsColumnPresenterIml)mNewsColumnPresenterIml).getNextDataFromNet(thisLastdocID);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
