/*
 * Fills the question column list fragment's five view fields from its inflated layout and routes
 * taps on the add button to the fragment's OnClick handler. bind runs once the layout exists, and
 * unbind clears the same five fields.
 */
package com.talvonix.product.question.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class QuestionColumnListFragment$$ViewBinder<T extends QuestionColumnListFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup is required, so a layout without one of these ids fails here with a message
	 * naming the field, instead of leaving the field null.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTextview'");
		target.titleTextview = finder.castView(view, R.id.title_tv, "field 'titleTextview'");
		view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
		target.titleBar = view;
		view = finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'");
		target.newsListFragment = finder.castView(view, R.id.newslist_fragment, "field 'newsListFragment'");
		view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
		target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
		view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'OnClick'");
		target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");
		// The debouncing listener ignores further clicks that arrive in the same frame as one
		// already being handled, so a quick double tap opens the add screen once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.OnClick(clicked);
			}
		});
	}

	/**
	 * Nulling the fields keeps the fragment from holding views after they are destroyed; code that
	 * runs later must null-check them.
	 */
	@Override public void unbind(T target) {
		target.titleTextview = null;
		target.titleBar = null;
		target.newsListFragment = null;
		target.proNewslist = null;
		target.addBtn = null;
	}
}
