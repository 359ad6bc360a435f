/*
 * Attaches an InteractionListFragment's list view, progress bar and floating add button by looking
 * each up by ID in the inflated layout and casting it to its field type. unbind nulls the same
 * three fields, which is why the fragment null-checks the progress bar before hiding it.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class InteractionListFragment$$ViewBinder<T extends InteractionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when an ID is absent, so all three IDs must exist in the fragment's
    // layout.
    target.newsListFragment = (ListViewOfNews) finder.castView((View) finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'"), R.id.newslist_fragment, "field 'newsListFragment'");
    target.proNewslist = (MaterialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'"), R.id.pro_newslist, "field 'proNewslist'");
    target.addBtn = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'"), R.id.add_btn, "field 'addBtn'");
  }

  @Override public void unbind(T target) {
    target.newsListFragment = null;
    target.proNewslist = null;
    target.addBtn = null;
  }
}
