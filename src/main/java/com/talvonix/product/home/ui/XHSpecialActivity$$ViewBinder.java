/*
 * Connects the activity's view fields to its layout and releases them again. bind finds each
 * required view by id in the given source and casts it into the matching field of the target.
 * unbind nulls the same five fields, so the two lists have to be kept in step whenever a bound
 * field is added or removed.
 */
package com.talvonix.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class XHSpecialActivity$$ViewBinder<T extends XHSpecialActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.special_activity_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.special_activity_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'progress'");
    target.progress = finder.castView(view, R.id.content_init_progressbar, "field 'progress'");
    view = finder.findRequiredView(source, R.id.special_back, "field 'back'");
    target.back = finder.castView(view, R.id.special_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.special_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.special_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.special_share, "field 'share'");
    target.share = finder.castView(view, R.id.special_share, "field 'share'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the target's references to the views once it is unbound.
    target.listView = null;
    target.progress = null;
    target.back = null;
    target.titleView = null;
    target.share = null;
  }
}
