/*
 * Wires the views of a ReadWebViewActivity into its fields, and clears them again, through
 * ButterKnife's Finder. bind looks up each view by its resource id as a required view, casts it to
 * the field's declared type and stores it on the target. Four of those views (ib_back, img_back,
 * img_close and img_share) also get a click listener that forwards to the target's single onClick
 * method, which tells them apart by view id. unbind nulls the same nine fields that bind filled,
 * so the two calls should stay in step whenever a bound field is added or removed.
 */
package com.talvonix.product.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class ReadWebViewActivity$$ViewBinder<T extends com.talvonix.product.newsdetail.ReadWebViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView name the field or method in
   * the error ButterKnife raises when a view is missing or has the wrong type. target is final so
   * the anonymous listeners below can reach it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // DebouncingOnClickListener ignores a click that arrives straight after one it has just
    // handled, so a quick double tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.tv_base_title_right, "field 'tvBaseTitleRight'");
    target.tvBaseTitleRight = finder.castView(view, R.id.tv_base_title_right, "field 'tvBaseTitleRight'");
    view = finder.findRequiredView(source, R.id.rl_guide_title, "field 'rlGuideTitle'");
    target.rlGuideTitle = finder.castView(view, R.id.rl_guide_title, "field 'rlGuideTitle'");
    view = finder.findRequiredView(source, R.id.fl_web_view, "field 'flWebView'");
    target.flWebView = finder.castView(view, R.id.fl_web_view, "field 'flWebView'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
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
