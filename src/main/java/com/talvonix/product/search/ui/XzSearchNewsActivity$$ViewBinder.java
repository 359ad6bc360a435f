/*
 * Wires the search activity's views after its layout is inflated. bind finds each required view by
 * id, casts it into the matching field of the target, and sends clicks on the search and clear
 * buttons through a debouncing listener to the target's single onClick. unbind sets the same nine
 * fields back to null, so the activity stops holding the views. The fields are null before bind
 * and after unbind, so bind must run before any of them is used.
 */
package com.talvonix.product.search.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class XzSearchNewsActivity$$ViewBinder<T extends com.talvonix.product.search.ui.XzSearchNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and this description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.bt_search_searchbt, "field 'btSearchSearchbt' and method 'onClick'");
    target.btSearchSearchbt = finder.castView(view, R.id.bt_search_searchbt, "field 'btSearchSearchbt'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the button
    // starts one search rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_keyword, "field 'etSearchKeyword'");
    target.etSearchKeyword = finder.castView(view, R.id.et_search_keyword, "field 'etSearchKeyword'");
    view = finder.findRequiredView(source, R.id.bt_search_clearbt, "field 'btSearchClearbt' and method 'onClick'");
    target.btSearchClearbt = finder.castView(view, R.id.bt_search_clearbt, "field 'btSearchClearbt'");
    // Both buttons call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_search_searchresult, "field 'lvSearchSearchresult'");
    target.lvSearchSearchresult = finder.castView(view, R.id.lv_search_searchresult, "field 'lvSearchSearchresult'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.ll_search_loading_mask, "field 'llSearchLoadingMask'");
    target.llSearchLoadingMask = finder.castView(view, R.id.ll_search_loading_mask, "field 'llSearchLoadingMask'");
    view = finder.findRequiredView(source, R.id.search_cancle, "field 'searchCancle'");
    target.searchCancle = finder.castView(view, R.id.search_cancle, "field 'searchCancle'");
    view = finder.findRequiredView(source, R.id.del_search_history, "field 'delSearchHistory'");
    target.delSearchHistory = finder.castView(view, R.id.del_search_history, "field 'delSearchHistory'");
    view = finder.findRequiredView(source, R.id.search_history_lv, "field 'searchHistoryLv'");
    target.searchHistoryLv = finder.castView(view, R.id.search_history_lv, "field 'searchHistoryLv'");
  }

  /**
   * Only fields are cleared here; the click listeners stay on the views until they are discarded.
   */
  @Override public void unbind(T target) {
    target.btSearchSearchbt = null;
    target.etSearchKeyword = null;
    target.btSearchClearbt = null;
    target.lvSearchSearchresult = null;
    target.tvNoData = null;
    target.llSearchLoadingMask = null;
    target.searchCancle = null;
    target.delSearchHistory = null;
    target.searchHistoryLv = null;
  }
}
