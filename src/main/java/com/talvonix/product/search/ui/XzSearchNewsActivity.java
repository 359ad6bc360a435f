/*
 * Runs a news search screen. A keyword typed in the field or passed in the launch extras goes to
 * the presenter, which answers through loadSearchData with result rows and a has-more flag. The
 * list then grows one page at a time as the user reaches the bottom. The isFirst flag and the
 * start offset are the state shared between the entry points (search button, keyboard search
 * action, history row) and the callbacks: resetting them makes the next result replace the list
 * and shows the loading mask. Tapping a result picks a detail screen from the row's articleType. A
 * second list shows the saved search history, kept in mCache under one key, which can be deleted
 * one row at a time or all at once.
 */
package com.talvonix.product.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * 新闻搜索
 */
public class XzSearchNewsActivity extends NewsListBaseActivity implements SearchView, NewsListBaseActivity.ListViewOperationInterface,TextView.OnEditorActionListener {

    @Bind(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;//搜索按钮
    @Bind(R.id.et_search_keyword)
    TypefaceEditText etSearchKeyword;//搜索EdiText
    @Bind(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;//清楚搜索热域按钮
    @Bind(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;//搜索结果列表
    @Bind(R.id.tv_no_data)
    TextView tvNoData;//暂无数据
    @Bind(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;//加载动画
    @Bind(R.id.search_cancle)
    TextView searchCancle;
    @Bind(R.id.del_search_history)
    ImageView delSearchHistory;//清楚搜索历史
    @Bind(R.id.search_history_lv)
    ListView searchHistoryLv;//搜索历史记录

    /**
     * Launch extras stored by getBundleExtras and read later in initData for the column id and the
     * first keyword.
     */
    private Bundle bundle = null;//数据包
    private SearchPresenterIml mSearchPresenterIml = null;//P层
    private SearchNewsAdapter mAdapter;//适配器

    /**
     * Holds every loaded result row across all pages; the adapter and the item click listener both
     * index into this same list.
     */
    public ArrayList<HashMap<String, String>> mData = new ArrayList<HashMap<String, String>>();
    private String mKeyWordsStr;//搜索内容
    private String columnId;//栏目id
    /**
     * Offset of the next page sent to the presenter: 0 for a new search, raised by 20 for each
     * further page.
     */
    protected int start = 0;

    private SearchHistoryAdapter searchHistoryAdapter;//搜索历史记录适配器

    /**
     * Backs the history list; after a single row is removed, the whole list is written back to
     * mCache.
     */
    private List<String> searchHistoryList = new ArrayList<>();//搜索历史记录数据集合

    private SoftInputManager softInputManager;

    /**
     * The first-page flag and offset are reset here, so the new results replace the old list.
     */
    @OnClick({R.id.bt_search_searchbt, R.id.bt_search_clearbt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_searchbt:
                isFirst = true;
                start = 0;
                // The keyword is trimmed, so "  news " is searched as "news"; this path does not
                // check for an empty keyword before calling startSearch.
                mKeyWordsStr = etSearchKeyword.getText().toString().trim();
                startSearch();
                break;
            case R.id.bt_search_clearbt:
                etSearchKeyword.setText(null);
                break;
        }
    }

    @Override
    public void showLoading() {
        // The mask shows only for the first page, so loading more rows at the bottom keeps the
        // current list visible.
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
    public void showException(String error) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String error) {
        ToastUtils.showLong(mContext, error);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        bundle = extras;
    }

    @Override
    protected void initView() {
        // The keyboard helper is tied to the keyword field so that startSearch can hide the
        // keyboard.
        softInputManager = SoftInputManager.from(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);
        // Hands this activity to the base class as the ListViewOperationInterface that receives
        // the list's refresh and bottom events.
        setListView(lvSearchSearchresult, this);// 初始化下拉刷新 上拉加载
        initAdapter();
        lvSearchSearchresult.setOnItemClickListener(new SearchOnItemClickListener());
        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryLv.setAdapter(searchHistoryAdapter);
        searchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        delSearchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the cache key and clearing the in-memory list together keeps the shown
                // history and the stored history the same.
                mCache.remove("searchHistoryList");
                //清楚数据
                if (searchHistoryList != null) {
                    searchHistoryList.clear();
                }
                //通知改变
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
        //获取当前栏目id
        columnId = bundle != null ? bundle.getString("columnId", "0") : "0";
        //P层
        mSearchPresenterIml = new SearchPresenterIml(mContext, readApp, this, columnId);
        if (bundle != null) {
            //获取搜索内容
            mKeyWordsStr = bundle.getString("keyWordsStr");
        }
        // A search starts by itself only for a non-blank keyword from the extras; otherwise the
        // screen waits for input.
        if (!StringUtils.isBlank(mKeyWordsStr)) {
            etSearchKeyword.setText(mKeyWordsStr);//搜索内容
            startSearch();//开始搜索

        }
    }

    private void startSearch() {
        mSearchPresenterIml.searchNews(mKeyWordsStr, start);
        //隐藏软件盘
        softInputManager.hide();

    }

    @Override
    protected boolean isRefreshData() {
        return false;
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
    public void loadSearchData(ArrayList<HashMap<String, String>> hashMaps, boolean hasMore) {
        Log.i(TAG_LOG, TAG_LOG + "-loadSearchData-0-"
                + hashMaps.size() + "-mHasMore-" + hasMore);
        // onMyGetBootom checks this flag before asking for the next page.
        this.isHashMore = hasMore;
        if (isFirst) {//首次搜索时清空旧数据
            mData.clear();
        }
        // A non-empty page is appended to the rows already loaded, so with 20 rows shown and 20
        // more arriving the adapter gets all 40. The split keywords are then handed to the
        // adapter, and a failure while splitting is only logged.
        if (hashMaps.size() > 0) {
            mData.addAll(hashMaps);
            mAdapter.setData(mData);
            try {
                mAdapter.setKeyWords(RegexStringUtils.splitKeyWordsStr(mKeyWordsStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvNoData.setVisibility(View.GONE);
        } else if (isFirst) {
            mAdapter.notifyDataSetChanged();
            tvNoData.setVisibility(View.VISIBLE);
        }
        // Clearing isFirst here makes later pages append instead of replace, and keeps the loading
        // mask hidden for them.
        if (isFirst) {
            isFirst = false;
        }
        lvSearchSearchresult.onRefreshComplete();
        // The hasMore value is passed on to the base class's footer handling.
        addFootViewForListView(hasMore);
    }


    @Override
    public void onMyGetBootom() {
        // Example: after a new search start is 0, the first bottom event asks for start 20, and
        // the next one for 40. When isHashMore is false, nothing is requested.
        if (isHashMore){
            start+=20;//搜索新闻条数自增加
            mSearchPresenterIml.searchNews(mKeyWordsStr,start);
        }
    }

    @Override
    public void onMyRefresh() {

    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the keyboard's search action is handled; returning false for any other action
        // leaves it to the field's default handling.
        if (i == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
            isFirst = true;
            start = 0;
            // Unlike the button path, the old rows are cleared at once here, before the new
            // results arrive.
            mData.clear();
            mKeyWordsStr = etSearchKeyword.getText().toString().trim();
            startSearch();
            return true;
        }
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
    protected int getContentViewLayoutID() {
        return R.layout.xz_activity_search;
    }

    protected void initAdapter() {
        mAdapter = new SearchNewsAdapter(this, mData, 0, "", 0, 0, 0, null);
        lvSearchSearchresult.setAdapter(mAdapter);
    }

    private class SearchOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The list's position is one ahead of mData, so position 1 maps to mData index 0.
            int index = position - 1;
            HashMap<String, String> hashMap = mData.get(index);
            String type = MapUtils.getString(hashMap, "articleType");
            if (type.equalsIgnoreCase("1")) {// 图片新闻
                dealImageItemClick(hashMap);
            }  else if (type.equalsIgnoreCase("3")) {// 专题
                dealSpecial(hashMap);
            } else if (type.equalsIgnoreCase("6")) {// 视频
                dealLive(hashMap);
            } else if (type.equalsIgnoreCase("8")) {// 广告
                dealAdItemClick(hashMap);
            } else if (MapUtils.getString(hashMap,"contentUrl").contains("getArticleContent")) {// 文字
                dealItemClick(hashMap);
            }else{
                dealAdItemClick(hashMap);
            }
        }


    }

    private void dealItemClick(HashMap<String, String> hashMap) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("countPraise", MapUtils.getInteger(hashMap, "countPraise"));
        int tempFileId = MapUtils.getInteger(hashMap, "fileId");
        bundle.putInt("news_id", tempFileId);
        // Results opened from search carry no column, so the column id is fixed at 0.
        bundle.putInt("column_id", 0);
        String title = MapUtils.getString(hashMap, "title");
        bundle.putString("theTitle", title);
        intent.putExtras(bundle);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    private void dealImageItemClick(HashMap<String, String> hashMap) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        int articleId = MapUtils.getInteger(hashMap, "fileId");
        bundle.putInt("news_id", articleId);
        bundle.putInt("column_id", 0);
        bundle.putInt("countPraise", MapUtils.getInteger(hashMap, "countPraise"));
        intent.putExtras(bundle);
        intent.setClass(mContext, ImageViewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Used both for ad rows and as the fallback for unmatched rows; contentUrl serves as both the
     * page to load and the share URL.
     */
    private void dealAdItemClick(HashMap<String, String> hashMap) {
        String link = MapUtils.getString(hashMap, "contentUrl");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("URL", link);
        bundle.putString("shareUrl", MapUtils.getString(hashMap,"contentUrl"));
        bundle.putInt("fileId", MapUtils.getInteger(hashMap,"fileId"));
        bundle.putString("title", MapUtils.getString(hashMap,"title"));
        bundle.putString("imageUrl2", MapUtils.getString(hashMap,"picSmall"));
        bundle.putString("title", MapUtils.getString(hashMap,"title"));
        bundle.putString("isHasShare", "true");
        intent.putExtras(bundle);
        intent.setClass(mContext, LinkWebViewActivity.class);
        mContext.startActivity(intent);
    }
    /**
     * 点击专题
     */
    private void dealSpecial(HashMap<String, String> hashMap) {
        String linkId = MapUtils.getString(hashMap, "linkID");
        Intent intent = new Intent(mContext, XHSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialnodeid", linkId);
        bundle.putInt("newsid", MapUtils.getInteger(hashMap, "fileId"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }
    /**
     *  点击视频
     */
    private void dealLive(HashMap<String, String> hashMap) {
        SeeLiving living = new SeeLiving();
        living.countPraise = MapUtils.getInteger(hashMap, "countPraise");
        // The video detail is keyed by linkID here, while fileId is sent separately as newsid.
        living.fileId = MapUtils.getString(hashMap, "linkID");
        living.title = MapUtils.getString(hashMap, "title");
        living.publishtime = MapUtils.getString(hashMap, "publishtime");
        living.url = MapUtils.getString(hashMap, "url");
        living.multimediaLink = MapUtils.getString(hashMap, "multimediaLink");

        Intent intent = new Intent(mContext, LivingListItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving",living);
        // fileId must be a decimal integer string here, since Integer.valueOf throws
        // NumberFormatException otherwise.
        bundle.putInt("newsid",Integer.valueOf(MapUtils.getString(hashMap, "fileId")));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    //搜索历史记录适配器
    class SearchHistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null history list counts as empty, so the list then shows no rows.
            if (searchHistoryList != null) {
                return searchHistoryList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled view without a holder tag is inflated again rather than reused.
            if (view == null || view.getTag() == null) {
                view = View.inflate(mContext, R.layout.search_history_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.searchHistoryTv.setText(searchHistoryList.get(i));
            // Both listeners are set again on every call because a recycled view can show a
            // different position, and each closure captures the current i.
            holder.delItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //清除当前记录
                    searchHistoryList.remove(i);
                    //更新
                    searchHistoryAdapter.notifyDataSetChanged();
                    // Writing the list back after each removal keeps the cache in step with what
                    // is shown.
                    mCache.putList("searchHistoryList", searchHistoryList);

                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //将搜索内容设置给输入框
                    mKeyWordsStr = searchHistoryList.get(i);
                    etSearchKeyword.setText(mKeyWordsStr);
                    //将光标定位到尾部
                    etSearchKeyword.setSelection(mKeyWordsStr.length());
                    startSearch();

                }
            });
            return view;
        }
    }

    //ViewHolder
    class ViewHolder {
        @Bind(R.id.search_history_tv)
        TextView searchHistoryTv;//历史记录标题
        @Bind(R.id.del_search_history_item)
        ImageView delItem;//删除单个历史记录按钮

        /**
         * Binding runs once per inflated row; getView then reuses this holder through the view's
         * tag.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
