/*
 * Butter Knife binder for the video activity. bind looks up the video view and the loading layout
 * by id in source and assigns them to the target's fields. unbind sets both fields back to null.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class VideoViewActivity$$ViewBinder<T extends com.talvonix.product.activity.VideoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted field name is used in
    // that error message.
    view = finder.findRequiredView(source, R.id.show_video_view, "field 'showVideoView'");
    target.showVideoView = finder.castView(view, R.id.show_video_view, "field 'showVideoView'");
    view = finder.findRequiredView(source, R.id.layout_loading_video, "field 'layoutLoadingVideo'");
    target.layoutLoadingVideo = finder.castView(view, R.id.layout_loading_video, "field 'layoutLoadingVideo'");
  }

  @Override
  public void unbind(T target) {
    target.showVideoView = null;
    target.layoutLoadingVideo = null;
  }
}
