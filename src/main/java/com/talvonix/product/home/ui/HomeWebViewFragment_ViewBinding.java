/*
 * Binds the HomeWebViewFragment's frame layout, progress bar and back button from a root view that
 * the fragment passes in. Back-button taps go through a debouncing listener to the fragment's
 * onClick. unbind clears the three fields and the listener, and it may be called only once.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeWebViewFragment_ViewBinding implements Unbinder {
  private HomeWebViewFragment target;

  private View imgbtnWebviewBackView;

  public HomeWebViewFragment_ViewBinding(final HomeWebViewFragment target, View source) {
    this.target = target;

    View view;
    target.flHomeWebview = Utils.findRequiredViewAsType(source, R.id.fl_home_webview, "field 'flHomeWebview'", FrameLayout.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
    // The plain view is found first so it can be cast for the field and also carry the listener.
    // imgbtnWebviewBackView holds it for unbind.
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
    target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageButton.class);
    imgbtnWebviewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled, so the fields below can still be cleared.
    HomeWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHomeWebview = null;
    target.proNewslist = null;
    target.imgbtnWebviewBack = null;

    imgbtnWebviewBackView.setOnClickListener(null);
    imgbtnWebviewBackView = null;
  }
}
