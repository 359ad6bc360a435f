/*
 * Shows one news column as a list, and picks the list adapter from the column's style string.
 * Column data arrives through getBundleExtras and the views are bound in onCreateView. The first
 * time the page is visible, a NewsColumnPresenterIml is built, and it calls back here with local
 * data, network pages, live notices and sub-columns. Each callback updates dataLists (or the
 * parent's list for style 236), then updateAdapterView pushes the data into whichever adapter
 * getColumnAdapter built. lastPositionId is shared between refresh and data arrival to mark where
 * earlier-seen rows begin, and the time and sort buttons store their choice in readApp before
 * asking the presenter to reload.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.BaseActivity;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.NewsListBaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.bean.LiveNotivceModel;
import com.talvonix.product.home.presenter.NewsColumnPresenterIml;
import com.talvonix.product.home.ui.ColumnFragmentActivity;
import com.talvonix.product.home.ui.ColumnFragmentActivity2;
import com.talvonix.product.home.ui.adapter.FupinAdapter;
import com.talvonix.product.home.ui.adapter.NewsAdapter;
import com.talvonix.product.home.ui.adapter.NewsHeaderWrapperAdapter;
import com.talvonix.product.home.ui.adapter.RecommendNewsAdapter2;
import com.talvonix.product.home.ui.adapter.XzNewsHomeAdapter;
import com.talvonix.product.home.view.NewsColumnListView;
import com.talvonix.product.home.view.NewsLiveComingView;
import com.talvonix.product.home.view.NewsThirdColumnView;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.model.TypeMessageEvent;
import com.talvonix.product.search.ui.SearchNewsActivity;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.ThirdTabBarView;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.SearchBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻列表Fragment
 */
