/*
 * Shows one news column as a pull-to-refresh list, with a headline marquee, an optional search
 * header, a third-level column tab bar and floating buttons. getBundleExtras must fill
 * currentColumn and the style fields before onCreateView and initViewsAndEvents use them. The
 * presenter is only created in onFirstUserVisible, and the refresh, paging and home-layout paths
 * call it afterwards. The presenter answers through the view callbacks, which fill the shared
 * dataLists, adList, modules or newhomedataLists and then call updateAdapterView; the adapter's
 * class is picked from the column style. EventBus events and MarquessListener calls adjust the
 * list and the marquee from outside.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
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
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.BaseActivity;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.NewsListBaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.bean.LiveNotivceModel;
import com.talvonix.product.home.model.MarqueeLayout;
import com.talvonix.product.home.model.MarqueeText;
import com.talvonix.product.home.model.NewsListService;
import com.talvonix.product.home.presenter.NewsColumnPresenterIml;
import com.talvonix.product.home.ui.ColumnFragmentActivity;
import com.talvonix.product.home.ui.ColumnFragmentActivity2;
import com.talvonix.product.home.ui.InteractionSubmitActivity;
import com.talvonix.product.home.ui.adapter.FupinAdapter;
import com.talvonix.product.home.ui.adapter.NewsAdapter;
import com.talvonix.product.home.ui.adapter.NewsHeaderWrapperAdapter;
import com.talvonix.product.home.ui.adapter.RecommendNewsAdapter2;
import com.talvonix.product.home.ui.adapter.XzNewsHomeAdapter;
import com.talvonix.product.home.view.NewsColumnListView;
import com.talvonix.product.home.view.NewsLiveComingView;
import com.talvonix.product.home.view.NewsThirdColumnView;
import com.talvonix.product.home.view.XzNewsHomeView;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.model.TypeMessageEvent;
import com.talvonix.product.memberCenter.ui.CustomizedActivity;
import com.talvonix.product.search.ui.SearchNewsActivity;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.ThirdTabBarView;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.SearchBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻内容
 */
public class NewsColumnListFragment extends NewsListBaseFragment implements NewsColumnListView, NewsListBaseFragment.ListViewOperationInterface, NewsThirdColumnView, NewsLiveComingView, XzNewsHomeView, MarquessListener {
    @Bind(R.id.title_bar_layout)
    View titleBar;
    @Bind(R.id.tv_home_title)
    TextView titleName;

