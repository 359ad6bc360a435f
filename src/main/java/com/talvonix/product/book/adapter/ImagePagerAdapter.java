/*
 * Base pager adapter that counts and removes pages for a list of objects; subclasses supply only
 * instantiateItem.
 */
package com.talvonix.product.book.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a list of images; subclasses build each page in instantiateItem.
 */
public abstract class ImagePagerAdapter extends PagerAdapter {
    protected List<Object> list;

    public ImagePagerAdapter(List<Object> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object, so instantiateItem must add its view to the
        // container and return that same view, which destroyItem casts back to View.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
