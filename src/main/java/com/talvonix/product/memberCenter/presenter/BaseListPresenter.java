/*
 * Base for paged list presenters. A subclass implements getData(page) to start a request with this
 * object as its CallBackListener, and the callbacks here route the result to a BaseListView. The
 * page counter is the shared state: refreashData resets it to 0, loadMoreData advances it, and
 * onSuccess and onFail read it to choose between replacing the list, appending, or showing the
 * empty state.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.view.BaseListView;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.List;

public abstract class BaseListPresenter implements Presenter, CallBackListener<List> {

    BaseListView mView;
    /**
     * Zero-based page of the most recent request.
     */
    int page = 0;
    public ReaderApplication readApp;
    public Context mContext;
    /**
     * Both ids stay "0" when no account is logged in, so subclasses always have some id to send.
     */
    public String userId = "0";
    public String uid = "0";

    public BaseListPresenter(Context context, BaseListView view, ReaderApplication application) {
        this.mView = view;
        this.mContext = context;
        this.readApp = application;
        // The account comes from the application singleton, not from the application argument.
        Account account = ReaderApplication.getInstace().getAccountInfo();
        if (null != account) {
            uid = account.getMember().getUid();
            userId = account.getMember().getUserId();
        }
    }

    @Override
    public void initialized() {

    }

    protected abstract void getData(int page);

    public void loadMoreData() {
        // Advances before the request is sent, so a failed load must roll it back in onFail.
        page++;
        getData(page);
    }

    public void refreashData() {
        page = 0;
        getData(page);
    }

    @Override
    public void onStart() {
        mView.showLoading();
    }

    @Override
    public void onSuccess(List objs) {
        mView.hideLoading();
        if (objs != null) {
            // On page 0 an empty list shows the empty state. On later pages even an empty list
            // goes to showMoreData.
            if (page == 0) {
                if (objs != null && objs.size() > 0) {
                    mView.showRefreashData(objs);
                } else {
                    mView.showEmpty();
                }
            } else {
                mView.showMoreData(objs);
            }
        } else {
            // A null list reaches showMoreData as null, even on page 0.
            mView.showMoreData(null);
        }
    }

    @Override
    public void onFail(List msg) {
        mView.hideLoading();
        // Rolling back keeps the next loadMoreData on the failed page. For example, a failure at
        // page 2 leaves page at 1, so the next call asks for 2 again. A first-page failure shows
        // the empty state instead.
        if (page > 0) {
            page--;
        } else {
            mView.showEmpty();
        }
    }

}
