/*
 * Binds the subscription list, its progress bar and the title bar container of a
 * NewsSubscribeFragment from the root view; unbind nulls all three, and the object allows only one
 * unbind.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsSubscribeFragment_ViewBinding implements Unbinder {
    private NewsSubscribeFragment target;

    public NewsSubscribeFragment_ViewBinding(NewsSubscribeFragment target, View source) {
        this.target = target;

        target.subscribeListFragment = Utils.findRequiredViewAsType(source, R.id.subscribe_main_newslist, "field 'subscribeListFragment'", ListViewOfNews.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
        // title_bar_layout must be a RelativeLayout in this layout, whereas the column-list
        // binding accepts any View for the same id.
        target.titleBarBg = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarBg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NewsSubscribeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subscribeListFragment = null;
        target.proNewslist = null;
        target.titleBarBg = null;
    }
}
