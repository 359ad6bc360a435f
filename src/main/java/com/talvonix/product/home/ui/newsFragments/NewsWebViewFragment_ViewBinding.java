/*
 * Finds the web container frame and progress bar of a NewsWebViewFragment layout by id and stores
 * them in the fragment's fields, throwing if either is missing or has the wrong type; unbind
 * clears both fields and the stored target.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment_ViewBinding implements Unbinder {
  private NewsWebViewFragment target;

  public NewsWebViewFragment_ViewBinding(NewsWebViewFragment target, View source) {
    this.target = target;

    target.flNewsWebview = Utils.findRequiredViewAsType(source, R.id.fl_news_webview, "field 'flNewsWebview'", FrameLayout.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    NewsWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flNewsWebview = null;
    target.proNewslist = null;
  }
}
