/*
 * Connects LinkWebViewActivity's views after inflation: bind fetches each view by id from source,
 * casts it into the matching target field, and gives the four buttons (ib_back, img_back,
 * img_close, img_share) debouncing listeners that all call target.onClick, which tells them apart
 * by view id. unbind clears the same nine fields.
 */
package com.talvonix.product.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LinkWebViewActivity$$ViewBinder<T extends LinkWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description text when the id is absent, so every view
        // listed here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
        target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
        // DebouncingOnClickListener drops rapid repeat clicks and forwards the accepted one to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These five views only fill fields and get no listener; each id is found and cast in one
        // expression.
        target.tvBaseTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'"), R.id.tv_base_title, "field 'tvBaseTitle'");
        target.tvBaseTitleRight = finder.castView((View) finder.findRequiredView(source, R.id.tv_base_title_right, "field 'tvBaseTitleRight'"), R.id.tv_base_title_right, "field 'tvBaseTitleRight'");
        target.rlGuideTitle = finder.castView((View) finder.findRequiredView(source, R.id.rl_guide_title, "field 'rlGuideTitle'"), R.id.rl_guide_title, "field 'rlGuideTitle'");
        target.flWebView = finder.castView((View) finder.findRequiredView(source, R.id.fl_web_view, "field 'flWebView'"), R.id.fl_web_view, "field 'flWebView'");
        target.contentInitProgressbar = finder.castView((View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        // img_back, img_close and img_share follow the ib_back pattern: one lookup serves both the
        // field and the listener.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
        target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views; the click listeners
        // attached in bind stay on the views.
        target.ibBack = null;
        target.tvBaseTitle = null;
        target.tvBaseTitleRight = null;
        target.rlGuideTitle = null;
        target.flWebView = null;
        target.contentInitProgressbar = null;
        target.imgBack = null;
        target.imgClose = null;
        target.imgShare = null;
    }
}
