/*
 * Special-topic screen built on BaseActivity's template methods. getBundleExtras reads the topic's
 * sessionId, initView hides the progress bar, and initData creates the presenter and asks it for
 * the topic header and then for its columns. The presenter reports back through the
 * DetailSpecialView callbacks, which toggle the progress bar and show errors as short toasts.
 */
package com.talvonix.product.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.newsdetail.presenter.NewsSpecialPresenterIml;
import com.talvonix.product.newsdetail.view.DetailSpecialView;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 专题文章列表页：专题头部信息、专题栏目及栏目下的文章，由 NewsSpecialPresenterIml 取数据
 */
public class NewsSpecialActivity extends BaseActivity implements DetailSpecialView {

    @Bind(R.id.lv_special_activity)
    ListViewOfNews lvSpecialActivity;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.img_special_back)
    ImageView imgSpecialBack;

    /**
     * Topic key taken from the launching extras; both presenter requests use it, and it stays null
     * if the extra is absent.
     */
    private String sessionId;
    private NewsSpecialPresenterIml presenter;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_special_activity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras must not be null here. A missing "sessionId" key yields null rather than an
        // exception.
        sessionId = extras.getString("sessionId");
    }

    @Override
    protected void initView() {
        // Starts hidden; showLoading makes it visible while the presenter works.
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The presenter keeps this activity as its view, and the header request is issued before
        // the columns request.
        presenter = new NewsSpecialPresenterIml(this);
        presenter.getSpecialTopInfo(sessionId);
        presenter.getSpecialColumns(sessionId);
    }

    @Override
    protected void initListener() {
    }

    /**
     * Reached through the generated binder's debounced listener. Only the back button is wired to
     * it, so any other id does nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.img_special_back) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(mContext, msg);
    }

    @Override
    public void showException(String msg) {
        ToastUtils.showShort(mContext, msg);
    }

    @Override
    public void showNetError() {
        // Network errors show a fixed string resource, while showError and showException toast
        // whatever message they are given.
        ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
    }
}
