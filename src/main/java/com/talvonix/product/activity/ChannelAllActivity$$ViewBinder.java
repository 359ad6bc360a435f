/*
 * Binds ChannelAllActivity's views by id into its fields and clears them on unbind. bind needs the
 * layout in place, because every lookup is required.
 */
package com.talvonix.product.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

/**
 * Binds iv_back, title and fragment1. Only iv_back gets a debounced click that goes to onClick.
 */
public class ChannelAllActivity$$ViewBinder<T extends ChannelAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field title is bound to R.id.tv_book_name. Both lookups on this line throw if the id is
    // missing or if the view's type does not match the field.
    target.title = finder.castView(finder.findRequiredView(source, R.id.tv_book_name, "field 'title'"), R.id.tv_book_name, "field 'title'");
    target.fragment1 = finder.castView(finder.findRequiredView(source, R.id.fragment1, "field 'fragment1'"), R.id.fragment1, "field 'fragment1'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.title = null;
    target.fragment1 = null;
  }
}
