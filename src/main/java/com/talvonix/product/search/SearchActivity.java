/*
 * Runs a search screen that switches between a history/trending panel (fl_his) and a results panel
 * (fl_search). On startup it restores saved keywords from ACache and requests trending keywords
 * and a recommended list. Every search path ends in startSearch, which fetches results by keyword
 * and page into searchLists. Enter, the label button and trending taps first record the keyword
 * with saveHis, and SpringView pull/load-more re-enter startSearch with the shared page counter.
 * Tapping a result maps its article type to a target screen and launches it with a Bundle.
 */
package com.talvonix.product.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.AudioDetailActivity;
import com.talvonix.product.activity.BookDetailActivity;
import com.talvonix.product.activity.ColumnActivity;
import com.talvonix.product.activity.VideoActivity;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.HotSearchBean;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.bean.SearchBean;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.TraUtil;
import com.talvonix.product.widget.AlertDialog;
import com.talvonix.product.widget.EditText_Clear;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The activity itself receives the two bound clicks and springView's refresh and load-more
 * callbacks.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, SpringView.OnFreshListener {
    /**
     * The cache is shared by the history code: the list under key "searchHistoryList" is read in
     * initHisData, rewritten by saveHis and emptied by the clear-history dialog.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    @Bind(R.id.et_search_keyword)
    EditText_Clear etSearchKeyword;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.searchHint)
    TextView searchHint;
    @Bind(R.id.del_search_history)
    ImageView delSearchHistory;
    @Bind(R.id.his_list)
    RecyclerView hisList;
    @Bind(R.id.hot_list)
    RecyclerView hotList;
    @Bind(R.id.ln_his)
    LinearLayout lnHis;
    @Bind(R.id.search_list)
    RecyclerView searchList;
    @Bind(R.id.search_listre)
    RecyclerView searchListRe;
    @Bind(R.id.ln_search)
    LinearLayout lnSearch;
    @Bind(R.id.ln_hot)
    LinearLayout ln_hot;
    @Bind(R.id.ln_his_search)
    LinearLayout ln_his_search;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    @Bind(R.id.springview)
    SpringView springView;
    @Bind(R.id.springviewRe)
    SpringView springviewRe;
    @Bind(R.id.fl_his)
    FrameLayout fl_his;
    @Bind(R.id.fl_search)
    FrameLayout fl_search;
    /**
     * Backing list for hisAdapter, with the newest keyword at index 0 and at most 10 entries after
     * saveHis.
     */
    private List<String> hisLists = new ArrayList<>();
    private CommonAdapter<String> hisAdapter;
    /**
     * Keyword search results, drawn from searchLists and shown in searchList.
     */
    private CommonAdapter<SearchBean.DataBean.DataListBean> searchAdpter;
    /**
     * Recommended items from searchHot, drawn from searchListsRe and shown in searchListRe;
     * nothing in this class clears that list.
     */
    private CommonAdapter<SearchBean.DataBean.DataListBean> searchAdpterRe;
    private CommonAdapter<HotSearchBean.DataBean> hotAdapter;
    private List<HotSearchBean.DataBean> hotLists = new ArrayList<>();
    private List<SearchBean.DataBean.DataListBean> searchLists = new ArrayList<>();
    private List<SearchBean.DataBean.DataListBean> searchListsRe = new ArrayList<>();
    private String mKeyWordsStr;
    /**
     * Page number sent as pageNo. It is reset to 1 by text edits and refresh, raised by load-more,
     * and lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Values of getArticleType() that the result click handlers branch on; any other value falls
     * into their default case and opens nothing.
     */
    public static final int CMS_RESOUCE_TYPE_ARTICLE = 0; // 文章
    public static final int CMS_RESOUCE_TYPE_BOOK = 1; // 图书
    public static final int CMS_RESOUCE_TYPE_MAGAZINE = 5; // 杂志
    public static final int CMS_RESOUCE_TYPE_COLUMN = 10; // 专栏
    public static final int CMS_RESOUCE_TYPE_CHANNEL = 32; // 频道
    public static final int CMS_RESOUCE_TYPE_URL = 23; // URL
    public static final int CMS_RESOUCE_TYPE_AUDIO = 24; // 音频
    public static final int CMS_RESOUCE_TYPE_VIDEO = 25; // 视频
    public static final int CMS_RESOUCE_TYPE_ACTIVITY = 26; // 活动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        // bind has to come before initView, because initView configures the bound views.
        ButterKnife.bind(this);
        initView();
        // initHisData calls hisAdapter.notifyDataSetChanged, so it must run after initView has
        // created hisAdapter.
        initHisData();
        mContext = this;
    }


    /**
     * Starts the trending-keyword request, then restores saved history. The history row is shown
     * only when the cached list has at least one entry; a null or empty list hides it.
     */
    private void initHisData() {
        loadHotData();
        List<String> his = mCache.getAsList("searchHistoryList");
        if (his != null) {
            if (his.size() > 0) {
                ln_his_search.setVisibility(View.VISIBLE);
                // addAll, rather than reassigning the field, keeps the same list instance that was
                // passed to the adapter's constructor.
                hisLists.addAll(his);
            } else {
                ln_his_search.setVisibility(View.GONE);

            }

        } else {
            ln_his_search.setVisibility(View.GONE);
        }

        hisAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the history panel first and builds the four adapters. Each adapter is built over a
     * field list, and later code only mutates those lists and calls notifyDataSetChanged.
     */
    private void initView() {
        fl_his.setVisibility(View.VISIBLE);
        fl_search.setVisibility(View.GONE);
        springView.setHeader(new AliHeader(mContext, true));
        springView.setFooter(new AliFooter(mContext, false));
        springView.setType(SpringView.Type.FOLLOW);
        // Only springView, which wraps the results, gets this listener, so only pulls on it reach
        // onRefresh and onLoadmore.
        springView.setListener(this);


        // History keywords are laid out two per row.
        hisList.setLayoutManager(new GridLayoutManager(this, 2));
        hisAdapter = new CommonAdapter<String>(this, R.layout.his_search_item, hisLists) {
            @Override
            protected void convert(ViewHolder holder, String keyword, int position) {
                holder.setText(R.id.tv_search, keyword);
            }
        };
        hisAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // setText fires the TextWatcher, which switches the label to 搜索 and resets page to
                // 1 before the search starts. History taps skip saveHis, so the tapped keyword
                // keeps its place in the list.
                etSearchKeyword.setText(hisLists.get(position));
                startSearch(1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        hisList.setAdapter(hisAdapter);

        hotList.setLayoutManager(new GridLayoutManager(this, 2));
        hotAdapter = new CommonAdapter<HotSearchBean.DataBean>(this, R.layout.search_hot_item, hotLists) {
            @Override
            protected void convert(ViewHolder holder, HotSearchBean.DataBean dataBean, int position) {
                // Ranks the trending list: rows 0, 1 and 2 get red, orange and yellow badges. The
                // badge text is the 1-based rank, so position 0 shows "1".
                if (position == 0) {
                    holder.setBackgroundColor(R.id.tv_sum, getResources().getColor(R.color.red));
                }
                if (position == 1) {
                    holder.setBackgroundColor(R.id.tv_sum, getResources().getColor(R.color.orange));
                }
                if (position == 2) {
                    holder.setBackgroundColor(R.id.tv_sum, getResources().getColor(R.color.text_yellow));
                }
                holder.setText(R.id.tv_sum, "" + (position + 1));
                holder.setText(R.id.tv_cont, dataBean.getWord());
            }
        };

        hotAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                etSearchKeyword.setText(hotLists.get(position).getWord());
                // Unlike a history tap, a trending tap records the keyword through saveHis, which
                // moves it to the top of history or inserts it there.
                saveHis();
                tvCancle.setText("搜索");
                startSearch(1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        hotList.setAdapter(hotAdapter);

        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchListRe.setLayoutManager(new LinearLayoutManager(this));
        // Each result row loads the big picture with Glide, showing the default book image until
        // it arrives, then fills in the title, authors and abstract.
        searchAdpter = new CommonAdapter<SearchBean.DataBean.DataListBean>(this, R.layout.search_item, searchLists) {
            @Override
            protected void convert(ViewHolder holder, SearchBean.DataBean.DataListBean dataBean, int position) {
                RoundCornerImageView iv_movie = (RoundCornerImageView) holder.getView(R.id.iv_movie);
                Glide.with(SearchActivity.this).load(dataBean.getPicBig()).placeholder(R.mipmap.book_default).into(iv_movie);
                holder.setText(R.id.tv_title_name, dataBean.getTitle());
                holder.setText(R.id.tv_actor_name, dataBean.getAuthors());
                holder.setText(R.id.tv_detail_name, dataBean.getTextAbstract());
            }
        };
        searchAdpter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads the tapped item from searchLists. The bookId extra goes into every intent
                // that reaches startActivity.
                SearchBean.DataBean.DataListBean dataListBean = searchLists.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("bookId", dataListBean.getResourceId());
                int type = dataListBean.getArticleType();
                String coladrs;
                switch (type) {
                    case CMS_RESOUCE_TYPE_ARTICLE:// 文章
                        // Article ids travel as ints under two keys, so getResourceId must hold a
                        // decimal integer here; otherwise Integer.valueOf throws
                        // NumberFormatException.
                        bundle.putInt("theNewsID", Integer.valueOf(dataListBean.getResourceId()));
                        bundle.putInt("news_id", Integer.valueOf(dataListBean.getResourceId()));
                        bundle.putString("theTitle", dataListBean.getTitle());
                        intent.setClass(SearchActivity.this, NewsDetailService.NewsDetailActivity.class);
                        break;
                    // Magazines bypass this intent. An IntentBean with type 5 and an empty colId
                    // is handed to IntentUtil.showResourceActivity, and the handler returns before
                    // startActivity.
                    case CMS_RESOUCE_TYPE_MAGAZINE: {
                        // 杂志就要到杂志阅读
                        IntentBean intentBean = new IntentBean();
                        intentBean.setArticleType(5);
                        intentBean.setResourceId(dataListBean.getResourceId());
                        intentBean.setResourceCode(dataListBean.getResourceCode());
                        intentBean.setColId("");
                        intentBean.setTitle(dataListBean.getTitle());
                        IntentUtil.showResourceActivity(mContext, intentBean);
                        return;
                    }
                    case CMS_RESOUCE_TYPE_URL://URL
                        bundle.putString("URL", dataListBean.getContentUrl());
                        intent.setClass(SearchActivity.this, LinkWebViewActivity.class);
                        break;
                    case CMS_RESOUCE_TYPE_BOOK://图书
                        intent.setClass(SearchActivity.this, BookDetailActivity.class);
                        break;
                    case CMS_RESOUCE_TYPE_COLUMN://专栏
                        // The column id prefers resourceId and falls back to fileid as text when
                        // resourceId is null; for example, a null resourceId with fileid 42 gives
                        // "42".
                        coladrs = dataListBean.getResourceId() == null ? "" + dataListBean.getFileid() : dataListBean.getResourceId();
                        bundle.putString("title", dataListBean.getTitle());
                        bundle.putString("colId", coladrs);
                        intent.setClass(SearchActivity.this, ColumnActivity.class);
                        break;
                    case CMS_RESOUCE_TYPE_CHANNEL://频道

                        // Channel and activity types only show a short toast with their type label
                        // and open no screen.
                        Toast.makeText(SearchActivity.this, "频道", Toast.LENGTH_SHORT).show();
                        return;
                    case CMS_RESOUCE_TYPE_AUDIO://音频
                        intent.setClass(SearchActivity.this, AudioDetailActivity.class);
                        break;
                    case CMS_RESOUCE_TYPE_VIDEO://视频
                        intent.setClass(SearchActivity.this, VideoActivity.class);
                        break;
                    case CMS_RESOUCE_TYPE_ACTIVITY://活动
                        Toast.makeText(SearchActivity.this, "活动", Toast.LENGTH_SHORT).show();
                        return;
                    // Unknown types return quietly without launching anything.
                    default:
                        return;
                }

                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Uses the same row layout and binding as searchAdpter, but over searchListsRe.
        searchAdpterRe = new CommonAdapter<SearchBean.DataBean.DataListBean>(this, R.layout.search_item, searchListsRe) {
            @Override
            protected void convert(ViewHolder holder, SearchBean.DataBean.DataListBean dataBean, int position) {
                RoundCornerImageView iv_movie = (RoundCornerImageView) holder.getView(R.id.iv_movie);
                Glide.with(SearchActivity.this).load(dataBean.getPicBig()).placeholder(R.mipmap.book_default).into(iv_movie);
                holder.setText(R.id.tv_title_name, dataBean.getTitle());
                holder.setText(R.id.tv_actor_name, dataBean.getAuthors());
                holder.setText(R.id.tv_detail_name, dataBean.getTextAbstract());
            }
        };
        searchAdpterRe.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Applies the same type-to-screen mapping as the results list, reading from
                // searchListsRe instead, so any change to the mapping has to be made in both
                // handlers.
                SearchBean.DataBean.DataListBean dataListBean = searchListsRe.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("bookId", dataListBean.getResourceId());
                int type = dataListBean.getArticleType();
                String coladrs;
                switch (type) {
                    case CMS_RESOUCE_TYPE_ARTICLE:// 文章
                        bundle.putInt("theNewsID", Integer.valueOf(dataListBean.getResourceId()));
                        bundle.putInt("news_id", Integer.valueOf(dataListBean.getResourceId()));
                        bundle.putString("theTitle", dataListBean.getTitle());
                        intent.setClass(SearchActivity.this, NewsDetailService.NewsDetailActivity.class);
                        break;
                    case CMS_RESOUCE_TYPE_MAGAZINE: {
                        // 杂志就要到杂志阅读
                        IntentBean intentBean = new IntentBean();
                        intentBean.setArticleType(5);
                        intentBean.setResourceId(dataListBean.getResourceId());
                        intentBean.setResourceCode(dataListBean.getResourceCode());
                        intentBean.setColId("");
                        intentBean.setTitle(dataListBean.getTitle());
                        IntentUtil.showResourceActivity(mContext, intentBean);
                        return;
                    }
                    case CMS_RESOUCE_TYPE_URL://URL
                        bundle.putString("URL", dataListBean.getContentUrl());
                        intent.setClass(SearchActivity.this, LinkWebViewActivity.class);
                        break;
                    case CMS_RESOUCE_TYPE_BOOK://图书
                        intent.setClass(SearchActivity.this, BookDetailActivity.class);
                        break;
                    case CMS_RESOUCE_TYPE_COLUMN://专栏
                        coladrs = dataListBean.getResourceId() == null ? "" + dataListBean.getFileid() : dataListBean.getResourceId();
                        bundle.putString("title", dataListBean.getTitle());
                        bundle.putString("colId", coladrs);
                        intent.setClass(SearchActivity.this, ColumnActivity.class);
                        break;
                    case CMS_RESOUCE_TYPE_CHANNEL://频道

                        Toast.makeText(SearchActivity.this, "频道", Toast.LENGTH_SHORT).show();
                        return;
                    case CMS_RESOUCE_TYPE_AUDIO://音频
                        intent.setClass(SearchActivity.this, AudioDetailActivity.class);
                        break;
                    case CMS_RESOUCE_TYPE_VIDEO://视频
                        intent.setClass(SearchActivity.this, VideoActivity.class);
                        break;
                    case CMS_RESOUCE_TYPE_ACTIVITY://活动
                        Toast.makeText(SearchActivity.this, "活动", Toast.LENGTH_SHORT).show();
                        return;
                    default:
                        return;
                }

                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        searchList.setAdapter(searchAdpter);

        searchListRe.setAdapter(searchAdpterRe);


        // Any edit sets the label to 搜索 and resets paging. Clearing the field flips the label back
        // to 取消 and returns to the history panel without touching the results list.
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvCancle.setText("搜索");
                page = 1;
                if (s.toString().isEmpty()) {
                    tvCancle.setText("取消");
                    lnHis.setVisibility(View.VISIBLE);
                    fl_his.setVisibility(View.VISIBLE);
                    fl_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        etSearchKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled on key-down only, so the matching key-up does not search a
                // second time. The label is set to 取消 before saving and searching. Returning false
                // lets the EditText still process the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    tvCancle.setText("取消");
                    saveHis();
                    startSearch(1);
                }
                return false;
            }
        });
        // Loads the recommended list into searchListsRe once, at startup.
        searchHot();

    }

    /**
     * Shared handler for the two bound clicks, told apart by view id.
     */
    @OnClick({R.id.del_search_history, R.id.tv_cancle})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.del_search_history) {
            // Clearing history asks for confirmation first. The negative button does nothing, so
            // only 确定 clears.
            new AlertDialog(this).builder().setMsg("您确定清空历史搜索记录?").setTitle("提示")
                    .setNegativeButton("取消", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hisLists.clear();
                    // Writes the emptied list back under the same key, so the next launch also
                    // starts with no history.
                    mCache.putList("searchHistoryList", hisLists);
                    hisAdapter.notifyDataSetChanged();
                    ln_his_search.setVisibility(View.GONE);
                }
            }).show();

        } else if (id == R.id.tv_cancle) {
            // The label text acts as the mode. 搜索 saves and searches. 取消 clears a non-empty field,
            // or closes the screen when the field is already empty. The two checks run in
            // sequence, and startSearch changes the label only in its network callbacks, so a
            // click that starts a search does not also fall into the 取消 branch.
            if (tvCancle.getText().toString().equals("搜索")) {
                saveHis();
                startSearch(1);
            }
            if (tvCancle.getText().toString().equals("取消")) {
                if (etSearchKeyword.getText().toString().isEmpty()) {
                    finish();
                } else {
                    // Emptying the text triggers the TextWatcher's empty branch, which restores
                    // the history panel and leaves the label at 取消.
                    etSearchKeyword.setText("");
                }
            }

        }
    }

    /**
     * Moves the typed keyword to the front of history and keeps at most 10 entries. For example,
     * ["a","b","c"] becomes ["b","a","c"] when "b" is saved. With 10 entries, a new keyword makes
     * 11 and the one at index 10 is dropped. An empty field changes nothing; otherwise the updated
     * list is written to the cache each time.
     */
    private void saveHis() {
        mKeyWordsStr = etSearchKeyword.getText().toString();
        if (!mKeyWordsStr.isEmpty()) {
            if (hisLists.contains(mKeyWordsStr)) { // 内容存在则删除
                hisLists.remove(mKeyWordsStr);
            }
            hisLists.add(0, mKeyWordsStr); // 添加在最前面

            if (hisLists.size() > 10) { // 10条记录
                hisLists.remove(10);
            }
            mCache.putList("searchHistoryList", hisLists);
            hisAdapter.notifyDataSetChanged();

        }
    }

    // type: 1 = new search, 2 = pull to refresh, 3 = load more
    private void startSearch(final int type) {
        // Reads the keyword on every call, so refresh and load-more reuse whatever is in the field
        // now. A non-empty keyword switches to the results panel and is passed to
        // TraUtil.resourceSearch before the request; an empty one only shows a toast.
        mKeyWordsStr = etSearchKeyword.getText().toString();
        if (!mKeyWordsStr.isEmpty()) {
            fl_search.setVisibility(View.VISIBLE);
            fl_his.setVisibility(View.GONE);
            TraUtil.resourceSearch("", mKeyWordsStr, "", "");
            // New searches and refreshes empty the results at once; load-more keeps them and
            // appends.
            if (type == 1) {
                searchLists.clear();
                searchAdpter.notifyDataSetChanged();
            }
            if (type == 2) {
                searchLists.clear();
                searchAdpter.notifyDataSetChanged();
            }
            // Sends the keyword and the current page. startSearch never sets page itself: the
            // value comes from the TextWatcher, onRefresh or onLoadmore, and is rolled back only
            // when a load-more request fails.
            OkHttpUtils.get().url(UrlConstant.SEARCH).addParams("key", mKeyWordsStr)
                    .addParams("pageNo", page + "").build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("error", e.toString());
                            // Undoes onLoadmore's increment so a retry asks for the same page
                            // again; for example, a failed page 3 goes back to 2.
                            if (type == 3) {
                                page = page - 1;
                            }
                            // Refresh and load-more must stop SpringView's spinner whatever the
                            // outcome.
                            if (type == 3 || type == 2) {
                                springView.onFinishFreshAndLoad();
                            }
                            tvCancle.setText("取消");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("图书详情", response);
                            if (EmptyUtils.isEmpty(response)) {
                                // An empty body hides the no-data text and leaves the list as
                                // startSearch left it.
                                tv_nodata.setVisibility(View.GONE);
                            } else {
                                try {
                                    SearchBean info = new Gson().fromJson(response, SearchBean.class);
                                    // A non-empty page is appended for all three types. The list
                                    // was already cleared for types 1 and 2, so only load-more
                                    // builds up several pages.
                                    if (info.getData().getDataList() != null && info.getData().getDataList().size() > 0) {
                                        tv_nodata.setVisibility(View.GONE);
                                        Log.e("tag", "--->" + info.getData().getDataList().size());
                                        if (type == 1) {
                                            searchLists.addAll(info.getData().getDataList());
                                            searchAdpter.notifyDataSetChanged();
                                        }
                                        if (type == 2) {
                                            springView.onFinishFreshAndLoad();
                                            searchLists.addAll(info.getData().getDataList());
                                            searchAdpter.notifyDataSetChanged();

                                        }
                                        if (type == 3) {
                                            springView.onFinishFreshAndLoad();
                                            searchLists.addAll(info.getData().getDataList());
                                            searchAdpter.notifyDataSetChanged();
                                        }

                                    } else {
                                        // An empty page after load-more leaves earlier pages and
                                        // the no-data text alone. For a new search or refresh, the
                                        // list is emptied and the no-data text is shown.
                                        if (type == 3 || type == 2) {
                                            springView.onFinishFreshAndLoad();
                                        }
                                        if (type != 3) {
                                            searchLists.clear();
                                            searchAdpter.notifyDataSetChanged();

                                            tv_nodata.setVisibility(View.VISIBLE);
                                        }


                                    }
                                } catch (Exception e) {
                                    // Parse failures, including a body without data, are only
                                    // printed; the label reset below still runs.
                                    e.printStackTrace();
                                }
                            }

                            // The success path always ends with the label at 取消, whatever the body
                            // held.
                            tvCancle.setText("取消");
                        }
                    });
        } else {
            ToastUtils.showShort(this, "请输入搜索内容");
        }

    }


    /**
     * Fetches trending keywords with shelfId fixed at "5" and appends them to hotLists. The
     * trending row is shown only for a non-empty list; errors are only logged.
     */
    private void loadHotData() {
        OkHttpUtils.get().url(UrlConstant.SEARCH_HOT).addParams("shelfId", "5").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (!EmptyUtils.isEmpty(response)) {
                            try {
                                HotSearchBean info = new Gson().fromJson(response, HotSearchBean.class);
                                if (info.getData() != null) {
                                    if (info.getData().size() > 0) {
                                        ln_hot.setVisibility(View.VISIBLE);
                                        hotLists.addAll(info.getData());
                                        hotAdapter.notifyDataSetChanged();
                                    } else {
                                        ln_hot.setVisibility(View.GONE);
                                    }
                                } else {
                                    ln_hot.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * Fetches the recommended list and appends it to searchListsRe. A missing or empty list leaves
     * it unchanged, and any response sets the label to 取消.
     */
    private void searchHot() {
        OkHttpUtils.get().url(UrlConstant.SEARCH_HOTBOOK).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        System.out.println();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (!EmptyUtils.isEmpty(response)) {
                            try {
                                SearchBean info = new Gson().fromJson(response, SearchBean.class);
                                if (info.getData().getDataList() != null && info.getData().getDataList().size() > 0) {
                                    searchListsRe.addAll(info.getData().getDataList());
                                    searchAdpterRe.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        tvCancle.setText("取消");
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-down restarts from the first page and replaces the results.
        page = 1;
        startSearch(2);
    }

    @Override
    public void onLoadmore() {
        // Pull-up asks for the next page; startSearch rolls page back if that request fails.
        page = page + 1;
        startSearch(3);
    }
}
