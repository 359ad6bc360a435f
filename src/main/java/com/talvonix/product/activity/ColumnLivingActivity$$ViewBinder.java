/*
 * Assigns ColumnLivingActivity's views from the inflated layout to its fields and sets them all
 * back to null on unbind, so the activity must not touch them afterwards.
 */
package com.talvonix.product.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

/**
 * Binds the five views of ColumnLivingActivity; a click on iv_back goes to onClick. The field
 * rlTitle is bound to R.id.rl_no_data.
 */
public class ColumnLivingActivity$$ViewBinder<T extends ColumnLivingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with its quoted description when the id is absent, so the layout must
    // contain all five ids.
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tv_book_name'");
    target.tv_book_name = finder.castView(view, R.id.tv_book_name, "field 'tv_book_name'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
    // Only the description names rlTitle; the id that is looked up and cast is rl_no_data, so
    // renaming the field does not change which view is bound.
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_no_data, "field 'rlTitle'");
  }

  /**
   * Fields are cleared in bind order. The click listener set on iv_back is not removed here and
   * stays on the view.
   */
  @Override public void unbind(T target) {
    target.tv_book_name = null;
    target.iv_back = null;
    target.recyclerView = null;
    target.springview = null;
    target.rlTitle = null;
  }
}
