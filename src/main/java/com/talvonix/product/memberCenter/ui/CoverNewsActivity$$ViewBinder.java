/*
 * Connects the cover news screen's views to its fields. bind finds the image, video, web container
 * and back button by id in the source and casts each into the target's field. Only the back button
 * gets a listener, a debouncing one that calls the target's onClick. unbind sets all four fields
 * back to null.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.view.VideoView;

public class CoverNewsActivity$$ViewBinder<T extends com.talvonix.product.memberCenter.ui.CoverNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.covernews_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.covernews_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.covernews_video, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.covernews_video, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.covernews_webview, "field 'webViewFrameLayout'");
    target.webViewFrameLayout = finder.castView(view, R.id.covernews_webview, "field 'webViewFrameLayout'");
    view = finder.findRequiredView(source, R.id.covernews_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.covernews_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same four fields bind set, so the target no longer references the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.videoView = null;
    target.webViewFrameLayout = null;
    target.back = null;
  }
}
