/*
 * Binds the web fragment's container, progress bar, back button and URL label to its fields. bind
 * looks each view up in source by id and casts it; the back button also gets a debouncing listener
 * that forwards to target.onClick. unbind nulls the same four fields.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeSSOWebViewFragment$$ViewBinder<T extends HomeSSOWebViewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.flHomeWebview = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_home_webview, "field 'flHomeWebview'"), R.id.fl_home_webview, "field 'flHomeWebview'");
        target.proNewslist = (MaterialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'"), R.id.pro_newslist, "field 'proNewslist'");
        View view;
        // One lookup serves both the back-button field and its click listener.
        view = (View) finder.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
        target.imgbtnWebviewBack = (ImageButton) finder.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'");
        // The forwarded click reaches onClick, which handles it by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.urlText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.url, "field 'urlText'"), R.id.url, "field 'urlText'");
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared; the back button keeps its listener.
        target.flHomeWebview = null;
        target.proNewslist = null;
        target.imgbtnWebviewBack = null;
        target.urlText = null;
    }
}
