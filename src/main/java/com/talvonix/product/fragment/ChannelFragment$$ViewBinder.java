/*
 * Fills ChannelFragment's three view fields from an inflated view and clears them again. bind
 * finds each id as a required view and casts it to the type of its field. unbind nulls the same
 * three fields, so the fragment must not touch them after that call.
 */
package com.talvonix.product.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;

public class ChannelFragment$$ViewBinder<T extends com.talvonix.product.fragment.ChannelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
  }

  @Override
  public void unbind(T target) {
    // Releasing these references keeps the fragment from holding views after its own view is gone.
    target.tvEmpty = null;
    target.recyclerView = null;
    target.springview = null;
  }
}
