/*
 * Binds the HomeSSOWebViewFragment's view tree to the fragment: a frame layout, a progress bar,
 * the url text, and a back button whose taps go to the fragment's onClick. There is only a
 * constructor that takes an explicit root, which the fragment supplies from its own view. unbind
 * clears the four fields and the back button's listener, and it throws if called again.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeSSOWebViewFragment_ViewBinding implements Unbinder {
  private HomeSSOWebViewFragment target;

  private View imgbtnWebviewBackView;

  public HomeSSOWebViewFragment_ViewBinding(final HomeSSOWebViewFragment target, View source) {
    this.target = target;

    View view;
    target.flHomeWebview = Utils.findRequiredViewAsType(source, R.id.fl_home_webview, "field 'flHomeWebview'", FrameLayout.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
    target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageButton.class);
    imgbtnWebviewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // urlText is required like the rest, so the fragment's layout must contain the url id or
    // construction fails.
    target.urlText = Utils.findRequiredViewAsType(source, R.id.url, "field 'urlText'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSSOWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHomeWebview = null;
    target.proNewslist = null;
    target.imgbtnWebviewBack = null;
    target.urlText = null;

    imgbtnWebviewBackView.setOnClickListener(null);
    imgbtnWebviewBackView = null;
  }
}
