/*
 * Binds RankCollectionActivity's three views by id once the layout is ready and nulls them on
 * unbind; clicks on iv_back are routed to the activity's onClick.
 */
package com.talvonix.product.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

/**
 * Binds addView, ivBack and tvBookName; a click on iv_back goes to onClick.
 */
public class RankCollectionActivity$$ViewBinder<T extends RankCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addView, "field 'addView'");
    target.addView = finder.castView(view, R.id.addView, "field 'addView'");
    // The field ivBack and the id iv_back differ in name; only the id decides which view is found.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
  }

  /**
   * After unbind all three fields are null, so later callbacks on the activity must not use them.
   */
  @Override public void unbind(T target) {
    target.addView = null;
    target.ivBack = null;
    target.tvBookName = null;
  }
}
