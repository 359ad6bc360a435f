/*
 * Wires the article row layout to its holder: bind finds the required title view by id, casts it
 * and stores it in articleTitle, and unbind sets that field back to null so the holder drops the
 * view.
 */
package com.talvonix.product.memberCenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class OfflineDownloadArticlesAdapter$ViewHolder$$ViewBinder<T extends OfflineDownloadArticlesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.offline_article_title, "field 'articleTitle'");
    target.articleTitle = finder.castView(view, R.id.offline_article_title, "field 'articleTitle'");
  }

  @Override public void unbind(T target) {
    target.articleTitle = null;
  }
}
