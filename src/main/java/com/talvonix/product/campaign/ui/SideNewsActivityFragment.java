/*
 * Shows a list of activities for one column, with an add icon that opens the customization screen
 * and hides once the list is scrolled away from its top. The presenter is created and initialized
 * the first time the fragment becomes visible. It delivers items through loadLocalData, full
 * refreshes through getNewData and later pages through getNextData, all into dataLists, which an
 * ActivityAdapter displays. The list's refresh and bottom callbacks, onMyRefresh and
 * onMyGetBootom, track the page number and ask the presenter for data. An event of type 2 redraws
 * the list.
 */
package com.talvonix.product.campaign.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.mobile.common.InfoHelper;
import com.talvonix.product.R;
import com.talvonix.product.base.NewsListBaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.campaign.adapter.ActivityAdapter;
import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.campaign.presenter.NewsActivityListPresenterImpl;
import com.talvonix.product.campaign.view.NewsActivitiyListView;
import com.talvonix.product.memberCenter.model.TypeMessageEvent;
import com.talvonix.product.memberCenter.ui.CustomizedActivity;
import com.talvonix.product.util.Loger;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SideNewsActivityFragment extends NewsListBaseFragment
     implements NewsListBaseFragment.ListViewOperationInterface,NewsActivitiyListView{
    @Bind(R.id.pro_newslist)
    MaterialProgressBar progressView;
    private Intent intent;
    private Column currentColumn;
    @Bind(R.id.activitylist_fragment)
    ListViewOfNews dataView;
    private List<ActivityBean> dataLists=new ArrayList<>();
    private BaseAdapter adapter =null;

    private SharedPreferences readerMsg;
    /**
     * Index of the last requested page: reset to 0 on refresh and increased before each bottom
     * load.
     */
    private int page;//下一页开始页
    private int start;//下一页开始id
    private int lastFileId;//最后文章id

    private boolean isOnRefresh = false;

    @Bind(R.id.news_home_add_im)
    ImageView news_home_add_im;

    private NewsActivityListPresenterImpl mNewsActivityListPresenterIml;
    @Override
    protected void onFirstUserVisible() {
        // Created only on first visibility; the refresh and bottom handlers call this presenter
        // and so rely on this having run.
        mNewsActivityListPresenterIml = new NewsActivityListPresenterImpl(this,readApp);
        mNewsActivityListPresenterIml.initialized();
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
    protected void initViewsAndEvents() {
        setListView(dataView,this);
        dataView.setHeaderDividersEnabled(false);
        news_home_add_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), CustomizedActivity.class);
                startActivity(intent);
            }
        });

        //滑动事件
        myOnScrollListene =new MyOnScrollListene();
        dataView.setOnScrollListener(myOnScrollListene);
    }
    private MyOnScrollListene myOnScrollListene;
    /**
     * Offset threshold in pixels: at 0, the icon shows only when the list sits at its very top.
     */
    private int height = 0;
    public  class MyOnScrollListene implements AbsListView.OnScrollListener {
        //存储ListView每个Item的高度和头部顶部到顶部高度的实体类
        class ItemRecod {
            //Item高度
            int height = 0;
            //Item距离顶部的距离
            int top = 0;
        }
        /**
         * Maps each list position to the last measured height and top of that item while it was
         * the first visible one.
         */
        private SparseArray recordSp = new SparseArray(0);
        private int mCurrentfirstVisibleItem = 0;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mCurrentfirstVisibleItem = firstVisibleItem;
            View firstVisibleItemView = view.getChildAt(0);
            if(firstVisibleItemView!=null) {
                // Reuses the record for this position, so its values are overwritten rather than
                // duplicated.
                ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                if(itemRecod==null) {
                    itemRecod = new ItemRecod();
                }
                itemRecod.height = firstVisibleItemView.getHeight();
                itemRecod.top = firstVisibleItemView.getTop();

                recordSp.append(firstVisibleItem,itemRecod);
                if (getScrollY() > height){
                    news_home_add_im.setVisibility(View.GONE);
                }else {
                    news_home_add_im.setVisibility(View.VISIBLE);
                }
            }
        }
        //计算部分
        private int getScrollY () {
            // Estimates the pixels scrolled as the sum of the recorded heights of items above the
            // first visible one, minus that item's top. Example: items 0 and 1 recorded at 200 px
            // each, with first visible item 2 at top -50, give 400 + 50 = 450. Positions never
            // recorded add 0 height.
            ItemRecod itemRecod = null;
            int firstVisiblePosition = mCurrentfirstVisibleItem;
            int top = 0;
            for (int i = 0; i < firstVisiblePosition; ++i) {
                itemRecod = (ItemRecod) recordSp.get(i);
                if (itemRecod != null) {
                    top += itemRecod.height;
                }
            }
            itemRecod = (ItemRecod) recordSp.get(firstVisiblePosition);
            // A first item with no record gives a top of 0.
            if (itemRecod == null) {
                itemRecod = new ItemRecod();
            }
            return top - itemRecod.top;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return  R.layout.fragment_silde_news_acitivity;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        currentColumn = (Column) bundle.getSerializable("column");
        Loger.i(TAG_LOG,TAG_LOG+"--columnStyle:"+currentColumn);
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if(progressView!=null){progressView.setVisibility(View.GONE);}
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
    public void loadLocalData(List<ActivityBean> lists) {
        // Replaces the list reference itself, so the adapter built next holds this list.
        this.dataLists = lists;
        initAdapter();
    }

    private void initAdapter() {
        adapter = getColumnAdapter();
        if(adapter!=null){dataView.setAdapter(adapter);}
        // Needs currentColumn from the bundle's column argument.
        dataView.setDateByColumnId(currentColumn.getColumnId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshType(TypeMessageEvent typeMessageEvent){
        // Only type 2 events redraw, and they do nothing before an adapter exists.
        if(typeMessageEvent.type == 2 && adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    private BaseAdapter getColumnAdapter() {
        return new ActivityAdapter(mContext, dataLists, currentColumn);
    }

    private void updateAdapterView(){
        if(adapter!=null){
            ((ActivityAdapter)adapter).setDataList(dataLists);
            adapter.notifyDataSetChanged();
        }else {
            initAdapter();
        }
    }

    @Override
    public void startLoadNetData(boolean isOnRefresh, boolean hasMore) {
        this.isRefresh = isOnRefresh;
        if(isOnRefresh){
            dataView.onRefreshing();
        }
        isHashMore = hasMore;
    }

    @Override
    public void getNewData(List<ActivityBean> datas) {
        Loger.i(TAG_LOG,TAG_LOG+"-getNewData-"+datas.size());
        // Clears and refills in place, so an adapter already holding this list sees the new items.
        dataLists.clear();
        dataLists.addAll(datas);
        updateAdapterView();
        // Ends the refreshing state after the data is shown.
        isRefresh = false;
        dataView.onRefreshComplete();


    }

    @Override
    public void getNextData(List<ActivityBean> datas) {
        // An empty page changes nothing; the footer is handled by setHasMoreData.
        if(datas.size()>0) {
            Loger.i(TAG_LOG,TAG_LOG+"-getNextData-"+datas.size());
            // isFirst makes the first page replace the list rather than append to it.
            if(isFirst)dataLists.clear();
            dataLists.addAll(datas);
            updateAdapterView();
        }
    }

    @Override
    public void setHasMoreData(boolean hasMore) {
        this.isHashMore = hasMore;
        addFootViewForListView(hasMore);
    }
    @Override
    public void onMyRefresh() {
        isOnRefresh = true;
        // A refresh restarts paging, so the next bottom load requests page 1.
        page = 0;
        mNewsActivityListPresenterIml.getNetData();
    }

    @Override
    public void onMyGetBootom() {
        // Loads more only when the network is available and the last response said more exists;
        // otherwise it stops the refresh indicator so the list does not stay in a loading state.
        if(InfoHelper.checkNetWork(mContext) && isHashMore) {
            page++;
            mNewsActivityListPresenterIml.getNextDataFromNet(page);
        }else {
            dataView.onRefreshComplete();
        }
    }
}
