/*
 * Presenter for one news column: it picks an endpoint from the column's style and id, sends the
 * request through NewsListService, and turns the JSON reply into article maps with ReaderHelper.
 * Those maps go to NewsColumnListView, either as a fresh first page or as an appended next page.
 * After most loads it probes the following page to set the view's "has more" state. getNetData,
 * getNextDataFromNet and selectedColumnGetNetData set the shared fields page, isRefresh,
 * isLoadMore and thisLastdocID before calling loadNewsListData, and the async callbacks read those
 * fields later. Style-236 columns go to a home view with a disk cache instead; the sub-column and
 * live-preview views must be set through their setters before their loaders run.
 */
package com.talvonix.product.home.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.bean.LiveNotivceModel;
import com.talvonix.product.home.model.ApiNewsList;
import com.talvonix.product.home.model.NewsListService;
import com.talvonix.product.home.view.NewsColumnListView;
import com.talvonix.product.home.view.NewsLiveComingView;
import com.talvonix.product.home.view.NewsThirdColumnView;
import com.talvonix.product.home.view.XzNewsHomeView;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.welcome.beans.ColumnsResponse;
import com.talvonix.product.welcome.model.WelcomeService;
import com.talvonix.product.welcome.presenter.Presenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsColumnPresenterIml implements Presenter {

    private static final String TAG = "NewsColumnPresenterIml";
    private Column currentColumn;
    /**
     * Page counter used in every request URL. It starts at 1, getNetData resets it to 0 and
     * getNextDataFromNet increments it, so after a refresh the first load-more asks for page 1.
     */
    int page = 1;
    private Context mContext;
    private NewsColumnListView mNewsColumnListView;

    /**
     * Id of the last article shown; each successful non-236 load overwrites it with the last
     * item's fileId, and getHasMore and paged URLs read it.
     */
    public int thisLastdocID;
    private boolean isRefresh;//是否下拉刷新
    private boolean isLoadMore;//是否上拉加载
    private boolean isFirstPage;//是否第一页

    private XzNewsHomeView mXzNewsHomeView;
    private int countNewsHome = 0;
    private int theParentColumnId;
    private ReaderApplication readApp;
    /**
     * Insert modules parsed from the latest first-page reply; a load-more sets it to null, and
     * ModuleCallBackListener reads it when module replies arrive.
     */
    private ArrayList<InsertModuleBean> modules;
    private NewsThirdColumnView thirdColumnView;
    private NewsLiveComingView liveComingView;

    /**
     * Leaves mXzNewsHomeView null, so a column with style 236 needs the six-argument constructor,
     * because that path calls mXzNewsHomeView.
     */
    public NewsColumnPresenterIml(Context mContext, NewsColumnListView mXwColumnListView, Column currentColumn, int theParentColumnId, ReaderApplication readApp) {
        this.mContext = mContext;
        this.mNewsColumnListView = mXwColumnListView;
        this.currentColumn = currentColumn;
        this.theParentColumnId = theParentColumnId;
        this.readApp = readApp;
    }
    public NewsColumnPresenterIml(Context mContext, NewsColumnListView mXwColumnListView, Column currentColumn, int theParentColumnId, ReaderApplication readApp, XzNewsHomeView mXzNewsHomeView) {
        this.mContext = mContext;
        this.mNewsColumnListView = mXwColumnListView;
        this.currentColumn = currentColumn;
        this.theParentColumnId = theParentColumnId;
        this.readApp = readApp;
        this.mXzNewsHomeView = mXzNewsHomeView;
    }

    public void setThirdColumnView(NewsThirdColumnView thirdColumnView) {
        this.thirdColumnView = thirdColumnView;
    }

    public void setLiveComingView(NewsLiveComingView liveComingView) {
        this.liveComingView = liveComingView;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initialized() {
        // The loading indicator is shown before the request; the callbacks hide it on success or
        // failure (non-236 path).
        mNewsColumnListView.showLoading();
        // Loads with last id 0 and the refresh flag true; page is still 1 here unless getNetData
        // ran first.
        loadNewsListData(0,0,true);

    }

    public void loadNewsListData(int thisColumnId, int thisLastdocID) {
        // Forwards with the refresh flag true; getNextDataFromNet uses this overload, so load-more
        // requests also pass true to NewsListService.
        loadNewsListData( thisColumnId, thisLastdocID,true);
    }

    public void loadNewsListData(int thisColumnId, final int thisLastdocID,boolean isRefresh) {
        // Style 236 never reaches the shared callback below; it either loads one column for the
        // home view or, with no current column id, fetches the column tree, then returns.
        if (currentColumn.getColumnStyle().equals(String.valueOf(236))) {
                //默认调接口，进入是选中的栏目
                if (!StringUtils.isBlank(readApp.currentColumnId)) {
                    // countNewsHome is only reset here. colDataList and adList are filled inside
                    // onSuccess, but only articalList is handed on.
                    countNewsHome = 0;
                    final ArrayList<ArrayList<HashMap<String, String>>> colDataList = new ArrayList<ArrayList<HashMap<String, String>>>();
                    final ArrayList<HashMap<String, String>> adList = new ArrayList<HashMap<String, String>>();
                    //初始化数据获取和下拉刷新数据获取
                    CallBackListener callBackListener = new CallBackListener<String>() {

                        @Override
                        public void onStart() {
                            // Reads the isLoadMore field at callback time, so it reflects the
                            // latest state, not the value when the request was sent.
                            mNewsColumnListView.startLoadNetData(!isLoadMore, isLoadMore);
                        }
                        @Override
                        public void onSuccess(String response) {
                            String result = StringUtils.delHTMLTag(response);
                            HashMap dateMap = new HashMap();
                            try {
                                if (!StringUtils.isBlank(result)) {
                                    if (result.contains("list")) {
                                        JSONObject obj = new JSONObject(result);

                                        // getString throws when "list" is missing even though the
                                        // text contains the word, and the catch then leaves
                                        // dateMap empty, so an empty list is cached-skipped and
                                        // shown.
                                        String jsArticles = obj.getString("list");
                                        if (!StringUtils.isBlank(jsArticles)) {
                                            dateMap.put("version", "0");
                                            dateMap.put("hasMore", true);
                                            dateMap.put("articles", jsArticles);
                                            dateMap.put("recommendCount", "0");
                                        }
                                        //获取广告数据
                                        String jsAdv = obj.getString("adv");
                                        if (!StringUtils.isBlank(jsAdv)) {
                                            ArrayList<HashMap<String, String>> advList = new Gson().fromJson(jsAdv, new TypeToken<ArrayList<HashMap<String, String>>>() {
                                            }.getType());
                                            adList.addAll(advList);
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ArrayList<HashMap<String, String>> articalList = ReaderHelper.getColumnArticalsList(dateMap);
                            colDataList.add(articalList);
                            if (articalList.size() > 0) {
                                // Only non-empty results are cached; with siteid 3 and
                                // currentColumnId "12" the key is
                                // news_list_module_HOME_siteID_312, which the read below must
                                // build identically.
                                ACache.get(ReaderApplication.applicationContext).put("news_list_module_HOME_siteID_" + ReaderApplication.siteid + readApp.currentColumnId, articalList);
                            }
                            mXzNewsHomeView.loadNewsHomeData(null,null,articalList);
                        }

                        @Override
                        public void onFail(String error) {
                            mNewsColumnListView.hideLoading();
                            mNewsColumnListView.showError("");
                        }
                    };
                    Column addColumn = new Column();
                    // Integer.valueOf sits outside any try, so a non-numeric currentColumnId
                    // throws from this method.
                    addColumn.setColumnId(Integer.valueOf(readApp.currentColumnId));
                    try {
                        // The cache is read before any network call, so while this entry exists
                        // the 236 path makes no request unless a refresh is running. The key must
                        // match the one written in onSuccess exactly.
                        Object columns  = ACache.get(ReaderApplication.applicationContext).get("news_list_module_HOME_siteID_" + ReaderApplication.siteid + readApp.currentColumnId);
                        // The cache bypass checks the field isRefresh (true after getNetData or
                        // selectedColumnGetNetData), while the request below passes the isRefresh
                        // parameter to the service.
                        if (columns!=null && !this.isRefresh){
                            mXzNewsHomeView.loadNewsHomeData(null,null,(ArrayList<HashMap<String, String>>) columns);
                        }else {
                            // Uses the field thisLastdocID, because this branch returns before the
                            // argument is copied into it.
                            String urlParams = ApiNewsList.getNewsListUrl(readApp.columnServer, addColumn.columnId, addColumn.getColumnVersion(), this.thisLastdocID, page, readApp.getAccountInfo(), addColumn);
                            NewsListService.getInstance().loadNewsList(isFirstPage, urlParams, callBackListener, isRefresh);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while reading the cache falls back to the same network
                        // request as the else branch.
                        String urlParams = ApiNewsList.getNewsListUrl(readApp.columnServer, addColumn.columnId, addColumn.getColumnVersion(), this.thisLastdocID, page, readApp.getAccountInfo(), addColumn);
                        NewsListService.getInstance().loadNewsList(isFirstPage, urlParams, callBackListener, isRefresh);
                    }
                }else {
                    // With no selected column id, the home view gets the column list for the
                    // current column instead of articles.
                    getNewsHomeColumnsAndNews(isRefresh);
                }
            return;
        }
        Log.i(TAG, TAG + "loadNewsListData" + "--time");
        // Copied before the callback is built, so a load whose reply has no fileId keeps this
        // value as its last id.
        this.thisLastdocID = thisLastdocID;
        // Any load that is not a load-more counts as the first page here, so a refresh is
        // treated as first by the request routing below.
        isFirstPage = !isLoadMore;
        CallBackListener callBackListener = new CallBackListener<String>() {

            @Override
            public void onStart() {
                mNewsColumnListView.startLoadNetData(!isLoadMore, isLoadMore);
            }

            @Override
            public void onSuccess(String response) {
                String result = StringUtils.delHTMLTag(response);
                // Loading is hidden first, so every later return path, including the collection
                // early return, leaves the indicator off.
                mNewsColumnListView.hideLoading();
                HashMap dateMap = new HashMap();
                ArrayList<HashMap<String, String>> adList = null;
                try {
                    if (!StringUtils.isBlank(result)) {
                        if (result.contains("list")) {
                            JSONObject obj = new JSONObject(result);
                            //如果时多图钻石赢钻石，走旧逻辑，一个栏目多个数据
                            if (currentColumn.getColumnStyleIndex() == 237 || ((currentColumn
                                    .getColumnId() == 4444||currentColumn
                                    .getColumnStyleIndex() == 238)&&currentColumn.isCollection)) {
                                // Collection replies hold an array whose entries each carry their
                                // own "list"; each one is parsed through dateMap in turn and the
                                // results are appended into one flat list.
                                ArrayList<HashMap<String, String>> valueList = new ArrayList<HashMap<String, String>>();
                                JSONArray array = obj.getJSONArray("list");
                                for (int i = 0; i < array.length(); i++) {
                                    dateMap.put("articles", ((JSONObject) array.get(i)).getString("list"));
                                    valueList.addAll(ReaderHelper.getColumnArticalsList(dateMap));
                                }
                                //获取最后一条的id
                                int valueSize = valueList.size();
                                if (valueSize > 0) {
                                    HashMap<String, String> map = valueList.get(valueSize-1);
                                    if (map != null) {
                                        if (map.containsKey("fileId")) {
                                            // Takes the last item's fileId; for items ending with
                                            // fileId "5123" the last id becomes 5123. Without
                                            // fileId, or with an empty list, the earlier value
                                            // stays.
                                            NewsColumnPresenterIml.this.thisLastdocID = Integer.parseInt(map.get("fileId").toString());
                                        }
                                    }
                                    mNewsColumnListView.setLastArticleId(NewsColumnPresenterIml.this.thisLastdocID);
                                }else {
                                    mNewsColumnListView.setLastArticleId(NewsColumnPresenterIml.this.thisLastdocID);
                                }
                                // For collection columns getHasMore only sets has-more to false,
                                // and the page always goes through getNewData with no ads, even on
                                // load-more.
                                getHasMore(NewsColumnPresenterIml.this.thisLastdocID);
                                mNewsColumnListView.getNewData(valueList, null);
                                return;
                            }
                            String jsArticles = obj.getString("list");
                            if (!StringUtils.isBlank(jsArticles)) {
                                dateMap.put("version", "0");
                                dateMap.put("hasMore", true);
                                dateMap.put("articles", jsArticles);
                            }
                            //推荐数
                            if (obj.has("num")) {
                                // A positive "num" sends a recommendation-shown event with the
                                // column name. When "num" is present, recommendCount is not put
                                // into dateMap.
                                int recommendCount = Integer.valueOf(obj.getString("num"));
                                if (recommendCount > 0) {
                                    EventSubmitUtil.getInstance(readApp).submitRecShowEvent(currentColumn.getColumnName(), recommendCount);
                                }
                            } else {
                                dateMap.put("recommendCount", "0");
                            }

                            /// 扶贫赞
                            HashSet<Integer> fupinPriseSetList = new HashSet<Integer>();
                            if (obj.has("docList")) {
                                JSONArray array = obj.getJSONArray("docList");
                                for (int i = 0; i < array.length(); i++) {
                                    fupinPriseSetList.add(array.getInt(i));
                                }
                            }

                            //新增模块插入功能
                            if (!isLoadMore) {
                                if (obj.has("modules")) {
                                    Type listType = new TypeToken<ArrayList<InsertModuleBean>>() {
                                    }.getType();
                                    String jsModules = obj.optString("modules");
                                    modules = new Gson().fromJson(jsModules, listType);
                                }
                            }else {
                                modules = null;
                            }

                            ( (ReaderApplication) mContext.getApplicationContext()).fupinPriseList.addAll(fupinPriseSetList);
                            if (currentColumn.getColumnStyle().equals(String.valueOf(214))) {
                                // Style 214 takes has-more straight from the reply; optBoolean
                                // yields false when the key is absent.
                                mNewsColumnListView.setHasMore(obj.optBoolean("hasMore"));
                            }
                            //获取广告数据
                            if (obj.has("adv")) {
                                String jsAdv = obj.getString("adv");
                                if (!StringUtils.isBlank(jsAdv)) {
                                    adList = new Gson().fromJson(jsAdv, new TypeToken<ArrayList<HashMap<String, String>>>() {
                                    }.getType());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse error is only printed; dateMap and adList keep what they held, so
                    // a bad reply shows as an empty or partial list rather than an error.
                    e.printStackTrace();
                }

                ArrayList<HashMap<String, String>> articalList = ReaderHelper.getColumnArticalsList(dateMap);
                //获取最后一条的id
                int valueSize = articalList.size();
                if (valueSize > 0) {
                    HashMap<String, String> map = articalList.get(valueSize-1);
                    if (map != null) {
                        if (map.containsKey("fileId")) {
                            NewsColumnPresenterIml.this.thisLastdocID = Integer.parseInt(map.get("fileId").toString());
                        }
                    }
                    mNewsColumnListView.setLastArticleId(NewsColumnPresenterIml.this.thisLastdocID);
                }else {
                    mNewsColumnListView.setLastArticleId(NewsColumnPresenterIml.this.thisLastdocID);
                }

                // Style 214 already set has-more from its reply, and 236 never reaches this
                // callback, so the probe request runs for all other styles.
                if (!currentColumn.getColumnStyle().equals(String.valueOf(214))&&!currentColumn.getColumnStyle().equals(String.valueOf(236))){
                    getHasMore(NewsColumnPresenterIml.this.thisLastdocID);
                }
                Log.i(TAG, TAG + "-loadNewsListData-thisLastdocID:" + NewsColumnPresenterIml.this.thisLastdocID);
                Log.i(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);
                //   广告数据只处理第一页
                boolean isFirstPage=true;
                if (currentColumn.getColumnId()!=10000&&currentColumn.getColumnId()!=10001) {
                    isFirstPage = false;
                    if (page==0){
                        isFirstPage = true;
                    }
                    articalList = ColumnUtils.handleAD(currentColumn, articalList,isFirstPage);
                }
                if (isLoadMore){
                    // A load-more appends without ads or modules.
                    mNewsColumnListView.getNextData(articalList);
                }else{
                    if (modules!=null&&modules.size()>0) {
                        // Module requests start before the articles are shown; their results reach
                        // the view later through ModuleCallBackListener.
                        getModulesDate(modules);
                        mNewsColumnListView.getNewData(articalList, adList);
                    }else {
                        mNewsColumnListView.getNewData(articalList, adList);
                    }
                }
            }

            @Override
            public void onFail(String error) {
                // hideLoading and showError("") run on failure for both first-page and load-more
                // requests.
                mNewsColumnListView.hideLoading();
                mNewsColumnListView.showError("");
            }
        };

        // Routing order matters: style 214 wins over the special ids, and those ids win over the
        // collection test and the generic list URL.
        if (currentColumn.getColumnStyle().equals(String.valueOf(214))) {
            String urlParams;
            //首页加载的是个性化推荐，可以看到都是获取推荐数据的
            if (isFirstPage) {
                // The first page asks recommendList and later pages ask historyRecList; parameters
                // come from EventSubmitUtil using the full node name and page.
                urlParams = readApp.columnServer + "recommendList";
            } else {
                urlParams = readApp.columnServer + "historyRecList";
            }
            Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
            HashMap<String, String> params = EventSubmitUtil.getInstance(readApp).getPara(currentColumn.getFullNodeName(), page);
            NewsListService.getInstance().loadRecommendNewsList(isFirstPage, urlParams, params, callBackListener);
        } else if (currentColumn.getColumnId() == 10000) {
            // Columns 10000 and 10001 differ only in the second getHotUrl argument, "1" versus
            // "2", combined with the app's timeType and orderType.
            String urlParams = ApiNewsList.getHotUrl(readApp.columnServer, "1", readApp.timeType, readApp.orderType);
            Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
            NewsListService.getInstance().loadNewsList(isFirstPage, urlParams, callBackListener, isRefresh);
        } else if (currentColumn.getColumnId() == 10001) {
            String urlParams = ApiNewsList.getHotUrl(readApp.columnServer, "2", readApp.timeType, readApp.orderType);
            Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
            NewsListService.getInstance().loadNewsList(isFirstPage, urlParams, callBackListener, isRefresh);
        } else if (currentColumn.getColumnId() == 10005) {
            // Topic ids 10005, 10006 and 10007 use readApp.topicID and differ only in the last
            // argument, "0", "2" or "1".
            String urlParams = ApiNewsList.getTopicUrl(readApp.columnServer, readApp.topicID, "1", page, thisLastdocID, "0");
            Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
            NewsListService.getInstance().loadNewsList(isFirstPage, urlParams, callBackListener, isRefresh);
        } else if (currentColumn.getColumnId() == 10006) {
            String urlParams = ApiNewsList.getTopicUrl(readApp.columnServer, readApp.topicID, "1", page, thisLastdocID, "2");
            Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
            NewsListService.getInstance().loadNewsList(isFirstPage, urlParams, callBackListener, isRefresh);
        } else if (currentColumn.getColumnId() == 10007) {
            String urlParams = ApiNewsList.getTopicUrl(readApp.columnServer, readApp.topicID, "1", page, thisLastdocID, "1");
            Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
            NewsListService.getInstance().loadNewsList(isFirstPage, urlParams, callBackListener, isRefresh);
        }  else if (currentColumn.getColumnStyleIndex() == 237 || ((currentColumn
        .getColumnId() == 4444||currentColumn
        .getColumnStyleIndex() == 238)&&currentColumn.isCollection)) {
            String urlParams = ApiNewsList.getSubArticle(readApp.columnServer, String.valueOf(currentColumn.getColumnId()), "1", page, thisLastdocID);
            Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
            NewsListService.getInstance().loadNewsList(isFirstPage, urlParams, callBackListener, isRefresh);
        } else {
            //获取普通新闻：单图、左文右图、三图、大图,直播,活动...
            String urlParams = ApiNewsList.getNewsListUrl(readApp.columnServer, currentColumn.getColumnId(), 0, thisLastdocID, page, readApp.getAccountInfo(), currentColumn);
            Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
            NewsListService.getInstance().loadNewsList(isFirstPage, urlParams, callBackListener, isRefresh);
        }

    }
//首页
    public void getNewsHomeColumnsAndNews(boolean isRefresh) {
        int siteid = ReaderApplication.siteid;

            // The column tree for the current column goes to the home view. Parse failures and
            // request failures leave the view untouched and show no error.
            WelcomeService.getInstance().loadAllColumns(siteid + "", currentColumn.getColumnId() + "", "0", new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) {
                    ColumnsResponse columnsResponse=null;
                    try {
                        columnsResponse = GsonUtils.string2Object(response, ColumnsResponse.class);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (columnsResponse != null
                            && columnsResponse.columns != null) {
                        mXzNewsHomeView.loadNewsHomeData(columnsResponse.columns,null,null);
                    }
                }

                @Override
                public void onFail(String error) {

                }
            });
    }



    /**
     * Collects insert-module replies: one instance per module request, and modules reach the view
     * only once no module in the shared list has a null data field.
     */
    class ModuleCallBackListener implements CallBackListener<InsertModuleBean> {
        private ArrayList<HashMap<String, String>> dataList;
        private InsertModuleBean module;

        public ModuleCallBackListener(InsertModuleBean module) {
            this.module = module;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(InsertModuleBean response) {
            boolean isFull = true;
            // A load-more in the meantime sets modules to null, so late module replies are
            // dropped.
            if (modules == null) {
                return;
            }
            // With three modules, a reply that finds any module data still null does nothing; the
            // reply that finds all three filled pushes the modules via getNewData(null, null,
            // modules).
            for (InsertModuleBean moduleBean : modules) {
                if (moduleBean.data == null) {
                    isFull = false;
                }
            }
            if (isFull) {
                mNewsColumnListView.getNewData(null,null,modules);
            }
        }

        @Override
        public void onFail(InsertModuleBean error) {

        }

    }
    /**
     * 更新模块插入
     */
    private void getModulesDate(ArrayList<InsertModuleBean> modules) {

        for (InsertModuleBean module : modules) {
            StringBuffer urlBuffer = new StringBuffer();
            urlBuffer.append(readApp.columnServer).append("moduleView")
                    .append("?id=").append(module.moduleId);
            //拼接用户ID
            Account acc = ReaderApplication.getInstace().getAccountInfo();
            // The userID parameter is added only for a logged-in account with a non-blank user id.
            if (acc != null && !StringUtils.isBlank(acc.getMember().getUserId())) {
                urlBuffer.append("&userID=").append(acc.getMember().getUserId());
            }
            String url = urlBuffer.toString();
            ModuleCallBackListener callback = new ModuleCallBackListener(module);
            NewsListService.getInstance().loadModule(url, module, callback);

        }
    }
    /**
     * Full reload from page 0 with last id 0: the isRefresh field becomes true for the 236 cache
     * check, while false is passed on as the service's refresh flag.
     */
    public void getNetData() {
        isRefresh=true;
        isLoadMore=false;
        page=0;
        loadNewsListData(0, 0, false);
    }

    public void getNextDataFromNet(int lastdocID) {
        // The page is advanced before the request, so the URL and the getHasMore probe (page+1)
        // both use the new value.
        page++;
        isRefresh=false;
        isLoadMore=true;
        loadNewsListData(0, lastdocID);
    }

    /**
     * Swaps the column and reloads with last id 0. page keeps its current value, and both refresh
     * flags are true.
     */
    public void selectedColumnGetNetData(Column currentColumn) {
        this.currentColumn=currentColumn;
        isRefresh=true;
        isLoadMore=false;
        loadNewsListData(0,0);
    }

    /**
     * 请求下一页数据，判断是否还有更多的数据
     * @param thisLastdocID
     */
    public void getHasMore(int thisLastdocID) {
        // Probes one page ahead: after a refresh (page 0) it asks for page 1 using the last id
        // from the current load, and the view only learns whether that page is non-empty.
        int hasMorePage = page+1;
        if (!currentColumn.getColumnStyle().equals(String.valueOf(214))){
            String urlParams;// 获取普通新闻：单图、左文右图、三图、大图,直播,活动...以及钻石赢
            // Collection columns report no more pages at once and send no request.
            if (currentColumn.getColumnStyleIndex() == 237 || ((currentColumn
                    .getColumnId() == 4444||currentColumn
                    .getColumnStyleIndex() == 238)&&currentColumn.isCollection)){
                urlParams = ApiNewsList.getSubArticle(readApp.columnServer, String.valueOf(currentColumn.getColumnId()), "1", hasMorePage, thisLastdocID);
                mNewsColumnListView.setHasMore(false);
                return;
            }else {
                urlParams = ApiNewsList.getNewsListUrl(readApp.columnServer, currentColumn.getColumnId(), 0L, thisLastdocID, hasMorePage, readApp.getAccountInfo(), currentColumn);
            }
            Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
            NewsListService.getInstance().loadMoreNewsList(urlParams, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) {
                    //网络获取更多数据
                    String result = StringUtils.delHTMLTag(response);
                    HashMap dateMap = new HashMap();
                    try {
                        if (!StringUtils.isBlank(result)){
                            if (result.contains("list")) {
                                JSONObject obj = new JSONObject(result);
                                String jsArticles = obj.getString("list");
                                if (!StringUtils.isBlank(jsArticles)) {
                                    dateMap.put("version", "0");
                                    dateMap.put("hasMore", true);
                                    dateMap.put("articles", jsArticles);
                                }
                            }
                        }
                    }catch (Exception e){

                    }
                    ArrayList<HashMap<String, String>> articalList = ReaderHelper.getColumnArticalsList(dateMap);
                    int dataNum = articalList.size();
                    // More is reported only when the probe returns at least one item.
                    if (dataNum>0){
                        mNewsColumnListView.setHasMore(true);
                    }else {
                        mNewsColumnListView.setHasMore(false);
                    }

                }

                @Override
                public void onFail(String error) {
                    // A failed probe also shows the error state, not only has-more false.
                    mNewsColumnListView.setHasMore(false);
                    mNewsColumnListView.showError("");
                }
            });
        }

    }

    /**
     * 请求后台，获取三级栏目的数据
     */
    public void getThirdColumns(){
        getColumns();
    }

    private void getColumns(){
        WelcomeService.getInstance().loadAllColumns(ReaderApplication.siteid+"", currentColumn.getColumnId() + "", "0", new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                ColumnsResponse columnsResponse=null;
                try {
                    columnsResponse = GsonUtils.string2Object(response, ColumnsResponse.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (columnsResponse != null
                        && columnsResponse.columns != null) {
                    // thirdColumnView is dereferenced in both outcomes, so setThirdColumnView must
                    // be called before getThirdColumns.
                    thirdColumnView.getThirdColumn(columnsResponse.columns);
                } else {
                    thirdColumnView.showGetThirdColumnError("三级栏目获取失败");
                }
            }

            @Override
            public void onFail(String error) {
                thirdColumnView.showGetThirdColumnError("三级栏目获取失败");
            }
        });
    }

    /**
     * 获取列表的第一条数据的id
     */
    public int getLastPosition(){
        int fileId=0;
        String url = ApiNewsList.getNewsListUrl(readApp.columnServer, currentColumn.getColumnId(), 0L, 0, 0, readApp.getAccountInfo(),currentColumn);
        String result = ACache.get(ReaderApplication.applicationContext).getAsString("news_list_"+url+"_siteID_"+ReaderApplication.siteid);
        try {
            if (!StringUtils.isBlank(result)) {
                if (result.contains("list")) {
                    JSONObject obj = new JSONObject(result);
                    JSONArray array = obj.getJSONArray("list");
                    if (array != null && array.length() > 0) {
                        JSONObject jo = array.getJSONObject(0);
                        fileId = jo.getInt("fileId");
                    }
                }
            }
        } catch (Exception e) {

        }
        return fileId;
    }

    /**
     * 直播预告
     * @param columnServer
     * @param siteID
     */
    public void getLiveComingData(String columnServer, String siteID) {
        String url = "liveComing?siteID="+siteID;
        String urlParams = columnServer+url;
        NewsListService.getInstance().loadLiveComing(urlParams,new CallBackListener<String>() {

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result)){

                    // Parsing here has no try, and the list is cast to ArrayList before being
                    // handed over; setLiveComingView must have been called.
                    LiveNotivceModel.LiveNotivceResponse liveNotivce= GsonUtils.string2Object(result, LiveNotivceModel.LiveNotivceResponse.class);
                    if (liveNotivce != null){
                        liveComingView.loadLiveComingData((ArrayList<LiveNotivceModel>) liveNotivce.list);
                    }
                }
            }

            @Override
            public void onFail(String error) {
                liveComingView.loadLiveComingData( null);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 获取热点文章
     * @param columnServer
     * @param siteID
     */
    public void getHotArticlesData(String columnServer, String siteID) {
        String url = "liveComing?siteID="+siteID;
        String urlParams = columnServer+url;
        NewsListService.getInstance().loadLiveComing(urlParams,new CallBackListener<String>() {

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result)){

                    LiveNotivceModel.LiveNotivceResponse liveNotivce= GsonUtils.string2Object(result, LiveNotivceModel.LiveNotivceResponse.class);
                    if (liveNotivce != null){
                        liveComingView.loadLiveComingData((ArrayList<LiveNotivceModel>) liveNotivce.list);
                    }
                }
            }

            @Override
            public void onFail(String error) {
                liveComingView.loadLiveComingData( null);
            }

            @Override
            public void onStart() {

            }
        });
    }

    public void initNewsHomeDatas(ArrayList<HashMap<String, String>> albumList) {

    }
}