    @Bind(R.id.newslist_fragment)
    ListViewOfNews newsListFragment;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.add_btn)
    FloatingActionButton addBtn;

    @Bind(R.id.third_column_bg)
    LinearLayout thirdColummBg;
    @Bind(R.id.news_third_column)
    ThirdTabBarView thirdColumnView;
    //    全部布局
    @Bind(R.id.main_news)
    LinearLayout layout;
    @Bind(R.id.home_toolbar_layout)
    LinearLayout home_toolbar_layout;

    @Bind(R.id.news_home_add_im)
    ImageView news_home_add_im;
    @Bind(R.id.news_column_fl)
    FrameLayout news_column_fl;//ListView和栏目的布局

    /**
     * Found by id rather than bound, so it is null when the inflated layout has no R.id.kuaibao.
     * initViewsAndEvents hides it when the base class's isShowKuaiBao is false.
     */
    private LinearLayout kuaibaoView;

    /**
     * When false, initViewsAndEvents hides the plus image. The scroll listener only makes it
     * visible while this is true, so it never comes back.
     */
    public boolean isShowPlus = true;//是否显示加号

    private Intent intent;
    private MyOnScrollListene myOnScrollListene;

    /**
     * Ends the pull-to-refresh animation and hides the first-load progress bar. The null checks
     * keep this working after onDestroyView has unbound the views.
     */
    @Override
    public void hideLoading() {
        if (null != newsListFragment) {
            newsListFragment.onRefreshComplete();
        }
        if (null != proNewslist) {
            proNewslist.setVisibility(View.GONE);
        }

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Expects a non-null Column under "column", because the following lines call its getters
        // directly.
        currentColumn = (Column) extras.getSerializable("column");
        // Falls back to 0 when the parent column id extra is absent.
        theParentColumnId = extras.containsKey("theParentColumnID") ? extras.getInt("theParentColumnID") : 0;
        theParentColumnName = currentColumn.getColumnName();
        // The style arrives as a string. An empty style means columnStyle 0 and leaves columnType
        // at its default "". Otherwise the string must parse as an integer (a non-numeric value
        // throws NumberFormatException); for example "214" gives columnStyle 214. Only in that
        // case is columnType copied.
        if (currentColumn.getColumnStyle().equalsIgnoreCase("")) {
            columnStyle = 0;
        } else {
            columnStyle = Integer.parseInt(currentColumn.getColumnStyle());
            columnType = currentColumn.getColumnType();
        }
        // Defaults to hidden; onCreateView shows the title bar with the column name only when this
        // is true.
        showTitleBar = extras.getBoolean("showTitleBar", false);
        Loger.i(TAG_LOG, TAG_LOG + "--columnStyle:" + columnStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        View inflate = inflater.inflate(getContentViewLayoutID(), container, false);
        // Fills the @Bind fields. Every line below that touches titleBar, titleName or
        // home_toolbar_layout depends on this call.
        ButterKnife.bind(this, inflate);
        Log.d("LogUtils", "NewsColumnListFragment");
        titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        if (showTitleBar) titleName.setText(theParentColumnName);

        // The home toolbar appears only when the app's homeStyle is 0 and the column type is
        // exactly "4003". Any other combination, including an empty columnType, hides it.
        if (readApp.appConfigBean.homeStyle == 0 && !StringUtils.isBlank(columnType) && "4003".equals(columnType)) {
            home_toolbar_layout.setVisibility(View.VISIBLE);
        } else {
            home_toolbar_layout.setVisibility(View.GONE);
        }

        // Looked up by hand because these are not bound fields. Either may be null, and
        // initMarqueeLayout tolerates a null marquee.
        marqueelayout = (MarqueeLayout) inflate.findViewById(R.id.marqueelayout);
        kuaibaoView = (LinearLayout) inflate.findViewById(R.id.kuaibao);
        initMarqueeLayout();

        // loadNewsHomeData writes a column id into this shared value before each getNetData call.
        // It is cleared here and again in onMyRefresh.
        readApp.currentColumnId = null;
        return inflate;
    }

    /**
     * onResume, onPause, pause and startPlay all null-check this before controlling it.
     * pauseMarquee calls it directly, so it needs onCreateView to have found the marquee.
     */
    public MarqueeLayout marqueelayout;

    public void pauseMarquee() {
        marqueelayout.pausePlay();
    }

    /**
     * Click handler given to the marquee. The position indexes marqueeList, so the size check
     * drops clicks on positions the current list does not have. Any exception from
     * ColumnUtils.dealClick is printed rather than propagating out of the click.
     */
    public MarqueeLayout.InitMarqueeLayout interface_MarqueeLayout = new MarqueeLayout.InitMarqueeLayout() {
        @Override
        public void onItemClick(MarqueeText mTextView, int position) {
            if (marqueeList.size() > position) {
                HashMap<String, String> mapItem = marqueeList.get(position);
                try {
                    System.out.print("xxxxxxxxxxxxxxxxxxxxxxxxColumnUtils.dealClick 1");
                    ColumnUtils.dealClick(activity, null, null, mapItem, "", null);
                } catch (Exception e) {
                    System.out.print("xxxxxxxxxxxxxxxxxxxxxxxxColumnUtils.dealClick 2");
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int runType() {
            return 0;
        }

        @Override
        public int runTypeValue() {
            return 0;
        }
    };

    /**
     * Holds the list stored under "list" in readApp.marqueenData (the same list object, not a
     * copy). The shown titles and the click lookups therefore read from one source.
     */
    private ArrayList<HashMap<String, String>> marqueeList = new ArrayList<>();

    /**
     * Fills the marquee with at most four titles, taken in list order. The titles come from
     * readApp.marqueenData when it is non-empty, otherwise from a network request whose result is
     * parsed and cached there. For a list of six items only the first four titles show, while
     * marqueeList keeps all six, so clicks on positions 0 to 3 reach the first four items. An item
     * without a "title" key adds a null title.
     */
    public void initMarqueeLayout() {
        ArrayList<String> mList = new ArrayList<>();
        // The cache is only written in onSuccess, after checking that "list" exists. onMyRefresh
        // sets it to null to force the network branch.
        if (readApp.marqueenData != null && readApp.marqueenData.size() > 0) {
            marqueeList = readApp.marqueenData.get("list");
            int k = 0;
            Iterator<HashMap<String, String>> iterator = marqueeList.iterator();
            for (; iterator.hasNext(); ) {
                HashMap<String, String> marqueeItem = iterator.next();
                mList.add(marqueeItem.get("title"));
                k++;
                if (k == 4) {
                    break;
                }
            }
            if (marqueelayout != null) {
                marqueelayout.setData(mList);
                marqueelayout.initMarqueeLayout(interface_MarqueeLayout);
            }
        } else {
            // The request is asynchronous. onStart and onFail do nothing, so a failed request
            // leaves the marquee as it was.
            NewsListService.getInstance().loadMarqueeList(new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    if (!StringUtils.isBlank(result)) {
                        // The TypeToken carries the nested generic type, so Gson builds maps of
                        // lists of string maps instead of its default structures.
                        Type type = new TypeToken<HashMap<String, ArrayList<HashMap<String, String>>>>() {
                        }.getType();
                        HashMap<String, ArrayList<HashMap<String, String>>> marqueeData = GsonUtils.getGsonInstance().fromJson(result, type);
                        // Returns without caching when the JSON has no "list", so the next call
                        // tries the network again.
                        if (marqueeData == null || marqueeData.get("list") == null) {
                            return;
                        }
                        readApp.marqueenData = marqueeData;
                        marqueeList = marqueeData.get("list");
                        ArrayList<String> mList = new ArrayList<>();
                        int n = 0;
                        for (Iterator<HashMap<String, String>> iterator = marqueeList.iterator(); iterator.hasNext(); ) {
                            HashMap<String, String> marqueeItem = iterator.next();
                            mList.add(marqueeItem.get("title"));
                            n++;
                            if (n == 4) {
                                break;
                            }
                        }
                        // The same null guard as the cached branch, for layouts without a marquee.
                        if (marqueelayout != null) {
                            marqueelayout.setData(mList);
                            marqueelayout.initMarqueeLayout(interface_MarqueeLayout);
                        }
                    }
                }

                @Override
                public void onFail(String result) {

                }
            });
        }
    }

    /**
     * Marquee scrolling runs only while the fragment is resumed. onPause pauses it and swallows
     * any exception the marquee throws.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (marqueelayout != null) {
            marqueelayout.startPlay();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            if (marqueelayout != null) {
                marqueelayout.pausePlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    /**
     * 网络请求和界面展示合并
     */
    private NewsColumnPresenterIml mNewsColumnPresenterIml;
    /**
     * Numeric form of the column style, handed to adapters. The adapter choice itself compares the
     * style string.
     */
    private int columnStyle;
    private boolean showTitleBar;

    /**
     * Creates the presenter lazily on first visibility, so onMyRefresh, getNextData and
     * loadNewsHomeData assume this has run. The live-coming view is registered before its data is
     * requested, and the third-column view before getThirdColumns, so the answers can reach
     * loadLiveComingData and getThirdColumn.
     */
    @Override
    protected void onFirstUserVisible() {
        mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this, currentColumn, theParentColumnId, readApp, this);
        // Restores the top-row fileId the presenter kept, so getNewData can look for that row in
        // the first fresh page.
        lastPositionId = mNewsColumnPresenterIml.getLastPosition();
        mNewsColumnPresenterIml.setLiveComingView(this);
        // Live-coming data is only requested for columns whose style index is 225; onMyRefresh
        // repeats the same check.
        if (null != currentColumn && currentColumn.getColumnStyleIndex() == 225) {
            mNewsColumnPresenterIml.getLiveComingData(readApp.columnServer, "" + ReaderApplication.siteid);
        }
        mNewsColumnPresenterIml.initialized();
        mNewsColumnPresenterIml.setThirdColumnView(this);
        mNewsColumnPresenterIml.getThirdColumns();
    }

    /**
     * Sticky subscription. The event is logged and then removed so that it is not delivered again
     * on a later registration. The list is not scrolled here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent listViewTop) {
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + listViewTop.toTop);
        EventBus.getDefault().removeStickyEvent(listViewTop);
    }

    @Override
    protected void onUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserVisible-");
    }

    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-");
    }

    Column currentMainColumn;

    /**
     * Registers with EventBus here and unregisters in onDestroy, so the two calls must stay
     * paired. The list is handed to the base class through setListView, with this as its refresh
     * and bottom-load handler, before any data arrives.
     */
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        EventBus.getDefault().register(this);
        setListView(newsListFragment, this);
        if (!isShowKuaiBao && kuaibaoView != null) { // subclasses with their own onCreateView (Hot) have none
            kuaibaoView.setVisibility(View.GONE);
        }
        newsListFragment.setHeaderDividersEnabled(false);
        newsListFragment.setDividerHeight(0);
        myOnScrollListene = new MyOnScrollListene();
        newsListFragment.setOnScrollListener(myOnScrollListene);
        // The measured height is only known after layout, so it is read in a posted Runnable.
        // Until then height is 0, and any positive scroll hides the plus image.
        news_column_fl.post(new Runnable() {
            @Override
            public void run() {
                height = news_column_fl.getMeasuredHeight();
            }
        });
        news_home_add_im.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens CustomizedActivity with "comefrom" set to 1.
                intent = new Intent(getActivity(), CustomizedActivity.class);
                Bundle bd = new Bundle();
                bd.putInt("comefrom", 1);
                intent.putExtras(bd);
                startActivity(intent);
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, InteractionSubmitActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The search header is added only to the column whose name equals readApp.firstColumnName.
        // An empty name never gets one.
        if (!TextUtils.isEmpty(theParentColumnName)) {//搜索栏
            if (theParentColumnName.equals(readApp.firstColumnName)) {//一级栏目
                addSearchView();
            }
        }

        if (!isShowPlus) {
            news_home_add_im.setVisibility(View.GONE);
        }
    }

    /**
     * The selected tab passed to the third-column tab bar. Nothing here changes it, so the bar
     * starts on its first tab.
     */
    private int currentThirdCoumnIndex = 0;

    /**
     * Replaces dataLists with the given list itself, not a copy, and builds a new adapter for it.
     * Later getNewData calls clear and refill that same list.
     */
    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> arrayList) {
        Loger.i(TAG_LOG, TAG_LOG + "-loadLocalData-" + arrayList.toString());
        dataLists = arrayList;
        initAdapter();
    }

    /**
     * Only records the refresh and has-more flags. The refresh animation starts for a refresh; a
     * page load shows nothing here.
     */
    @Override
    public void startLoadNetData(boolean isRefresh, boolean isHashMore) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            System.out.println("startLoadNetData====" + currentColumn.getColumnId() + "====" + System.currentTimeMillis());
            newsListFragment.onRefreshing();
        }
        this.isHashMore = isHashMore;
    }

    /**
     * The one- and two-argument forms pass null for the missing lists. Those calls therefore also
     * clear modules and adList.
     */
    @Override
    public void getNewData(ArrayList<HashMap<String, String>> arrayList) {
        getNewData(arrayList, null);
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> arrayList, ArrayList<HashMap<String, String>> adList) {
        getNewData(arrayList, adList, null);
    }

    /**
     * Handles a first page. It sets modules and adList to whatever was passed, rebuilds dataLists,
     * re-inserts modules and refreshes the adapter. A null arrayList keeps the old rows but still
     * re-applies modules; an empty one empties the list.
     */
    @Override
    public void getNewData(ArrayList<HashMap<String, String>> arrayList, ArrayList<HashMap<String, String>> adList, List<InsertModuleBean> list) {
        System.out.println("getNewData====" + currentColumn.getColumnId() + "====" + System.currentTimeMillis());
        modules = list;//填充插入块，下拉刷新时执行
        this.adList = adList;
        if (arrayList != null) {
            dataLists.clear();
            if (arrayList.size() > 0) {
                Loger.i(TAG_LOG, TAG_LOG + "-getNewData-" + arrayList.size());
                // Looks for lastPositionId among rows that have a fileId. Rows with articleType 21
                // or 22 are skipped for matching only and are still shown. The id is kept only
                // when found below the first row: with lastPositionId 500 and fileIds 510, 505,
                // 500 it stays 500, but if 500 comes first or is absent it becomes 0. A fileId
                // that does not parse counts as 0.
                boolean result = false;
                for (int i = 0; i < arrayList.size(); i++) {
                    HashMap<String, String> hashMap = arrayList.get(i);
                    if (hashMap.get("fileId") != null) {
                        if (MapUtils.getInteger(hashMap, "articleType") == 21
                                || MapUtils.getInteger(hashMap, "articleType") == 22) {
                            continue;
                        }
                        int fileId = 0;
                        try {
                            fileId = Integer.valueOf(hashMap.get("fileId"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (lastPositionId == fileId) {
                            if (i != 0) {
                                result = true;
                            }
                            break;
                        }
                    }
                }
                if (!result) {
                    lastPositionId = 0;
                }
                dataLists.addAll(arrayList);
            }
        }
        // Must follow the rebuild, because insertModules strips old module rows and then places
        // the current modules by index into dataLists.
        insertModules();
        updateAdapterView();
        isRefresh = false;
        if (null != newsListFragment) {
            newsListFragment.onRefreshComplete();
        }
        // The toast shows only once per pull-to-refresh started by onMyRefresh, and only for
        // columns whose style string is "214".
        if (isOnRefresh && currentColumn.getColumnStyle().equalsIgnoreCase("214")) {
            isOnRefresh = false;
            ToastUtils.updateToastShow(mContext, null, "已为您加载了最新数据");
        }
    }

    /**
     * Insert modules from the last getNewData. This is null when a shorter getNewData overload was
     * used.
     */
    protected List<InsertModuleBean> modules = new ArrayList<>();

    /*插入块，过滤干扰定位的数据，找到合适位置的坐标插入，零号位、置顶都不能插入*/
    private void insertModules() {
        for (Iterator<HashMap<String, String>> iterator = dataLists.iterator(); iterator.hasNext(); ) {
            HashMap<String, String> mapData = iterator.next();
            if (!StringUtils.isBlank(mapData.get("module"))) {
                iterator.remove();
            }
        }
        if (modules != null && modules.size() > 0) {
            for (InsertModuleBean module : modules) {
                // A module whose position is larger than the list size is dropped. A position
                // equal to the size still goes on to getMoudlePosition.
                if (dataLists == null || module.position > dataLists.size()) {
                    continue;//防止位置超过列表长度，否则不插入
                }
                int moudlePosition = getMoudlePosition(dataLists, module.position);
                HashMap<String, String> moduleMap = new HashMap<>();
                moduleMap.put("module", GsonUtils.object2String(module));
                dataLists.add(moudlePosition, moduleMap);
            }
        }
    }

    /**
     * Moves forward from the requested index to the first row that isAvailablePosition accepts.
     * For example, with rows 0 and 1 marked isTop "true", position 0 gives 2. When the scan
     * reaches the end, including a requested position equal to the size, it returns 0 and the
     * module is placed first.
     */
    private int getMoudlePosition(ArrayList<HashMap<String, String>> dataLists, int position) {
        while (position < dataLists.size() && !isAvailablePosition(dataLists.get(position))) {
            position++;
        }
        if (position >= dataLists.size()) {
            return 0;
        }
        return position;
    }



    /*过滤干扰数据*/
    private boolean isAvailablePosition(HashMap<String, String> stringStringHashMap) {
        // A module can go before a row only if none of these checks match. isTop must not be
        // exactly "true", "position" must be missing or not above 0, and the row must not itself
        // be a module row.
        if (stringStringHashMap.containsKey("isTop") && "true".equals(stringStringHashMap.get("isTop"))) {//置顶
            return false;
        }
        if (stringStringHashMap.containsKey("position") && MapUtils.getInteger(stringStringHashMap, "position") > 0) {//零号位
            return false;
        }
        if (stringStringHashMap.containsKey("module")) {//插入块跳过
            return false;
        }

        return true;
    }

    /**
     * Ad rows from the latest getNewData. They are given to NewsHeaderWrapperAdapter when it is
     * built and again on each updateAdapterView.
     */
    private ArrayList<HashMap<String, String>> adList;

    /**
     * Stored for getNextData, which requests the page after this document id. It stays 0 until the
     * presenter sets it.
     */
    @Override
    public void setLastArticleId(int thisLastdocID) {
        this.thisLastdocID = thisLastdocID;
    }

    /**
     * Also adds or omits the list footer through the base class, according to isHasMore.
     */
    @Override
    public void setHasMore(boolean isHasMore) {
        this.isHashMore = isHasMore;
        addFootViewForListView(isHasMore);
    }

    @Override
    public void setHasMoretData(boolean isHasMore, int thisLastdocID) {
    }

    /**
     * Appends a further page; an empty page changes nothing, not even the adapter. When the base
     * class's isFirst is set, the old rows are dropped first. Module rows are not re-placed here,
     * so they keep the indexes from the last getNewData.
     */
    @Override
    public void getNextData(ArrayList<HashMap<String, String>> arrayList) {
        if (arrayList.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + arrayList.size());
            if (isFirst) {
                dataLists.clear();
            }
            dataLists.addAll(arrayList);
            updateAdapterView();
        }

    }

    /**
     * Loading and error callbacks are empty. The refresh animation is stopped only by hideLoading,
     * getNewData, onMyGetBootom without a network, or loadNewsHomeData.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    private boolean isOnRefresh = false;

    /**
     * Pull-to-refresh. Scrolls to the top and remembers the first row's fileId as lastPositionId
     * for getNewData. Then it asks the presenter for fresh data and, for style index 225, for
     * live-coming data. This needs onFirstUserVisible to have created the presenter.
     */
    @Override
    public void onMyRefresh() {
        System.out.println("onMyRefresh====" + System.currentTimeMillis());
        isOnRefresh = true;
        listViewOfNews.setSelectionAfterHeaderView();
        listViewOfNews.smoothScrollToPosition(0);
        if (dataLists.size() > 0) {
            try {
                // A module row in first place has no fileId. Integer.valueOf(null) then throws
                // NumberFormatException and lastPositionId becomes 0, just as it does for an empty
                // list.
                lastPositionId = Integer.valueOf(dataLists.get(0).get("fileId"));
            } catch (Exception e) {
                lastPositionId = 0;
                e.printStackTrace();
            }
        } else {
            lastPositionId = 0;
        }

        readApp.currentColumnId = null;
        mNewsColumnPresenterIml.getNetData();
        if (null != currentColumn && currentColumn.getColumnStyleIndex() == 225) {
            mNewsColumnPresenterIml.getLiveComingData(readApp.columnServer, "" + ReaderApplication.siteid);
        }



        // Clearing the cached marquee forces initMarqueeLayout to request it again.
        readApp.marqueenData = null;
        initMarqueeLayout();
    }

    /**
     * Bottom of the list reached. With a network connection it loads the next page; without one it
     * only stops the loading indicator so the list does not stay in the loading state.
     */
    @Override
    public void onMyGetBootom() {
        if (InfoHelper.checkNetWork(mContext)) {
            getNextData();
        } else {
            newsListFragment.onRefreshComplete();
        }

    }

    /**
     * Created on the first loadLocalData, or by updateAdapterView while still null. Its class
     * depends on the column style.
     */
    BaseAdapter adapter = null;
    Column currentColumn = null;
    private String theParentColumnName = "";
    protected int theParentColumnId = 0;
    /**
     * Passed to RecommendNewsAdapter2 and XzNewsHomeAdapter. Nothing here assigns it, so they
     * receive 0.
     */
    private int thisColumnID = 0;
    private int thisLastdocID = 0;
    /**
     * Rows shown by every adapter except XzNewsHomeAdapter. They are given to the adapter when it
     * is built, and again through setData for the styles that support it.
     */
    protected ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    private ArrayList<LiveNotivceModel> mLiveComingData = new ArrayList<>();
    /**
     * One-shot flag. loadLiveComingData sets it, and it is cleared when getColumnAdapter hands
     * mLiveComingData to a new NewsHeaderWrapperAdapter.
     */
    private boolean hasLiveComingData = false;

    /**
     * Builds a fresh adapter from the current lists and installs it. The list is also told the
     * current column id.
     */
    void initAdapter() {
        adapter = getColumnAdapter();
        if (adapter != null) {
            newsListFragment.setAdapter(adapter);
        }
        newsListFragment.setDateByColumnId(currentColumn.getColumnId());
    }

    /**
     * Pushes the current data into the adapter chosen by getColumnAdapter and redraws it. Style
     * "214" uses setData with dataLists and style "236" with newhomedataLists. A
     * NewsHeaderWrapperAdapter gets adList, lastPositionId on its inner NewsAdapter and, for style
     * index 225, the live-coming list. With no adapter yet it falls back to initAdapter, which
     * reads the same fields.
     */
    public void updateAdapterView() {
        if (null != adapter) {
            if (currentColumn.getColumnStyle().equalsIgnoreCase("214")) {
                if (adapter instanceof RecommendNewsAdapter2) {
                    ((RecommendNewsAdapter2) adapter).setData(dataLists, currentColumn);
                }
            } else if (currentColumn.getColumnStyle().equalsIgnoreCase("236")) {
                if (adapter instanceof XzNewsHomeAdapter) {
                    ((XzNewsHomeAdapter) adapter).setData(newhomedataLists, currentColumn);
                }
            } else if (adapter instanceof NewsAdapter) {
                ((NewsAdapter) adapter).setData(dataLists, currentColumn);
                ((NewsAdapter) adapter).setLastPostionFileId(lastPositionId);
            } else if (adapter instanceof NewsHeaderWrapperAdapter) {
                ((NewsHeaderWrapperAdapter) adapter).setAdList(adList);
                BaseAdapter mNewsAdapter = ((NewsHeaderWrapperAdapter) adapter).getmNewsListAdapter();
                if (mNewsAdapter instanceof NewsAdapter) {
                    ((NewsAdapter) mNewsAdapter).setLastPostionFileId(lastPositionId);
                }
                if (null != mLiveComingData && null != currentColumn && currentColumn.getColumnStyleIndex() == 225) {
                    ((NewsHeaderWrapperAdapter) adapter).setLiveComingData(mLiveComingData);
                }

            }
            adapter.notifyDataSetChanged();
        } else {
            initAdapter();
        }
    }

    /**
     * 获取List列表适配器
     */
    BaseAdapter getColumnAdapter() {
        // Picks the adapter from the column style string, compared case-insensitively. "214",
        // "220" and "236" each get their own class, and every other style gets a
        // NewsHeaderWrapperAdapter around a NewsAdapter. Style "236" is the only one fed
        // newhomedataLists instead of dataLists.
        Loger.i(TAG_LOG, TAG_LOG + "-currentColumn-" + currentColumn.toString());
        BaseAdapter mAdapter;
        if (currentColumn.getColumnStyle().equalsIgnoreCase("214")) {
            mAdapter = new RecommendNewsAdapter2(activity, dataLists, theParentColumnId, theParentColumnName, currentColumn
                    .getColumnTopNum(), thisColumnID, columnStyle, currentColumn, this);
        } else if (currentColumn.getColumnStyle().equalsIgnoreCase("220")) {
            mAdapter = new FupinAdapter(activity, dataLists, currentColumn);
        } else if (currentColumn.getColumnStyle().equalsIgnoreCase("236")) {
            mAdapter = new XzNewsHomeAdapter(activity, newhomedataLists, theParentColumnId, theParentColumnName, thisColumnID, columnStyle, currentColumn
                    , this);
        } else {
            mAdapter = new NewsHeaderWrapperAdapter(activity, dataLists, currentColumn, this, adList);
            // Consumes pending live-coming data once. Later updates reach the adapter through
            // updateAdapterView.
            if (hasLiveComingData && null != mLiveComingData) {
                hasLiveComingData = false;
                ((NewsHeaderWrapperAdapter) mAdapter).setLiveComingData(mLiveComingData);
            }
            ((NewsAdapter) ((NewsHeaderWrapperAdapter) mAdapter).getmNewsListAdapter()).setLastPostionFileId(lastPositionId);
        }
        return mAdapter;
    }

    /**
     * 加载下一页数据
     */
    private void getNextData() {
        // Uses the last document id from setLastArticleId. The result arrives in
        // getNextData(ArrayList).
        Loger.i(TAG_LOG, TAG_LOG + "-getNextData-thisLastdocID:" + thisLastdocID);
        mNewsColumnPresenterIml.getNextDataFromNet(thisLastdocID);
    }

    /**
     * Uses default EventBus delivery, so it runs on the thread that posted the event. Only for
     * columns with style index 220, it adds the id to readApp.fupinPriseList and raises
     * countPraise of the first row with that fileId by one (for example "7" becomes "8"), then
     * redraws. This needs the adapter to exist.
     */
    @Subscribe
    public void detailPageFollow(MessageEvent.FupinHeartClick heartClick) {//详情页点击扶贫点赞
        if (220 == currentColumn.getColumnStyleIndex()) {
            int artcleId = heartClick.id;
            readApp.fupinPriseList.add(artcleId);
            for (HashMap<String, String> hashMap : dataLists) {
                if (artcleId == MapUtils.getInteger(hashMap, "fileId")) {
                    hashMap.put("countPraise", (MapUtils.getInteger(hashMap, "countPraise") + 1) + "");
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private Integer lastPositionId = 0;//上次显示列表最上面的位置id

    private String columnType = ""; // 为"4003"时显示首页工具栏

    private int height = 0;// 加号离顶部开始滑动的高度

    /**
     * Rows for style "236", built only by loadNewsHomeData. Each map holds an "ltype" string and a
     * "tval" that is a row map, a list of row maps, or an empty string.
     */
    protected ArrayList<HashMap<String, Object>> newhomedataLists = new ArrayList<>();

    /**
     * Pairs with the register call in initViewsAndEvents.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The column list from the last loadNewsHomeData call that supplied one.
     */
    ArrayList<Column> columnList = null;

    /**
     * Places third-level columns according to the current style index. For 227 and 205 they go to
     * the NewsHeaderWrapperAdapter; when the parent is 205, children that are also 205 are
     * dropped. For 236 the tab bar is hidden. Any other style builds the tab bar from a non-empty
     * list and hides it otherwise. For 227 and 205 the list is discarded if no header adapter
     * exists yet.
     */
    @Override
    public void getThirdColumn(final ArrayList<Column> columnArrayList) {
        if (currentColumn.getColumnStyleIndex() == 227 ||
                currentColumn.getColumnStyleIndex() == 205) {
            if (null != adapter && adapter instanceof NewsHeaderWrapperAdapter && null != columnArrayList && columnArrayList.size() > 0) {
                ArrayList<Column> list = new ArrayList<>();
                if (currentColumn.getColumnStyleIndex() == 205) {
                    //过滤掉样式同为205的子栏目
                    for (int i = 0; i < columnArrayList.size(); i++) {
                        Column childColumn = columnArrayList.get(i);
                        if (childColumn.getColumnStyleIndex() != 205) {
                            list.add(childColumn);
                        }
                    }
                } else {
                    list.addAll(columnArrayList);
                }
                ((NewsHeaderWrapperAdapter) adapter).setThirdColumn(list);
                adapter.notifyDataSetChanged();
            }
        } else if (currentColumn.getColumnStyleIndex() == 236) {
            if (null != thirdColummBg) {
                thirdColummBg.setVisibility(View.GONE);
            }
        } else if (columnArrayList != null && columnArrayList.size() > 0 && null != thirdColumnView && null != thirdColummBg) {
            thirdColumnView.clearTabBarView();
            thirdColummBg.setVisibility(View.VISIBLE);
            // Each tap reports the click and opens the tapped child column; isFastClick drops
            // rapid repeat taps. A parent with style index 237 opens ColumnFragmentActivity2 and
            // any other opens ColumnFragmentActivity. Both receive thisAttID, columnName and the
            // Column itself.
            thirdColumnView.setTabBar(mContext, columnArrayList, currentThirdCoumnIndex, new BaseActivity.ColumnCallBack() {
                @Override
                public void callBack(int thirdColumnIndex) {
                    if (ColumnUtils.isFastClick()) {
                        return;
                    }
                    // columnArrayList is captured as final, so taps index the list given to this
                    // call.
                    final Column thirdColumn = columnArrayList.get(thirdColumnIndex);
                    if (null != thirdColumn && currentColumn.getColumnStyleIndex() == 237) {
                        Log.i("", "callBack: 点击了栏目：" + thirdColumn.getColumnName() + ",栏目id：" + thirdColumn.getColumnId());
                        XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(thirdColumn.getColumnId());
                        Intent intentColumn2 = new Intent();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("thisAttID", thirdColumn.getColumnId());
                        bundle2.putString("columnName", "" + thirdColumn.getColumnName());
                        bundle2.putSerializable("column", thirdColumn);
                        intentColumn2.putExtras(bundle2);
                        intentColumn2.setClass(activity, ColumnFragmentActivity2.class);
                        activity.startActivity(intentColumn2);
                    } else if (null != thirdColumn) {
                        Log.i("", "callBack: 点击了栏目：" + thirdColumn.getColumnName() + ",栏目id：" + thirdColumn.getColumnId());
                        XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(thirdColumn.getColumnId());
                        Intent intentColumn2 = new Intent();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("thisAttID", thirdColumn.getColumnId());
                        bundle2.putString("columnName", "" + thirdColumn.getColumnName());
                        bundle2.putSerializable("column", thirdColumn);
                        intentColumn2.putExtras(bundle2);
                        intentColumn2.setClass(activity, ColumnFragmentActivity.class);
                        activity.startActivity(intentColumn2);
                    }
                }
            });
        } else if (null != thirdColummBg) {
            thirdColummBg.setVisibility(View.GONE);
        }

    }

    /**
     * A failed third-column request hides the tab bar rather than leaving it empty.
     */
    @Override
    public void showGetThirdColumnError(String errorMessage) {
        if (null != thirdColummBg) {
            thirdColummBg.setVisibility(View.GONE);
        }
    }

    /**
     * 第一个栏目显示搜索
     */
    SearchBar mSearchBar;

    /**
     * Added as a list header, so it scrolls away with the content. A tap opens SearchNewsActivity.
     */
    private void addSearchView() {
        mSearchBar = new SearchBar(mContext);
        newsListFragment.addHeaderView(mSearchBar);//滚动时随内容滚走
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, SearchNewsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 移除搜索栏
     */
    private void removeSearchView() {
        newsListFragment.removeHeader();
    }

    /**
     * Main-thread handler. Only events of type 2 refresh the adapter and reapply the app typeface
     * to the whole layout; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(TypeMessageEvent typeMessage) {
        if (typeMessage.type == 2) {
            updateAdapterView();
            if (null != layout) {
                FontChangeUtil.applyFonts(mContext, layout, readApp.getTypeface());
            }
        }
    }

    /**
     * Stores the live-coming list and sets the flag. If an adapter exists, updateAdapterView gives
     * the list to NewsHeaderWrapperAdapter for style index 225. Otherwise initAdapter builds an
     * adapter and getColumnAdapter consumes the flag.
     */
    @Override
    public void loadLiveComingData(ArrayList<LiveNotivceModel> arrayList) {
        hasLiveComingData = true;
        mLiveComingData = arrayList;
        updateAdapterView();
    }

    /**
     * Estimates how far the list has scrolled by caching the height and top of each item while it
     * is the first visible one. It then shows or hides the plus image by comparing that distance
     * with the measured height of news_column_fl.
     */
    public class MyOnScrollListene implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        /**
         * Keyed by adapter position. It holds one ItemRecod for each position that has ever been
         * first visible.
         */
        private SparseArray recordSp = new SparseArray(0);
        private int mCurrentfirstVisibleItem = 0;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mCurrentfirstVisibleItem = firstVisibleItem;

            View firstView = view.getChildAt(0);

            if (null != firstView) {
                ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                if (null == itemRecod) {
                    itemRecod = new ItemRecod();
                }

                itemRecod.height = firstView.getHeight();
                itemRecod.top = firstView.getTop();

                recordSp.append(firstVisibleItem, itemRecod);
                // Example: items 0 and 1 were recorded at 300 and 200 px, and item 2 is first
                // visible with top -50. scrollY is 300 + 200 + 50 = 550, so with height 800 the
                // plus stays visible; past 800 it hides.
                int scrollY = getScrollY();
                if (scrollY > height) {
                    //滑动距离超过列表区域高度
                    news_home_add_im.setVisibility(View.GONE);
                } else {
                    if(isShowPlus) {
                        news_home_add_im.setVisibility(View.VISIBLE);
                    }
                }
            }

        }

        /**
         * Sums the recorded heights of every item above the first visible one and subtracts that
         * item's top, which is negative when it is partly scrolled off. Items skipped during a
         * fast fling were never recorded, so the result can fall short of the true offset.
         */
        private int getScrollY() {
            int height = 0;
            for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                if (null != itemRecod) {
                    height = height + itemRecod.height;
                }
            }

            ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
            if (null == itemRecod) {
                itemRecod = new ItemRecod();
            }
            return height - itemRecod.top;
        }

        /**
         * Pixel height and top offset of an item, as last seen while it was the first visible one.
         */
        class ItemRecod {
            int height = 0;
            int top = 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * One article list per home column, in request order. It is reset whenever new columns arrive
     * and must hold exactly four lists before the layout is built.
     */
    ArrayList<ArrayList<HashMap<String, String>>> colDataList1 = new ArrayList<>();

    /**
     * Index of the column being fetched: -1 before the first request, then 0 to 3.
     */
    int columnIndex = -1;

    /**
     * Fetches the first four home columns one after another, then builds newhomedataLists from
     * them. With columns known and columnIndex at -1, a call only requests column 0. Each further
     * call with articles stores them and requests the next column. The call at index 3 stores the
     * fourth list, resets the index and builds the rows. columnList needs at least four entries.
     */
    @Override
    public void loadNewsHomeData(ArrayList<Column> columnArrayList, ArrayList<HashMap<String, String>> extraList, ArrayList<HashMap<String, String>> articles) {
        System.out.print("++++++++++++++loadNewsHomeData+++++++++++" + System.currentTimeMillis());
        if (columnArrayList != null) {
            columnList = columnArrayList;
            colDataList1 = new ArrayList<>();
        }

        if (columnIndex < 4 && columnIndex >= 0 && articles != null) {
            colDataList1.add(articles);
        }
        // Without columns, the presenter is asked for them again with false. Otherwise the index
        // advances and the next column's id is stored in readApp.currentColumnId ahead of
        // getNetData.
        if (columnIndex < 3) {
            if (columnList == null || columnList.size() <= 0) {
                mNewsColumnPresenterIml.getNewsHomeColumnsAndNews(false);
            } else {
                columnIndex = columnIndex + 1;
                Column col = columnList.get(columnIndex);
                readApp.currentColumnId = String.valueOf(col.columnId);
                mNewsColumnPresenterIml.getNetData();
            }
        } else {
            columnIndex = -1;
            ArrayList<HashMap<String, String>> items11 = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> items21 = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> items31 = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> items41 = new ArrayList<HashMap<String, String>>();
            // If any step brought null articles there are fewer than four lists. newhomedataLists
            // then keeps its previous rows, though the adapter is still refreshed.
            if (colDataList1 != null && colDataList1.size() == 4) {
                items11 = colDataList1.get(0);
                items21 = colDataList1.get(1);
                items31 = colDataList1.get(2);
                items41 = colDataList1.get(3);

                // The rows below read items 0 to 8 of the first list and items 0 to 6 of each
                // other list, which is why the sizes must exceed 8 and 6. Shorter lists leave the
                // previous rows in place.
                if (items11.size() > 8 && items21.size() > 6
                        && items31.size() > 6 && items41.size() > 6) {

                    // Builds 28 rows with "ltype" "0" to "27" in order. From the first list: items
                    // 0 to 2 form one grouped row and items 3 and 4 another, followed by the
                    // empty-tval row "2", then items 5 to 8 singly and the empty-tval row "7".
                    newhomedataLists.clear();
                    HashMap<String, Object> hashMap0 = new HashMap<>();
                    ArrayList<HashMap<String, String>> tval0 = new ArrayList<HashMap<String, String>>();
                    HashMap<String, String> tval00 = items11.get(0);
                    tval0.add(tval00);
                    HashMap<String, String> tval01 = items11.get(1);
                    tval0.add(tval01);
                    HashMap<String, String> tval02 = items11.get(2);
                    tval0.add(tval02);
                    hashMap0.put("ltype", "0");
                    hashMap0.put("tval", tval0);
                    newhomedataLists.add(hashMap0);


                    HashMap<String, Object> hashMap1 = new HashMap<>();
                    ArrayList<HashMap<String, String>> tval1 = new ArrayList<HashMap<String, String>>();
                    HashMap<String, String> tval10 = items11.get(3);
                    tval1.add(tval10);
                    HashMap<String, String> tval11 = items11.get(4);
                    tval1.add(tval11);
                    hashMap1.put("ltype", "1");
                    hashMap1.put("tval", tval1);
                    newhomedataLists.add(hashMap1);

                    HashMap<String, Object> hashMap2 = new HashMap<>();
                    hashMap2.put("ltype", "2");
                    hashMap2.put("tval", "");
                    newhomedataLists.add(hashMap2);

                    HashMap<String, Object> hashMap3 = new HashMap<>();
                    hashMap3.put("ltype", "3");
                    hashMap3.put("tval", items11.get(5));
                    newhomedataLists.add(hashMap3);

                    HashMap<String, Object> hashMap4 = new HashMap<>();
                    hashMap4.put("ltype", "4");
                    hashMap4.put("tval", items11.get(6));
                    newhomedataLists.add(hashMap4);

                    HashMap<String, Object> hashMap5 = new HashMap<>();
                    hashMap5.put("ltype", "5");
                    hashMap5.put("tval", items11.get(7));
                    newhomedataLists.add(hashMap5);

                    HashMap<String, Object> hashMap6 = new HashMap<>();
                    hashMap6.put("ltype", "6");
                    hashMap6.put("tval", items11.get(8));
                    newhomedataLists.add(hashMap6);

                    HashMap<String, Object> hashMap7 = new HashMap<>();
                    hashMap7.put("ltype", "7");
                    hashMap7.put("tval", "");
                    newhomedataLists.add(hashMap7);


                    // Each of the other three lists follows one pattern: item 0 alone, items 1 and
                    // 2 grouped, items 3 to 6 singly, then an empty-tval row ("14" or "21"). The
                    // fourth list ends without one.
                    HashMap<String, Object> hashMap8 = new HashMap<>();
                    hashMap8.put("ltype", "8");
                    hashMap8.put("tval", items21.get(0));
                    newhomedataLists.add(hashMap8);

                    HashMap<String, Object> hashMap9 = new HashMap<>();
                    ArrayList<HashMap<String, String>> tval9 = new ArrayList<HashMap<String, String>>();
                    HashMap<String, String> tval90 = items21.get(1);
                    tval9.add(tval90);
                    HashMap<String, String> tval91 = items21.get(2);
                    tval9.add(tval91);
                    hashMap9.put("ltype", "9");
                    hashMap9.put("tval", tval9);
                    newhomedataLists.add(hashMap9);

                    HashMap<String, Object> hashMap10 = new HashMap<>();
                    hashMap10.put("ltype", "10");
                    hashMap10.put("tval", items21.get(3));
                    newhomedataLists.add(hashMap10);


                    HashMap<String, Object> hashMap11 = new HashMap<>();
                    hashMap11.put("ltype", "11");
                    hashMap11.put("tval", items21.get(4));
                    newhomedataLists.add(hashMap11);


                    HashMap<String, Object> hashMap12 = new HashMap<>();
                    hashMap12.put("ltype", "12");
                    hashMap12.put("tval", items21.get(5));
                    newhomedataLists.add(hashMap12);


                    HashMap<String, Object> hashMap13 = new HashMap<>();
                    hashMap13.put("ltype", "13");
                    hashMap13.put("tval", items21.get(6));
                    newhomedataLists.add(hashMap13);


                    HashMap<String, Object> hashMap14 = new HashMap<>();
                    hashMap14.put("ltype", "14");
                    hashMap14.put("tval", "");
                    newhomedataLists.add(hashMap14);

                    HashMap<String, Object> hashMap15 = new HashMap<>();
                    hashMap15.put("ltype", "15");
                    hashMap15.put("tval", items31.get(0));
                    newhomedataLists.add(hashMap15);

                    HashMap<String, Object> hashMap16 = new HashMap<>();
                    ArrayList<HashMap<String, String>> tval16 = new ArrayList<HashMap<String, String>>();
                    HashMap<String, String> tval160 = items31.get(1);
                    tval16.add(tval160);
                    HashMap<String, String> tval161 = items31.get(2);
                    tval16.add(tval161);
                    hashMap16.put("ltype", "16");
                    hashMap16.put("tval", tval16);
                    newhomedataLists.add(hashMap16);

                    HashMap<String, Object> hashMap17 = new HashMap<>();
                    hashMap17.put("ltype", "17");
                    hashMap17.put("tval", items31.get(3));
                    newhomedataLists.add(hashMap17);


                    HashMap<String, Object> hashMap18 = new HashMap<>();
                    hashMap18.put("ltype", "18");
                    hashMap18.put("tval", items31.get(4));
                    newhomedataLists.add(hashMap18);

                    HashMap<String, Object> hashMap19 = new HashMap<>();
                    hashMap19.put("ltype", "19");
                    hashMap19.put("tval", items31.get(5));
                    newhomedataLists.add(hashMap19);


                    HashMap<String, Object> hashMap20 = new HashMap<>();
                    hashMap20.put("ltype", "20");
                    hashMap20.put("tval", items31.get(6));
                    newhomedataLists.add(hashMap20);


                    HashMap<String, Object> hashMap21 = new HashMap<>();
                    hashMap21.put("ltype", "21");
                    hashMap21.put("tval", "");
                    newhomedataLists.add(hashMap21);


                    HashMap<String, Object> hashMap22 = new HashMap<>();
                    hashMap22.put("ltype", "22");
                    hashMap22.put("tval", items41.get(0));
                    newhomedataLists.add(hashMap22);

                    HashMap<String, Object> hashMap23 = new HashMap<>();
                    ArrayList<HashMap<String, String>> tval23 = new ArrayList<HashMap<String, String>>();
                    HashMap<String, String> tval230 = items41.get(1);
                    tval23.add(tval230);
                    HashMap<String, String> tval231 = items41.get(2);
                    tval23.add(tval231);
                    hashMap23.put("ltype", "23");
                    hashMap23.put("tval", tval23);
                    newhomedataLists.add(hashMap23);

                    HashMap<String, Object> hashMap24 = new HashMap<>();
                    hashMap24.put("ltype", "24");
                    hashMap24.put("tval", items41.get(3));
                    newhomedataLists.add(hashMap24);


                    HashMap<String, Object> hashMap25 = new HashMap<>();
                    hashMap25.put("ltype", "25");
                    hashMap25.put("tval", items41.get(4));
                    newhomedataLists.add(hashMap25);


                    HashMap<String, Object> hashMap26 = new HashMap<>();
                    hashMap26.put("ltype", "26");
                    hashMap26.put("tval", items41.get(5));
                    newhomedataLists.add(hashMap26);


                    HashMap<String, Object> hashMap27 = new HashMap<>();
                    hashMap27.put("ltype", "27");
                    hashMap27.put("tval", items41.get(6));
                    newhomedataLists.add(hashMap27);
                }
            }
            // Runs whether or not the rows were rebuilt, then stops the refresh animation and the
            // progress bar.
            updateAdapterView();
            isRefresh = false;
            if (null != newsListFragment) {
                newsListFragment.onRefreshComplete();
            }
            hideLoading();
        }
    }

    /**
     * MarquessListener callbacks that let outside code pause and restart the marquee. Both do
     * nothing when the layout has no marquee.
     */
    @Override
    public void pause() {
        if (marqueelayout != null) {
            marqueelayout.pausePlay();
        }
    }

    @Override
    public void startPlay() {
        if (marqueelayout != null) {
            marqueelayout.startPlay();
        }
    }
}