public class NewsColumnListFragmentHot extends NewsColumnListFragment implements NewsColumnListView,
        NewsListBaseFragment.ListViewOperationInterface,
        NewsThirdColumnView, NewsLiveComingView {
    //栏目适配器
    BaseAdapter adapter = null;
    /**
     * Set from the "column" extra. Most methods dereference it directly, so getBundleExtras must
     * run before any view or presenter callback.
     */
    Column currentColumn = null;//当前栏目
    private NewsColumnListFragmentHot.MyOnScrollListene myOnScrollListene;
    private String theParentColumnName = "";
    /**
     * Stays 0 when the bundle has no "theParentColumnID" key.
     */
    protected int theParentColumnId = 0;
    private int thisColumnID = 0;//得到的栏目ID
    /**
     * Last article id reported by the presenter; getNextData hands it back to request the
     * following page.
     */
    private int thisLastdocID = 0;//得到的最后文章的ID
    /**
     * Rows for every style except 236, each a string map keyed by field names such as fileId,
     * articleType and countPraise. Rows that carry a "module" key are placeholders added by
     * insertModules.
     */
    protected ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    protected List<InsertModuleBean> modules = new ArrayList<>();
    private ArrayList<LiveNotivceModel> mLiveComingData = new ArrayList<>();
    /**
     * Set when live notices arrive and cleared by getColumnAdapter, so a freshly built header
     * adapter receives those notices once.
     */
    private boolean hasLiveComingData = false;
    private ArrayList<HashMap<String, String>> adList;
    @Bind(R.id.newslist_fragment)
    ListViewOfNews newsListFragment;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    private NewsColumnPresenterIml mNewsColumnPresenterIml;
    /**
     * Raised by pull-to-refresh and cleared in getNewData once the style-214 toast has been shown.
     */
    private boolean isOnRefresh = false;
    private Intent intent;
    /**
     * Tab index handed to the sub-column bar when it is built.
     */
    private int currentThirdCoumnIndex = 0;
    /**
     * fileId of the row that was on top before the last refresh, with 0 meaning no marker. It is
     * passed to NewsAdapter through setLastPostionFileId.
     */
    private Integer lastPositionId = 0;
    /**
     * Numeric form of the column style string; it is 0 when that string is blank.
     */
    private int columnStyle;
    private String columnType = "";
    SearchBar mSearchBar;
    @Bind(R.id.add_btn)
    FloatingActionButton addBtn;
    @Bind(R.id.third_column_bg)
    LinearLayout thirdColummBg;
    @Bind(R.id.news_third_column)
    ThirdTabBarView thirdColumnView;
    @Bind(R.id.main_news)
    LinearLayout layout;
    @Bind(R.id.title_bar_layout)
    View titleBar;
    @Bind(R.id.tv_home_title)
    TextView titleName;
    @Bind(R.id.home_toolbar_layout)
    LinearLayout home_toolbar_layout;
    @Bind(R.id.news_home_add_im)
    ImageView news_home_add_im;
    @Bind(R.id.news_column_fl)
    FrameLayout news_column_fl;
    @Bind(R.id.ersishi)
    TextView ersishiTxt;
    @Bind(R.id.liuxiaoshi)
    TextView liuxiaoshiTxt;
    @Bind(R.id.santianshi)
    TextView santianshiTxt;
    /**
     * Threshold for MyOnScrollListene: news_home_add_im is hidden once the estimated scroll
     * distance exceeds it.
     */
    private int height = 0;
    private boolean showTitleBar;

    // NewsColumnListFragment's own list, which its loadNewsHomeData fills for style 236.
    protected ArrayList<HashMap<String, Object>> newhomedataLists = super.newhomedataLists;
    private String timeType = "1";
    private String orderType = "1";
    @Bind(R.id.queryview)
    ImageView querviewImg;
    @Bind(R.id.commentcout)
    ImageView commentcoutImg;
    @Bind(R.id.sharecout)
    ImageView sharecoutImg;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment6;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "column" extra must be present, because the column name and style lookups
        // dereference it immediately.
        currentColumn = (Column) extras.getSerializable("column");
        theParentColumnId = extras.containsKey("theParentColumnID") ? extras.getInt("theParentColumnID") : 0;
        theParentColumnName = currentColumn.getColumnName();
        // A blank style maps to 0 and leaves columnType empty. Any other value must parse as an
        // int, or Integer.parseInt throws NumberFormatException. For example, "214" gives
        // columnStyle 214 and also copies the column type.
        if (currentColumn.getColumnStyle().equalsIgnoreCase("")) {
            columnStyle = 0;
        } else {
            columnStyle = Integer.parseInt(currentColumn.getColumnStyle());
            columnType = currentColumn.getColumnType();
        }
        showTitleBar = extras.getBoolean("showTitleBar", false);
        Loger.i(TAG_LOG, TAG_LOG + "--columnStyle:" + columnStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(getContentViewLayoutID(), container, false);
        // Binding must happen before the checks below, which touch titleBar, titleName and
        // home_toolbar_layout.
        ButterKnife.bind(this, inflate);
        Log.d("LogUtils", "NewsColumnListFragment");
        if (showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            titleName.setText(theParentColumnName);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        // The toolbar shows only when the app's homeStyle is 0 and the column type is exactly
        // "4003"; every other combination hides it.
        if (readApp.appConfigBean.homeStyle == 0 && !StringUtils.isBlank(columnType) && "4003".equals(columnType)) {
            home_toolbar_layout.setVisibility(View.VISIBLE);
        } else {
            home_toolbar_layout.setVisibility(View.GONE);
        }
        return inflate;
    }

    @Override
    protected void onFirstUserVisible() {
        // The presenter is created here. onClick, onMyRefresh and getNextData all call it, so they
        // rely on this method having run first.
        mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this, currentColumn, theParentColumnId, readApp, this);
        // Seeds the marker before any data arrives, so the first getNewData call has something to
        // compare against.
        lastPositionId = mNewsColumnPresenterIml.getLastPosition();
        // The live view is registered before the style-index 225 request, so that response reaches
        // loadLiveComingData.
        mNewsColumnPresenterIml.setLiveComingView(this);
        if (currentColumn != null && currentColumn.getColumnStyleIndex() == 225) {
            mNewsColumnPresenterIml.getLiveComingData(readApp.columnServer, "" + ReaderApplication.siteid);
        }
        mNewsColumnPresenterIml.initialized();
        // The sub-column view is set before the request, so the result lands in getThirdColumn or
        // showGetThirdColumnError.
        mNewsColumnPresenterIml.setThirdColumnView(this);
        mNewsColumnPresenterIml.getThirdColumns();
    }

    @Override
    protected void onUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserVisible-");
    }

    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
    }

    /**
     * 加载本地数据
     *
     * @param readLocalData 本地数据
     */
    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> readLocalData) {
        Loger.i(TAG_LOG, TAG_LOG + "-loadLocalData-" + readLocalData.toString());
        // Local rows replace the list object outright, and a new adapter is built around it rather
        // than the old one being updated.
        dataLists = readLocalData;
        initAdapter();
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }


    //开始加载网络数据是否显示刷新动画
    @Override
    public void startLoadNetData(boolean isRefresh, boolean isHashMore) {
        this.isRefresh = isRefresh;
        // Only a refresh starts the list's refreshing animation; the has-more flag is stored
        // either way.
        if (isRefresh) {
            newsListFragment.onRefreshing();
        }
        this.isHashMore = isHashMore;
    }

    /**
     * 网络发来的数据
     *
     * @param list 网络数据
     */
    @Override
    public void getNewData(ArrayList<HashMap<String, String>> list) {
        getNewData(list, null);
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> list, ArrayList<HashMap<String, String>> adList) {
        getNewData(list, adList, null);
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> list, ArrayList<HashMap<String, String>> adList, List<InsertModuleBean> modules) {
        // A null list leaves dataLists untouched and only re-places modules and redraws. An empty
        // list clears the rows.
        boolean positionflag = false;
        // modules and adList replace the previous values even when null; with no modules,
        // insertModules only strips the old placeholders.
        this.modules = modules;
        this.adList = adList;
        if (list != null) {
            dataLists.clear();
            if (list.size() > 0) {
                int tagNum = 1;
                if (list != null && list.size() > 0) {
                    // Numbers every row whose articleType is neither "21" nor "22", counting up
                    // from 1. Rows of those two types get no number and do not use one up, so
                    // types 1, 21 and 1 receive tagnum 1, none and 2.
                    for (HashMap item : list) {
                        if (item.get("articleType").equals("21") || item.get("articleType").equals("22")) {

                        } else {
                            item.put("tagnum", tagNum);
                            tagNum = tagNum + 1;
                        }
                    }
                }
                Loger.i(TAG_LOG, TAG_LOG + "-getNewData-" + list.size());
                // Looks for the old marker among the new fileIds. A match at index 0 means nothing
                // new sits above it, so the marker is cleared. A match further down keeps it, and
                // no match at all also clears it. For example, marker 500 with fileIds 510, 505,
                // 500 matches at i = 2, so 500 stays. Every fileId must parse as an integer.
                for (int i = 0; i < list.size(); i++) {
                    int mFileId = Integer.valueOf(list.get(i).get("fileId"));
                    if (lastPositionId == mFileId) {
                        if (i == 0) {
                            positionflag = false;
                            break;
                        } else {
                            positionflag = true;
                            break;
                        }
                    }
                }
                if (!positionflag) {
                    lastPositionId = 0;
                }
                dataLists.addAll(list);
            }
        }
        // Placeholders are re-placed only after the rows are rebuilt, so their positions refer to
        // the new data.
        insertModules();
        updateAdapterView();
        isRefresh = false;

        if (newsListFragment != null) {
            newsListFragment.onRefreshComplete();
        }
        // Only style 214 shows this toast, and only after a pull-to-refresh.
        if (isOnRefresh && currentColumn.getColumnStyle().equalsIgnoreCase("214")) {
            isOnRefresh = false;
            ToastUtils.updateToastShow(mContext, null, "已为您加载了最新数据");
        }
    }

    /**
     * Removes every row with a non-blank "module" value first, so repeated calls do not stack
     * copies. Each module is then serialised to JSON with GsonUtils and inserted as a one-key row.
     * A module whose position exceeds the row count is skipped. A position equal to the row count
     * finds no free row in getMoudlePosition and goes in at index 0.
     */
    private void insertModules() {
        Iterator<HashMap<String, String>> iterator = dataLists.iterator();
        while (iterator.hasNext()) {
            HashMap<String, String> item = iterator.next();
            if (!StringUtils.isBlank(item.get("module"))) {
                iterator.remove();
            }
        }
        if (modules == null || modules.size() <= 0) {
            return;
        }

        // Modules are placed in list order, and each insertion shifts later rows down by one.
        // Because placeholders are not free positions, a second module aimed at the same index
        // lands right after the first.
        for (InsertModuleBean item : modules) {
            if (dataLists == null || item.position > dataLists.size()) {
                continue;
            }


            int index = getMoudlePosition(dataLists, item.position);

            HashMap<String, String> tempMap = new HashMap<>();
            tempMap.put("module", GsonUtils.object2String(item));
            dataLists.add(index, tempMap);
        }
    }


    /**
     * Returns the first index from position onward whose row isAvailablePosition accepts, or 0
     * when none does. For example, with five rows where rows 3 and 4 are pinned, position 3 yields
     * 0 and the module goes to the top.
     */
    private int getMoudlePosition(ArrayList<HashMap<String, String>> list, int position) {
        int index = 0;
        for (int i = position; i < list.size(); i++) {
            if (isAvailablePosition(list.get(i))) {
                return i;
            }
        }

        return index;
    }

    /**
     * A row can host a module only if it is not pinned with isTop "true", has no positive
     * "position" value and is not itself a module placeholder.
     */
    private boolean isAvailablePosition(HashMap<String, String> item) {

        if (item.containsKey("isTop")) {
            if ("true".equals(item.get("isTop"))) {
                return false;
            }
        }

        if (item.containsKey("position")) {
            if (MapUtils.getInteger(item, "position") > 0) {
                return false;
            }
        }

        return !item.containsKey("module");
    }


    @OnClick({R.id.ersishi, R.id.liuxiaoshi, R.id.santianshi, R.id.queryview, R.id.commentcout, R.id.sharecout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ersishi:
                //24小时发文
                readApp.timeType = "2";
                liuxiaoshiTxt.setTextColor(Color.BLACK);
                ersishiTxt.setTextColor(mContext.getResources().getColor(R.color.theme_color_day));
                santianshiTxt.setTextColor(Color.BLACK);
                break;
            case R.id.liuxiaoshi:
                readApp.timeType = "1";
                liuxiaoshiTxt.setTextColor(mContext.getResources().getColor(R.color.theme_color_day));
                ersishiTxt.setTextColor(Color.BLACK);
                santianshiTxt.setTextColor(Color.BLACK);
                break;
            case R.id.santianshi:
                readApp.timeType = "3";
                liuxiaoshiTxt.setTextColor(Color.BLACK);
                ersishiTxt.setTextColor(Color.BLACK);
                santianshiTxt.setTextColor(mContext.getResources().getColor(R.color.theme_color_day));
                break;
            case R.id.queryview:
                readApp.orderType = "1";
                querviewImg.setImageResource(R.drawable.icon_views);
                commentcoutImg.setImageResource(R.drawable.icon_comments_30x30);
                sharecoutImg.setImageResource(R.drawable.icon_share_25x30);
                break;
            case R.id.commentcout:
                readApp.orderType = "2";
                querviewImg.setImageResource(R.drawable.xingzhou_renmen_views);
                commentcoutImg.setImageResource(R.drawable.icon_comments_pre_30x30);
                sharecoutImg.setImageResource(R.drawable.icon_share_25x30);
                break;
            case R.id.sharecout:
                readApp.orderType = "3";
                querviewImg.setImageResource(R.drawable.xingzhou_renmen_views);
                commentcoutImg.setImageResource(R.drawable.icon_comments_30x30);
                sharecoutImg.setImageResource(R.drawable.news_detail_share);
                break;
            default:
                break;
        }
        // Every click ends in a network reload, including ids that match no case, after any new
        // code has been stored in readApp.
        mNewsColumnPresenterIml.getNetData();
    }


    @Override
    public void setHasMoretData(boolean hasMore, int lastAttID) {
        isHashMore = false;
    }

    @Override
    public void setLastArticleId(int lastarticleid) {
        thisLastdocID = lastarticleid;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Paging is switched off here whatever the flag says, and the footer is set to hidden
        // through addFootViewForListView(false).
        isHashMore = false;
        addFootViewForListView(false);
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> list) {
        // An empty page changes nothing. Otherwise the rows are appended, after first clearing the
        // list when the parent's isFirst flag is set.
        if (list.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + list.size());
            if (isFirst) {
                //清空热点推荐数据
                dataLists.clear();
            }
            dataLists.addAll(list);
            updateAdapterView();
        }
    }

    @Override
    public void hideLoading() {
        // The null checks cover calls that arrive after onDestroyView has unbound the views.
        if (newsListFragment != null) {
            newsListFragment.onRefreshComplete();
        }
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMyRefresh() {
        // Before reloading, the top row's fileId becomes lastPositionId, so getNewData can find
        // where the old content starts in the new page. For example, a top fileId of "812" gives
        // marker 812. An empty list or a non-numeric fileId resets the marker to 0.
        isOnRefresh = true;
        listViewOfNews.setSelectionAfterHeaderView();
        listViewOfNews.smoothScrollToPosition(0);
        if (dataLists.size() > 0) {
            int position = 0;
            try {
                position = Integer.valueOf(dataLists.get(0).get("fileId"));
                lastPositionId = position;
            } catch (Exception e) {
                e.printStackTrace();
                lastPositionId = 0;
            }
        } else {
            lastPositionId = 0;
        }
        mNewsColumnPresenterIml.getNetData();
        // Columns with style index 225 also fetch their live notices again on each refresh.
        if (currentColumn != null && currentColumn.getColumnStyleIndex() == 225) {
            mNewsColumnPresenterIml.getLiveComingData(readApp.columnServer, "" + ReaderApplication.siteid);
        }
    }

    @Override
    public void onMyGetBootom() {
    }

    @Override
    void initAdapter() {
        // Installs a new adapter in place of any earlier one; a null adapter is not installed, but
        // the column's date setting is still applied.
        adapter = getColumnAdapter();
        if (adapter != null) {
            newsListFragment.setAdapter(adapter);
        }
        newsListFragment.setDateByColumnId(currentColumn.getColumnId());

    }

    @Override
    public void updateAdapterView() {
        if (this.adapter != null) {
            // These style checks mirror getColumnAdapter. The instanceof guards skip the data push
            // when the installed adapter has another type, but notifyDataSetChanged still runs.
            if (currentColumn.getColumnStyle().equalsIgnoreCase("214")) {
                if (this.adapter instanceof RecommendNewsAdapter2) {
                    ((RecommendNewsAdapter2) this.adapter).setData(dataLists, currentColumn);
                }
            } else if (currentColumn.getColumnStyle().equalsIgnoreCase("236")) {
                // Style 236 draws its rows from the parent's newhomedataLists, not from dataLists.
                if (this.adapter instanceof XzNewsHomeAdapter) {
                    ((XzNewsHomeAdapter) this.adapter).setData(newhomedataLists, currentColumn);
                }
            } else {
                if (this.adapter instanceof NewsAdapter) {
                    ((NewsAdapter) this.adapter).setData(dataLists, currentColumn);
                    ((NewsAdapter) this.adapter).setLastPostionFileId(lastPositionId);
                } else if (this.adapter instanceof NewsHeaderWrapperAdapter) {
                    // The wrapper path pushes the ads, the marker, tag numbering and, for style
                    // index 225, the live notices; the rows themselves are not passed again here.
                    NewsHeaderWrapperAdapter wrapAdapter = (NewsHeaderWrapperAdapter) this.adapter;
                    wrapAdapter.setAdList(adList);
                    BaseAdapter realAdapter = ((NewsHeaderWrapperAdapter) this.adapter).getmNewsListAdapter();
                    if (realAdapter instanceof NewsAdapter) {
                        NewsAdapter newsAdapter = (NewsAdapter) realAdapter;
                        newsAdapter.setLastPostionFileId(lastPositionId);
                        newsAdapter.setDisplayTagNum(true);
                    }

                    if (mLiveComingData != null && currentColumn != null && currentColumn.getColumnStyleIndex() == 225) {
                        wrapAdapter.setLiveComingData(mLiveComingData);
                    }
                }
            }
            this.adapter.notifyDataSetChanged();
        } else {
            // With no adapter yet, this builds one from the current data and installs it.
            initAdapter();
        }
    }

    @Override
    BaseAdapter getColumnAdapter() {
        Loger.i(TAG_LOG, TAG_LOG + "-currentColumn-" + currentColumn.toString());
        BaseAdapter adapter = null;
        // Chooses by style string: 214, 220 and 236 each get their own adapter, and every other
        // value gets a NewsHeaderWrapperAdapter. The inner adapter of that wrapper must be a
        // NewsAdapter for the marker cast to succeed, and pending live notices are handed over
        // once, with the flag cleared.
        if (currentColumn.getColumnStyle().equalsIgnoreCase("214")) {
            adapter = new RecommendNewsAdapter2(activity, this.dataLists, this.theParentColumnId, this.theParentColumnName, currentColumn.getColumnTopNum(), this.thisColumnID, this.columnStyle, this.currentColumn, this);
        } else if (currentColumn.getColumnStyle().equalsIgnoreCase("220")){
            adapter = new FupinAdapter(activity, dataLists, this.currentColumn);
        } else if (currentColumn.getColumnStyle().equalsIgnoreCase("236")){
            adapter = new XzNewsHomeAdapter(activity, newhomedataLists, this.theParentColumnId, this.theParentColumnName, this.thisColumnID, this.columnStyle, this.currentColumn, this);
        } else {
            adapter = new NewsHeaderWrapperAdapter(activity, dataLists, currentColumn, this, adList);
            if (hasLiveComingData && mLiveComingData != null) {
                hasLiveComingData = false;
                ((NewsHeaderWrapperAdapter) adapter).setLiveComingData(mLiveComingData);
            }
            ((NewsAdapter) ((NewsHeaderWrapperAdapter) adapter).getmNewsListAdapter()).setLastPostionFileId(lastPositionId);
        }
        return adapter;
    }

    private void getNextData() {
        // Requests the page that follows thisLastdocID.
        Loger.i(TAG_LOG, TAG_LOG + "-getNextData-thisLastdocID:" + thisLastdocID);
        mNewsColumnPresenterIml.getNextDataFromNet(this.thisLastdocID);
    }

    /**
     * 扶贫栏目点赞后更新对应稿件的点赞数
     *
     * @param click MessageEvent
     */
    @Override
    @Subscribe
    public void detailPageFollow(MessageEvent.FupinHeartClick click) {
        // Only style index 220 reacts. The liked id is added to readApp.fupinPriseList. The first
        // row with the same fileId has its countPraise raised by one and stored back as a string,
        // so "7" becomes "8". Any later rows with that id are left alone.
        if (currentColumn.getColumnStyleIndex() == 220){
            int id = click.id;
            readApp.fupinPriseList.add(id);
            for (HashMap<String, String> item : dataLists) {
                if (id == MapUtils.getInteger(item, "fileId")) {
                    int praiseInt = MapUtils.getInteger(item, "countPraise") + 1;
                    item.put("countPraise", praiseInt + "");
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops EventBus from delivering further events to the destroyed
        // fragment.
        super.onDestroy();
        //解反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent event) {
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + event.toTop);
        // The sticky event is removed so EventBus does not deliver it again to later subscribers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void getThirdColumn(final ArrayList<Column> thirdColumns) {
        // Style index 227 or 205 hands the sub-columns to the header adapter, and 236 hides the
        // bar. Every other style builds a tab bar. A null or empty list leaves the 227/205 adapter
        // as it is but hides the bar for other styles.
        if (currentColumn.getColumnStyleIndex() == 227 || currentColumn.getColumnStyleIndex() == 205) {
            if (adapter != null && adapter instanceof NewsHeaderWrapperAdapter) {
                if (thirdColumns != null && thirdColumns.size() > 0) {
                    ArrayList<Column> columns = new ArrayList<Column>();
                    // Under a 205 parent, children that are themselves 205 are dropped; for
                    // example, children styled 205, 230 and 205 leave just one column.
                    if (currentColumn.getColumnStyleIndex() == 205) {
                        for (int i = 0; i < thirdColumns.size(); i++) {
                            if (thirdColumns.get(i).getColumnStyleIndex() != 205) {
                                columns.add(thirdColumns.get(i));
                            }
                        }
                    } else {
                        columns.addAll(thirdColumns);
                    }
                    ((NewsHeaderWrapperAdapter) adapter).setThirdColumn(columns);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (currentColumn.getColumnStyleIndex() == 236) {
            if (thirdColummBg != null) {
                thirdColummBg.setVisibility(View.GONE);
            }
        } else {
            //三级栏目布局
            if (thirdColumns != null && thirdColumns.size() > 0 && thirdColumnView != null && thirdColummBg != null) {
                // Old tabs are cleared before the new set is laid out and the bar is shown.
                thirdColumnView.clearTabBarView();
                thirdColummBg.setVisibility(View.VISIBLE);
                thirdColumnView.setTabBar(mContext, thirdColumns, currentThirdCoumnIndex, new BaseActivity.ColumnCallBack() {
                    @Override
                    public void callBack(int location) {
                        // A tap records the column click and opens the column, passing its id,
                        // name and the Column object. ColumnFragmentActivity2 is used when the
                        // current column has style index 237, and ColumnFragmentActivity
                        // otherwise.
                        Column column = thirdColumns.get(location);
                        if (column != null && currentColumn.getColumnStyleIndex() == 237) {

                            Log.i("", "callBack: 点击了栏目：" + column.getColumnName() + ",栏目id：" + column.getColumnId());
                            XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(column.getColumnId());

                            android.content.Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("thisAttID", column.getColumnId());
                            bundle.putString("columnName", column.getColumnName() + "");
                            bundle.putSerializable("column", column);
                            intent.putExtras(bundle);
                            intent.setClass(activity, ColumnFragmentActivity2.class);
                            activity.startActivity(intent);
                        } else {
                            if (column != null) {

                                Log.i("", "callBack: 点击了栏目：" + column.getColumnName() + ",栏目id：" + column.getColumnId());

                                XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(column.getColumnId());

                                android.content.Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("thisAttID", column.getColumnId());
                                bundle.putString("columnName", column.getColumnName() + "");
                                bundle.putSerializable("column", column);
                                intent.putExtras(bundle);
                                intent.setClass(activity, ColumnFragmentActivity.class);
                                activity.startActivity(intent);
                            }
                        }

                    }
                });
            } else {
                if (thirdColummBg != null) {
                    thirdColummBg.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void showGetThirdColumnError(String message) {
        // A failed lookup just hides the sub-column bar.
        if (thirdColummBg != null) {
            thirdColummBg.setVisibility(View.GONE);
        }
    }

    //添加搜索栏目
    private void addSearchView() {
        mSearchBar = new SearchBar(mContext);
        newsListFragment.addHeaderView(mSearchBar);
        //点击进入搜索页面
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, SearchNewsActivity.class);
                startActivity(intent);
            }
        });
    }

    //去掉搜索栏目
    private void removeSearchView() {
        newsListFragment.removeHeader();
    }

    /***
     * 用来接收展示方式的改变EventBus传过来的消息
     * @param message
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(TypeMessageEvent message) {
       // Only type 2 messages redraw the list and reapply the app typeface to the main layout;
       // other types are ignored.
       if (message.type==2){
       updateAdapterView();
       //两个页面的主界面图标  文字统一替换字体
       if (layout != null) {
           FontChangeUtil.applyFonts(mContext, layout, readApp.getTypeface());
       }}
    }

    @Override
    public void loadLiveComingData(ArrayList<LiveNotivceModel> mLiveComingData) {
        // The flag lets getColumnAdapter pick up the notices if no adapter exists yet. When one
        // does exist, updateAdapterView passes the notices on only for style index 225.
        hasLiveComingData = true;
        this.mLiveComingData = mLiveComingData;
        updateAdapterView();
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showException(String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetError() {
    }

    /**
     * ListView 滚动监听
     */
    public class MyOnScrollListene implements AbsListView.OnScrollListener {
        /**
         * Estimates how far the list has scrolled by recording each position's height and top in
         * recordSp, then shows or hides news_home_add_im against the height threshold.
         */
        private int mCurrentfirstVisibleItem = 0;
        private SparseArray recordSp = new SparseArray(0);

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mCurrentfirstVisibleItem = firstVisibleItem;
            View firstView = view.getChildAt(0);
            if (null != firstView) {
                // An existing record is reused so the SparseArray keeps one entry per position,
                // with its height and top refreshed on each scroll.
                ItemRecod itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
                if (null == itemRecord) {
                    itemRecord = new ItemRecod();
                }
                itemRecord.height = firstView.getHeight();
                itemRecord.top = firstView.getTop();
                recordSp.append(firstVisibleItem, itemRecord);
                if (getScrollY() > height) {
                    news_home_add_im.setVisibility(View.GONE);
                } else {
                    news_home_add_im.setVisibility(View.VISIBLE);
                }
            }
        }

        //相当于Y轴的距离(高度)
        private int getScrollY() {
            // Sums the recorded heights of every position above the first visible one, then
            // subtracts the first item's top, which is zero or negative while it is partly off
            // screen. For example, heights 200 and 150 with item 2 at top -40 give 390. Every
            // position below the first visible one needs a record.
            int height = 0;
            for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                height += itemRecod.height;
            }

            ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
            if (null == itemRecod) {
                itemRecod = new ItemRecod();
            }
            return height - itemRecod.top;
        }

        class ItemRecod {
            int height = 0;
            int top = 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so callbacks after this point must null-check
        // them, as hideLoading and getThirdColumn do.
        ButterKnife.unbind(this);
    }
}
