/*
 * Hosts two follow-list fragments in a ViewPager and keeps the tab row in step with it. Tab clicks
 * only move the pager; swipes and clicks both reach onPageSelected, which calls selectTab. That
 * way the tab highlight and underline follow the pager's page rather than the click itself.
 * initView builds the fragment list, sets the adapter and marks tab 0, and initListener then
 * attaches the listeners.
 */
package com.talvonix.product.memberCenter.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.memberCenter.ui.fragments.CustomizedEventFragmentXz;
import com.talvonix.product.memberCenter.ui.fragments.CustomizedNewsFragmentXz;
import com.talvonix.product.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.List;

/**
 * Customisation screen: two pages, the news columns to follow and the topics (events) to follow,
 * switched by the two tabs under the title or by swiping. The bar under a tab marks the page shown.
 */
public class CustomizedActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_home_title)
    TypefaceTextViewInCircle tv_home_title;
    @Bind(R.id.customized_vp)
    ViewPager customized_vp;
    @Bind(R.id.tv_customized_news)
    TextView tv_customized_news;
    @Bind(R.id.tv_customized_event)
    TextView tv_customized_event;
    @Bind(R.id.tv_customized_news_heng)
    TextView tv_customized_news_heng;
    @Bind(R.id.tv_customized_event_heng)
    TextView tv_customized_event_heng;
    @Bind(R.id.view_btn_left)
    LinearLayout view_btn_left;
    @Bind(R.id.guanzhuwomen)
    LinearLayout guanzhuwomenLayout;

    /**
     * Filled once in initView, news first and then events. The adapter reads it by position, so
     * this order decides which page each tab opens.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "定制";
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_customized;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initView() {
        tv_home_title.setVisibility(View.VISIBLE);
        tv_home_title.setText(ActivityTitle());
        fragments.add(new CustomizedNewsFragmentXz());
        fragments.add(new CustomizedEventFragmentXz());
        // getItem hands back the instances created above rather than building new ones.
        customized_vp.setAdapter(new CustomizedPagerAdapter(getSupportFragmentManager()));
        // Called directly because onPageSelected does not fire for the first page, and the
        // listener is not attached until initListener runs.
        selectTab(0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        view_btn_left.setOnClickListener(this);
        tv_customized_news.setOnClickListener(this);
        tv_customized_event.setOnClickListener(this);
        // Swipes and the tab clicks below both end here, so this is the one place the tab state
        // changes after start-up.
        customized_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_btn_left:
                finish();
                break;
            case R.id.tv_customized_news:
                // Only moves the pager; the page listener then updates the tabs.
                customized_vp.setCurrentItem(0);
                break;
            case R.id.tv_customized_event:
                customized_vp.setCurrentItem(1);
                break;
        }
    }

    /**
     * Marks one tab selected and shows its bar; a position other than 0 or 1 clears both.
     * INVISIBLE keeps the bar's space, so the tab row does not shift.
     */
    private void selectTab(int position) {
        tv_customized_news.setSelected(position == 0);
        tv_customized_event.setSelected(position == 1);
        tv_customized_news_heng.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        tv_customized_event_heng.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Inner rather than static because it reads the activity's fragments list; getCount is 2 once
     * initView has run.
     */
    private class CustomizedPagerAdapter extends FragmentPagerAdapter {
        CustomizedPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
