/*
 * Binds AskGovActivity's title text, right-hand title button and title bar container from the
 * inflated layout into the activity's fields, and clears them again on unbind. findRequiredView
 * fails with the quoted field name if an id is absent, and castView converts each view to its
 * field's declared type.
 */
package com.talvonix.product.askgov.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class AskGovActivity$$ViewBinder<T extends AskGovActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
    view = finder.findRequiredView(source, R.id.title_submit, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.title_submit, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'title_bar_layout'");
    target.title_bar_layout = view;
  }

  @Override public void unbind(T target) {
    target.tvHomeTitle = null;
    target.rightBtn = null;
    target.title_bar_layout = null;
  }
}
