/*
 * Binds the four views that OfflineDownloadFragment uses (progress bar, list, count toast and tip
 * layout) from its inflated layout, and releases them again. bind looks each one up by id as a
 * required view, so a layout without one of these ids fails at bind time, then casts it to the
 * field's type. unbind sets the same four fields back to null.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

// Generated code from Butter Knife. Do not modify!
public class OfflineDownloadFragment$$ViewBinder<T extends com.talvonix.product.memberCenter.ui.fragments.OfflineDownloadFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view by id and assigns it cast to the type of the named field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.content_init_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.offline_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.offline_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.download_toast, "field 'downToast'");
    target.downToast = finder.castView(view, R.id.download_toast, "field 'downToast'");
    view = finder.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
    target.tipLayout = finder.castView(view, R.id.tip_layout, "field 'tipLayout'");
  }

  /**
   * After this the fragment's view fields are null, which is why hideLoading checks progressBar
   * before use.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.listView = null;
    target.downToast = null;
    target.tipLayout = null;
  }
}
