/*
 * Fills and clears the two fields of a search-history row holder: the keyword text and the delete
 * icon, each found by id in the row view passed as source. The holder's constructor reaches this
 * through ButterKnife.bind, so every inflated history row must contain both ids.
 */
package com.talvonix.product.search.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class SearchNewsActivity$ViewHolder$$ViewBinder<T extends com.talvonix.product.search.ui.SearchNewsActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_history_tv, "field 'searchHistoryTv'");
    target.searchHistoryTv = finder.castView(view, R.id.search_history_tv, "field 'searchHistoryTv'");
    view = finder.findRequiredView(source, R.id.del_search_history_item, "field 'delItem'");
    target.delItem = finder.castView(view, R.id.del_search_history_item, "field 'delItem'");
  }

  @Override public void unbind(T target) {
    target.searchHistoryTv = null;
    target.delItem = null;
  }
}
