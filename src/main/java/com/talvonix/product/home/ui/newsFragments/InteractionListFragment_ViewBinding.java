/*
 * Looks up the news list, progress bar and floating button of an InteractionListFragment inside
 * the given root view and stores them in the fragment's fields; unbind sets those fields back to
 * null, and the binding can be unbound only once.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class InteractionListFragment_ViewBinding implements Unbinder {
    private InteractionListFragment target;

    /**
     * Each lookup throws IllegalStateException naming the quoted field when the id is absent from
     * source or the view is not of the requested class, so the layout must contain all three ids.
     */
    public InteractionListFragment_ViewBinding(InteractionListFragment target, View source) {
        this.target = target;

        target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.newslist_fragment, "field 'newsListFragment'", ListViewOfNews.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        InteractionListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsListFragment = null;
        target.proNewslist = null;
        target.addBtn = null;
    }
}
