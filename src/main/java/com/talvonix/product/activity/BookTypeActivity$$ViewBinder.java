/*
 * Attaches BookTypeActivity's back icon and category list fields to its layout, and forwards
 * back-icon taps through a debounced listener to onClick. unbind nulls both fields.
 */
package com.talvonix.product.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class BookTypeActivity$$ViewBinder<T extends com.talvonix.product.activity.BookTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with this description if iv_back is not in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView_type = finder.castView(finder.findRequiredView(source, R.id.recyclerView_type, "field 'recyclerView_type'"), R.id.recyclerView_type, "field 'recyclerView_type'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.recyclerView_type = null;
  }
}
