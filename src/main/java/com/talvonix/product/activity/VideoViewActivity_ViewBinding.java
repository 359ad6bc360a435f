/*
 * Looks up VideoViewActivity's video view and loading layout by id under a root view, stores them
 * in the activity, and clears both on unbind. No listeners are attached, so unbind only nulls the
 * two fields and rejects a second call.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class VideoViewActivity_ViewBinding implements Unbinder {
  private VideoViewActivity target;

  public VideoViewActivity_ViewBinding(VideoViewActivity target) {
    // Uses the decor view, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public VideoViewActivity_ViewBinding(VideoViewActivity target, View source) {
    this.target = target;

    target.showVideoView = Utils.findRequiredViewAsType(source, R.id.show_video_view, "field 'showVideoView'", VideoView.class);
    target.layoutLoadingVideo = Utils.findRequiredViewAsType(source, R.id.layout_loading_video, "field 'layoutLoadingVideo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showVideoView = null;
    target.layoutLoadingVideo = null;
  }
}
