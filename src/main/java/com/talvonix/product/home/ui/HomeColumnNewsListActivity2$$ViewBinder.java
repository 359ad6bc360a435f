/*
 * Binds the activity's layout views to its fields and routes clicks on the two subscribe icons to
 * its handler. bind looks up each required view in source by id and casts it to the field's type.
 * The add and cancel icons each get a listener that forwards to the same target.onClick, which
 * tells them apart by view id. unbind nulls the same seven fields, so the fields are only usable
 * between bind and unbind.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeColumnNewsListActivity2$$ViewBinder<T extends HomeColumnNewsListActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the field, so a failed lookup or cast reports which binding
        // broke.
        target.fr_subscribe = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fr_right_subscribe, "field 'fr_subscribe'"), R.id.fr_right_subscribe, "field 'fr_subscribe'");
        View view;
        // One lookup serves both the field and the click listener, which is why the description
        // names the field and the method.
        view = (View) finder.findRequiredView(source, R.id.img_right_add, "field 'imgAddSubscirbe' and method 'onClick'");
        target.imgAddSubscirbe = (ImageView) finder.castView(view, R.id.img_right_add, "field 'imgAddSubscirbe'");
        // Taps pass through ButterKnife's debouncing listener before reaching onClick, which also
        // keeps its own isOnClicked guard while a request is pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern as the add icon, and it calls the same onClick, so any new button bound
        // this way must get a case in that switch.
        view = (View) finder.findRequiredView(source, R.id.img_right_cancel, "field 'imgCancleSubscribe' and method 'onClick'");
        target.imgCancleSubscribe = (ImageView) finder.castView(view, R.id.img_right_cancel, "field 'imgCancleSubscribe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvHomeColumnNewlist = (ListViewOfNews) finder.castView((View) finder.findRequiredView(source, R.id.lv_home_service_newlist, "field 'lvHomeColumnNewlist'"), R.id.lv_home_service_newlist, "field 'lvHomeColumnNewlist'");
        target.contentInitProgressbar = (MaterialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.tv_home_title2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_title2, "field 'tv_home_title2'"), R.id.tv_home_title2, "field 'tv_home_title2'");
        target.bactT = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_btn_left, "field 'bactT'"), R.id.view_btn_left, "field 'bactT'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners set in bind stay on the views.
        target.fr_subscribe = null;
        target.imgAddSubscirbe = null;
        target.imgCancleSubscribe = null;
        target.lvHomeColumnNewlist = null;
        target.contentInitProgressbar = null;
        target.tv_home_title2 = null;
        target.bactT = null;
    }
}
