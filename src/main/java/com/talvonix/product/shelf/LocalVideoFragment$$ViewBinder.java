/*
 * Binds LocalVideoFragment's two view fields to the inflated layout: bind finds the grid
 * RecyclerView and the empty-shelf TextView by id and casts each, and unbind nulls both so the
 * fragment no longer holds those views.
 */
package com.talvonix.product.shelf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class LocalVideoFragment$$ViewBinder<T extends LocalVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the message string names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.re_video, "field 're_video'");
    target.re_video = (RecyclerView) finder.castView(view, R.id.re_video, "field 're_video'");
    view = finder.findRequiredView(source, R.id.tv_empty_shelf, "field 'tv_empty_shelf'");
    target.tv_empty_shelf = (TextView) finder.castView(view, R.id.tv_empty_shelf, "field 'tv_empty_shelf'");
  }

  @Override public void unbind(T target) {
    target.re_video = null;
    target.tv_empty_shelf = null;
  }
}
