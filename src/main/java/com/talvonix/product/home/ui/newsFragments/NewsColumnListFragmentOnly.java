/*
 * Shows one news column as a list with pull-to-refresh and load-more, and picks the list adapter
 * from the column's style code. `getBundleExtras` reads the column first. `onCreateView` then
 * binds the views, and on first visibility a presenter is created that calls back into this
 * fragment's view methods to fill `dataLists`, the live notices and the third-level columns. On
 * every refresh, module rows are stripped from and re-inserted into `dataLists` before the data
 * reaches the adapter, and `lastPositionId` is carried from a pull-refresh into the adapter.
 * EventBus handlers react to font changes, list-to-top sticky events and praise clicks.
 * ButterKnife clears the bound views in `onDestroyView`, which is why many methods null-check
 * views before touching them.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.content.Intent;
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

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.xingzhou.zmd.view.SlideShowView;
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

public class NewsColumnListFragmentOnly extends NewsColumnListFragment implements NewsColumnListView, NewsListBaseFragment.ListViewOperationInterface, NewsThirdColumnView, NewsLiveComingView {
    @Bind(R.id.third_column_bg)
    LinearLayout thirdColummBg;

    /**
     * The list adapter, created lazily by `initAdapter`. While it is null, `updateAdapterView`
     * creates it instead of updating it.
     */
    BaseAdapter adapter = null;
    @Bind(R.id.add_btn)
    FloatingActionButton addBtn;
    /**
     * The column from the `"column"` extra. Most methods dereference it without a null check, so
     * it must be present in the arguments.
     */
    Column currentColumn = null;

    private Intent intent;
    private String theParentColumnName = "";
    protected int theParentColumnId = 0;
    private int thisColumnID = 0;
    /**
     * Paging cursor set by the presenter through `setLastArticleId` and sent back with each
     * load-more request.
     */
    private int thisLastdocID = 0;
    private boolean showTitleBar;

    protected ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
    protected List<InsertModuleBean> modules = new ArrayList<InsertModuleBean>();
    @Bind(R.id.title_bar_layout)
    View titleBar;
    @Bind(R.id.tv_home_title)
    TextView titleName;
    private ArrayList<HashMap<String, String>> adList;
    private NewsColumnPresenterIml mNewsColumnPresenterIml;
    private ArrayList<LiveNotivceModel> mLiveComingData = new ArrayList<>();
    private boolean hasLiveComingData = false;

    @Bind(R.id.newslist_fragment)
    ListViewOfNews newsListFragment;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    /**
     * Set only by a pull-refresh. It is cleared once `getNewData` has shown the "latest data
     * loaded" toast for style 214.
     */
    private boolean isOnRefresh = false;
    private int columnStyle;

    @Bind(R.id.news_third_column)
    ThirdTabBarView thirdColumnView;

    SearchBar mSearchBar;
    private int currentThirdCoumnIndex = 0;
    /**
     * File id of the first item shown before a refresh; 0 means there is no marker. It is seeded
     * from the presenter and handed to `NewsAdapter` via `setLastPostionFileId`.
     */
    private Integer lastPositionId = 0;
    private String columnType = "";
    @Bind(R.id.main_news)
    LinearLayout layout;

    @Bind(R.id.home_toolbar_layout)
    LinearLayout home_toolbar_layout;
    /**
     * Scroll threshold in pixels that `MyOnScrollListene` compares against the computed scroll
     * offset.
     */
    private int height = 0;
    private NewsColumnListFragmentOnly.MyOnScrollListene myOnScrollListene;

    @Bind(R.id.news_home_add_im)
    ImageView news_home_add_im;
    @Bind(R.id.myquiz_prepare_ll)
    TextView titleName2;
    @Bind(R.id.nodata)
    View nodata;
    // NewsColumnListFragment's own list, which its loadNewsHomeData fills for style 236.
    protected ArrayList<HashMap<String, Object>> newhomedataLists = super.newhomedataLists;

    /**
     * 设置显示内容布局id
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment5;
    }

    /**
     * 是否支持自动加载更多
     */
    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    /**
     * 是否支持下拉刷新
     */
    @Override
    protected boolean isRefreshData() {
        return true;
    }

    /**
     * 得到Activity中Bundle中的数据
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        // An empty style string leaves `columnStyle` at 0 and `columnType` at its empty default.
        // Any other style must be numeric, or `parseInt` throws. For example, `"214"` gives
        // `columnStyle` 214 and also copies the column type.
        currentColumn = (Column) extras.getSerializable("column");
        theParentColumnId = extras.containsKey("theParentColumnID") ? extras.getInt("theParentColumnID") : 0;
        theParentColumnName = currentColumn.getColumnName();
        if (currentColumn.getColumnStyle().equalsIgnoreCase("")) {
            columnStyle = 0;
        } else {
            columnStyle = Integer.parseInt(currentColumn.getColumnStyle());
            columnType = currentColumn.getColumnType();
        }
        // The title bar is shown only when the caller passes `true`; a missing key counts as
        // `false`.
        showTitleBar = extras.getBoolean("showTitleBar", false);
        Loger.i(TAG_LOG, TAG_LOG + "--columnStyle:" + columnStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View mContentView = inflater.inflate(getContentViewLayoutID(), container, false);
        // Binding must happen before `addSlide` and the title handling, since both use bound
        // views.
        ButterKnife.bind(this, mContentView);
        addSlide();
        Log.d("LogUtils", "NewsColumnListFragment");
        if (showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            titleName.setText(theParentColumnName);
        } else {
            titleBar.setVisibility(View.GONE);
        }

        if (readApp.appConfigBean.homeStyle == 0) {
            if (StringUtils.isBlank(columnType) || !"4003".equals(columnType)) {
                //新闻热点隐藏
                home_toolbar_layout.setVisibility(View.GONE);
            } else {
                home_toolbar_layout.setVisibility(View.GONE);
            }
        } else {
            home_toolbar_layout.setVisibility(View.GONE);
        }
        return mContentView;
    }

    @Override
    protected void onFirstUserVisible() {
        // The presenter is created only on first visibility, so columns that are never shown make
        // no requests. `lastPositionId` is taken from it before any data arrives.
        mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this, currentColumn, theParentColumnId, readApp, this);

        lastPositionId = mNewsColumnPresenterIml.getLastPosition();
        mNewsColumnPresenterIml.setLiveComingView(this);
        // Only columns with style index 225 fetch the upcoming-live notices. The same check is
        // repeated on every pull-refresh.
        if (currentColumn != null && (currentColumn.getColumnStyleIndex() == 225)) {
            mNewsColumnPresenterIml.getLiveComingData(readApp.columnServer,
                    ReaderApplication.siteid + "");
        }

        mNewsColumnPresenterIml.initialized();
        // The third-column view is registered before third columns are requested.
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

    /**
     * 在View可见时初始化View和事件
     */
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        news_home_add_im.setVisibility(View.GONE);
    }

    /**
     * 得到本地数据
     */
    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> dataLists) {
        Loger.i(TAG_LOG, TAG_LOG + "-loadLocalData-" + dataLists.toString());
        // Replaces the list reference with the presenter's local copy and builds the adapter from
        // it. Later refreshes clear and refill this same list.
        this.dataLists = dataLists;

        initAdapter();
    }

    /**
     * 开始请求网络数据
     *
     * @param isRefresh  是否下拉刷新
     * @param isHashMore 是否有更多数据
     */
    @Override
    public void startLoadNetData(boolean isRefresh, boolean isHashMore) {
        this.isRefresh = isRefresh;
        // Only a refresh shows the list's refreshing header. A load-more sets just the flags.
        if (isRefresh) {
            newsListFragment.onRefreshing();
        }
        this.isHashMore = isHashMore;
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> dataLists) {
        getNewData(dataLists, null);
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> dataLists, ArrayList<HashMap<String, String>> adList) {
        getNewData(dataLists, adList, null);
    }

    /**
     * 刷新获取数据
     */
    @Override
    public void getNewData(ArrayList<HashMap<String, String>> dataLists, ArrayList<HashMap<String, String>> adList, List<InsertModuleBean> modules) {
        // The modules and ads are replaced even when `dataLists` is null, in which case the old
        // items stay and only the module rows are rebuilt.
        this.modules = modules;
        this.adList = adList;
        if (dataLists != null) {
            this.dataLists.clear();
            if (dataLists.size() > 0) {
                Loger.i(TAG_LOG, TAG_LOG + "-getNewData-" + dataLists.size());
                boolean hasPosition = false;
                // Looks for the previous first item in the new list; each item needs a numeric
                // `fileId`. The marker is kept only if that item is found below the top. With
                // `lastPositionId` 500 and file ids [600, 550, 500], it is found at index 2 and
                // kept. With [500, 480], index 0 means nothing new arrived, so it is reset to 0.
                // If it is not found at all, it is also reset.
                for (int i = 0; i < dataLists.size(); i++) {
                    int newId = Integer.valueOf(dataLists.get(i).get("fileId"));
                    if (lastPositionId == newId) {
                        if (i != 0) {
                            hasPosition = true;
                        }
                        break;
                    }
                }
                if (!hasPosition) {
                    lastPositionId = Integer.valueOf(0);
                }
                this.dataLists.addAll(dataLists);
                // These views are null after `onDestroyView`, hence the check. A non-empty result
                // hides the no-content hint, and an empty result shows it.
                if (titleName2 != null && nodata != null) {
                    titleName2.setVisibility(View.GONE);
                    titleName2.setText("暂无内容");
                    nodata.setVisibility(View.GONE);
                }
            } else if (titleName2 != null && nodata != null) {
                titleName2.setVisibility(View.VISIBLE);
                titleName2.setText("暂无内容");
                nodata.setVisibility(View.VISIBLE);
            }
        }

        // Modules are re-inserted before the adapter update so that the adapter never sees the
        // list without them.
        insertModules();
        updateAdapterView();

        isRefresh = false;

        if (newsListFragment != null) {
            newsListFragment.onRefreshComplete();
        }

        // The toast is tied to style 214 and to a pull-refresh, not to the first load.
        if (isOnRefresh && currentColumn.getColumnStyle().equalsIgnoreCase("214")) {
            isOnRefresh = false;
            ToastUtils.updateToastShow(mContext, null, "已为您加载了最新数据");
        }
    }

    /**
     * 插入推荐等信息
     */
    private void insertModules() {
        // Removes every module row left from the previous pass first, so repeated refreshes do not
        // stack duplicate modules.
        for (Iterator<HashMap<String, String>> it = dataLists.iterator(); it.hasNext(); ) {
            HashMap<String, String> item = it.next();
            if (!StringUtils.isBlank(item.get("module"))) {
                it.remove();
            }
        }

        if (modules != null && modules.size() > 0) {
            for (InsertModuleBean moudle : modules) {
                // Modules whose position is past the end of the list are skipped. Each insertion
                // lengthens the list, so later modules see the rows inserted before them.
                if (dataLists == null || moudle.position > dataLists.size()) {
                    continue;
                }

                // The requested position is only a starting point. For example, with a module at
                // position 1 and items 1 and 2 both pinned (`isTop`), the row lands at index 3.
                int moudlePosition = getMoudlePosition(dataLists, moudle.position);
                HashMap<String, String> item = new HashMap<String, String>();
                item.put("module", GsonUtils.object2String(moudle));
                dataLists.add(moudlePosition, item);
            }
        }

    }

    /**
     * 因要插入推荐等信息，获取实际插入位置
     */
    private int getMoudlePosition(ArrayList<HashMap<String, String>> dataList, int moudlePosition) {
        // Scans forward from the requested index for the first item that may be displaced. If none
        // qualifies, the result is 0, so the module goes to the head. This includes a position
        // equal to the list size, where the loop does not run at all.
        for (int i = moudlePosition; i < dataList.size(); i += 1) {
            if (isAvailablePosition(dataList.get(i))) {
                return i;
            }
        }

        return 0;
    }

    /**
     * 是否可以插入位置
     */
    private boolean isAvailablePosition(HashMap<String, String> map) {
        // Pinned items, items with a positive fixed `position`, and rows already holding a module
        // are never pushed down by an insertion.
        if (map.containsKey("isTop") && "true".equals(map.get("isTop"))) {
            return false;
        } else if (map.containsKey("position") && MapUtils.getInteger(map, "position") > 0) {
            return false;
        } else if (map.containsKey("module")) {
            return false;
        }


        return true;
    }

    /**
     * 获得文章最后一个id
     */
    @Override
    public void setLastArticleId(int thisLastdocID) {
        this.thisLastdocID = thisLastdocID;
    }

    /**
     * 设置是否有更多数据
     */
    @Override
    public void setHasMore(boolean isHashMore) {
        // Also adds or removes the list footer to match whether more pages exist.
        this.isHashMore = isHashMore;
        addFootViewForListView(isHashMore);
    }

    @Override
    public void setHasMoretData(boolean isHashMore, int count) {
    }

    /**
     * 获取后面分页数据
     */
    @Override
    public void getNextData(ArrayList<HashMap<String, String>> dataLists) {
        // `isFirst` comes from the parent. When it is set, this page replaces the list instead of
        // being appended to it.
        if (dataLists.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + dataLists.size());
            if (isFirst) this.dataLists.clear();
            this.dataLists.addAll(dataLists);
            updateAdapterView();
        }else if (titleName2 != null && nodata != null) {
            titleName2.setVisibility(View.GONE);
            titleName2.setText("暂无内容");
            nodata.setVisibility(View.GONE);
        }
    }

    /**
     * 下拉刷新时
     */
    @Override
    public void onMyRefresh() {
        isOnRefresh = true;
        // Scrolls to the top, then records the current first item's id before fetching. This lets
        // `getNewData` find where the older content begins in the new results.
        listViewOfNews.setSelectionAfterHeaderView();
        listViewOfNews.smoothScrollToPosition(0);
        if (dataLists.size() > 0) {
            // A missing or non-numeric `fileId` falls back to 0, which means no marker.
            try {
                lastPositionId = Integer.valueOf(dataLists.get(0).get("fileId"));
            } catch (Exception e) {
                e.printStackTrace();
                lastPositionId = Integer.valueOf(0);
            }
        } else {
            lastPositionId = Integer.valueOf(0);
        }
        mNewsColumnPresenterIml.getNetData();
        if (currentColumn != null && (currentColumn.getColumnStyleIndex() == 225)) {
            mNewsColumnPresenterIml.getLiveComingData(readApp.columnServer,
                    ReaderApplication.siteid + "");
        }
    }

    /**
     * 滑到底部加载更多时
     */
    @Override
    public void onMyGetBootom() {
        // Without a network the load-more is dropped, and the list's loading state is ended so it
        // does not stay stuck.
        if (InfoHelper.checkNetWork(mContext)) {
            getNextData();
        } else {
            newsListFragment.onRefreshComplete();
        }
    }

    /**
     * 第一次进入，初始化综合栏目适配器
     */
    @Override
    void initAdapter() {
        adapter = getColumnAdapter();
        if (adapter != null) {
            newsListFragment.setAdapter(adapter);
        }
        // Set for every column, even when no adapter could be created.
        newsListFragment.setDateByColumnId(currentColumn.getColumnId());
    }

    @Override
    public void updateAdapterView() {
        if (adapter != null) {
            // Style codes are compared as strings here but as integer indexes elsewhere. Style 236
            // feeds the parent's `newhomedataLists` instead of `dataLists`. Style 220 uses
            // `FupinAdapter`, which matches none of the type checks, so it only receives
            // `notifyDataSetChanged`.
            if (currentColumn.getColumnStyle().equalsIgnoreCase("214")) {
                if (adapter instanceof RecommendNewsAdapter2) {
                    ((RecommendNewsAdapter2) adapter).setData(dataLists, currentColumn);
                }
            } else if (currentColumn.getColumnStyle().equalsIgnoreCase("236")) {
                if (adapter instanceof XzNewsHomeAdapter) {
                    ((XzNewsHomeAdapter) adapter).setData(newhomedataLists, currentColumn);
                }
            } else {
                if (adapter instanceof NewsAdapter) {
                    ((NewsAdapter) adapter).setData(dataLists, currentColumn);
                    ((NewsAdapter) adapter).setLastPostionFileId(lastPositionId);
                } else if (adapter instanceof NewsHeaderWrapperAdapter) {
                    ((NewsHeaderWrapperAdapter) adapter).setAdList(adList);

                    // The wrapper holds the inner news adapter. The marker and the `TOPIC_SOURCE`
                    // flag are set on that inner adapter, because the wrapper only adds header
                    // content.
                    BaseAdapter nlAdapter = ((NewsHeaderWrapperAdapter) adapter).getmNewsListAdapter();
                    if (nlAdapter instanceof NewsAdapter) {
                        NewsAdapter nAdapter = (NewsAdapter) nlAdapter;
                        nAdapter.setLastPostionFileId(lastPositionId);
                        nAdapter.TOPIC_SOURCE = true;
                    }
                    // Live notices are re-applied on each update, but only for style index 225.
                    if (mLiveComingData != null && currentColumn != null && (currentColumn.getColumnStyleIndex() == 225)) {
                        ((NewsHeaderWrapperAdapter) adapter).setLiveComingData(mLiveComingData);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            initAdapter();
        }

    }

    /**
     * 得到综合栏目的适配器
     *
     * @return 适配器
     */
    @Override
    BaseAdapter getColumnAdapter() {
        Loger.i(TAG_LOG, TAG_LOG + "-currentColumn-" + currentColumn.toString());
        BaseAdapter adapter;

        // Adapter choice by style: 214 uses the recommended-news adapter, 220 the FupinAdapter,
        // 236 the home adapter, and any other style the header wrapper.
        if (currentColumn.getColumnStyle().equalsIgnoreCase("214")) {
            adapter = new RecommendNewsAdapter2(activity, dataLists, theParentColumnId, theParentColumnName, currentColumn.getColumnTopNum(), thisColumnID, columnStyle, currentColumn, this);
        } else if (currentColumn.getColumnStyle().equalsIgnoreCase("220")) {
            adapter = new FupinAdapter(activity, dataLists, currentColumn);
        } else if (currentColumn.getColumnStyle().equalsIgnoreCase("236")) {
            adapter = new XzNewsHomeAdapter(activity, newhomedataLists, theParentColumnId, theParentColumnName, thisColumnID, columnStyle, currentColumn, this);
        } else {
            adapter = new NewsHeaderWrapperAdapter(activity, dataLists, currentColumn, this, adList);
            // The live data flag is consumed once, when the adapter is built after the data has
            // arrived. Later updates pass the data in `updateAdapterView` instead.
            if (hasLiveComingData && mLiveComingData != null) {
                hasLiveComingData = false;
                ((NewsHeaderWrapperAdapter) adapter).setLiveComingData(mLiveComingData);
            }

            // The cast requires the wrapper's inner adapter to be a `NewsAdapter`.
            NewsAdapter nlAdapter = (NewsAdapter) ((NewsHeaderWrapperAdapter) adapter).getmNewsListAdapter();
            nlAdapter.setLastPostionFileId(lastPositionId);
            nlAdapter.isDefaultColor = true;
        }

        return adapter;
    }


    /**
     * 取后面分页数据
     */
    private void getNextData() {
        Loger.i(TAG_LOG, TAG_LOG + "-getNextData-thisLastdocID:" + thisLastdocID);
        // Sends the last article id reported by the presenter, so the next page continues after
        // it.
        mNewsColumnPresenterIml.getNextDataFromNet(thisLastdocID);
    }

    /**
     * @param liked 扶贫详情页的点赞事件
     */
    @Subscribe
    @Override
    public void detailPageFollow(MessageEvent.FupinHeartClick liked) {
        // Only applies to columns with style index 220. The id is recorded in the app-wide praise
        // list, and the first matching item's count is raised by one, for example `"4"` becomes
        // `"5"`.
        if (220 == currentColumn.getColumnStyleIndex()) {
            int id = liked.id;
            readApp.fupinPriseList.add(id);
            for (HashMap<String, String> map : dataLists) {
                if (id == MapUtils.getInteger(map, "fileId")) {
                    int praise = MapUtils.getInteger(map, "countPraise");
                    map.put("countPraise", (praise + 1) + "");
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the subscriber methods from firing on a destroyed fragment.
        EventBus.getDefault().unregister(this);//反注册订阅事件
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent messageEvent) {
        boolean toTop = messageEvent.toTop;
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + toTop);
        // Removing the sticky event stops EventBus from delivering it again to subscribers that
        // register later.
        EventBus.getDefault().removeStickyEvent(messageEvent);
    }


    /**
     * 获取到的三级栏目
     */
    @Override
    public void getThirdColumn(final ArrayList<Column> thirdColumns) {
        // Style indexes 227 and 205 show third columns inside the wrapper adapter's header instead
        // of the tab bar, and require that adapter. Under 205, children that are also style 205
        // are dropped; for example, child styles [205, 201, 205] keep only the 201 column.
        if (currentColumn.getColumnStyleIndex() == 227 || currentColumn.getColumnStyleIndex() == 205) {
            if (adapter != null && adapter instanceof NewsHeaderWrapperAdapter && thirdColumns != null && thirdColumns.size() > 0) {
                ArrayList<Column> columnList = new ArrayList<Column>();
                if (currentColumn.getColumnStyleIndex() == 205) {
                    for (int i = 0; i < thirdColumns.size(); i++) {
                        int styleIndex = thirdColumns.get(i).getColumnStyleIndex();
                        if (styleIndex != 205) {
                            columnList.add(thirdColumns.get(i));
                        }
                    }
                } else {
                    columnList.addAll(thirdColumns);
                }

                ((NewsHeaderWrapperAdapter) adapter).setThirdColumn(columnList);
                adapter.notifyDataSetChanged();
            }
            return;
        } else if (currentColumn.getColumnStyleIndex() == 236) {
            if (thirdColummBg != null) {
                thirdColummBg.setVisibility(View.GONE);
            }
        } else {
            if (thirdColumns != null && thirdColumns.size() > 0 && thirdColumnView != null && thirdColummBg != null) {
                // Clears the old tabs before rebuilding them, so a repeated callback does not add
                // duplicate tabs.
                thirdColumnView.clearTabBarView();
                thirdColummBg.setVisibility(View.VISIBLE);
                thirdColumnView.setTabBar(mContext, thirdColumns, currentThirdCoumnIndex, new BaseActivity.ColumnCallBack() {

                    @Override
                    public void callBack(int position) {


                        Column mColumn = thirdColumns.get(position);
                        // Tapping a tab records a click event and opens the child column. It opens
                        // `ColumnFragmentActivity2` when this column's style index is 237, and
                        // `ColumnFragmentActivity` otherwise, with the same extras in both cases.
                        if (mColumn != null && (currentColumn.getColumnStyleIndex() == 237)) {
                            Log.i("", "callBack: 点击了栏目：" + mColumn.getColumnName() + ",栏目id：" + mColumn.getColumnId());
                            XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(mColumn.getColumnId());
                            Intent intent = new Intent();
                            Bundle Bundle = new Bundle();
                            Bundle.putInt("thisAttID", mColumn.getColumnId());
                            Bundle.putString("columnName", mColumn.getColumnName() + "");
                            Bundle.putSerializable("column", mColumn);
                            intent.putExtras(Bundle);
                            intent.setClass(activity, ColumnFragmentActivity2.class);
                            activity.startActivity(intent);
                        } else if (mColumn != null) {
                            Log.i("", "callBack: 点击了栏目：" + mColumn.getColumnName() + ",栏目id：" + mColumn.getColumnId());
                            XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(mColumn.getColumnId());
                            Intent intent = new Intent();
                            Bundle Bundle = new Bundle();
                            Bundle.putInt("thisAttID", mColumn.getColumnId());
                            Bundle.putString("columnName", mColumn.getColumnName() + "");
                            Bundle.putSerializable("column", mColumn);
                            intent.putExtras(Bundle);
                            intent.setClass(activity, ColumnFragmentActivity.class);
                            activity.startActivity(intent);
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

    /**
     * 三级栏目获取失败
     */
    @Override
    public void showGetThirdColumnError(String msg) {
        // On failure the bar is hidden, so no empty tab strip is left on screen.
        if (thirdColummBg != null) {
            thirdColummBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // Ends both loading indicators, null-checked because the views may already be unbound.
        if (newsListFragment != null) {
            newsListFragment.onRefreshComplete();
        }
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String mag) {

    }


    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * 搜索
     */
    private void addSearchView() {
        mSearchBar = new SearchBar(mContext);
        // The search bar is added as a list header, so it scrolls with the items. Tapping it opens
        // `SearchNewsActivity`.
        newsListFragment.addHeaderView(mSearchBar);
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, SearchNewsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 去除搜索
     */
    private void removeSearchView() {
        // The list widget handles the header removal itself.
        newsListFragment.removeHeader();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    @Override
    public void refreshAdapter(TypeMessageEvent messageEvent) {
        // Type 2 re-renders the items and re-applies the app typeface to the root layout, so
        // changed fonts take effect without reloading data.
        if (messageEvent.type == 2) {
            updateAdapterView();

            if (layout != null) {
                FontChangeUtil.applyFonts(mContext, layout, readApp.getTypeface());
            }
        }

    }

    /**
     * 加载预告数据
     */
    @Override
    public void loadLiveComingData(ArrayList<LiveNotivceModel> mLiveComingData) {
        // The flag lets `getColumnAdapter` pick up the data if the adapter has not been built yet.
        hasLiveComingData = true;
        this.mLiveComingData = mLiveComingData;
        updateAdapterView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why callbacks that can arrive later check
        // views for null.
        ButterKnife.unbind(this);
    }

    @Bind(R.id.slideView)
    SlideShowView slideView;
    List<String> SlideList;

    /**
     * Runs from `onCreateView` after binding and fills the slide view with four fixed strings.
     */
    public void addSlide() {
        SlideList = new ArrayList<>();

        SlideList.add("这货不是第一条");
        SlideList.add("上边那货就是第一条");
        SlideList.add("第二条再说谎");
        SlideList.add("我才是第一条");
        slideView.setData(SlideList);
    }

    @Bind(R.id.news_column_fl)
    FrameLayout news_column_fl;

    /**
     * Estimates the list's vertical scroll offset by recording the height and top of each
     * first-visible row as it scrolls by. It uses that offset to set the visibility of
     * `news_home_add_im`.
     */
    public class MyOnScrollListene implements AbsListView.OnScrollListener {
        private int mCurrentfirstVisibleItem = 0;
        private SparseArray recordSp = new SparseArray(0);

        public MyOnScrollListene() {
        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            this.mCurrentfirstVisibleItem = firstVisibleItem;
            View firstView = view.getChildAt(0);
            if (firstView != null) {
                // Reuses the record for this position if there is one. The record is refreshed on
                // every scroll callback.
                NewsColumnListFragmentOnly.MyOnScrollListene.ItemRecod itemRecod = (NewsColumnListFragmentOnly.MyOnScrollListene.ItemRecod) this.recordSp.get(firstVisibleItem);
                if (itemRecod == null) {
                    itemRecod = new NewsColumnListFragmentOnly.MyOnScrollListene.ItemRecod();
                }

                itemRecod.height = firstView.getHeight();
                itemRecod.top = firstView.getTop();
                this.recordSp.append(firstVisibleItem, itemRecod);
                // Both outcomes hide the button, so it stays hidden however far the list is
                // scrolled.
                if (this.getScrollY() > NewsColumnListFragmentOnly.this.height) {
                    NewsColumnListFragmentOnly.this.news_home_add_im.setVisibility(View.GONE);
                } else {
                    NewsColumnListFragmentOnly.this.news_home_add_im.setVisibility(View.GONE);
                }
            }

        }

        private int getScrollY() {
            int height = 0;

            // Adds the recorded heights of all rows above the first visible one, then subtracts
            // that row's top, which is zero or negative. For example, heights 100 and 120 with the
            // third row's top at -30 give 220 + 30 = 250 pixels.
            for (int i = 0; i < this.mCurrentfirstVisibleItem; ++i) {
                NewsColumnListFragmentOnly.MyOnScrollListene.ItemRecod itemRecod = (NewsColumnListFragmentOnly.MyOnScrollListene.ItemRecod) this.recordSp.get(i);
                height += itemRecod.height;
            }

            NewsColumnListFragmentOnly.MyOnScrollListene.ItemRecod itemRecod = (NewsColumnListFragmentOnly.MyOnScrollListene.ItemRecod) this.recordSp.get(this.mCurrentfirstVisibleItem);
            if (itemRecod == null) {
                itemRecod = new NewsColumnListFragmentOnly.MyOnScrollListene.ItemRecod();
            }

            return height - itemRecod.top;
        }

        /**
         * Height and top of one row in pixels, as seen when it was the first visible row.
         */
        class ItemRecod {
            int height = 0;
            int top = 0;

            ItemRecod() {
            }
        }
    }
}
