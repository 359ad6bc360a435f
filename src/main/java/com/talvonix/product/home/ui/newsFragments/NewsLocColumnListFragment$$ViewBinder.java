/*
 * Copies the two views NewsLocColumnListFragment needs from its inflated layout into its fields by
 * id, failing at bind time when an id is missing or a view has the wrong class, and sets both
 * fields back to null on unbind.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsLocColumnListFragment$$ViewBinder<T extends NewsLocColumnListFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'");
		target.newsListFragment = (ListViewOfNews) finder.castView(view, R.id.newslist_fragment, "field 'newsListFragment'");
		view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
		target.proNewslist = (MaterialProgressBar) finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
	}

	@Override
	public void unbind(T target) {
		// Once these fields are cleared, a later hideLoading call would reach a null proNewslist.
		target.newsListFragment = null;
		target.proNewslist = null;
	}
}
