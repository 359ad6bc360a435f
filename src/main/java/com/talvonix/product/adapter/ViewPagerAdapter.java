/*
 * Pages are created lazily: instantiateItem adds a fragment the first time its page is needed, and
 * destroyItem only detaches the view. The fragment therefore stays added and is reused when its
 * page comes back.
 */
package com.talvonix.product.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of fragments for a ViewPager; the constructor sets itself as the pager's adapter. Each
 * fragment is added to the manager without a container and the pager holds its view itself, so
 * the pager may also live outside the activity's views (a PopupWindow's).
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final FragmentManager fm;
    private final List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments) {
        this.fm = fm;
        this.fragments = fragments;
        viewPager.setAdapter(this);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            // commitNowAllowingStateLoss runs synchronously, so the fragment's view exists before
            // addView below; with a deferred commit, getView could still be null at this point.
            fm.beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        }
        // The view must have no parent here; destroyItem removes it first, so a page can be added
        // again after the pager has dropped it.
        container.addView(fragment.getView());
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((Fragment) object).getView());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
