/*
 * Connects MyProductH5Activity's back button and fragment container to the activity's fields, and
 * sends back-button clicks to its onClick; unbind clears both fields.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class MyProductH5Activity$$ViewBinder<T extends MyProductH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener forwards the click to target.onClick, which finishes the activity
    // for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragment_container = finder.castView(finder.findRequiredView(source, R.id.fragment_container, "field 'fragment_container'"), R.id.fragment_container, "field 'fragment_container'");
  }

  /**
   * Nulls the same two fields that bind set, dropping the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.fragment_container = null;
  }
}
