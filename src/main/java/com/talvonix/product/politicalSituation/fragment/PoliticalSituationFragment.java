/*
 * Shows a paged leader list for one column. On first visibility the cached first page appears at
 * once, then a background task downloads page 0 through ReaderHelper; pull-to-refresh reloads and
 * reaching the bottom loads the next page. Each download goes to local storage and the page is
 * read back from there, so the cache and the screen share one source. isLoading allows one request
 * at a time, and isHashMore, set from whether a full page came back, controls the footer and
 * whether reaching the bottom loads again.
 */
package com.talvonix.product.politicalSituation.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.politicalSituation.adapter.PoliticalSituationAdapter;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.FooterView;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 政情栏目（首页栏目样式 108）：栏目头图（进入本地政情）和领导列表（leaderView，每页 20 条），
 * 点击领导进入 PoliticalSituationArticleActivity。列表先显示缓存，再取网络数据。
 */
public class PoliticalSituationFragment extends BaseFragment implements ListViewOfNews.OnListViewRefreshListener,
        ListViewOfNews.OnListViewGetBottomListener {

    /**
     * Used both for the request and for reading back from storage; a page shorter than this ends
     * paging.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.polits_newslist)
    ListViewOfNews listView;
    @Bind(R.id.polits_progress)
    MaterialProgressBar progressView;
    @Bind(R.id.home_top_right)
    ImageView homeTopRightBtn;
    @Bind(R.id.tv_home_title)
    View tvTitle;

    private Column column;
    private int columnId;
    private String theParentColumnName = "";
    private int theParentColumnId;

    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private PoliticalSituationAdapter adapter;
    private FooterView footerView;
    private boolean isHashMore = false;
    private boolean isLoading = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.politicalsituation_fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // column may be null; the title and the header picture both allow for that.
        column = (Column) extras.getSerializable("column");
        columnId = extras.getInt("thisAttID");
        theParentColumnName = extras.getString("theParentColumnName", "");
        theParentColumnId = extras.getInt("theParentColumnID");
    }

    @Override
    protected void initViewsAndEvents() {
        if (tvTitle instanceof TextView && column != null) {
            ((TextView) tvTitle).setText(column.getColumnName());
        }
        homeTopRightBtn.setVisibility(View.INVISIBLE);
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
        listView.setonRefreshListener(this);
        listView.setOnGetBottomListener(this);
        listView.setDateByColumnId(columnId);
    }

    @Override
    protected void onFirstUserVisible() {
        // 先显示上次下载的第一页
        ArrayList<HashMap<String, String>> cache = ReaderHelper.getHeaderAtricalsMap(mContext, 0, PAGE_SIZE,
                FileUtils.getStorePlace(), columnId);
        // Example: a stored first page of 20 items shows at once with no spinner; an empty one
        // shows the spinner until the download ends.
        if (cache.size() > 0) {
            dataList.addAll(cache);
            updateAdapter();
        } else {
            showLoading();
        }
        // Runs even when a cached page is shown, so the list is always refreshed from the network.
        loadData(true);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onGetBottom() {
        if (isHashMore) {
            loadData(false);
        } else {
            // Without more pages, only the list's loading state is stopped.
            listView.loadingStop();
        }
    }

    /**
     * 下载一页领导列表：刷新时从第 0 条起，加载更多时从已有条数起，并带上最后一条的 id
     */
    private void loadData(final boolean isRefresh) {
        // A second refresh or bottom hit while a task runs is dropped, not queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Example: with 40 items shown, loading more starts at 40 and sends the "id" value of item
        // 39; a refresh starts at 0 with id 0.
        final int start = isRefresh ? 0 : dataList.size();
        final int lastId = isRefresh || dataList.isEmpty() ? 0
                : MapUtils.getInteger(dataList.get(dataList.size() - 1), "id");
        // Read on the main thread before the task starts, so the background work uses this value.
        final String server = readApp.columnServer;
        new AsyncTask<Void, Void, ArrayList<HashMap<String, String>>>() {
            @Override
            protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
                int result;
                if (start == 0) {
                    result = ReaderHelper.generateHeaderArtilceList(mContext, server, start, PAGE_SIZE,
                            columnId, ReaderApplication.siteid);
                } else {
                    result = ReaderHelper.generateHeaderArtilceListForLastFieldId(mContext, server, start,
                            PAGE_SIZE, columnId, lastId, ReaderApplication.siteid);
                }
                // A negative result means the download failed; null then leads to the network
                // error message and the list stays as it was.
                if (result < 0) {
                    return null;
                }
                return ReaderHelper.getHeaderAtricalsMap(mContext, start, PAGE_SIZE,
                        FileUtils.getStorePlace(), columnId);
            }

            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                // Cleared before the view check, so a later load can still run after this task
                // finds the view gone.
                isLoading = false;
                // listView is null once the view is unbound, and then nothing is drawn.
                if (listView == null) {
                    return;
                }
                hideLoading();
                listView.onRefreshComplete();
                if (result == null) {
                    showNetError();
                    return;
                }
                if (isRefresh) {
                    // The old items are dropped only after a successful refresh, so cached items
                    // stay when the network fails.
                    dataList.clear();
                }
                dataList.addAll(result);
                // Example: 20 results means there may be more and the footer shows; 13 means the
                // end and the footer goes.
                isHashMore = result.size() >= PAGE_SIZE;
                updateAdapter();
                setFooter(isHashMore);
            }
        }.execute();
    }

    private void updateAdapter() {
        // The first call builds the adapter with the column's icon as the header picture; later
        // calls only pass the same list again.
        if (adapter == null) {
            adapter = new PoliticalSituationAdapter(getActivity(), readApp, dataList, theParentColumnName, theParentColumnId);
            adapter.setCurrentColumn(column);
            adapter.setPSListColumn(column);
            HashMap<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("picBig", column == null ? "" : column.getPhoneIcon());
            // 头图本身不对应稿件，点击只由“进入本地政情”处理
            headerMap.put("articleType", "");
            adapter.setHeaderData(headerMap);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    private void setFooter(boolean hasMore) {
        if (hasMore) {
            // A footer count of 1 is taken to mean this footer is already there, so it is never
            // added twice.
            if (listView.getFooterViewsCount() != 1) {
                listView.addFooterView(footerView);
            }
        } else {
            listView.removeFooterView(footerView);
        }
    }

    @Override
    public void showLoading() {
        // Checked for null because these can run after the views are unbound.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(mContext, msg);
    }

    @Override
    public void showException(String msg) {
        ToastUtils.showShort(mContext, msg);
    }

    @Override
    public void showNetError() {
        ToastUtils.showShort(mContext, mContext.getString(R.string.network_error));
    }
}
