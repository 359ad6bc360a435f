/*
 * Maps a huge virtual page range onto a few real pages, so a ViewPager can scroll forward or back
 * without reaching an end. getCount multiplies the real count, and instantiateItem folds a virtual
 * position back into the real range with a modulo. notifyDataSetChanged also tells the owning
 * RollPagerView to recentre.
 */
package com.talvonix.product.widget.RollViewPager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of a RollPagerView that loops: with more than one real page the pager gets a very large
 * page count and page n shows real page n % getRealCount().
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    /**
     * Multiplier of the virtual range: 3 real pages give 30000 virtual pages.
     */
    static final int LOOP_COUNT = 10000;
    private final RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.mViewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    /**
     * Number of distinct pages; getCount and the modulo in instantiateItem both depend on it.
     */
    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        // Zero or one real page is not multiplied, so a single page does not loop and an empty
        // adapter shows nothing.
        return real <= 1 ? real : real * LOOP_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position 7 with 3 real pages asks the subclass for real page 1. With zero real pages
        // getCount is 0, so the pager asks for no item and the modulo never runs.
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after super, so the pager has taken in the new count before onDataSetChanged moves
        // its current item.
        mViewPager.onDataSetChanged();
    }
}
