/*
 * Looks up four views by resource id in the given source and stores them in the matching fields of
 * a ColumnFragmentActivity3, and unbind clears those same fields again. bind has to run before the
 * activity reads these fields. findRequiredView does not return null for a missing id, and
 * castView converts each view to its field's declared type.
 */
package com.talvonix.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class ColumnFragmentActivity3$$ViewBinder<T extends com.talvonix.product.home.ui.ColumnFragmentActivity3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description names the field, which shows up in ButterKnife's error when a lookup fails.
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
    view = finder.findRequiredView(source, R.id.title_submit, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.title_submit, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'title_bar_layout'");
    // Assigned directly because the field is declared as a plain View.
    target.title_bar_layout = view;
    view = finder.findRequiredView(source, R.id.view_btn_left, "field 'bactT'");
    target.bactT = finder.castView(view, R.id.view_btn_left, "field 'bactT'");
  }

  /**
   * Clears the four fields so the activity keeps no references to its views.
   */
  @Override public void unbind(T target) {
    target.tvHomeTitle = null;
    target.rightBtn = null;
    target.title_bar_layout = null;
    target.bactT = null;
  }
}
