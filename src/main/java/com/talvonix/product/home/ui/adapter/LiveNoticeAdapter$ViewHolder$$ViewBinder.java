/*
 * Fills the three TextView fields of a LiveNoticeAdapter.ViewHolder from the row view by id, and
 * clears them again on unbind.
 */
package com.talvonix.product.home.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.talvonix.product.R;

public class LiveNoticeAdapter$ViewHolder$$ViewBinder<T extends LiveNoticeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field if the id is missing, so the row layout
    // must contain title, status and time.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = (TextView) finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.time, "field 'mTime'");
  }

  @Override public void unbind(T target) {
    // Nulling drops the holder's references to the row's views.
    target.mTitle = null;
    target.mStatus = null;
    target.mTime = null;
  }
}
