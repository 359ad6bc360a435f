/*
 * Base for paged list screens: a subclass supplies the adapter, the presenter and the empty-state
 * text and image, and this class moves presenter results into the shared list. initViewsAndEvents
 * builds mDataList, attaches the subclass adapter and registers this as the list's refresh and
 * load-more handler, and onFirstUserVisible asks the presenter for the first page. The presenter
 * answers through the BaseListView callbacks: showRefreashData replaces mDataList, showMoreData
 * appends to it and showEmpty clears it. Each of them decides whether the load-more footer stays,
 * and a page of exactly 20 items counts as full.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.mobile.common.InfoHelper;
import com.talvonix.product.R;
import com.talvonix.product.base.NewsListBaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.view.BaseListView;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class BaseListFragment extends NewsListBaseFragment implements BaseListView, NewsListBaseFragment.ListViewOperationInterface {
    @Bind(R.id.newslist_fragment)
    ListViewOfNews newsListFragment;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.title_bar_layout)
    View title_bar_layout;
    @Bind(R.id.myquiz_prepare_ll)
    TextView text;

    private BaseListPresenter mPresenter;
    public BaseAdapter adapter;
    public List mDataList;

    public Column currentColumn;

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    public void showLoading() {
        // The null checks cover presenter callbacks that arrive after unbind has cleared the bound
        // views.
        if (proNewslist != null) {
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (newsListFragment != null) {
            // This also ends the list's pull-to-refresh state, so one call stops both indicators.
            newsListFragment.onRefreshComplete();
        }
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    /**
     * 第一次显示该Fragment时调用
     */
    @Override
    protected void onFirstUserVisible() {
        getPresenter().refreashData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        title_bar_layout.setVisibility(View.GONE);
        // mDataList is created before getAdapter() runs, so an adapter built there can be handed
        // this list; the show methods change the list in place and then only call
        // notifyDataSetChanged.
        mDataList = new ArrayList();
        adapter = getAdapter();
        if (adapter != null) {
            newsListFragment.setAdapter(adapter);
            listViewOfNews = newsListFragment;
            setListView(listViewOfNews, this);

            // The presenter is fetched and initialized only when the subclass returned an adapter.
            mPresenter = getPresenter();
            if (mPresenter != null) {
                mPresenter.initialized();
            }
        }

    }


    protected abstract BaseAdapter getAdapter();

    protected abstract BaseListPresenter getPresenter();


    public abstract String getEmptText();

    protected abstract int getEmptDrawable();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The arguments bundle is expected to hold a serialized Column under the key "column".
        currentColumn = (Column) extras.getSerializable("column");
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showEmpty() {
        addFootViewForListView(false);
        text.setVisibility(View.VISIBLE);
        text.setText(getEmptText());
        Drawable drawable = getResources().getDrawable(getEmptDrawable());
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; the image is placed above the empty text.
        drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        text.setCompoundDrawables(null,drawable,null,null);

        mDataList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showNetError() {

    }

    /**
     * 当数据下拉刷新时调用
     *
     * @param data
     */
    @Override
    public void showRefreashData(List data) {
        mDataList.clear();
        mDataList.addAll(data);
        // A page of exactly 20 keeps the load-more footer by passing true, while a page of 7 items
        // passes false and removes it. An empty page goes to showEmpty, which also clears
        // mDataList.
        if (data.size() > 0) {
            if (data.size() == 20) {
                addFootViewForListView(true);
            } else {
                addFootViewForListView(false);
            }

            if (text != null && text.getVisibility()== View.VISIBLE) {
                text.setVisibility(View.GONE);
            }
        } else {
            showEmpty();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 当数据获取更多数据时调用
     *
     * @param data
     */
    @Override
    public void showMoreData(List data) {
        // A null or empty page only removes the footer, and the adapter is not notified because
        // mDataList is unchanged.
        if (data != null && data.size() > 0) {
            mDataList.addAll(data);

            if (data.size() == 20) {
                addFootViewForListView(true);
            } else {
                addFootViewForListView(false);
            }

            adapter.notifyDataSetChanged();
        } else {
            addFootViewForListView(false);
        }
    }

    @Override
    public void onMyRefresh() {
        mPresenter.refreashData();
    }

    @Override
    public void onMyGetBootom() {
        // Without a network no request is made, and the list's refresh state is ended at once so
        // the loading indicator does not stay on.
        if (InfoHelper.checkNetWork(mContext)) {
            mPresenter.loadMoreData();
        } else {
            newsListFragment.onRefreshComplete();
        }
    }

}
