/*
 * Binds the home page's container layout, where the question column fragment is placed, to the
 * fragment's container field, and clears it on unbind.
 */
package com.talvonix.product.question.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class QuestionHomeFragment$$ViewBinder<T extends QuestionHomeFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.question_home_container, "field 'container'");
		target.container = finder.castView(view, R.id.question_home_container, "field 'container'");
	}

	@Override public void unbind(T target) {
		target.container = null;
	}
}
