/*
 * Shows the paged list of live entries on a live-detail page, filled by a presenter that calls
 * back into this fragment. getBundleExtras reads the SeeLiving item and news id and builds the
 * presenter, so it must run before initViewsAndEvents. initViewsAndEvents wires the list's refresh
 * and reach-bottom listeners, the footer and the adapter, then sends the first request. Replies
 * arrive through showLoading, hideLoading, getLivingData and noticeNewData. The flags set before
 * each request decide whether a reply replaces or extends dataList and whether the footer stays.
 */
package com.talvonix.product.newsdetail.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.base.BaseFragment;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.adapter.DetailLivingListAdapter;
import com.talvonix.product.newsdetail.bean.LivingResponse;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.newsdetail.presenter.DetailLivingPresenterIml;
import com.talvonix.product.newsdetail.view.DetailLivingView;
import com.talvonix.product.util.NetworkUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.FooterView;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 描述：直播详情的直播列表
 */
public class DetailLivingFragment extends BaseFragment implements ListViewOfNews.OnListViewRefreshListener
    , ListViewOfNews.OnListViewGetBottomListener, DetailLivingView{
    /**
     * Static, so every instance shares one value. It is reset to 0 in getBundleExtras and set to
     * the first entry's file id after each non-empty reply.
     */
    public static int firstFileId = 0;
    @Bind(R.id.see_detail_living_list)
    ListViewOfNews seeDetailLivingList;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.md_pro_living_progressbar)
    MaterialProgressBar mdProLivingProgressbar;
    @Bind(R.id.newdata_btn)
    View newdataBtn;
    private SeeLiving living;
    private long lastRefreshTime;
    /**请求数据时传入的位置信息**/
    private double la;
    private double lo;
    private SharedPreferences sp_time_cache;
    /**
     * The adapter is built on this same list, so the list is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private ArrayList<LivingResponse.MainEntity> dataList = new ArrayList<>();
    private String index = "0";
    /**
     * Paging state: start is the offset, count is the page size and lastFileId is the file id of
     * the last entry received. All three go to the presenter on every request.
     */
    private int start = 0;
    private int count = 20;
    private int lastFileId = 0;
    private FooterView footerView;
    private int newsid;
    /**
     * Mark the pending request as the first load, a pull-to-refresh or a next page; the first two
     * also let the reply's content text be applied.
     */
    private boolean isFirstComing = false;
    private boolean isRefresh = false;
    private boolean isGetBottom = false;
    /**
     * True when the last page came back full, which is what allows onGetBottom to fetch more.
     */
    private boolean hasMoreData = false;
    private DetailLivingListAdapter seeDetailLivingListAdapter;
    private DetailLivingPresenterIml detailLivingPresenterIml;
    private LivingItemClickListener livingItemClickListener;

    /**
     * Refreshes the coordinates sent with requests from the app's location helper, when one is
     * available.
     */
    @Override
    protected void onFirstUserVisible() {
        if (readApp != null) {
            la = readApp.locationUtil.getLatitude();
            lo = readApp.locationUtil.getLongitude();
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.see_detail_living_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        firstFileId = 0;
        living = (SeeLiving) extras.getSerializable("seeLiving");
        // The host activity must implement LivingItemClickListener, or this cast throws
        // ClassCastException.
        livingItemClickListener = (LivingItemClickListener) getActivity();
        newsid = extras.getInt("newsid");
        if (readApp != null) {
            la = readApp.locationUtil.getLatitude();
            lo = readApp.locationUtil.getLongitude();
        }
        // Needs the "seeLiving" extra, because the presenter takes its fileId; a missing item
        // fails here with a NullPointerException.
        detailLivingPresenterIml = new DetailLivingPresenterIml(this, index, living.fileId, newsid);
        detailLivingPresenterIml.initialized();
        isRefresh = false;
        isFirstComing = true;
    }

    @Override
    protected void initViewsAndEvents() {
        sp_time_cache = mContext.getSharedPreferences("seeLastRefreshTime", Context.MODE_PRIVATE);
        // fileId must be a numeric string; anything else makes parseInt throw
        // NumberFormatException.
        seeDetailLivingList.setDateByColumnId(Integer.parseInt(living.fileId));
        seeDetailLivingList.setonRefreshListener(this);
        seeDetailLivingList.setOnGetBottomListener(this);
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        seeDetailLivingListAdapter = new DetailLivingListAdapter(mContext, dataList);
        seeDetailLivingListAdapter.setOnItemClickListener(new DetailLivingListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Forwards the tapped entry's file id to the host activity, indexing dataList by
                // the adapter position.
                livingItemClickListener.onLivingItemClick(dataList.get(position).getFileId());
            }
        });
        seeDetailLivingList.setAdapter(seeDetailLivingListAdapter);
        getDataFromNet();
    }

    @Override
    public void showLoading() {
        // The full-screen progress bar appears only on the first load. The footer text switches to
        // the loading string only when another page is expected.
        if (isFirstComing) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
        if (hasMoreData) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (isFirstComing && mdProLivingProgressbar != null) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String s) {
        ToastUtils.showShort(mContext, s);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String s) {
        ToastUtils.showShort(mContext, s);
    }

    @Override
    public void getLivingData(LivingResponse livingResponse) {
        if (livingResponse != null && seeDetailLivingList != null) {
            seeDetailLivingList.setVisibility(View.VISIBLE);
            if (livingResponse.getMain() != null) {
                Log.i(TAG_LOG, TAG_LOG + "-getLivingData-" + livingResponse.getMain());
                if (isRefresh || isFirstComing) {
                    String appBannerUrl = null;
                    String content = "";
                    // Missing config or main data throws here and is swallowed, which leaves
                    // appBannerUrl null and content empty.
                    try {
                        appBannerUrl = livingResponse.getMain().getConfig().getAppBannerUrl();
                        content = livingResponse.getMain().getContent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (appBannerUrl != null && !appBannerUrl.equals("")) {
                        if (readApp.appConfigBean.isSetOpen &&
                                !readApp.appConfigBean.isConnWIFI) {
                        } else {
                        }
                    }
                    // Writes the reply's content into the text view held statically by
                    // LivingListItemDetailActivity, but only when that view exists.
                    if (!StringUtils.isBlank(content) && LivingListItemDetailActivity.picAbstract != null) {
                        LivingListItemDetailActivity.picAbstract.setText(content);
                    }
                }
            }
            ArrayList<LivingResponse.MainEntity> datas = livingResponse.getList();
            if (datas != null && datas.size() > 0) {
                // Only a refresh replaces the list; first-load and next-page replies append to it.
                if (isRefresh) {
                    dataList.clear();
                }
                seeDetailLivingList.onRefreshComplete();
                hasMoreData = datas.size() == count;
                addFootViewForListView(hasMoreData);
                dataList.addAll(livingResponse.getList());
                lastFileId = livingResponse.getList().get(livingResponse.getList().size() - 1).getFileId();
                firstFileId = livingResponse.getList().get(0).getFileId();
                seeDetailLivingListAdapter.notifyDataSetChanged();
            } else {
                seeDetailLivingList.onRefreshComplete();
                addFootViewForListView(false);
            }
        } else if (seeDetailLivingList != null) {
            seeDetailLivingList.onRefreshComplete();
            addFootViewForListView(false);
        }
    }

    @Override
    public void noticeNewData() {
        if (newdataBtn != null) {
            newdataBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
        } else {
            start = 0;
            lastFileId = 0;
            isRefresh = true;
            isFirstComing = false;
            isGetBottom = false;
            getDataFromNet();
        }
    }

    @OnClick(R.id.newdata_btn)
    public void onClick(View view) {
        // Hides the button and scrolls back to the top before reloading, so the user sees the new
        // first page.
        if (view.getId() == R.id.newdata_btn) {
            newdataBtn.setVisibility(View.GONE);
            seeDetailLivingList.smoothScrollToPositionFromTop(0, 0);
            onRefresh();
        }
    }

    @Override
    public void onGetBottom() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
        } else if (hasMoreData){
            isRefresh = false;
            isFirstComing = false;
            isGetBottom = true;
            start += count;
            getDataFromNet();
        }
    }

    /**
     * 为listView添加足脚，当无更多数据时移除足脚
     * */
    private void addFootViewForListView(boolean needShow) {
        // Adds the footer only when the list does not already have exactly one, so repeated full
        // pages do not stack copies. Exceptions from adding or removing are printed and ignored.
        try {
            if (needShow) {
                footerView.setTextView(mContext.getString(R.string.newslist_more_text));
                if (seeDetailLivingList.getFooterViewsCount() != 1) {
                    seeDetailLivingList.addFooterView(footerView);
                }
            } else {
                seeDetailLivingList.removeFooterView(footerView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从网络获取数据
     * */
    private void getDataFromNet() {
        detailLivingPresenterIml.getLivingDataIml(start, count, la, lo, lastFileId);
    }

    public void setLivingItemClickListener(LivingItemClickListener livingItemClickListener) {
    }

    @Override
    public void onDestroy() {
        // Tells the presenter to stop fetching new data before the fragment is torn down.
        detailLivingPresenterIml.stopGetNewData();
        super.onDestroy();
    }

    /**
     * Implemented by the host activity, which receives the file id of a tapped entry.
     */
    public interface LivingItemClickListener {
        void onLivingItemClick(int livingId);
    }
}
