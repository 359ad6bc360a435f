/*
 * Connects a NewsViewPagerFragment2 to its root view. It stores a pager, an indicator, title
 * views, layouts, red dots and an anchor view in the fragment's fields. It also attaches a
 * debouncing click listener to six views, all of which call the fragment's onClick. Five of the
 * clickable views are stored in fragment fields, while rl_news_subcribe only gets the listener.
 * This object keeps its own reference to each clickable view, so that unbind can still remove the
 * six listeners after nulling the eighteen fragment fields. Unbind works once and throws
 * IllegalStateException on a second call.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsViewPagerFragment2_ViewBinding implements Unbinder {
    private NewsViewPagerFragment2 target;

    /**
     * Each holds a clickable view so unbind can detach its listener; rlNewsSubcribeView is the
     * only reference this code keeps to its view.
     */
    private View homeTopRightView;
    private View columnBarRightView;
    private View newsSubcribeView;
    private View columnBarLeftView;
    private View homeTopLeftView;
    private View rlNewsSubcribeView;

    public NewsViewPagerFragment2_ViewBinding(final NewsViewPagerFragment2 target, View source) {
        this.target = target;

        target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
        target.img_home_title = Utils.findRequiredViewAsType(source, R.id.img_home_title, "field 'img_home_title'", ImageView.class);
        // vp_news must be an androidx ViewPager and main_column_indicator a MagicIndicator;
        // otherwise the cast check throws IllegalStateException naming the quoted field.
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.main_column_indicator, "field 'mIndicator'", MagicIndicator.class);

        // Lookups run in this order, so a missing id stops binding here and leaves every later
        // field unset and every later listener unattached.
        View view = Utils.findRequiredView(source, R.id.home_top_right, "field 'homeTopRightBtn' and method 'onClick'");
        target.homeTopRightBtn = Utils.castView(view, R.id.home_top_right, "field 'homeTopRightBtn'", ImageView.class);
        homeTopRightView = view;
        // Each listener passes the clicked view to onClick. The debouncing base ignores further
        // clicks until the re-enable it posted on the first click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.home_column_right, "field 'columnBarRightBtn' and method 'onClick'");
        target.columnBarRightBtn = Utils.castView(view, R.id.home_column_right, "field 'columnBarRightBtn'", ImageView.class);
        columnBarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_news_subcribe, "field 'newsSubcribe' and method 'onClick'");
        // Stored without castView, so any View type at iv_news_subcribe is accepted.
        target.newsSubcribe = view;
        newsSubcribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.column_bar_layout = Utils.findRequiredViewAsType(source, R.id.column_bar_layout, "field 'column_bar_layout'", LinearLayout.class);
        target.home_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.home_toolbar_layout, "field 'home_toolbar_layout'", LinearLayout.class);
        // These three, like the red-dot and layout views further down, are stored as plain Views
        // with no class check.
        target.popwindow_anchor = Utils.findRequiredView(source, R.id.popwindow_anchor, "field 'popwindow_anchor'");
        target.columnRedDot = Utils.findRequiredView(source, R.id.column_red_dot, "field 'columnRedDot'");
        target.columnBarLeftLayout = Utils.findRequiredView(source, R.id.home_column_left_layout, "field 'columnBarLeftLayout'");

        view = Utils.findRequiredView(source, R.id.re_home_column_left, "field 'columnBarLeftBtn' and method 'onClick'");
        // re_home_column_left is cast to RelativeLayout, not ImageView like the other buttons.
        target.columnBarLeftBtn = Utils.castView(view, R.id.re_home_column_left, "field 'columnBarLeftBtn'", RelativeLayout.class);
        columnBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.homeColumnLeftReddoc = Utils.findRequiredView(source, R.id.home_column_left_reddoc, "field 'homeColumnLeftReddoc'");

        view = Utils.findRequiredView(source, R.id.home_top_left, "field 'homeTopLeftBtn' and method 'onClick'");
        target.homeTopLeftBtn = Utils.castView(view, R.id.home_top_left, "field 'homeTopLeftBtn'", ImageView.class);
        homeTopLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.homeTopLeftReddoc = Utils.findRequiredView(source, R.id.home_top_left_reddoc, "field 'homeTopLeftReddoc'");
        target.homeTopLeftLayout = Utils.findRequiredView(source, R.id.home_top_left_layout, "field 'homeTopLeftLayout'");
        target.iconcatagory = Utils.findRequiredViewAsType(source, R.id.iconcatagory, "field 'iconcatagory'", TextView.class);

        // The description names only the method, because no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.rl_news_subcribe, "method 'onClick'");
        rlNewsSubcribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewsViewPagerFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_home_title = null;
        target.img_home_title = null;
        target.vpNews = null;
        target.mIndicator = null;
        target.homeTopRightBtn = null;
        target.columnBarRightBtn = null;
        target.newsSubcribe = null;
        target.column_bar_layout = null;
        target.home_toolbar_layout = null;
        target.popwindow_anchor = null;
        target.columnRedDot = null;
        target.columnBarLeftLayout = null;
        target.columnBarLeftBtn = null;
        target.homeColumnLeftReddoc = null;
        target.homeTopLeftBtn = null;
        target.homeTopLeftReddoc = null;
        target.homeTopLeftLayout = null;
        target.iconcatagory = null;

        // Setting each listener to null stops the anonymous listener from holding the fragment
        // through the view, so a click after unbind calls nothing.
        homeTopRightView.setOnClickListener(null);
        homeTopRightView = null;
        columnBarRightView.setOnClickListener(null);
        columnBarRightView = null;
        newsSubcribeView.setOnClickListener(null);
        newsSubcribeView = null;
        columnBarLeftView.setOnClickListener(null);
        columnBarLeftView = null;
        homeTopLeftView.setOnClickListener(null);
        homeTopLeftView = null;
        rlNewsSubcribeView.setOnClickListener(null);
        rlNewsSubcribeView = null;
    }
}
