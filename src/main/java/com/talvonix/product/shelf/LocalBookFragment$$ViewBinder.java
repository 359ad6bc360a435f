/*
 * Connects LocalBookFragment's two view fields to the inflated layout. bind looks up
 * tv_empty_shelf and re_book by ID, fails if either view is missing, and casts each view to its
 * field type. unbind sets both fields back to null so the fragment no longer holds those views.
 */
package com.talvonix.product.shelf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class LocalBookFragment$$ViewBinder<T extends LocalBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty_shelf, "field 'tv_empty_shelf'");
    target.tv_empty_shelf = finder.castView(view, R.id.tv_empty_shelf, "field 'tv_empty_shelf'");
    view = finder.findRequiredView(source, R.id.re_book, "field 're_book'");
    target.re_book = finder.castView(view, R.id.re_book, "field 're_book'");
  }

  @Override
  public void unbind(T target) {
    target.tv_empty_shelf = null;
    target.re_book = null;
  }
}
