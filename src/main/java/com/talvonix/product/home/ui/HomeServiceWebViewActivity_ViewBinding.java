/*
 * Binds the HomeServiceWebViewActivity's window: a clickable view routed to the activity's
 * onClick, a frame layout and a progress bar. unbind nulls the fields and removes the click
 * listener through the binder's own reference, since the activity's field is cleared first.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeServiceWebViewActivity_ViewBinding implements Unbinder {
  private HomeServiceWebViewActivity target;

  private View rightSubmitView;

  public HomeServiceWebViewActivity_ViewBinding(HomeServiceWebViewActivity target) {
    // Uses the decor view as the root, so this needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  public HomeServiceWebViewActivity_ViewBinding(final HomeServiceWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    // The view under fr_right_subscribe is stored uncast in imgRightSubmit, so any view type
    // satisfies this lookup; only its presence is checked.
    view = Utils.findRequiredView(source, R.id.fr_right_subscribe, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = view;
    rightSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
  }

  @Override
  public void unbind() {
    HomeServiceWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRightSubmit = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;

    // Removing the listener releases the anonymous class that captured target.
    rightSubmitView.setOnClickListener(null);
    rightSubmitView = null;
  }
}
