/*
 * Connects the view fields of AddDiscoveryColumnActivity to views in its layout, and later clears
 * them. bind looks up each view by id through the Finder, casts it to the field's declared type
 * and stores it on the target. The back, search and clear buttons also get a debounced click
 * listener that passes the click to the target's single OnClick method. unbind sets every field
 * that bind filled back to null, so the activity can touch these fields only between the two
 * calls.
 */
package com.talvonix.product.discovery.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.view.NfProgressBar;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceEditText;

public class AddDiscoveryColumnActivity$$ViewBinder<T extends AddDiscoveryColumnActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that names the field when its id is missing from the
   * layout. Every view bound here must therefore exist in the activity's layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The looked-up view is kept in a local so the same instance both fills the field and receives
    // the click listener.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.btn_left, "field 'back'");
    // A debouncing listener drops a click that comes too soon after the previous one. All three
    // buttons route to one OnClick, which picks its action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These plain fields are only looked up, cast to the widget type and assigned; no listener is
    // attached.
    target.showDataLayout = finder.castView(finder.findRequiredView(source, R.id.addsubscribe_data, "field 'showDataLayout'"), R.id.addsubscribe_data, "field 'showDataLayout'");
    target.searchShowData = finder.castView(finder.findRequiredView(source, R.id.search_show, "field 'searchShowData'"), R.id.search_show, "field 'searchShowData'");
    target.showDataProgress = finder.castView(finder.findRequiredView(source, R.id.addsubscribe_progressbar, "field 'showDataProgress'"), R.id.addsubscribe_progressbar, "field 'showDataProgress'");
    target.leftListView = finder.castView(finder.findRequiredView(source, R.id.addsubscribe_newslist1, "field 'leftListView'"), R.id.addsubscribe_newslist1, "field 'leftListView'");
    target.rightListView = finder.castView(finder.findRequiredView(source, R.id.addsubscribe_newslist2, "field 'rightListView'"), R.id.addsubscribe_newslist2, "field 'rightListView'");
    target.rightProgressBar = finder.castView(finder.findRequiredView(source, R.id.addsubscribe_right_progressbar, "field 'rightProgressBar'"), R.id.addsubscribe_right_progressbar, "field 'rightProgressBar'");
    target.searchListView = finder.castView(finder.findRequiredView(source, R.id.lv_searchcolumn_searchresult, "field 'searchListView'"), R.id.lv_searchcolumn_searchresult, "field 'searchListView'");
    target.llSearchNoResult = finder.castView(finder.findRequiredView(source, R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'"), R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'");
    target.llSearchLoading = finder.castView(finder.findRequiredView(source, R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'"), R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'");
    view = finder.findRequiredView(source, R.id.bt_searchcolumn_searchbt, "field 'ImgSearchBtn' and method 'OnClick'");
    target.ImgSearchBtn = finder.castView(view, R.id.bt_searchcolumn_searchbt, "field 'ImgSearchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.etKeyWord = finder.castView(finder.findRequiredView(source, R.id.et_searchcolumn_keyword, "field 'etKeyWord'"), R.id.et_searchcolumn_keyword, "field 'etKeyWord'");
    view = finder.findRequiredView(source, R.id.bt_searchcolumn_clearbt, "field 'imgClearBtn' and method 'OnClick'");
    target.imgClearBtn = finder.castView(view, R.id.bt_searchcolumn_clearbt, "field 'imgClearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set, so the activity keeps no view references afterwards.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.showDataLayout = null;
    target.searchShowData = null;
    target.showDataProgress = null;
    target.leftListView = null;
    target.rightListView = null;
    target.rightProgressBar = null;
    target.searchListView = null;
    target.llSearchNoResult = null;
    target.llSearchLoading = null;
    target.ImgSearchBtn = null;
    target.etKeyWord = null;
    target.imgClearBtn = null;
  }
}
