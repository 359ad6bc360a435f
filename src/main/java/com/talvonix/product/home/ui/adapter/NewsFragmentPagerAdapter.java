/*
 * Pages fragments in a ViewPager by adding each fragment to the FragmentManager directly and
 * handing the fragment's root view to the pager as the page object. instantiateItem adds the
 * fragment and attaches its view, while destroyItem only detaches the view. Fragments therefore
 * stay added until setFragments replaces the list. getItemPosition makes the pager rebuild every
 * page after such a change.
 */
package com.talvonix.product.home.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class NewsFragmentPagerAdapter extends PagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Last fragment returned by getItem, so it follows the most recently instantiated page, which
     * need not be the one on screen.
     */
    private Fragment currentFragment;
    private FragmentManager mFragmentManager;

    public NewsFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, ArrayList<String> titles) {
        super();
        this.mFragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the fragment stays added and keeps its view, which
        // instantiateItem attaches again later.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragmentAtPos = getItem(position);
        if (!fragmentAtPos.isAdded()) {
            // 未添加的 Fragment 先加入 FragmentManager，以便生成其 View
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.add(fragmentAtPos, fragmentAtPos.getClass().getName());
            ft.commitAllowingStateLoss();
            // Running the transaction at once lets the fragment create its view before getView is
            // read below.
            mFragmentManager.executePendingTransactions();
        }
        // A view that still has a parent is already in the pager, so it is not added twice.
        if (fragmentAtPos.getView() != null && fragmentAtPos.getView().getParent() == null)
            container.addView(fragmentAtPos.getView());
        return fragmentAtPos.getView();
    }

    public Fragment getItem(int position) {
        currentFragment = fragments.get(position);
        return currentFragment;
    }


    public Fragment getCurrentFragment() {
        if (currentFragment != null) {
            return currentFragment;
        } else {
            return null;
        }
    }

    public void setFragments(List<Fragment> fragments, List<String> titles) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (Fragment old : this.fragments) {
            // Fragments that also appear in the new list are left added, so they are reused rather
            // than removed.
            if (old.isAdded() && !fragments.contains(old)) {
                ft.remove(old);
            }
        }
        ft.commitAllowingStateLoss();
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as stale, so the notifyDataSetChanged in setFragments makes the
        // pager rebuild all pages.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so identity comparison
        // matches them.
        return view == object;
    }
}
