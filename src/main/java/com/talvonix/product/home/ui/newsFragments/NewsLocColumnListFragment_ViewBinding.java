/*
 * Binds only the news list and its progress bar of a NewsLocColumnListFragment, by id, from the
 * given root view; unbind nulls both fields, and a second unbind throws IllegalStateException.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsLocColumnListFragment_ViewBinding implements Unbinder {
    private NewsLocColumnListFragment target;

    public NewsLocColumnListFragment_ViewBinding(NewsLocColumnListFragment target, View source) {
        this.target = target;

        // Both ids are required: a missing view, or one of another class, throws and leaves the
        // fragment partly bound.
        target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.newslist_fragment, "field 'newsListFragment'", ListViewOfNews.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
    }

    @Override
    public void unbind() {
        NewsLocColumnListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsListFragment = null;
        target.proNewslist = null;
    }
}
