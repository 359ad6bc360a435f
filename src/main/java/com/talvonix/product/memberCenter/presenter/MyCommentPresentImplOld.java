/*
 * Deprecated presenter for the "my comments" list that talks to a MyCommentView through the
 * CallBackListener methods. loadingData and getNextData set the refresh or load-more flags, and
 * onStart and onSuccess read those flags to choose between the view's refresh and next-page
 * methods. detachView drops the view so that later callbacks do nothing.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.MyComment;
import com.talvonix.product.memberCenter.view.MyCommentView;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 已废弃
 * 我的评论 Presenter
 *
 */
@Deprecated
public class MyCommentPresentImplOld implements Presenter, CallBackListener<String> {

    private static final String TAG = "MyCommentPresentImplOld";
    /**
     * isRefresh and isLoadMore are always set as a pair, so once either loading method has run
     * exactly one of them is true.
     */
    boolean isRefresh = false;
    boolean isLoadMore = false;
    private ReaderApplication readApp;
    private Context mContext;
    private MyCommentView mMyCommentView;
    // 界面请求 call 引用，便于界面销毁后，取消此请求
    private Call callMyComment = null;
    private String userId;

    public MyCommentPresentImplOld(Context context,
                                   ReaderApplication readApp,
                                   MyCommentView myCommentView,
                                   String userId) {
        this.mContext = context;
        this.readApp = readApp;
        this.mMyCommentView = myCommentView;
        this.userId = userId;
    }

    @Override
    public void initialized() {
        // Page 0 with role 0 marks the first load as a refresh.
        loadingData(0, 0);
    }

    public void loadingData(int pageindex, int role) {
        isRefresh = true;
        isLoadMore = false;
    }

    @Override
    public void onStart() {
        if (mMyCommentView != null) {
            mMyCommentView.showLoading();
            // Tells the view which mode is in progress, using the flags set by the last loading
            // call.
            mMyCommentView.startLoadData(isRefresh, isLoadMore);
        }
    }

    @Override
    public void onSuccess(String result) {
        // Parsed before the view is checked, so the parse runs even after detachView. The result
        // is cast to ArrayList.
        ArrayList<MyComment.ListEntity> list = (ArrayList<MyComment.ListEntity>) MyComment.objectFromData(result).getList();
        if (mMyCommentView != null) {
            // A full page is taken to be 20 entries: 20 results set has-more to true, while 13 or
            // 0 set it to false.
            if (list.size() == 20) {
                mMyCommentView.setHasMoretData(true, 0);
            } else {
                mMyCommentView.setHasMoretData(false, 0);
            }
        }

        // On refresh the list goes to loadMyCommentData; on load-more it goes to loadNextData.
        // Both branches hide the loading view.
        if (isRefresh && mMyCommentView != null) {
            mMyCommentView.loadMyCommentData(list);
            mMyCommentView.hideLoading();
        }
        if (isLoadMore && mMyCommentView != null) {
            mMyCommentView.loadNextData(list);
            mMyCommentView.hideLoading();
        }
    }

    @Override
    public void onFail(String error) {
        if (mMyCommentView != null) {
            mMyCommentView.showError(error);
            mMyCommentView.hideLoading();
        }
    }

    public void getNextData(int pageindex, int role) {
        isRefresh = false;
        isLoadMore = true;
    }

    public void detachView() {
        if (mMyCommentView != null) {
            // Once the view is null, every callback above does nothing.
            mMyCommentView = null;
        }
        // Cancels the stored request only if one was assigned.
        if (callMyComment != null) {
            callMyComment.cancel();
        }
    }
}
