/*
 * Fills the hooks of the base activity: layout, title, back-up flag and navigation flag. In
 * initView it places a HomeBaoliaoFragment into fl_baoliao_container.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.home.ui.HomeBaoliaoFragment;

public class BaoLiaoActivity extends BaseActivity{


    @Override
    protected void initView() {
        // The container id must exist in baoliao_activity, the layout that getContentViewLayoutID
        // returns, or the add has nowhere to go.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        HomeBaoliaoFragment baoliaofrag = new HomeBaoliaoFragment();
        transaction.add(R.id.fl_baoliao_container,baoliaofrag);
        transaction.commit();
    }

    @Override
    protected String ActivityTitle() {
        return "报料";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.baoliao_activity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

}
