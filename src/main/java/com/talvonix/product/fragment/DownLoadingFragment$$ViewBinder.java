/*
 * Attaches the fragment's row list, header buttons and labels to their views in the given source,
 * and routes clicks on the stop and clear buttons to the fragment's onClick. bind must run before
 * the fragment touches any of these fields, and unbind clears them again.
 */
package com.talvonix.product.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class DownLoadingFragment$$ViewBinder<T extends DownLoadingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so a
    // layout without any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.rc_down, "field 'rcDown'");
    target.rcDown = finder.castView(view, R.id.rc_down, "field 'rcDown'");
    view = finder.findRequiredView(source, R.id.tv_stop, "field 'tv_stop' and method 'onClick'");
    target.tv_stop = finder.castView(view, R.id.tv_stop, "field 'tv_stop'");
    // The debouncing listener drops rapid repeat clicks, so one tap runs the fragment's onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
    target.tv_clear = finder.castView(view, R.id.tv_clear, "field 'tv_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.tv_sta, "field 'tv_sta'");
    target.tv_sta = finder.castView(view, R.id.tv_sta, "field 'tv_sta'");
  }

  /**
   * Only the fragment's references are dropped here; the click listeners stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.rcDown = null;
    target.tv_stop = null;
    target.tv_clear = null;
    target.tv_empty = null;
    target.tv_sta = null;
  }
}
