/*
 * Declares a saved-items screen on the news-list base fragment, with an empty-state text, a list
 * and a progress bar bound from the my_collect_fragmentv2 layout. Only the loading callbacks do
 * anything, showing and hiding the progress bar, and the two flag methods return true. Every other
 * callback has an empty body, including refresh, bottom loading and all data-delivery methods, so
 * nothing in this class fills the list.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.NewsListBaseFragment;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.view.NewsColumnListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MyCollectFragmentV2 extends NewsListBaseFragment implements NewsColumnListView, NewsListBaseFragment.ListViewOperationInterface {

    @Bind(R.id.tv_no_mycollect)
    TextView tvNoMycollect;
    @Bind(R.id.lv_my_collect)
    ListView lvMyCollect;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;


    @Override
    public void showLoading() {
        // Needs the bound progress bar, so it only works between bind and unbind.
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
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_collect_fragmentv2;
    }

    /**
     * Both flags answer true to the base class, while the matching handlers onMyRefresh and
     * onMyGetBootom do nothing.
     */
    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    public void onMyRefresh() {

    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void setLastArticleId(int articleId) {

    }

    @Override
    public void setHasMore(boolean hasMore) {

    }

    @Override
    public void setHasMoretData(boolean hasMore, int noNewDataMsg) {

    }

    /**
     * Local and network data passed in here, and in the getNewData and getNextData overloads
     * below, is dropped.
     */
    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> locallist) {

    }

    @Override
    public void startLoadNetData(boolean isGetData, boolean isHandMove) {

    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> data) {

    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> rotationData, ArrayList<HashMap<String, String>> dataList) {

    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> recommdList, ArrayList<HashMap<String, String>> rotationlist, List<InsertModuleBean> list) {

    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> moreList) {

    }
}
