/*
 * Loads the user's question-and-answer list in pages through MemberCenterService and feeds it to a
 * MyQuestionView. loadingData starts a refresh and keeps its Call, while getNextData requests a
 * following page. Both set the refresh or load-more flags that onStart and onSuccess read when the
 * service calls back. detachView clears the view and cancels the kept call.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.MyQuestion;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.view.MyQuestionView;
import com.talvonix.product.welcome.presenter.Presenter;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * 我的问答 Presenter
 */
public class MyQuestionPresentImpl implements Presenter, CallBackListener<String> {

    private static final String TAG = "MyQuestionPresentImpl";
    /**
     * Set as a pair by loadingData and getNextData, so onSuccess routes each result to exactly one
     * view method.
     */
    boolean isRefresh = false;
    boolean isLoadMore = false;
    private ReaderApplication readApp;
    private Context mContext;
    private MyQuestionView mMyQuestionView;
    /**
     * Holds the Call returned by loadingData so that detachView can cancel it.
     */
    private Call callMyQuestion = null;
    private String userId;

    public MyQuestionPresentImpl(Context context,
                                 ReaderApplication readApp,
                                 MyQuestionView myQuestionView,
                                 String userId) {
        this.mContext = context;
        this.readApp = readApp;
        this.mMyQuestionView = myQuestionView;
        this.userId = userId;
    }

    @Override
    public void initialized() {
        loadingData(0, 0);
    }

    /**
     * @param pageindex 表示请求的页码
     * @param role
     */
    public void loadingData(int pageindex, int role) {
        // The flags must be set before the service is called, because onStart reads them when the
        // request begins.
        isRefresh = true;
        isLoadMore = false;
        // siteid is turned into a String by concatenating it with "", and this presenter is passed
        // in as the callback.
        callMyQuestion = MemberCenterService.getInstance().
                loadMyQuestion(pageindex, userId, role, this, ReaderApplication.siteid + "");
    }

    @Override
    public void onStart() {
        if (mMyQuestionView != null) {
            mMyQuestionView.showLoading();
            mMyQuestionView.startLoadData(isRefresh, isLoadMore);
        }
    }

    @Override
    public void onSuccess(String result) {
        // An anonymous TypeToken subclass keeps the generic ArrayList<MyQuestion> type, so Gson
        // can parse a JSON array into typed elements.
        Type listType = new TypeToken<ArrayList<MyQuestion>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<MyQuestion> list = gson.fromJson(result, listType);
        if (mMyQuestionView != null) {
            // 20 is treated as a full page: exactly 20 items mean more may follow, and 7 items
            // mean the end of the list.
            if (list.size() == 20) {
                mMyQuestionView.setHasMoretData(true, 0);
            } else {
                mMyQuestionView.setHasMoretData(false, 0);
            }
        }

        // A refresh replaces the data through loadMyQuestionData, and a load-more goes to
        // loadNextData. Both hide the loading view.
        if (isRefresh && mMyQuestionView != null) {
            mMyQuestionView.loadMyQuestionData(list);
            mMyQuestionView.hideLoading();
        }
        if (isLoadMore && mMyQuestionView != null) {
            mMyQuestionView.loadNextData(list);
            mMyQuestionView.hideLoading();
        }
    }

    @Override
    public void onFail(String error) {
        if (mMyQuestionView != null) {
            // The service's error text goes straight to the view.
            mMyQuestionView.showError(error);
            mMyQuestionView.hideLoading();
        }
    }

    /**
     * Uses the same service call and site id as loadingData, but with the load-more flags set.
     */
    public void getNextData(int pageindex, int role) {
        isRefresh = false;
        isLoadMore = true;
        MemberCenterService.getInstance().
                loadMyQuestion(pageindex, userId, role, this, ReaderApplication.siteid + "");
    }

    public void detachView() {
        if (mMyQuestionView != null) {
            // Nulling the view makes every later callback do nothing.
            mMyQuestionView = null;
        }
        // Cancels the refresh request stored by loadingData, if one was made.
        if (callMyQuestion != null) {
            callMyQuestion.cancel();
        }
    }
}
