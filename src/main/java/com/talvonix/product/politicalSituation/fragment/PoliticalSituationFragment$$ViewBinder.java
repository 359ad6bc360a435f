/*
 * Binds the fragment's four view fields from its layout and clears them again. bind looks up each
 * id with findRequiredView, which fails when the view is missing, and casts it to the field's
 * type; tvTitle is a plain View, so it needs no cast. unbind nulls the fields so the fragment
 * keeps no views once its view is gone.
 */
package com.talvonix.product.politicalSituation.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class PoliticalSituationFragment$$ViewBinder<T extends com.talvonix.product.politicalSituation.fragment.PoliticalSituationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.polits_newslist, "field 'listView'");
    target.listView = finder.castView(view, R.id.polits_newslist, "field 'listView'");
    view = finder.findRequiredView(source, R.id.polits_progress, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.polits_progress, "field 'progressView'");
    view = finder.findRequiredView(source, R.id.home_top_right, "field 'homeTopRightBtn'");
    target.homeTopRightBtn = finder.castView(view, R.id.home_top_right, "field 'homeTopRightBtn'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvTitle'");
    target.tvTitle = view;
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.progressView = null;
    target.homeTopRightBtn = null;
    target.tvTitle = null;
  }
}
