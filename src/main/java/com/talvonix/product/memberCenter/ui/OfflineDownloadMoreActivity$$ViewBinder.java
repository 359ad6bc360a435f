/*
 * Binds OfflineDownloadMoreActivity's article list and title text from the source, and fails with
 * the quoted description if either id is absent. unbind sets both fields to null, and no click
 * handlers are attached.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class OfflineDownloadMoreActivity$$ViewBinder<T extends OfflineDownloadMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.offline_more_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.offline_more_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.tvHomeTitle = null;
  }
}
