/*
 * Binds the news discovery fragment's five views from its layout into the fragment's
 * package-visible fields, and sends clicks on the configure row to the fragment's OnClick. Every
 * lookup goes through findRequiredView, so a layout that lacks any of these ids fails inside bind
 * instead of leaving a field null. unbind later clears the same five fields.
 */
package com.talvonix.product.discovery.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceTextViewInCircle;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsDiscoveryFragment$$ViewBinder<T extends NewsDiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discovery_main_newslist, "field 'discoveryListView'");
    target.discoveryListView = finder.castView(view, R.id.discovery_main_newslist, "field 'discoveryListView'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
    view = finder.findRequiredView(source, R.id.discovery_no, "field 'noDiscoveryTextView'");
    target.noDiscoveryTextView = finder.castView(view, R.id.discovery_no, "field 'noDiscoveryTextView'");
    view = finder.findRequiredView(source, R.id.discovery_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.discovery_title_tv, "field 'title'");
    // The message names both a field and a method because this one view fills showDiscovery and is
    // also the source of OnClick.
    view = finder.findRequiredView(source, R.id.rl_discovery_discovery, "field 'showDiscovery' and method 'OnClick'");
    target.showDiscovery = finder.castView(view, R.id.rl_discovery_discovery, "field 'showDiscovery'");
    // The debouncing listener calls doClick, which passes the clicked view on so OnClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set; the click listener set in bind is left on the view.
   */
  @Override public void unbind(T target) {
    target.discoveryListView = null;
    target.proNewslist = null;
    target.noDiscoveryTextView = null;
    target.title = null;
    target.showDiscovery = null;
  }
}
