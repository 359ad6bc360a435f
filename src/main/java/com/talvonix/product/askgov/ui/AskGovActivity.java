/*
 * Hosts a single AskGovListFragment in the container and shows the group name from the launching
 * intent as the title. initData reads the 'column' and 'groupName' extras. setFragment then hands
 * the same extras bundle to the fragment as its arguments, with isShowTitleBar forced to false, so
 * the group id passed in reaches the list.
 */
package com.talvonix.product.askgov.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.ui.newsFragments.TabViewPagerFargment;

public class AskGovActivity extends BaseActivity {

    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;
    @Bind(R.id.title_submit)
    TextView rightBtn;
    @Bind(R.id.title_bar_layout)
    View title_bar_layout;

    private FragmentManager fragmentManager;
    private Fragment fragment;
    private Bundle bundle = null;
    private Column currentColumn;

    @Override
    protected void getBundleExtras(Bundle extras) {
        bundle = extras;
    }

    @Override
    protected String ActivityTitle() {
        return "个人中心";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.member_center_activity_fullscreen;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void initData() {
        currentColumn= (Column) bundle.getSerializable("column");
        String groupName=bundle.getString("groupName");
        fragmentManager = getSupportFragmentManager();
        // fragmentManager must be assigned before setFragment, which uses it.
        setFragment();
        tvHomeTitle.setText(groupName);
    }

    @Override
    protected void initListener() {
    }

    private void hidenTitleView() {
        title_bar_layout.setVisibility(View.GONE);
    }

    private boolean isShowTitle() {
        if (fragment instanceof TabViewPagerFargment) {
            return false;
        } else {
            return true;
        }

    }

    private void setFragment() {
        // If the container already holds a fragment, as after the activity is recreated, nothing
        // is added, so the list is never stacked twice.
        fragment = fragmentManager.findFragmentById(R.id.fl_member_center_container);
        if (fragment == null) {
            fragment = new AskGovListFragment();
            bundle.putBoolean("isShowTitleBar", false);
            fragment.setArguments(bundle);
            if (fragment != null) {
                fragmentManager.beginTransaction().add(R.id.fl_member_center_container, fragment).commit();
            }
        }
    }

    @Override
    public boolean flingToRight(float x, float y) {
        // Returns false only for column style indices 301 and 1000001, and true otherwise;
        // currentColumn must have come from the 'column' extra, since it is read here without a
        // null check.
        if (currentColumn.getColumnStyleIndex()==301||currentColumn.getColumnStyleIndex()==1000001){
            return false;
        }else{
            return true;
        }

    }
}
