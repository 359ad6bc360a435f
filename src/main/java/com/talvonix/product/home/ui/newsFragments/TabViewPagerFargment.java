/*
 * Shows a tabbed pager with one fragment per column that the caller passed in under the "columns"
 * key. getBundleExtras stores that list, and initViewsAndEvents turns it into fragments through
 * ColumnUtils.getMainFragment. initViewPager then builds tab titles from the same columns, creates
 * or refreshes the adapter, styles the tabs and links the TabLayout to the ViewPager. columns must
 * be set before initViewsAndEvents runs, otherwise the pager is left without an adapter.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.base.BaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.ui.adapter.NewsFragmentPagerAdapter;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.Loger;

import java.util.ArrayList;
import java.util.List;

public class TabViewPagerFargment extends BaseFragment {

    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    @Bind(R.id.tablayout)
    TabLayout mTabLayout;

    @OnClick({R.id.back_bt})
    public void onClick(View view) {
        // The back button finishes the host; mContext is cast to Activity, so the fragment must
        // sit in an Activity.
        switch (view.getId()) {
            case R.id.back_bt:
                ((Activity) mContext).finish();
                break;
        }
    }

    private List<Fragment> fragments;
    private NewsFragmentPagerAdapter pagerAdapter;

    List<Column> columns = null;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tab_viewpager_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        if (columns != null) {
            fragments = getNewsViewPagerFragments(columns);
            initViewPager(fragments);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // This is an unchecked cast, and a missing key gives null, which makes initViewsAndEvents
        // skip the pager entirely.
        columns = (List<Column>) extras.getSerializable("columns");

    }

    /**
     * Fragments are built in column order, so page i matches title i that initViewPager builds
     * from the same list.
     */
    private List<Fragment> getNewsViewPagerFragments(final List<Column> columns) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            Loger.i(TAG_LOG, TAG_LOG + "-getNewsViewPagerFragments-" + column.getColumnStyle());
            fragments.add(ColumnUtils.getMainFragment(getActivity(), column, null));
        }
        return fragments;
    }

    /**
     * Titles come from the columns field, not from the fragments argument, so both must derive
     * from the same list for pages and tabs to line up.
     */
    private void initViewPager(List<Fragment> fragments) {
        ArrayList<String> titles = new ArrayList<String>();

        for (Column column : columns) {
            titles.add(column.getColumnName());
        }
        // The first call creates the adapter and attaches it to the pager; later calls keep that
        // adapter and swap its fragments and titles.
        if (pagerAdapter == null) {   //第一次进入，初始化
            pagerAdapter = new NewsFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
            mViewpager.setAdapter(pagerAdapter);
        } else { //更新fragement
            pagerAdapter.setFragments(fragments, titles);
        }
        Loger.i(TAG_LOG, TAG_LOG + "--titles--" + titles.toString());

        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme_color));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_color_333), getResources().getColor(R.color.theme_color));
        // setupWithViewPager builds the tabs from the adapter's page titles, so it runs after the
        // adapter holds the current titles.
        mTabLayout.setupWithViewPager(mViewpager);

    }

    /**
     * Visibility and loading callbacks required by BaseFragment do nothing here.
     */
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {


    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

}
