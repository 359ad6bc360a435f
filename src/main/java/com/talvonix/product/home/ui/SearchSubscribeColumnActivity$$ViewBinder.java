/*
 * Connects the search screen's layout to SearchSubscribeColumnActivity. bind looks up six views by
 * id, casts each one to the type of its target field and stores it there. Taps on the search and
 * clear buttons go to the activity's single OnClick method, which tells them apart by view id.
 * findRequiredView fails on any id that is absent from the layout, so the layout must hold all six
 * views. unbind sets the same six fields back to null.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceEditText;

public class SearchSubscribeColumnActivity$$ViewBinder<T extends SearchSubscribeColumnActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The looked-up view is kept in view so that the same instance both fills the field and
    // receives the click listener.
    view = finder.findRequiredView(source, R.id.bt_searchcolumn_searchbt, "field 'ImgSearchBtn' and method 'OnClick'");
    target.ImgSearchBtn = finder.castView(view, R.id.bt_searchcolumn_searchbt, "field 'ImgSearchBtn'");
    // DebouncingOnClickListener drops a tap that follows another too quickly, so a quick double
    // press starts one search instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etKeyWord = finder.castView(finder.findRequiredView(source, R.id.et_searchcolumn_keyword, "field 'etKeyWord'"), R.id.et_searchcolumn_keyword, "field 'etKeyWord'");
    view = finder.findRequiredView(source, R.id.bt_searchcolumn_clearbt, "field 'imgClearBtn' and method 'OnClick'");
    target.imgClearBtn = finder.castView(view, R.id.bt_searchcolumn_clearbt, "field 'imgClearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.lvSearchResult = finder.castView(finder.findRequiredView(source, R.id.lv_searchcolumn_searchresult, "field 'lvSearchResult'"), R.id.lv_searchcolumn_searchresult, "field 'lvSearchResult'");
    target.llSearchNoResult = finder.castView(finder.findRequiredView(source, R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'"), R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'");
    target.llSearchLoading = finder.castView(finder.findRequiredView(source, R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'"), R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'");
  }

  @Override public void unbind(T target) {
    target.ImgSearchBtn = null;
    target.etKeyWord = null;
    target.imgClearBtn = null;
    target.lvSearchResult = null;
    target.llSearchNoResult = null;
    target.llSearchLoading = null;
  }
}
