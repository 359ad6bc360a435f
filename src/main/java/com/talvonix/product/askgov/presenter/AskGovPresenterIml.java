/*
 * Drives the ask-government list screen. It builds the list URL for a group, asks AskGovService
 * for the JSON and parses it into AskGovBean lists. It then pushes results, the last entry id,
 * loading state and the has-more flag to AskGovListView. initialized and getNetData load the first
 * page. getNextDataFromNet advances page and sets isLoadMore, which the callback reads when
 * results arrive to decide between replacing the list and appending to it.
 */
package com.talvonix.product.askgov.presenter;

import android.content.Context;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.askgov.bean.AskGovBean;
import com.talvonix.product.askgov.model.ApiAskGov;
import com.talvonix.product.askgov.model.AskGovService;
import com.talvonix.product.askgov.view.AskGovListView;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.ArrayList;

public class AskGovPresenterIml implements Presenter {

    private Context mContext;
    private AskGovListView mAskGovListView;
    private ReaderApplication readApp;

    private int groupId;   //当前问政分组的id
    /**
     * Page counter sent as start. It is reset to 0 on refresh and incremented before each
     * load-more request.
     */
    private int page = 0;
    /**
     * The callbacks read this when they fire, not when the request is made.
     */
    private boolean isLoadMore;

    public AskGovPresenterIml(Context mContext, AskGovListView askGovListView,
                              ReaderApplication readApp, int groupId) {
        this.mContext = mContext;
        this.mAskGovListView = askGovListView;
        this.readApp = readApp;
        this.groupId = groupId;
    }

    @Override
    public void initialized() {
        mAskGovListView.showLoading();
        loadNewsListData(0, groupId, 0);
    }

    /**
     * 加载问政列表数据
     * @param start     开始位置,第一次默认是0
     * @param groupId   当前问政分组的id
     * @param lastId    上页最后一条问政题的id值
     */
    public void loadNewsListData(int start, int groupId, int lastId) {
        CallBackListener callBackListener = new CallBackListener() {
            @Override
            public void onStart() {
                // For a first-page load, onStart receives refresh as true and load-more as false;
                // for paging it is the reverse.
                mAskGovListView.startLoadNetData(!isLoadMore, isLoadMore);
            }
            @Override
            public void onSuccess(Object result) {
                ArrayList<AskGovBean> askGovBeanList = null;
                if (result != null) {
                    askGovBeanList = GsonUtils.string2AskGovList((String)result);
                    if (askGovBeanList != null && askGovBeanList.size() > 0) {
                        // The fileId of the last parsed entry becomes the lastId the view hands
                        // back for the next page.
                        int lastId = askGovBeanList.get(askGovBeanList.size() -1).getFileId();
                        mAskGovListView.setLastArticleId(lastId);
                        if (!isLoadMore) {
                            //加载最新数据
                             mAskGovListView.getNewData(askGovBeanList);
                        } else {
                             //加载更多数据
                             mAskGovListView.getNextData(askGovBeanList);
                        }
                    }
                }
                // Runs even when parsing gives null or an empty list, which switches has-more off.
                getHasMore(askGovBeanList);
                mAskGovListView.hideLoading();
            }
            @Override
            public void onFail(Object object) {
                mAskGovListView.hideLoading();
                // Errors are reported with an empty message.
                mAskGovListView.showError("");
            }
        };
        // Asks for 20 entries per page, the same size getHasMore divides by.
        String url_newslist
                = ApiAskGov.getAskGovListUrl(
                readApp.pubServer,
                ReaderApplication.siteid,
                20,
                lastId,
                start,
                groupId);
        AskGovService.getInstance().loadAskGovList(start, url_newslist,
                callBackListener);
    }

    /**
     * 重新获取问政列表最新的数据
     */
    public void getNetData(int groupId) {
        // Resets the paging state before reloading, so the callback replaces the list instead of
        // appending to it.
        isLoadMore = false;
        page = 0;
        this.loadNewsListData(0, groupId, 0);
    }

    /**
     *
     * @param columnId
     * @param groupId
     * @param lastId	记录上页最后一条问政题的id值
     */
    public void getNextDataFromNet(int columnId, int groupId, int lastId) {
        // page is raised before the request, so the first load-more sends start 1 together with
        // the given lastId.
        page++;
        isLoadMore = true;
        this.loadNewsListData(page, groupId, lastId);
    }

    /**
     * 更新加载更多标识
     * @param newsList
     */
    public void getHasMore(ArrayList<AskGovBean> newsList) {
        // A full page means more may follow. For example, 20 or 40 entries set has-more to true,
        // while 13 entries or none set it to false.
        if (null != newsList && newsList.size() != 0) {
            //条数为每页条数的整数倍时认为还有更多，否则为无
            if (newsList.size() % 20 == 0) {
                mAskGovListView.setHasMore(true);
            } else {
                mAskGovListView.setHasMore(false);
            }
        } else {
            mAskGovListView.setHasMore(false);
        }
    }

}
