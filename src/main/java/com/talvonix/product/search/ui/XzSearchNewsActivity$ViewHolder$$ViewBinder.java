/*
 * Binds the text view and delete button of one search-history row into its ViewHolder, and sets
 * both back to null on unbind.
 */
package com.talvonix.product.search.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class XzSearchNewsActivity$ViewHolder$$ViewBinder<T extends com.talvonix.product.search.ui.XzSearchNewsActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_history_tv, "field 'searchHistoryTv'");
    target.searchHistoryTv = finder.castView(view, R.id.search_history_tv, "field 'searchHistoryTv'");
    view = finder.findRequiredView(source, R.id.del_search_history_item, "field 'delItem'");
    target.delItem = finder.castView(view, R.id.del_search_history_item, "field 'delItem'");
  }

  /**
   * After unbind the holder no longer references the row's views, so using it again needs a new
   * bind.
   */
  @Override public void unbind(T target) {
    target.searchHistoryTv = null;
    target.delItem = null;
  }
}
