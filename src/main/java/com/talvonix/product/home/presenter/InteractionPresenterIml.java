/*
 * Loads pages of InteractionBean items for a Column into an InteractionListView, 20 per page,
 * using the fileId of the last item received as the paging cursor. initialized, getNetData and
 * selectedColumnGetNetData load the first page, and getNextDataFromNet loads the page after a
 * given id. All of them go through loadNewsListData, which picks a group id from the column style,
 * builds the URL and routes the result to getNewData or getNextData. The callbacks read isLoadMore
 * and isFirstPage when the reply arrives, not when the request is made. A new call made before an
 * earlier reply arrives therefore changes how that earlier result is delivered.
 */
package com.talvonix.product.home.presenter;

import android.content.Context;
import android.util.Log;

import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.bean.InteractionBean;
import com.talvonix.product.home.model.ApiNewsList;
import com.talvonix.product.home.model.NewsListService;
import com.talvonix.product.home.view.InteractionListView;
import com.talvonix.product.welcome.presenter.Presenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表数据处理
 */

public class InteractionPresenterIml implements Presenter {

    private static final String TAG = "InteractionPresenterIml";
    private InteractionListView mNewsColumnListView;
    private Context mContext;
    private ReaderApplication readApp;
    private boolean isRefresh;//是否刷新
    /**
     * This is the paging cursor sent with each request. A non-empty reply sets it to the fileId of
     * its last item.
     */
    public int thisLastdocID;
    private boolean isLoadMore;//是否加载更多数据
    /**
     * This only decides isFirstPage, where 0 means the first page. After a first page loads, it is
     * set to 20.
     */
    private int tempThisRowNumber;
    private Column currentColumn;
    /**
     * 是否是首页
     */
    private boolean isFirstPage;

    public InteractionPresenterIml(Context cxt, InteractionListView newsView, Column column, ReaderApplication jmsApp) {
        mContext = cxt;
        mNewsColumnListView = newsView;
        currentColumn = column;
        readApp = jmsApp;
    }

    @Override
    public void initialized() {
        mNewsColumnListView.showLoading();
        loadNewsListData(0, 0, 0, 0);
    }

    /**
     * 获取新闻列表接口
     *
     * @param pageNo
     * @param thisLastdocID
     * @param tempThisRowNumber
     */
    public void loadNewsListData(int pageNo, int thisLastdocID, int tempThisRowNumber, int cateId) {
        Log.i(TAG, TAG + "loadNewsListData--time");
        this.thisLastdocID = thisLastdocID;
        this.tempThisRowNumber = tempThisRowNumber;
        // pageNo is not used; the page is picked by thisLastdocID alone, and isFirstPage is passed
        // through to loadNewsList.
        isFirstPage = (tempThisRowNumber == 0) ? true : false;
        CallBackListener listener = new CallBackListener<String>() {
            @Override
            public void onStart() {
                // The first flag is true for a full load and the second for load-more; they are
                // always opposite.
                mNewsColumnListView.startLoadNetData(!isLoadMore, isLoadMore);
            }

            @Override
            public void onSuccess(String result) {
                List<InteractionBean> list = null;
                try {
                    if (!StringUtils.isBlank(result)) {
                        Type listType = new TypeToken<ArrayList<InteractionBean>>() {
                        }.getType();
                        list = new Gson().fromJson(result, listType);
                        // A full page of 20 signals that more may follow. For example, 20 items
                        // set hasMore to true and 7 set it to false. A blank body or a parse error
                        // calls neither.
                        if (list != null && list.size() == 20) {
                            mNewsColumnListView.setHasMore(true);
                        } else {
                            mNewsColumnListView.setHasMore(false);
                        }
                    }
                } catch (Exception e) {

                }
                if (list != null) {
                    int size = list.size();
                    if (size > 0) {
                        InteractionBean interactionBean = list.get(size - 1);
                        // If the last item's fileId is 812, the next load-more request is sent
                        // with 812. An empty page keeps the cursor sent with this request.
                        InteractionPresenterIml.this.thisLastdocID = interactionBean.getFileId();
                        mNewsColumnListView.setLastArticleId(InteractionPresenterIml.this.thisLastdocID);
                    } else {
                        mNewsColumnListView.setLastArticleId(InteractionPresenterIml.this.thisLastdocID);
                    }
                    if (isFirstPage) {
                        InteractionPresenterIml.this.tempThisRowNumber = 20;
                    }
                    Log.i(TAG, TAG + "-loadNewsListData-thisLastdocID:" + InteractionPresenterIml.this.thisLastdocID);
                    Log.i(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);
                    if (isLoadMore) {
                        mNewsColumnListView.getNextData(list);
                    } else {
                        mNewsColumnListView.getNewData(list);
                        mNewsColumnListView.hideLoading();
                    }
                } else {
                    // A null list means a blank body or a failed parse, and both are shown as an
                    // error with an empty message.
                    mNewsColumnListView.hideLoading();
                    mNewsColumnListView.showError("");
                }
            }

            @Override
            public void onFail(String reason) {
                mNewsColumnListView.hideLoading();
                mNewsColumnListView.showError("");
            }
        };

        String groupId = null;
        // Style 5001 uses paikeGroupId and 5002 uses baoliaoGroupId. Any other style passes a null
        // group id.
        if (5001 == currentColumn.getColumnStyleIndex()) {
            groupId = readApp.paikeGroupId;
        } else if (5002 == currentColumn.getColumnStyleIndex()) {
            groupId = readApp.baoliaoGroupId;
        }

        // The page size of 20 here must match the 20 compared in onSuccess, or hasMore would be
        // wrong.
        String urlParams = ApiNewsList.getInteractionListUrl(readApp.columnServer, ReaderApplication.siteid, cateId, 20, groupId, thisLastdocID);
        Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
        NewsListService.getInstance().loadNewsList(isFirstPage, urlParams, listener);
    }

    /**
     * 刷新
     */
    public void getNetData(int cateId) {
        isRefresh = true;
        isLoadMore = false;
        loadNewsListData(0, 0, 0, cateId);
    }

    /*
     * 上拉加载更多数据
     * */
    public void getNextDataFromNet(int lastdocID, int tempNum, int cateId) {
        isRefresh = false;
        isLoadMore = true;
        // A non-zero tempNum makes the request count as a later page. A zero tempNum would mark it
        // as a first page even though it pages from lastdocID.
        loadNewsListData(0, lastdocID, tempNum, cateId);
    }

    public void selectedColumnGetNetData(Column selectColumn, int cateId) {
        // The column is replaced before loading, so the group id lookup in loadNewsListData reads
        // the new column's style.
        this.currentColumn = selectColumn;
        this.isRefresh = true;
        // isLoadMore is false here, so the new column's first page, with cursor 0, is delivered
        // through getNewData.
        this.isLoadMore = false;
        loadNewsListData(0, 0, 0, cateId);
    }

}
