/*
 * Shows a fixed list of ready-made views as pager pages: each page's key object is the view
 * itself, added to the container when the pager asks for it and removed when the pager drops it.
 */
package com.talvonix.product.memberCenter.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * PagerAdapter whose pages are the given views, in order.
 */
public class ViewPagerAdatper extends PagerAdapter {

    /**
     * Held as given, not copied, and may be null, which gives zero pages.
     */
    private List<View> mViewList;

    public ViewPagerAdatper(List<View> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the view itself as the page's object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
