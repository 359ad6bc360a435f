/*
 * Looks up the grid and the empty-shelf text by id in the source view and stores them on the
 * fragment, then sets both fields back to null on unbind.
 */
package com.talvonix.product.shelf;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class LocalQiKanFragment$$ViewBinder<T extends LocalQiKanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.re_qikan, "field 're_qikan'");
    target.re_qikan = finder.castView(view, R.id.re_qikan, "field 're_qikan'");
    view = finder.findRequiredView(source, R.id.tv_empty_shelf, "field 'tv_empty_shelf'");
    target.tv_empty_shelf = finder.castView(view, R.id.tv_empty_shelf, "field 'tv_empty_shelf'");
  }

  @Override
  public void unbind(final T target) {
    target.re_qikan = null;
    target.tv_empty_shelf = null;
  }
}
