/*
 * Connects a CustomizedNewsFragmentXz to its layout: bind looks up the required fragment_news_ell
 * view in the source and stores it in the fragment's field, cast to ExpandableListView.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class CustomizedNewsFragmentXz$$ViewBinder<T extends com.talvonix.product.memberCenter.ui.fragments.CustomizedNewsFragmentXz> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_news_ell, "field 'fragment_news_ell'");
    target.fragment_news_ell = (ExpandableListView) finder.castView(view, R.id.fragment_news_ell, "field 'fragment_news_ell'");
  }

  @Override
  public void unbind(T target) {
    // Clears the field so the fragment keeps no reference to the view after unbind.
    target.fragment_news_ell = null;
  }
}
