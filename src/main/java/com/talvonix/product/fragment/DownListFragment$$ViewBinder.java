/*
 * Binds and unbinds the fragment's recyclerView field for ButterKnife: bind looks up the required
 * view by id and casts it into the field, and unbind sets the field back to null.
 */
package com.talvonix.product.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class DownListFragment$$ViewBinder<T extends DownListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
