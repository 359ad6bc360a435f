/*
 * Connects SearchActivity's view fields to the inflated layout and later clears them. bind finds
 * each of the 17 fields' views by resource id in the given source through the Finder, casts each
 * to the field's declared type and stores it on the target. It also gives the cancel/search text
 * and the clear-history icon click listeners that both forward to the target's single onClick.
 * unbind sets the same 17 fields back to null, so bind must run before the activity touches any of
 * them.
 */
package com.talvonix.product.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class SearchActivity$$ViewBinder<T extends com.talvonix.product.search.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent from source, so every view bound here must exist in the layout. castView also fails,
    // with the same description, when the layout's widget type does not match the field's type.
    view = finder.findRequiredView(source, R.id.et_search_keyword, "field 'etSearchKeyword'");
    target.etSearchKeyword = finder.castView(view, R.id.et_search_keyword, "field 'etSearchKeyword'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // Both clickable views share the activity's onClick, which tells them apart by view id. The
    // debouncing wrapper drops repeat clicks that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchHint, "field 'searchHint'");
    target.searchHint = finder.castView(view, R.id.searchHint, "field 'searchHint'");
    view = finder.findRequiredView(source, R.id.del_search_history, "field 'delSearchHistory' and method 'onClick'");
    target.delSearchHistory = finder.castView(view, R.id.del_search_history, "field 'delSearchHistory'");
    // This uses the same forwarding as the cancel text; the activity sends this view's id to its
    // clear-history confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.his_list, "field 'hisList'");
    target.hisList = finder.castView(view, R.id.his_list, "field 'hisList'");
    view = finder.findRequiredView(source, R.id.hot_list, "field 'hotList'");
    target.hotList = finder.castView(view, R.id.hot_list, "field 'hotList'");
    view = finder.findRequiredView(source, R.id.ln_his, "field 'lnHis'");
    target.lnHis = finder.castView(view, R.id.ln_his, "field 'lnHis'");
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
    target.searchList = finder.castView(view, R.id.search_list, "field 'searchList'");
    view = finder.findRequiredView(source, R.id.search_listre, "field 'searchListRe'");
    target.searchListRe = finder.castView(view, R.id.search_listre, "field 'searchListRe'");
    view = finder.findRequiredView(source, R.id.ln_search, "field 'lnSearch'");
    target.lnSearch = finder.castView(view, R.id.ln_search, "field 'lnSearch'");
    view = finder.findRequiredView(source, R.id.ln_hot, "field 'ln_hot'");
    target.ln_hot = finder.castView(view, R.id.ln_hot, "field 'ln_hot'");
    view = finder.findRequiredView(source, R.id.ln_his_search, "field 'ln_his_search'");
    target.ln_his_search = finder.castView(view, R.id.ln_his_search, "field 'ln_his_search'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    view = finder.findRequiredView(source, R.id.springview, "field 'springView'");
    target.springView = finder.castView(view, R.id.springview, "field 'springView'");
    view = finder.findRequiredView(source, R.id.springviewRe, "field 'springviewRe'");
    target.springviewRe = finder.castView(view, R.id.springviewRe, "field 'springviewRe'");
    view = finder.findRequiredView(source, R.id.fl_his, "field 'fl_his'");
    target.fl_his = finder.castView(view, R.id.fl_his, "field 'fl_his'");
    view = finder.findRequiredView(source, R.id.fl_search, "field 'fl_search'");
    target.fl_search = finder.castView(view, R.id.fl_search, "field 'fl_search'");
  }

  /**
   * Releases the activity's references to the views. The click listeners set in bind stay attached
   * to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.etSearchKeyword = null;
    target.tvCancle = null;
    target.searchHint = null;
    target.delSearchHistory = null;
    target.hisList = null;
    target.hotList = null;
    target.lnHis = null;
    target.searchList = null;
    target.searchListRe = null;
    target.lnSearch = null;
    target.ln_hot = null;
    target.ln_his_search = null;
    target.tv_nodata = null;
    target.springView = null;
    target.springviewRe = null;
    target.fl_his = null;
    target.fl_search = null;
  }
}
