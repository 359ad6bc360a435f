/*
 * Connects a MyTopicListH5Activity to its layout: bind looks up the back button and the fragment
 * container by id in source, stores them in the activity's fields and routes back-button clicks to
 * the activity's onClick; unbind clears both fields.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class MyTopicListH5Activity$$ViewBinder<T extends MyTopicListH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap cannot call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragment_container'");
    target.fragment_container = finder.castView(view, R.id.fragment_container, "field 'fragment_container'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.fragment_container = null;
  }
}
