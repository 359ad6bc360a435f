/*
 * Binds the activity's view fields by looking up each id in the given source through the finder
 * and casting the found view to the field's type. It also puts a debouncing click listener on the
 * search layout that forwards to the activity's OnClick handler. bind must run before any of these
 * fields is read. unbind nulls the same fourteen fields, so the activity stops holding references
 * to the views.
 */
package com.talvonix.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class AddRightSubscribeColumnActivity$$ViewBinder<T extends AddRightSubscribeColumnActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the layout lacks the id, so every id
    // listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'back'");
    target.back = finder.castView(view, R.id.btn_left, "field 'back'");
    // One lookup serves both the field and the click listener, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.addsubscribe_search, "field 'searchLayout' and method 'OnClick'");
    target.searchLayout = finder.castView(view, R.id.addsubscribe_search, "field 'searchLayout'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has
    // finished on the main thread, so rapid taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through so OnClick can switch on its id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addsubscribe_data, "field 'showDataLayout'");
    target.showDataLayout = finder.castView(view, R.id.addsubscribe_data, "field 'showDataLayout'");
    view = finder.findRequiredView(source, R.id.search_show, "field 'searchShowData'");
    target.searchShowData = finder.castView(view, R.id.search_show, "field 'searchShowData'");
    view = finder.findRequiredView(source, R.id.addsubscribe_progressbar, "field 'showDataProgress'");
    target.showDataProgress = finder.castView(view, R.id.addsubscribe_progressbar, "field 'showDataProgress'");
    view = finder.findRequiredView(source, R.id.addsubscribe_newslist1, "field 'leftListView'");
    target.leftListView = finder.castView(view, R.id.addsubscribe_newslist1, "field 'leftListView'");
    view = finder.findRequiredView(source, R.id.addsubscribe_newslist2, "field 'rightListView'");
    target.rightListView = finder.castView(view, R.id.addsubscribe_newslist2, "field 'rightListView'");
    view = finder.findRequiredView(source, R.id.addsubscribe_right_progressbar, "field 'rightProgressBar'");
    target.rightProgressBar = finder.castView(view, R.id.addsubscribe_right_progressbar, "field 'rightProgressBar'");
    view = finder.findRequiredView(source, R.id.et_searchcolumn_keyword, "field 'etKeyWord'");
    target.etKeyWord = finder.castView(view, R.id.et_searchcolumn_keyword, "field 'etKeyWord'");
    view = finder.findRequiredView(source, R.id.bt_searchcolumn_searchbt, "field 'searchImageView'");
    target.searchImageView = finder.castView(view, R.id.bt_searchcolumn_searchbt, "field 'searchImageView'");
    view = finder.findRequiredView(source, R.id.bt_searchcolumn_clearbt, "field 'searchClear'");
    target.searchClear = finder.castView(view, R.id.bt_searchcolumn_clearbt, "field 'searchClear'");
    view = finder.findRequiredView(source, R.id.lv_searchcolumn_searchresult, "field 'searchListView'");
    target.searchListView = finder.castView(view, R.id.lv_searchcolumn_searchresult, "field 'searchListView'");
    view = finder.findRequiredView(source, R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'");
    target.llSearchNoResult = finder.castView(view, R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'");
    view = finder.findRequiredView(source, R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'");
    target.llSearchLoading = finder.castView(view, R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.searchLayout = null;
    target.showDataLayout = null;
    target.searchShowData = null;
    target.showDataProgress = null;
    target.leftListView = null;
    target.rightListView = null;
    target.rightProgressBar = null;
    target.etKeyWord = null;
    target.searchImageView = null;
    target.searchClear = null;
    target.searchListView = null;
    target.llSearchNoResult = null;
    target.llSearchLoading = null;
  }
}
