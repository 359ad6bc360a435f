/*
 * ButterKnife binder: bind assigns the fragment's tvEmpty, recyclerView and springview fields from
 * the given source, and unbind sets them back to null.
 */
package com.talvonix.product.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

/**
 * Binds the three views of RecoomendMessageFragment by id; findRequiredView fails if an id is
 * absent from the inflated layout.
 */
public class RecoomendMessageFragment$$ViewBinder<T extends com.talvonix.product.fragment.RecoomendMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    // castView casts to the field's declared type, so a view of another type fails here.
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
  }

  /**
   * Nulling the fields lets the fragment drop its views; they must not be used again until bind
   * runs.
   */
  @Override public void unbind(T target) {
    target.tvEmpty = null;
    target.recyclerView = null;
    target.springview = null;
  }
}
