/*
 * Binds three required views from an inflated layout into the fields of a NewsSubscribeFragment,
 * and clears them again on unbind. bind must run before the fragment touches these fields, and
 * unbind leaves them null.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsSubscribeFragment$$ViewBinder<T extends NewsSubscribeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to the field's type. The quoted field
   * name is only used to describe the field if the lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subscribe_main_newslist, "field 'subscribeListFragment'");
    target.subscribeListFragment = (ListViewOfNews) finder.castView(view, R.id.subscribe_main_newslist, "field 'subscribeListFragment'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = (MaterialProgressBar) finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarBg'");
    target.titleBarBg = (RelativeLayout) finder.castView(view, R.id.title_bar_layout, "field 'titleBarBg'");
  }

  /**
   * Nulling the fields drops the fragment's references to views that belong to a layout it no
   * longer shows.
   */
  @Override public void unbind(T target) {
    target.subscribeListFragment = null;
    target.proNewslist = null;
    target.titleBarBg = null;
  }
}
