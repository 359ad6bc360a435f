/*
 * ButterKnife binder for the single newlistRy field: bind finds and casts R.id.newlist_ry, failing
 * if it is absent, and unbind nulls the field.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class NewslistFragmentOnly$$ViewBinder<T extends com.talvonix.product.home.ui.newsFragments.NewslistFragmentOnly> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newlist_ry, "field 'newlistRy'");
    target.newlistRy = finder.castView(view, R.id.newlist_ry, "field 'newlistRy'");
  }

  @Override
  public void unbind(T target) {
    // Clears the reference so the fragment no longer holds the view.
    target.newlistRy = null;
  }
}
