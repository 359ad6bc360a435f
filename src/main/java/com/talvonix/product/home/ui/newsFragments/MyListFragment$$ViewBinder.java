/*
 * Copies the three views MyListFragment needs from its inflated layout into its fields by id,
 * using findRequiredView so that a missing id fails at bind time and castView so that a view of
 * the wrong class fails there too, then sets the same fields back to null on unbind.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MyListFragment$$ViewBinder<T extends MyListFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'");
		target.newsListFragment = (ListViewOfNews) finder.castView(view, R.id.newslist_fragment, "field 'newsListFragment'");
		view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
		target.proNewslist = (MaterialProgressBar) finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
		view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
		target.addBtn = (FloatingActionButton) finder.castView(view, R.id.add_btn, "field 'addBtn'");
	}

	@Override
	public void unbind(T target) {
		// Once these fields are cleared the fragment holds no views, which is why hideLoading
		// checks proNewslist for null before using it.
		target.newsListFragment = null;
		target.proNewslist = null;
		target.addBtn = null;
	}
}
