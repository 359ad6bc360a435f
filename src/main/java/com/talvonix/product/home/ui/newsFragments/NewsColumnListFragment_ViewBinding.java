/*
 * Finds eleven views by id in the fragment's root view and stores them on a
 * NewsColumnListFragment; unbind nulls the same eleven fields. Three bindings in this package
 * extend it: they call this constructor first and then add or replace fields, and they call this
 * unbind last, so every layout they bind must contain all eleven ids.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.view.ThirdTabBarView;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsColumnListFragment_ViewBinding implements Unbinder {
    /**
     * Private, so each subclass keeps its own target; this one is read only by this class's
     * unbind.
     */
    private NewsColumnListFragment target;

    public NewsColumnListFragment_ViewBinding(NewsColumnListFragment target, View source) {
        this.target = target;

        // Any of these lookups throws IllegalStateException naming the quoted field if the id is
        // missing or the view has the wrong class, and the later fields are then never assigned.
        target.titleBar = Utils.findRequiredView(source, R.id.title_bar_layout, "field 'titleBar'");
        target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'titleName'", TextView.class);
        target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.newslist_fragment, "field 'newsListFragment'", ListViewOfNews.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", FloatingActionButton.class);
        target.thirdColummBg = Utils.findRequiredViewAsType(source, R.id.third_column_bg, "field 'thirdColummBg'", LinearLayout.class);
        target.thirdColumnView = Utils.findRequiredViewAsType(source, R.id.news_third_column, "field 'thirdColumnView'", ThirdTabBarView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.main_news, "field 'layout'", LinearLayout.class);
        target.home_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.home_toolbar_layout, "field 'home_toolbar_layout'", LinearLayout.class);
        target.news_home_add_im = Utils.findRequiredViewAsType(source, R.id.news_home_add_im, "field 'news_home_add_im'", ImageView.class);
        target.news_column_fl = Utils.findRequiredViewAsType(source, R.id.news_column_fl, "field 'news_column_fl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewsColumnListFragment target = this.target;
        // A repeated call throws here, because the stored target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.titleName = null;
        target.newsListFragment = null;
        target.proNewslist = null;
        target.addBtn = null;
        target.thirdColummBg = null;
        target.thirdColumnView = null;
        target.layout = null;
        target.home_toolbar_layout = null;
        target.news_home_add_im = null;
        target.news_column_fl = null;
    }
}
