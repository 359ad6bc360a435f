/*
 * Loads 20-item pages of InteractionBean entries into an InteractionListView. The list kind is
 * fixed by an int given at construction instead of a Column. initialized and getNetData load the
 * first page, and getNextDataFromNet pages on from a given fileId. Both go through
 * loadNewsListData, whose callback reads the shared isLoadMore and isFirstPage fields when the
 * reply arrives, to choose between getNewData and getNextData. A null list, from a blank or
 * unparsable body, ends in showError. Otherwise the cursor moves to the last item's fileId.
 */
package com.talvonix.product.home.presenter;

import android.content.Context;
import android.util.Log;

import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.ReaderApplication;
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

public class MyPresenterIml implements Presenter {

    private static final String TAG = "MyPresenterIml";
    private InteractionListView mNewsColumnListView;
    private Context mContext;
    private ReaderApplication readApp;
    private boolean isRefresh;//是否刷新
    public int thisLastdocID;
    private boolean isLoadMore;//是否加载更多数据
    private int tempThisRowNumber;
    /**
     * Only 5001, which selects paikeGroupId, and 5002, which selects baoliaoGroupId, change the
     * request. Any other value sends a null group id.
     */
    private int type;
    /**
     * 是否是首页
     */
    private boolean isFirstPage;

    public MyPresenterIml(Context cxt, InteractionListView newsView, int column, ReaderApplication jmsApp) {
        mContext = cxt;
        mNewsColumnListView = newsView;
        type = column;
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
        // A zero row number marks a first page. pageNo plays no part in the request.
        isFirstPage = (tempThisRowNumber == 0) ? true : false;
        CallBackListener listener = new CallBackListener<String>() {
            @Override
            public void onStart() {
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
                        // Exactly 20 items means more may follow. A shorter list ends paging, and
                        // a blank or unparsable body calls neither.
                        if (list != null && list.size() == 20) {
                            mNewsColumnListView.setHasMore(true);
                        } else {
                            mNewsColumnListView.setHasMore(false);
                        }
                    }
                } catch (Exception e) {

                }

                // Returning here keeps a null list away from the size and last-item reads below.
                if (list == null) {
                    mNewsColumnListView.hideLoading();
                    mNewsColumnListView.showError("");
                    return;
                }
                int size = list.size();
                if (size > 0) {
                    InteractionBean interactionBean = list.get(size - 1);
                    // For example, a last fileId of 812 becomes the next cursor. An empty page
                    // leaves the cursor sent with this request.
                    MyPresenterIml.this.thisLastdocID = interactionBean.getFileId();
                    mNewsColumnListView.setLastArticleId(MyPresenterIml.this.thisLastdocID);
                } else {
                    mNewsColumnListView.setLastArticleId(MyPresenterIml.this.thisLastdocID);
                }
                if (isFirstPage) {
                    MyPresenterIml.this.tempThisRowNumber = 20;
                }
                Log.i(TAG, TAG + "-loadNewsListData-thisLastdocID:" + MyPresenterIml.this.thisLastdocID);
                Log.i(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);
                // isLoadMore is read when the reply arrives, so a later getNetData call makes this
                // reply replace the list instead of being appended.
                if (isLoadMore) {
                    mNewsColumnListView.getNextData(list);
                } else {
                    mNewsColumnListView.getNewData(list);
                    mNewsColumnListView.hideLoading();
                }
            }

            @Override
            public void onFail(String reason) {
                mNewsColumnListView.hideLoading();
                mNewsColumnListView.showError("");
            }
        };

        String groupId = null;
        if (5001 == type) {
            groupId = readApp.paikeGroupId;
        } else if (5002 == type) {
            groupId = readApp.baoliaoGroupId;
        }


        // The page size of 20 must stay equal to the 20 compared in onSuccess.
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
        // This resets to a first page with cursor 0 and delivers the result through getNewData.
        loadNewsListData(0, 0, 0, cateId);
    }

    /*
     * 上拉加载更多数据
     * */
    public void getNextDataFromNet(int lastdocID, int tempNum, int cateId) {
        isRefresh = false;
        isLoadMore = true;
        // The tempNum passed in must be non-zero for this request to count as a later page.
        loadNewsListData(0, lastdocID, tempNum, cateId);
    }

}
