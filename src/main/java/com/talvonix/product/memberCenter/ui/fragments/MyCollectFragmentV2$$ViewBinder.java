/*
 * Binds the three views of a MyCollectFragmentV2 from the given source by id: the empty-state
 * text, the list and a MaterialProgressBar. Each goes through ButterKnife's required lookup and a
 * typed cast, and unbind nulls the same three fields.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MyCollectFragmentV2$$ViewBinder<T extends com.talvonix.product.memberCenter.ui.fragments.MyCollectFragmentV2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_mycollect, "field 'tvNoMycollect'");
    target.tvNoMycollect = (TextView) finder.castView(view, R.id.tv_no_mycollect, "field 'tvNoMycollect'");
    view = finder.findRequiredView(source, R.id.lv_my_collect, "field 'lvMyCollect'");
    target.lvMyCollect = (ListView) finder.castView(view, R.id.lv_my_collect, "field 'lvMyCollect'");
    // This progress bar is the one showLoading and hideLoading in the fragment toggle, so it must
    // be bound before either is called.
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = (MaterialProgressBar) finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
  }

  @Override
  public void unbind(T target) {
    target.tvNoMycollect = null;
    target.lvMyCollect = null;
    target.proNewslist = null;
  }
}
