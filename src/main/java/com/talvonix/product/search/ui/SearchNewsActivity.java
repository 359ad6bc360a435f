/*
 * Runs a keyword news search screen. The presenter fetches pages of results, which come back
 * through loadSearchData, while past keywords are kept in mCache under "searchHistoryList" and
 * shown in a separate list until a search starts. A search can start from the keyboard's search
 * action, from a tap on a history row, or from a keyword in the launch bundle, and each path goes
 * through startSearch. Scrolling to the bottom asks for the next page of 20, and tapping a result
 * opens a screen chosen by its articleType.
 */
package com.talvonix.product.search.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.base.NewsListBaseActivity;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.home.ui.XHSpecialActivity;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.search.SearchNewsAdapter;
import com.talvonix.product.search.presenter.SearchPresenterIml;
import com.talvonix.product.search.view.SearchView;
import com.talvonix.product.util.RegexStringUtils;
import com.talvonix.product.util.SoftInputManager;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * isFirst, isHashMore, mCache, footerView and listViewOfNews come from NewsListBaseActivity;
 * isFirst marks that the next batch of results replaces mData instead of being appended to it.
 */
public class SearchNewsActivity extends NewsListBaseActivity implements SearchView, NewsListBaseActivity.ListViewOperationInterface, TextView.OnEditorActionListener {
    @Bind(R.id.et_search_keyword)
    TypefaceEditText etSearchKeyword;
    @Bind(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    @Bind(R.id.del_search_history)
    ImageView delSearchHistory;
    @Bind(R.id.search_history_lv)
    ListView searchHistoryLv;
    @Bind(R.id.searchHint)
    TextView searchHint;
    /**
     * Launch extras saved by getBundleExtras and read later in initData for columnId and
     * keyWordsStr.
     */
    private Bundle bundle = null;
    private SearchPresenterIml mSearchPresenterIml = null;
    private SearchNewsAdapter mAdapter;
    /**
     * Results accumulated across pages, one map of string fields per article; list positions run
     * one ahead of these indexes, see the click listener.
     */
    public ArrayList<HashMap<String, String>> mData = new ArrayList<HashMap<String, String>>();
    private String mKeyWordsStr;
    /**
     * Offset of the first result requested: 0 for a new search and raised by 20 for each further
     * page, so the third page starts at 40.
     */
    protected int start = 0;
    private SoftInputManager softInputManager;
    private String columnId;
    /**
     * Keywords newest first, kept free of duplicates by startSearch; initData replaces it with the
     * cached list, which can be null, so readers check for null.
     */
    private List<String> searchHistoryList = new ArrayList<>();
    private SearchHistoryAdapter searchHistoryAdapter;

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    protected boolean isRefreshData() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "搜索";
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // The mask is only shown while the first page of a search loads, so fetching later pages
        // leaves the list visible.
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String pErrorString) {
        ToastUtils.showLong(mContext, pErrorString);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        bundle = extras;
    }

    @Override
    protected void initView() {
        // Wraps the keyword field so that startSearch can hide the soft keyboard.
        softInputManager = SoftInputManager.from(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);
        // Registers this activity as the list's operation callbacks, which is how onMyRefresh and
        // onMyGetBootom get called.
        setListView(lvSearchSearchresult, this);
        initAdapter();
        lvSearchSearchresult.setOnItemClickListener(new SearchOnItemClickListener());
        delSearchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the history removes the cached copy and empties the in-memory list in
                // place; the history adapter reads searchHistoryList directly, so it then shows no
                // rows.
                mCache.remove("searchHistoryList");
                if (searchHistoryList != null) {
                    searchHistoryList.clear();
                }
                searchHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        super.initData();
        // getAsList can give null when nothing is stored; getCount and startSearch handle that
        // case.
        searchHistoryList = mCache.getAsList("searchHistoryList");
        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryLv.setAdapter(searchHistoryAdapter);
        // columnId falls back to "0" when there is no bundle or no such key, and it is handed to
        // the presenter.
        columnId = bundle != null ? bundle.getString("columnId", "0") : "0";
        mSearchPresenterIml = new SearchPresenterIml(mContext, readApp, this, columnId);
        if (bundle != null) {
            mKeyWordsStr = bundle.getString("keyWordsStr");
        }
        // A non-blank keyword from the caller fills the field and starts a search at once.
        if (!StringUtils.isBlank(mKeyWordsStr)) {
            etSearchKeyword.setText(mKeyWordsStr);
            startSearch();
        }
    }

