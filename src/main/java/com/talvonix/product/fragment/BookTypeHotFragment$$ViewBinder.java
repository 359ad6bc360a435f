/*
 * Binds BookTypeHotFragment's springview, recyclerView and tv_empty fields to the views with
 * matching ids, each lookup being required, and sets all three to null on unbind so the fragment
 * drops its references to the view tree.
 */
package com.talvonix.product.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;

public class BookTypeHotFragment$$ViewBinder<T extends BookTypeHotFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // tv_empty is found like the other two and cast to the field's type, a TextView.
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
  }

  @Override public void unbind(T target) {
    target.springview = null;
    target.recyclerView = null;
    target.tv_empty = null;
  }
}
