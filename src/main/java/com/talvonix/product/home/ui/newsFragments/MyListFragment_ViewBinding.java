/*
 * Finds the news list, progress bar and add button by id in the given root view, assigns them to a
 * MyListFragment, and unbind sets those three fields back to null.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MyListFragment_ViewBinding implements Unbinder {
    private MyListFragment target;

    public MyListFragment_ViewBinding(MyListFragment target, View source) {
        this.target = target;

        target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.newslist_fragment, "field 'newsListFragment'", ListViewOfNews.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        MyListFragment target = this.target;
        // A null target means unbind already ran, because the next step clears it; a second call
        // therefore throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsListFragment = null;
        target.proNewslist = null;
        target.addBtn = null;
    }
}
