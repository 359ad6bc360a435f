/*
 * Fills a MyAttentionAdapter.ViewHolder with the four text views of one row, each found by id in
 * the source view. unbind nulls all four fields.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class MyAttentionListFragment$MyAttentionAdapter$ViewHolder$$ViewBinder<T extends MyAttentionListFragment.MyAttentionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so a row layout missing any of these ids fails at bind time and not
    // later with a null field.
    view = finder.findRequiredView(source, R.id.news_item_title, "field 'vTitle'");
    target.vTitle = finder.castView(view, R.id.news_item_title, "field 'vTitle'");
    view = finder.findRequiredView(source, R.id.news_item_abstract, "field 'vAbstract'");
    target.vAbstract = finder.castView(view, R.id.news_item_abstract, "field 'vAbstract'");
    view = finder.findRequiredView(source, R.id.publish_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.publish_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.tv_followed, "field 'tv_followed'");
    target.tv_followed = finder.castView(view, R.id.tv_followed, "field 'tv_followed'");
  }

  @Override
  public void unbind(T target) {
    target.vTitle = null;
    target.vAbstract = null;
    target.timeView = null;
    target.tv_followed = null;
  }
}
