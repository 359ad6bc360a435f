/*
 * Connects the all-columns layout to ShowAllSubscribeColumnActivity. bind stores the grid view and
 * the search row in their fields and fails if either id is missing. Taps on the search row go to
 * the activity's OnClick through a debouncing listener, and unbind nulls both fields.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class ShowAllSubscribeColumnActivity$$ViewBinder<T extends ShowAllSubscribeColumnActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.gridView = finder.castView(finder.findRequiredView(source, R.id.showallcolumn_gv, "field 'gridView'"), R.id.showallcolumn_gv, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.addsubscribe_search, "field 'searchLayout' and method 'OnClick'");
    target.searchLayout = finder.castView(view, R.id.addsubscribe_search, "field 'searchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulling the fields releases the views the activity was holding.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.searchLayout = null;
  }
}
