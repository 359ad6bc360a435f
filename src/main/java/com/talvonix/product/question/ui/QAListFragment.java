/*
 * Question-and-answer list fragment shown in hot or new mode. The arguments supply the mode and a
 * news id. initViewsAndEvents builds a QAPresenterImpl with this fragment as its view, calls
 * initialized, then sets up the adapter. getNewData, getNextData and setHasMoretData receive
 * results, change dataList in place, refresh the adapter and hide the loading views.
 */
package com.talvonix.product.question.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.NewsListBaseFragment;
import com.talvonix.product.question.bean.QuestionAnwserBean;
import com.talvonix.product.question.presenter.QAPresenterImpl;
import com.talvonix.product.question.ui.adapter.QuestionAnwserAdapter;
import com.talvonix.product.util.Loger;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答列表
 */

public class QAListFragment extends NewsListBaseFragment implements BaseView {

    /**
     * 热门问答列表
     */
    public static final int QUESTION_LIST_HOT_MODE = 0;
    /**
     * 最新问答列表
     */
    public static final int QUESTION_LIST_NEW_MODE = 1;
    @Bind(R.id.pro_newslist)
    View progressBar;
    @Bind(R.id.question_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.progress_view)
    View progressView;
    private QuestionAnwserAdapter adapter;
    /**
     * Defaults to the hot list unless the arguments supply another mode.
     */
    private int mode = QUESTION_LIST_HOT_MODE;
    private int newsId;
    /**
     * The adapter holds this same list, so the callbacks change it in place and notify rather than
     * replacing it.
     */
    private List<QuestionAnwserBean> dataList = new ArrayList<>();
    private int thisLastdocID;
    QAPresenterImpl presenter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key gives hot mode and news id 0.
        mode = extras.getInt("mode", QUESTION_LIST_HOT_MODE);
        newsId = extras.getInt("newsId", 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.question_answer_list_fragment;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected boolean isGetBootomData() {
        return false;
    }

    @Override
    protected boolean isRefreshData() {
        return false;
    }

    private void initAdapter() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // "0" stands for a signed-out user; when logged in, the account's uid is passed to the
        // adapter instead.
        String uid = "0";
        if (ReaderApplication.isLogins) {
            account = getAccount();
            uid = account.getMember().getUid();
        }
        adapter = new QuestionAnwserAdapter(mContext, dataList, uid);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter is created and initialized before initAdapter runs; if data arrives with
        // no adapter yet, updateAdapterView creates one.
        presenter = new QAPresenterImpl(newsId, mode, this, readApp);
        presenter.initialized();
        initAdapter();

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
        // The null checks let loading state change while the bound views are cleared.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Only a non-empty result replaces the items; an empty one keeps the current items but still
     * hides loading.
     */
    public void getNewData(List<QuestionAnwserBean> list) {
        if (dataList == null) dataList = new ArrayList<>();
        if (list.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + list.size());
            dataList.clear();
            dataList.addAll(list);
            updateAdapterView();
        }
        hideLoading();
    }

    public void getNextData(List<QuestionAnwserBean> list) {
        if (dataList == null) dataList = new ArrayList<>();
        if (list.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + list.size());
            // isFirst from the base class decides whether a page replaces the list or is appended;
            // e.g. 10 items plus a page of 5 gives 15 when isFirst is false.
            if (isFirst) dataList.clear();
            dataList.addAll(list);
            updateAdapterView();
        }
        hideLoading();
    }

    private void updateAdapterView() {
        // Creates the adapter lazily when none exists yet, otherwise redraws it from dataList.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            initAdapter();
        }
    }

    public void setHasMoretData(boolean hasmore, int lastId) {
        Loger.i(TAG_LOG, TAG_LOG + "-setHasMoretData-" + hasmore + "," + lastId);
        // Sets the base class's isHashMore flag and records the last id from the result.
        isHashMore = hasmore;
        thisLastdocID = lastId;
        hideLoading();
    }
}
