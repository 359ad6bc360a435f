/*
 * Serves a fixed list of fragments to a tabbed ViewPager and pairs each page with the title at the
 * same index.
 */
package com.talvonix.product.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tabbed pages of fragments: page i shows fragments[i] under titles[i].
 */
public class BookTypeViewpagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    public BookTypeViewpagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages, so the pager asks for no items.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list may be shorter than the fragments list; pages past its end get a null
        // title.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
