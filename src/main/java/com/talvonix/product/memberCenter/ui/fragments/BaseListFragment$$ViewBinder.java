/*
 * Binds BaseListFragment's list, progress bar, empty-state text and title bar to the views found
 * by id in the source, and sets the same four fields back to null on unbind so the fragment keeps
 * no stale view references.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.newsListFragment = finder.castView(finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'"), R.id.newslist_fragment, "field 'newsListFragment'");
    target.proNewslist = finder.castView(finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'"), R.id.pro_newslist, "field 'proNewslist'");
    target.text = finder.castView(finder.findRequiredView(source, R.id.myquiz_prepare_ll, "field 'text'"), R.id.myquiz_prepare_ll, "field 'text'");
    // title_bar_layout is declared as a plain View, so it is assigned without castView.
    target.title_bar_layout = finder.findRequiredView(source, R.id.title_bar_layout, "field 'title_bar_layout'");
  }

  @Override
  public void unbind(T target) {
    target.newsListFragment = null;
    target.proNewslist = null;
    target.text = null;
    target.title_bar_layout = null;
  }
}
