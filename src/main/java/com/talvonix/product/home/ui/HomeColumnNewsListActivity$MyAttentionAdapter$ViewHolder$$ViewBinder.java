/*
 * Fills the five view fields of one list-row holder from a row view, and clears them again on
 * unbind. The holder's constructor triggers bind through ButterKnife.bind, so every row layout
 * passed in must contain all five ids or construction throws.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class HomeColumnNewsListActivity$MyAttentionAdapter$ViewHolder$$ViewBinder<T extends HomeColumnNewsListActivity.MyAttentionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * No click listeners are wired here; the adapter sets them itself on every getView call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_item_title, "field 'vTitle'");
    target.vTitle = finder.castView(view, R.id.news_item_title, "field 'vTitle'");
    view = finder.findRequiredView(source, R.id.news_item_abstract, "field 'vAbstract'");
    target.vAbstract = finder.castView(view, R.id.news_item_abstract, "field 'vAbstract'");
    view = finder.findRequiredView(source, R.id.publish_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.publish_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.tv_followed, "field 'tv_followed'");
    target.tv_followed = finder.castView(view, R.id.tv_followed, "field 'tv_followed'");
    view = finder.findRequiredView(source, R.id.columnBtn, "field 'columnBtn'");
    target.columnBtn = finder.castView(view, R.id.columnBtn, "field 'columnBtn'");
  }

  /**
   * Nulls the same five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.vTitle = null;
    target.vAbstract = null;
    target.timeView = null;
    target.tv_followed = null;
    target.columnBtn = null;
  }
}
