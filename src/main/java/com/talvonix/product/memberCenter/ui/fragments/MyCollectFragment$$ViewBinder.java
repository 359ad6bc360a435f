/*
 * Finds the two views a MyCollectFragment needs in the given source by id and assigns them to its
 * fields. The lookup uses ButterKnife's required-view search plus a typed cast, so a missing or
 * mistyped view fails the bind.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class MyCollectFragment$$ViewBinder<T extends com.talvonix.product.memberCenter.ui.fragments.MyCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_mycollect, "field 'tvNoMycollect'");
    target.tvNoMycollect = (TextView) finder.castView(view, R.id.tv_no_mycollect, "field 'tvNoMycollect'");
    view = finder.findRequiredView(source, R.id.lv_my_collect, "field 'lvMyCollect'");
    target.lvMyCollect = (ListView) finder.castView(view, R.id.lv_my_collect, "field 'lvMyCollect'");
  }

  @Override
  public void unbind(T target) {
    // Drops the fragment's references to both bound views.
    target.tvNoMycollect = null;
    target.lvMyCollect = null;
  }
}
