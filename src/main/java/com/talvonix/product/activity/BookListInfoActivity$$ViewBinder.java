/*
 * Binds BookListInfoActivity's back icon, title text, list, pull-to-refresh container and
 * empty-state text to its layout. Back-icon taps are forwarded through a debounced listener to
 * onClick.
 */
package com.talvonix.product.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class BookListInfoActivity$$ViewBinder<T extends com.talvonix.product.activity.BookListInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBookName = finder.castView(finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'"), R.id.tv_book_name, "field 'tvBookName'");
    // These views are stored without listeners. The activity sets up recCollection and tv_empty
    // itself after binding.
    target.recCollection = finder.castView(finder.findRequiredView(source, R.id.rec_collection, "field 'recCollection'"), R.id.rec_collection, "field 'recCollection'");
    target.springview = finder.castView(finder.findRequiredView(source, R.id.springview, "field 'springview'"), R.id.springview, "field 'springview'");
    target.tv_empty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'"), R.id.tv_empty, "field 'tv_empty'");
  }

  /**
   * Clears all five fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvBookName = null;
    target.recCollection = null;
    target.springview = null;
    target.tv_empty = null;
  }
}