    private void startSearch() {
        // Asks for results at the current offset; onEditorAction resets start and isFirst before
        // calling in.
        mSearchPresenterIml.searchNews(mKeyWordsStr, start);
        searchHistoryLv.setVisibility(View.GONE);
        softInputManager.hide();
        if (searchHistoryList == null) {
            searchHistoryList = new ArrayList<>();
        }
        if (!StringUtils.isBlank(mKeyWordsStr)) {
            // Removing an existing copy before inserting at index 0 moves a repeated keyword to
            // the front, e.g. searching a in [b, a] gives [a, b]; the cache write then keeps this
            // order.
            if (searchHistoryList.contains(mKeyWordsStr)) {
                searchHistoryList.remove(mKeyWordsStr);
            }
            searchHistoryList.add(0, mKeyWordsStr);
            mCache.putList("searchHistoryList", searchHistoryList);
        }
    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> pData, boolean isHasMore) {
        Log.i(TAG_LOG, TAG_LOG + "-loadSearchData-0-" + pData.size() + "-mHasMore-" + isHasMore);
        isHashMore = isHasMore;
        // On the first batch of a search the old results are discarded; later batches are
        // appended.
        if (isFirst) {
            mData.clear();
        }
        // A non-empty batch switches the hint label to its results text, hides the history clear
        // icon and passes the keyword split by RegexStringUtils to the adapter; a failure while
        // splitting is only printed, so the results still show.
        if (pData.size() > 0) {
            searchHint.setText("搜索结果");
            searchHint.setTextColor(Color.parseColor("#000000"));
            delSearchHistory.setVisibility(View.GONE);
            mData.addAll(pData);
            mAdapter.setData(mData);
            try {
                mAdapter.setKeyWords(RegexStringUtils.splitKeyWordsStr(mKeyWordsStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvNoData.setVisibility(View.GONE);
        } else {
            // An empty batch shows the no-data text only on the first page; an empty later page
            // leaves the current list as it is.
            if (isFirst) {
                mAdapter.notifyDataSetChanged();
                tvNoData.setVisibility(View.VISIBLE);
            }
        }

        // From here on, batches are appended until a new search sets isFirst again.
        if (isFirst) {
            isFirst = false;
        }
        // Ends the list's refresh state, then adds the more-results footer when the presenter
        // reports more data.
        lvSearchSearchresult.onRefreshComplete();
        addFootViewForListView(isHasMore);

    }

    @Override
    public void addFootViewForListView(boolean isHasMore) {
        if (isHasMore) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_search_text));
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
            }
            if (footerView.iprogressBar != null) {
                footerView.iprogressBar.setVisibility(View.GONE);
            }
        }
    }

    private class SearchOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // 跳转
            HashMap<String, String> hashMap = mData.get(position - 1);
            // articleType "1" goes to dealImageItemClick, "3" to dealSpecial, "6" to dealLive and
            // "8" to dealAdItemClick. Any other type opens the article screen when contentUrl
            // contains getArticleContent, and the web page otherwise.
            String articleType = MapUtils.getString(hashMap, "articleType");
            if (articleType.equalsIgnoreCase("1")) {
                dealImageItemClick(hashMap);
            } else if (articleType.equalsIgnoreCase("3")) {
                dealSpecial(hashMap);
            } else if (articleType.equalsIgnoreCase("6")) {
                dealLive(hashMap);
            } else if (articleType.equalsIgnoreCase("8")) {
                dealAdItemClick(hashMap);
            } else if (MapUtils.getString(hashMap, "contentUrl").contains("getArticleContent")) {
                dealItemClick(hashMap);
            } else {
                dealAdItemClick(hashMap);
            }
        }
    }

    @Override
    public void onMyRefresh() {

    }

    @Override
    public void onMyGetBootom() {
        // More results are requested only while the last batch reported more. Each request moves
        // start on by 20, giving 0, 20, 40.
        if (isHashMore) {
            start += 20;
            mSearchPresenterIml.searchNews(mKeyWordsStr, start);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //判断是否是“搜索”键
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A new search resets paging and results, so its first batch replaces the list and
            // shows the loading mask. A blank keyword is still sent to the presenter but is not
            // saved in the history.
            isFirst = true;
            start = 0;
            mData.clear();
            mKeyWordsStr = etSearchKeyword.getText().toString().trim();
            startSearch();
            // Returning true consumes the search action; other editor actions are left to the
            // default handling.
            return true;
        }
        return false;
    }


    /**
     * 初始化 adapter
     */
    protected void initAdapter() {
        mAdapter = new SearchNewsAdapter(this, mData, 0, "", 0, 0, 0, null);
        lvSearchSearchresult.setAdapter(mAdapter);
    }

    /**
     * 处理文稿item点击
     */
    private void dealItemClick(HashMap<String, String> map) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Opens the article screen with the praise count, id and title; column_id is always 0 when
        // coming from search.
        bundle.putInt("countPraise", MapUtils.getInteger(map, "countPraise"));
        bundle.putInt("news_id", MapUtils.getInteger(map, "fileId"));
        bundle.putInt("column_id", 0);
        bundle.putString("theTitle", MapUtils.getString(map, "title"));
        intent.putExtras(bundle);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 处理图集item点击
     */
    private void dealImageItemClick(HashMap<String, String> map) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", MapUtils.getInteger(map, "fileId"));
        bundle.putInt("column_id", 0);
        bundle.putInt("countPraise", MapUtils.getInteger(map, "countPraise"));
        intent.putExtras(bundle);
        intent.setClass(mContext, ImageViewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 处理广告item点击
     */
    private void dealAdItemClick(HashMap<String, String> map) {
        // Opens a web page at contentUrl, which is also passed as the share link, together with
        // the item's id, title and small picture; isHasShare is passed as the string "true".
        String str = MapUtils.getString(map, "contentUrl");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putString("URL", str);
        bundle.putString("shareUrl", MapUtils.getString(map, "contentUrl"));
        bundle.putInt("fileId", MapUtils.getInteger(map, "fileId"));
        bundle.putString("title", MapUtils.getString(map, "title"));
        bundle.putString("imageUrl2", MapUtils.getString(map, "picSmall"));
        bundle.putString("title", MapUtils.getString(map, "title"));
        bundle.putString("isHasShare", "true");
        intent.putExtras(bundle);
        intent.setClass(mContext, LinkWebViewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 处理专题item点击
     */
    private void dealSpecial(HashMap<String, String> map) {
        // linkID is passed as the special's node id and fileId as its news id.
        String nodeId = MapUtils.getString(map, "linkID");
        Intent intent = new Intent(mContext, XHSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialnodeid", nodeId);
        bundle.putInt("newsid", MapUtils.getInteger(map, "fileId"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 处理直播item点击
     */
    private void dealLive(HashMap<String, String> map) {
        // For live items, linkID becomes the SeeLiving fileId, while the item's own fileId is
        // parsed with Integer.valueOf for newsid, so a non-numeric fileId throws
        // NumberFormatException here.
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.countPraise = MapUtils.getInteger(map, "countPraise");
        seeLiving.fileId = MapUtils.getString(map, "linkID");
        seeLiving.title = MapUtils.getString(map, "title");
        seeLiving.publishtime = MapUtils.getString(map, "publishtime");
        seeLiving.url = MapUtils.getString(map, "url");
        seeLiving.multimediaLink = MapUtils.getString(map, "multimediaLink");
        Intent intent = new Intent(mContext, LivingListItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(map, "fileId")));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    class SearchHistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns 0 while the cached list is missing, so the history list draws no rows.
            if (searchHistoryList != null)
                return searchHistoryList.size();
            else
                return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses a recycled row only when it carries a ViewHolder tag; otherwise it inflates
            // search_history_item and binds a new holder.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(mContext, R.layout.search_history_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.searchHistoryTv.setText(searchHistoryList.get(position));
            // Listeners are set again on every getView call, so they capture this row's current
            // position rather than the one from the row's earlier use.
            viewHolder.delItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the keyword by index, redraws the list and saves the shorter list to
                    // the cache, so the deletion persists.
                    searchHistoryList.remove(position);
                    searchHistoryAdapter.notifyDataSetChanged();
                    mCache.putList("searchHistoryList", searchHistoryList);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row runs the search again with that keyword and the cursor at its
                    // end; startSearch then moves the keyword to the front of the history.
                    mKeyWordsStr = searchHistoryList.get(position);
                    etSearchKeyword.setText(mKeyWordsStr);
                    etSearchKeyword.setSelection(mKeyWordsStr.length());
                    startSearch();
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }
    }

    /**
     * Holds the two views of a history row; the constructor binds them from the inflated row
     * through ButterKnife.
     */
    class ViewHolder {
        @Bind(R.id.search_history_tv)
        TextView searchHistoryTv;
        @Bind(R.id.del_search_history_item)
        ImageView delItem;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
