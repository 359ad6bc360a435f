/*
 * Hosts the question home page. On first visibility it places a QuestionColumnListFragment into
 * its container, and that child does all the listing. The view-interface callbacks are empty, so
 * nothing else is driven from here.
 */
package com.talvonix.product.question.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.BaseFragment;
import com.talvonix.product.question.view.QuestionHomeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionHomeFragment extends BaseFragment implements QuestionHomeView {

    @Bind(R.id.question_home_container)
    FrameLayout container;

    private FragmentManager fm;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.question_home;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onFirstUserVisible() {
        // This runs on first visibility only, so the child is added once and not stacked up on
        // every return to the page.
        fm = getSupportFragmentManager();
        Fragment columnFragment = new QuestionColumnListFragment();
        Bundle bundle = new Bundle();
        List<String> dataList = new ArrayList<>();
        dataList.add("生活");
        dataList.add("娱乐");
        dataList.add("国际");
        dataList.add("游戏");
        dataList.add("奥运");
        dataList.add("时事");
        dataList.add("军事");
        dataList.add("文艺");
        // The child gets a fixed list of eight label strings under "tagList". It is cast to
        // Serializable so it can go into the bundle.
        bundle.putSerializable("tagList", (Serializable)dataList);
        columnFragment.setArguments(bundle);
        // The transaction adds to the bound container, so the layout must already be inflated and
        // bound when this runs.
        fm.beginTransaction().add(R.id.question_home_container, columnFragment).commit();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void updateTypeIcon() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errInfo) {

    }

    @Override
    public void showException(String errInfo) {

    }
}
