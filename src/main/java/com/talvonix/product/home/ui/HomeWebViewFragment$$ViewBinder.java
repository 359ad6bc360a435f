/*
 * Binds HomeWebViewFragment's frame, progress bar and back button to views in the fragment layout,
 * and forwards debounced clicks on the back button to the fragment's onClick. unbind sets all
 * three fields back to null.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeWebViewFragment$$ViewBinder<T extends HomeWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_home_webview, "field 'flHomeWebview'");
    target.flHomeWebview = finder.castView(view, R.id.fl_home_webview, "field 'flHomeWebview'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
    // Each lookup throws if its id is missing from the inflated view, so the layout must contain
    // all three ids.
    view = finder.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
    target.imgbtnWebviewBack = finder.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.flHomeWebview = null;
    target.proNewslist = null;
    target.imgbtnWebviewBack = null;
  }
}
