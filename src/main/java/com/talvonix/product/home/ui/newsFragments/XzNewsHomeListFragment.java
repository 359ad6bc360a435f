/*
 * Shows one news column as a scrolling list, filling it from a presenter that delivers cached
 * data, refreshed first pages, next pages, live notices and sub-columns through the view
 * callbacks. Incoming rows are kept in dataLists; module rows are woven in among them at requested
 * positions, and one of several adapters, chosen by the column style string, renders the result. A
 * refresh remembers the first row's fileId so the adapter can mark where the previously newest
 * item now sits. EventBus events update praise counts and fonts, and a scroll listener hides the
 * add-column icon once the list scrolls past the column bar's height. The presenter is created on
 * first visibility, so its callbacks and the pull actions depend on that having happened.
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
import com.talvonix.product.home.ui.InteractionSubmitActivity;
import com.talvonix.product.home.ui.adapter.FupinAdapter;
import com.talvonix.product.home.ui.adapter.NewsAdapter;
import com.talvonix.product.home.ui.adapter.NewsHeaderWrapperAdapter;
import com.talvonix.product.home.ui.adapter.RecommendNewsAdapter2;
import com.talvonix.product.home.view.NewsColumnListView;
import com.talvonix.product.home.view.NewsLiveComingView;
import com.talvonix.product.home.view.NewsThirdColumnView;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.model.TypeMessageEvent;
import com.talvonix.product.memberCenter.ui.CustomizedActivity;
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

public class XzNewsHomeListFragment extends NewsListBaseFragment implements NewsColumnListView, NewsListBaseFragment.ListViewOperationInterface,
        NewsThirdColumnView,NewsLiveComingView {
    /**
     * Created lazily by initAdapter; updateAdapterView falls back to creating it while it is still
     * null.
     */
    BaseAdapter adapter = null;
    Column currentColumn = null;
    private String theParentColumnName = "";
    protected int theParentColumnId = 0;
    private int thisColumnID = 0;
    /**
     * Id of the last article of the loaded pages, as reported by the presenter; it is the cursor
     * handed back when the next page is requested.
     */
    private int thisLastdocID = 0;
    /**
     * Every row the adapter displays, news items plus inserted module rows (maps with a "module"
     * key holding JSON).
     */
    protected ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    protected List<InsertModuleBean> modules = new ArrayList<>();
    private ArrayList<HashMap<String, String>> adList;

    private ArrayList<LiveNotivceModel> mLiveComingData = new ArrayList<>();
    private boolean hasLiveComingData = false;

    /**
     * Set only by a user pull-to-refresh, so the "latest data" toast in getNewData appears for
     * that and not for the initial load.
     */
    private boolean isOnRefresh = false;
    private NewsColumnPresenterIml mNewsColumnPresenterIml;

    @Bind(R.id.add_btn)
    FloatingActionButton addBtn;
    @Bind(R.id.third_column_bg)
    LinearLayout thirdColummBg;
    @Bind(R.id.news_third_column)
    ThirdTabBarView thirdColumnView;
    @Bind(R.id.title_bar_layout)
    View titleBar;
    @Bind(R.id.tv_home_title)
    TextView titleName ;
    @Bind(R.id.newslist_fragment)
    ListViewOfNews newsListFragment;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.main_news)
    LinearLayout layout;
    /**
     * Passed as the initially selected tab of the sub-column bar; nothing in this class changes
     * it, so it stays 0.
     */
    private int currentThirdCoumnIndex = 0;
    /**
     * fileId of the row that was first before the last refresh, or 0 when there is no such marker.
     */
    private Integer lastPositionId = 0;
    /**
     * Only filled when the column has a non-empty style; it decides whether the home toolbar is
     * shown.
     */
    private String columnType = "";
    @Bind(R.id.home_toolbar_layout)
    LinearLayout home_toolbar_layout;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.xz_news_home_list_fragment;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "column" extra is required: its name and style are read right below without a null
        // check.
        currentColumn = (Column) extras.getSerializable("column");
        theParentColumnId = extras.containsKey("theParentColumnID") ? extras.getInt("theParentColumnID")
                : 0;
        theParentColumnName = currentColumn.getColumnName();
        // An empty style means style 0; any other style must be numeric text, since
        // Integer.parseInt throws NumberFormatException otherwise.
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
        // Binds views right after inflation so addSlide and the visibility changes below can use
        // the bound fields.
        View  v= inflater.inflate(getContentViewLayoutID(), container, false);
        ButterKnife.bind(this, v);
        addSlide();
        Log.d("LogUtils","NewsColumnListFragment");
        if (showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            titleName.setText(theParentColumnName);
        }else {
            titleBar.setVisibility(View.GONE);
        }
        //栏目类型为4003时显示home_toolbar_layout。
        if (readApp.appConfigBean.homeStyle==0&&!StringUtils.isBlank(columnType)&&
                "4003".equals(columnType)){
            home_toolbar_layout.setVisibility(View.VISIBLE);
        }else {
            home_toolbar_layout.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    protected void onFirstUserVisible() {
        // The presenter is built here, on first visibility, so onMyRefresh and getNextData depend
        // on this having run first.
        mNewsColumnPresenterIml=new NewsColumnPresenterIml(mContext,this,currentColumn,theParentColumnId,readApp);
        lastPositionId = mNewsColumnPresenterIml.getLastPosition();
        //栏目样式为225时加载直播列表数据
        mNewsColumnPresenterIml.setLiveComingView(this);
        if (currentColumn != null && currentColumn.getColumnStyleIndex() == 225){
            mNewsColumnPresenterIml.getLiveComingData(readApp.columnServer,""+ReaderApplication.siteid);
        }
        // Sub-columns are requested after the third-column view is registered; their result
        // arrives in getThirdColumn.
        mNewsColumnPresenterIml.initialized();
        //三级栏目的设置。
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
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setListView(newsListFragment,this);
        newsListFragment.setHeaderDividersEnabled(false);
        newsListFragment.setDividerHeight(0);
        myOnScrollListene = new MyOnScrollListene();
        newsListFragment.setOnScrollListener(myOnScrollListene);
        // Posting defers the read until after layout, when the measured height is known; until the
        // runnable runs, height stays 0, so any positive scroll hides the add icon.
        news_column_fl.post(new Runnable() {
            @Override
            public void run() {
                height=news_column_fl.getMeasuredHeight();
            }
        });
        news_home_add_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent=new Intent(getActivity(), CustomizedActivity.class);
                startActivity(intent);
            }
        });
        //增加点击互动提交按钮。绑定事件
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
        // Only the column whose name equals the application's first column name gets the search
        // bar as a list header.
        if(!TextUtils.isEmpty(theParentColumnName)) {
            if (theParentColumnName.equals(ReaderApplication.firstColumnName)) {
                addSearchView();
            }
        }
    }
    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> localData) {
        Loger.i(TAG_LOG, TAG_LOG + "-loadLocalData-" + localData.toString());
        this.dataLists = localData;
        initAdapter();
    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean isHashMore) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            newsListFragment.onRefreshing();
        }
        this.isHashMore = isHashMore;
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> newsList) {
        getNewData(newsList,null);
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> newsList, ArrayList<HashMap<String, String>> adList) {
        getNewData(newsList,adList,null);
    }
    @Override
    public void getNewData(ArrayList<HashMap<String, String>> newsList, ArrayList<HashMap<String, String>> adList, List<InsertModuleBean> modules) {
        this.modules=modules;
        this.adList=adList;
        if (null != newsList) {
            this.dataLists.clear();
            if (newsList.size() > 0) {
                Loger.i(TAG_LOG, TAG_LOG + "-getNewData-" + newsList.size());
                boolean hasData = false;
                // Decides whether to keep the refresh marker. Example: before refresh the first
                // fileId was 501 and the new page is 503, 502, 501, so the match at i = 2 keeps
                // 501 for the adapter. If 501 is first again (i = 0) or absent, the marker resets
                // to 0.
                for (int i = 0; i < newsList.size(); ++i) {
                    //比较上次保存的FileId位置
                    int fileId = Integer.valueOf(newsList.get(i).get("fileId"));
                    if (lastPositionId == fileId) {
                        hasData = i != 0;
                        break;
                    }
                }
                if (!hasData) {
                    lastPositionId = 0;
                }
                this.dataLists.addAll(newsList);
            }
        }
        insertModules();
        updateAdapterView();
        isRefresh = false;
        if (newsListFragment!=null) {
            newsListFragment.onRefreshComplete();
        }
        // The toast appears only after a user refresh of a style "214" column; the flag is cleared
        // so later loads stay silent.
        if (isOnRefresh && currentColumn.getColumnStyle().equalsIgnoreCase("214")) {
            isOnRefresh = false;
            ToastUtils.updateToastShow(mContext, null, "已为您加载了最新数据");
        }
    }
    /**
     * Rebuilds the module rows from scratch: old module rows are removed first so repeated loads
     * do not stack duplicates. Modules are then inserted in list order, and each insertion shifts
     * the indexes of the later rows.
     */
    private void insertModules() {
        //清除数据
        for (Iterator<HashMap<String, String>> iterator = dataLists.iterator(); iterator.hasNext(); ) {
            HashMap<String, String> next = iterator.next();
            if (!StringUtils.isBlank(next.get("module"))){
                iterator.remove();
            }
        }
        //重新插入数据
        if (modules!=null&&modules.size()>0){
            for (InsertModuleBean module:modules) {
                // A module whose position is beyond the current row count is skipped.
                if (dataLists!=null&&module.position<=dataLists.size()){
                    int moudlePosition = getMoudlePosition(dataLists, module.position);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("module", GsonUtils.object2String(module));
                    dataLists.add(moudlePosition,hashMap);
                }
            }
        }
    }

    /**
     * Returns the first index at or after position whose row may take a module. Example: position
     * 3, row 3 pinned with isTop "true", row 4 plain, so the module lands at 4. When no such row
     * exists, including position equal to the list size, it returns 0 and the module goes to the
     * head of the list.
     */
    private int getMoudlePosition(ArrayList<HashMap<String, String>> dataLists, int position) {
        for (int i = position; i <dataLists.size() ; i++) {
            if (isAvailablePosition(dataLists.get(i))){
                return i;
            }
        }
        return 0;
    }

    /**
     * A row is unavailable when it is pinned, carries a positive "position" value, or is already a
     * module row; this keeps modules from displacing fixed rows or each other.
     */
    private boolean isAvailablePosition(HashMap<String, String> map) {
        if (map.containsKey("isTop")&&"true".equals(map.get("isTop"))){
            return false;
        }
        if (map.containsKey("position")&&MapUtils.getInteger(map,"position") >0){
            return false;
        }
        if (map.containsKey("module")){
            return false;
        }
        return true;
    }


    @Override
    public void setLastArticleId(int lastArticleId) {
        thisLastdocID = lastArticleId;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        isHashMore = hasMore;
        addFootViewForListView(hasMore);
    }
    @Override
    public void setHasMoretData(boolean hasMore, int size) {
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> newsList) {
        if (newsList.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + newsList.size());
            if (isFirst){
                this.dataLists.clear();
            }
            this.dataLists.addAll(newsList);
            updateAdapterView();
        }

    }

    @Override
    public void onMyRefresh() {
        isOnRefresh = true;
        listViewOfNews.setSelectionAfterHeaderView();
        listViewOfNews.smoothScrollToPosition(0);
        if (dataLists.size() >0) {
            try {
                lastPositionId = Integer.valueOf(dataLists.get(0).get("fileId"));
            } catch (Exception e) {
                e.printStackTrace();
                lastPositionId = 0;
            }
        }else {
            lastPositionId=0;
        }
        mNewsColumnPresenterIml.getNetData();
        // Live notices are refetched only for columns with style index 225.
        if (currentColumn != null && currentColumn.getColumnStyleIndex() == 225){
            mNewsColumnPresenterIml.getLiveComingData(readApp.columnServer,""+ReaderApplication.siteid);
        }
    }

    @Override
    public void onMyGetBootom() {
        // Without a network it only ends the loading indicator, so the list does not wait for a
        // page that was never requested.
        if (InfoHelper.checkNetWork(mContext)) {
            getNextData();
        }else {
            newsListFragment.onRefreshComplete();
        }
    }
    void initAdapter() {
        adapter = getColumnAdapter();
        if (adapter != null) {
            newsListFragment.setAdapter(adapter);
        }
        // Runs even when no adapter was created; it hands the column id to the list view.
        newsListFragment.setDateByColumnId(currentColumn.getColumnId());
    }

    /**
     * Pushes the current rows, ads, marker and live notices into whichever adapter exists, then
     * redraws. A style "214" column only refreshes the recommendation adapter's data, the plain
     * news adapter gets data and marker, and the header wrapper gets ads, marker and, for style
     * index 225, the live notices.
     */
    public void updateAdapterView() {
        if (adapter != null) {
            if (currentColumn.getColumnStyle().equalsIgnoreCase("214")) {
                if (adapter instanceof RecommendNewsAdapter2) {
                    ((RecommendNewsAdapter2) adapter).setData(dataLists,currentColumn);
                }
            }else {
               if (adapter instanceof NewsAdapter){
                   ((NewsAdapter) adapter).setData(dataLists,currentColumn);
                   ((NewsAdapter) adapter).setLastPostionFileId(lastPositionId);
               }else if (adapter instanceof NewsHeaderWrapperAdapter){
                   //设置广告的轮播图
                   ((NewsHeaderWrapperAdapter) adapter).setAdList(adList);
                   BaseAdapter newsListAdapter = ((NewsHeaderWrapperAdapter) adapter).getmNewsListAdapter();
                   if (newsListAdapter instanceof NewsAdapter) {
                       ((NewsAdapter) newsListAdapter).setLastPostionFileId(lastPositionId);
                   }
                   if (mLiveComingData != null && currentColumn != null && currentColumn.getColumnStyleIndex() == 225) {
                       ((NewsHeaderWrapperAdapter) adapter).setLiveComingData(mLiveComingData);
                   }
               }
            }
            adapter.notifyDataSetChanged();
        }else {
            initAdapter();
        }
    }

    /**
     * Picks the adapter from the column style: "214" uses the recommendation adapter, "220" the
     * poverty-relief adapter, and every other style the header-wrapping news adapter built with
     * the current rows and ads.
     */
    BaseAdapter getColumnAdapter() {
        Loger.i(TAG_LOG, TAG_LOG + "-currentColumn-" + currentColumn.toString());
        BaseAdapter adapter = null;
        if (currentColumn.getColumnStyle().equalsIgnoreCase("214")) {//推荐栏目
            adapter = new RecommendNewsAdapter2(activity, dataLists, theParentColumnId, theParentColumnName, currentColumn
                    .getColumnTopNum(), thisColumnID, columnStyle, currentColumn);
        }else if (currentColumn.getColumnStyle().equalsIgnoreCase("220")){
            adapter=new FupinAdapter(activity,dataLists,currentColumn);
        }else {
            adapter = new NewsHeaderWrapperAdapter(activity, dataLists, currentColumn, null, adList);
            // Live notices that came before the adapter are handed over once.
            if (hasLiveComingData && null != mLiveComingData) {
                hasLiveComingData = false;
                ((NewsHeaderWrapperAdapter) adapter).setLiveComingData(mLiveComingData);
            }
            ((NewsAdapter) ((NewsHeaderWrapperAdapter) adapter).getmNewsListAdapter()).setLastPostionFileId(lastPositionId);
        }
        return adapter;
    }

    private void getNextData() {
        Loger.i(TAG_LOG, TAG_LOG + "-getNextData-thisLastdocID:" + thisLastdocID);
        mNewsColumnPresenterIml.getNextDataFromNet(thisLastdocID);
    }

    @Subscribe
    public void detailPageFollow(MessageEvent.FupinHeartClick fupinHeartClick) {
        if (220 == currentColumn.getColumnStyleIndex()) {
            //详情页点赞
            int id = fupinHeartClick.id;
            readApp.fupinPriseList.add(id);
            for (HashMap<String, String> map : dataLists) {
                if (id == MapUtils.getInteger(map, "fileId")) {
                    map.put("countPraise", (MapUtils.getInteger(map, "countPraise") + 1) + "");
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent client) {
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + client.toTop);
        EventBus.getDefault().removeStickyEvent(client);
    }

    @Override
    public void getThirdColumn(final ArrayList<Column> thirdColumns) {
        if (currentColumn.getColumnStyleIndex() == 227 || currentColumn.getColumnStyleIndex() == 205) {
            if (adapter != null && adapter instanceof NewsHeaderWrapperAdapter) {
                if (thirdColumns!=null&&thirdColumns.size()>0){
                    ArrayList<Column> newColumns = new ArrayList<>();
                    if (currentColumn.getColumnStyleIndex()==205){
                        for (int i = 0; i < thirdColumns.size(); i++) {
                            if (thirdColumns.get(i).getColumnStyleIndex()!=205){
                                newColumns.add(thirdColumns.get(i));
                            }
                        }
                    }else {
                        newColumns.addAll(thirdColumns);
                    }
                    ((NewsHeaderWrapperAdapter) adapter).setThirdColumn(newColumns);
                    adapter.notifyDataSetChanged();
                }
            }
            return;
        }
        if (thirdColumns != null && thirdColumns.size() > 0 && thirdColumnView != null && thirdColummBg != null) {
            thirdColumnView.clearTabBarView();
            thirdColummBg.setVisibility(View.VISIBLE);
            thirdColumnView.setTabBar(mContext, thirdColumns, currentThirdCoumnIndex, new BaseActivity.ColumnCallBack() {
                @Override
                public void callBack(int actIndex) {
                    Column column = thirdColumns.get(actIndex);
                    if (column != null) {
                        Log.i("", "callBack: 点击了栏目：" + column.getColumnName() + ",栏目id：" + column.getColumnId());
                        XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(column.getColumnId());
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", column.getColumnId());
                        bundle.putString("columnName", column.getColumnName() + "");
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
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
    @Override
    public void showGetThirdColumnError(String massage) {
        if (thirdColummBg != null) {
            thirdColummBg.setVisibility(View.GONE);
        }
    }
    private void addSearchView(){
        // Kept in mSearchBar; a tap opens the news search screen.
        mSearchBar = new SearchBar(mContext);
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
    private void removeSearchView(){
        newsListFragment.removeHeader();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(TypeMessageEvent typeMessageEvent) {
        if (typeMessageEvent.type==2){
            updateAdapterView();
            if (layout!=null) {
                FontChangeUtil.applyFonts(mContext,layout,readApp.getTypeface());
            }
        }
    }
    @Override
    public void showLoading() {
        return;
    }

    @Override
    public void hideLoading() {
        // The null checks matter because the bound views are null after onDestroyView unbinds
        // them.
        if (newsListFragment!=null) {
            newsListFragment.onRefreshComplete();
        }
        if (proNewslist!=null){
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        return;
    }

    @Override
    public void showException(String message) {
        return;
    }

    @Override
    public void showNetError() {
        return;
    }

    @Override
    public void loadLiveComingData(ArrayList<LiveNotivceModel> mLiveComingData) {
        // hasLiveComingData is only set here; getColumnAdapter clears it when it hands the data on.
        hasLiveComingData = true;
        this.mLiveComingData = mLiveComingData;
        updateAdapterView();
    }
    @Bind(R.id.news_column_fl)
    FrameLayout news_column_fl;
    @Bind(R.id.news_home_add_im)
    ImageView news_home_add_im;
    private int columnStyle;
    /**
     * Measured height of the column bar; scrolling further than this hides the add-column icon.
     */
    private int height=0;
    private MyOnScrollListene myOnScrollListene;
    private Intent intent;



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null, which is why later callbacks check them first.
        ButterKnife.unbind(this);
    }

    @Bind(R.id.slideView)
    SlideShowView slideView;
    List<String> SlideList;
    private boolean showTitleBar;
    SearchBar mSearchBar;

    /**
     * Fills the slide view with a fixed list of four text items; it runs on each view creation.
     */
    public void addSlide(){
        SlideList= new ArrayList<String>();
        SlideList.add("这货不是第一条");
        SlideList.add("上边那货就是第一条");
        SlideList.add("第二条再说谎");
        SlideList.add("我才是第一条");
        slideView.setData(SlideList);
    }

    public class MyOnScrollListene implements AbsListView.OnScrollListener {
        //用SparseArray存放item的数据，包括高度和距离顶部的距离
        private SparseArray recordSp = new SparseArray(0);
        private int mCurrentfirstVisibleItem = 0;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mCurrentfirstVisibleItem = firstVisibleItem;
            //取得第一个位置的View
            View firstView = view.getChildAt(0);
            if (null != firstView) {
                ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                if (null == itemRecod) {
                    itemRecod = new ItemRecod();
                }
                itemRecod.height = firstView.getHeight();//记录地size
                itemRecod.top = firstView.getTop();//记录距离地top
                recordSp.append(firstVisibleItem, itemRecod);
                if (getScrollY()>height){
                    news_home_add_im.setVisibility(View.GONE);
                }else {
                    news_home_add_im.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        class ItemRecod {
            int height = 0;
            int top = 0;
        }

        /**
         * Estimates the pixel scroll distance as the sum of the recorded heights above the first
         * visible item minus that item's top. Example: items 0 and 1 recorded at 200 and 150, item
         * 2 first visible with top -40, gives 350 + 40 = 390. Items never recorded count as 0, so
         * the figure can come out too small after fast flings.
         */
        private int getScrollY() {
            int height = 0;
            ItemRecod itemRecod = null;
            for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                itemRecod = (ItemRecod) recordSp.get(i);
                //快速滑动时可能跳过某些item，未记录的跳过
                if (itemRecod != null) {
                    height += itemRecod.height;
                }
            }
            itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
            if (null == itemRecod) {
                itemRecod = new ItemRecod();
            }
            return height - itemRecod.top;
        }
    }}
