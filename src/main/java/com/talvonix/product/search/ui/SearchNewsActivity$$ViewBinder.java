/*
 * Connects the seven annotated view fields of the search activity to views looked up by id in the
 * given source, and clears them again. For each id, bind calls findRequiredView, which fails with
 * the quoted field description when the id is missing, and then casts the view to the field's
 * declared type. unbind sets every field back to null.
 */
package com.talvonix.product.search.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class SearchNewsActivity$$ViewBinder<T extends com.talvonix.product.search.ui.SearchNewsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls handles one id and stores the cast view, so a view of the wrong class fails
   * at castView rather than at a later use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_keyword, "field 'etSearchKeyword'");
    target.etSearchKeyword = finder.castView(view, R.id.et_search_keyword, "field 'etSearchKeyword'");
    view = finder.findRequiredView(source, R.id.lv_search_searchresult, "field 'lvSearchSearchresult'");
    target.lvSearchSearchresult = finder.castView(view, R.id.lv_search_searchresult, "field 'lvSearchSearchresult'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.ll_search_loading_mask, "field 'llSearchLoadingMask'");
    target.llSearchLoadingMask = finder.castView(view, R.id.ll_search_loading_mask, "field 'llSearchLoadingMask'");
    view = finder.findRequiredView(source, R.id.del_search_history, "field 'delSearchHistory'");
    target.delSearchHistory = finder.castView(view, R.id.del_search_history, "field 'delSearchHistory'");
    view = finder.findRequiredView(source, R.id.search_history_lv, "field 'searchHistoryLv'");
    target.searchHistoryLv = finder.castView(view, R.id.search_history_lv, "field 'searchHistoryLv'");
    view = finder.findRequiredView(source, R.id.searchHint, "field 'searchHint'");
    target.searchHint = finder.castView(view, R.id.searchHint, "field 'searchHint'");
  }

  /**
   * Only the activity's references are dropped; the views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.etSearchKeyword = null;
    target.lvSearchSearchresult = null;
    target.tvNoData = null;
    target.llSearchLoadingMask = null;
    target.delSearchHistory = null;
    target.searchHistoryLv = null;
    target.searchHint = null;
  }
}
