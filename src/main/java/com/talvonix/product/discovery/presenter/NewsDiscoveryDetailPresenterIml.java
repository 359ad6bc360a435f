/*
 * Drives a column detail screen in the discovery area: it loads the column's article list from the
 * network page by page and passes the parsed articles to a DiscoveryDetailView. It also fetches
 * the column's article count. After each page arrives, the last article's fileId becomes the
 * cursor for the next request, and a second request for the following page decides whether the
 * view may offer "load more". The fields page, isLoadMore and thisLastdocID are shared between the
 * public entry points and the asynchronous callbacks. The callbacks read isLoadMore when they run,
 * not when the request was sent.
 */
package com.talvonix.product.discovery.presenter;

import android.content.Context;
import android.util.Log;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.discovery.model.DiscoveryNewsListService;
import com.talvonix.product.discovery.view.DiscoveryDetailView;
import com.talvonix.product.home.model.ApiNewsList;
import com.talvonix.product.home.model.NewsListService;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDiscoveryDetailPresenterIml implements Presenter {

    private static final String TAG = NewsDiscoveryDetailPresenterIml.class.getSimpleName();
    private Context mContext;
    private DiscoveryDetailView mNewsDiscoveryListView;
    private Column currentColumn;
    private boolean isRefresh;//是否需要刷新
    private boolean isLoadMore;//是否加载更多
    private boolean isFirstPage;//是否第一页
    private ReaderApplication readApp;
    private int theParentColumnId;
    /**
     * Cursor for paging: the fileId of the last article received, or the id passed in by the
     * caller when a response holds no articles.
     */
    public int thisLastdocID;
    /**
     * Page index used by pull-up loading; getNetData and selectedColumnGetNetData reset it to 0.
     */
    private int page;

    public NewsDiscoveryDetailPresenterIml(Context mContext, DiscoveryDetailView view, Column currentColumn, int parentId, ReaderApplication readApp) {
        this.mContext = mContext;
        this.mNewsDiscoveryListView = view;
        this.currentColumn = currentColumn;
        this.theParentColumnId = parentId;
        this.readApp =readApp;
    }

    @Override
    public void initialized() {
        mNewsDiscoveryListView.showLoading();
        loadNewsListData(0, 0,0);
        getColumn();
    }
    /**
     * 栏目介绍接口
     */
     public void getColumn(){
         int columnId=currentColumn.getColumnId();
         String urlParams=ApiNewsList.getColumnURL(readApp.pubServer,columnId);
         DiscoveryNewsListService.getInstance().getColumnData(urlParams, new CallBackListener<String>() {
             // Starts at 0 for each getColumn call, so a failure, or a reply without "artCount",
             // reports a count of 0.
             int artNum;

             @Override
             public void onSuccess(String result) {
                 try {
                     JSONObject object = new JSONObject(result);
                     if (object.has("artCount"))
                     {
                         artNum = object.getInt("artCount");
                     }
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }

                 // A parse failure is only printed, so the view is still told the call succeeded,
                 // with artNum left at 0.
                 mNewsDiscoveryListView.getColumnData(true,artNum);
             }

             @Override
             public void onFail(String result) {
                mNewsDiscoveryListView.getColumnData(false,artNum);
             }

             @Override
             public void onStart() {

             }
         });
    }



    /**
     * 从网络加载最新消息数据
     */
    public void loadNewsListData(int i, int lastDocid,int page) {
        Log.i(TAG, TAG + "loadNewsListData--time");
        // Stores the incoming cursor so that a reply with no articles still passes it on to
        // setLastArticleId and getHasMore.
        thisLastdocID = lastDocid;
        isFirstPage = page == 0;
        CallBackListener<String> callBackListener = new CallBackListener<String>() {

            @Override
            public void onStart() {
                // Shows the refresh indicator for a first or refresh load and the footer indicator
                // for load-more.
                mNewsDiscoveryListView.startLoadNetData(!isLoadMore, isLoadMore);
            }

            @Override
            public void onSuccess(String result) {
                //去掉json中的html标签
                result = StringUtils.delHTMLTag(result);

                HashMap<String, Object> dataMap = new HashMap<>();
                try {
                    if (!com.galvovex.mobile.common.StringUtils.isBlank(result) && result.contains("list")) {
                        JSONObject mObject = new JSONObject(result);

                        String jsonArray = mObject.getString("list");
                        if (!com.galvovex.mobile.common.StringUtils.isBlank(jsonArray)) {
                            // The articles are stored as the raw JSON string of "list", with fixed
                            // version and hasMore values, in the map that
                            // ReaderHelper.getColumnArticalsList reads.
                            dataMap.put("version", "0");
                            dataMap.put("hasMore", true);
                            dataMap.put("articles", jsonArray);
                        }
                        if (mObject.has("num"))
                        {
                            // If "num" is not numeric, the exception is swallowed by the catch
                            // below; "articles" has already been put, so the list is still shown.
                            int num = Integer.valueOf(mObject.getString("num"));
                            if (num > 0)
                                EventSubmitUtil.getInstance(readApp).submitRecShowEvent(currentColumn.getColumnName(),num);
                        }else {
                            dataMap.put("recommendCount", "0");
                        }
                    }
                } catch (Exception ep) {
                }
                ArrayList<HashMap<String, String>> articalsList = ReaderHelper.getColumnArticalsList(dataMap);
                int listSize = articalsList.size();
                if (listSize > 0) {
                    // The last article's fileId becomes the cursor; for example, articles ending
                    // in fileId 5021 make the next load-more request start after 5021.
                    HashMap<String, String> map = articalsList.get(listSize - 1);
                    if (map != null && map.containsKey("fileId")) {
                        thisLastdocID = Integer.parseInt(map.get("fileId").toString());
                    }
                    mNewsDiscoveryListView.setLastArticleId(thisLastdocID);
                }else {
                    mNewsDiscoveryListView.setLastArticleId(thisLastdocID);
                }
                // 验证还有没有下一页
                getHasMore(thisLastdocID, page);
                Log.i(TAG, TAG + "-loadNewsListData-thisLastdocID:" + thisLastdocID);
                Log.i(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);
                // isLoadMore is read when the reply arrives, so calling getNetData before a
                // load-more reply comes back sends that reply to getNewData.
                if (isLoadMore) {
                    mNewsDiscoveryListView.getNextData(articalsList);
                } else {
                    mNewsDiscoveryListView.getNewData(articalsList);
                    mNewsDiscoveryListView.hideLoading();
                }

            }

            @Override
            public void onFail(String result) {
                mNewsDiscoveryListView.hideLoading();
                mNewsDiscoveryListView.showError("");
            }
        };
        String urlParams = "";
        // Column style "214" uses the URL overload that adds the account info and the column
        // object; other styles use the shorter overload.
        if (currentColumn.getColumnStyle().equals(String.valueOf(214))) {
            urlParams = ApiNewsList.getNewsListUrl(readApp.columnServer, currentColumn.getColumnId(), 0, thisLastdocID, page, readApp.getAccountInfo(), currentColumn);
            Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
            NewsListService.getInstance().loadNewsList(isFirstPage,urlParams, callBackListener);
        } else {
            urlParams = ApiNewsList.getNewsListUrl(readApp.columnServer, currentColumn.getColumnId(), 0, thisLastdocID, page );
            Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
            NewsListService.getInstance().loadNewsList(isFirstPage,urlParams, callBackListener);
        }


    }

    /**
     * 加载数据
     */
    public void getNetData() {
        // Refresh: go back to page 0 with cursor 0 so the view receives a fresh first page through
        // getNewData.
        isRefresh = true;
        isLoadMore = false;
        page = 0;
        loadNewsListData(0, 0,0);
    }

    /***
     * 上拉加载更多
     */
    public void getNextDataFromNet(int thisLastdocID) {
        // The page is incremented before the request, so the first pull-up after a refresh asks
        // for page 1 using the cursor the view received from setLastArticleId.
        page++;
        isRefresh = false;
        isLoadMore = true;
        loadNewsListData(0, thisLastdocID,page);
    }


    /**
     * 栏目切换时执行的方法
     *
     * @param newestColumn
     */
    public void selectedColumnGetNetData(Column newestColumn) {
        // Swaps the column before reloading, so the list request and any later getHasMore probe
        // use the new column's id and style.
        this.currentColumn = newestColumn;
        isRefresh = true;
        isLoadMore = false;
        page = 0;
        loadNewsListData(0, 0,0);
    }

    // 判断有没有下一页
    public void getHasMore(int thisLastdocID, int pageNum) {
        // Requests page pageNum + 1 with the same cursor; its content is not shown, and only
        // whether it holds any articles is used.
        String urlParams = ApiNewsList.getNewsListUrl(readApp.columnServer, currentColumn.getColumnId(), 0, thisLastdocID, pageNum + 1, readApp.getAccountInfo(), currentColumn);

        Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);

        NewsListService.getInstance().loadMoreNewsList(urlParams, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                //去掉json中的html标签
                result = StringUtils.delHTMLTag(result);

                HashMap<String, Object> dataMap = new HashMap<>();
                try {
                    if (!com.galvovex.mobile.common.StringUtils.isBlank(result) && result.contains("list")) {
                        JSONObject mObject = new JSONObject(result);

                        String jsonArray = mObject.getString("list");
                        if (!com.galvovex.mobile.common.StringUtils.isBlank(jsonArray)) {
                            dataMap.put("version", "0");
                            dataMap.put("hasMore", true);
                            dataMap.put("articles", jsonArray);
                        }
                    }
                } catch (Exception ep) {
                }
                ArrayList<HashMap<String, String>> articalsList = ReaderHelper.getColumnArticalsList(dataMap);
                // A non-empty next page enables load-more; an empty list or an unparsable reply
                // disables it.
                if (articalsList.size() > 0) {
                    mNewsDiscoveryListView.setHasMore(true);
                } else {
                    mNewsDiscoveryListView.setHasMore(false);
                }

            }

            @Override
            public void onFail(String result) {
                // A failed probe disables load-more and also shows the error view, even though the
                // page that triggered it loaded successfully.
                mNewsDiscoveryListView.setHasMore(false);
                mNewsDiscoveryListView.showError("");
            }
        });
    }

}
