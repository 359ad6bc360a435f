/*
 * Connects QAListFragment's loading indicators and recycler view to their layout ids, failing when
 * one is missing. unbind clears the three fields again.
 */
package com.talvonix.product.question.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class QAListFragment$$ViewBinder<T extends com.talvonix.product.question.ui.QAListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'progressBar'");
    // The two progress fields are plain View, so they are stored without a cast.
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    target.progressView = view;
    view = finder.findRequiredView(source, R.id.question_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.question_recycler, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.progressView = null;
    target.recyclerView = null;
  }
}
