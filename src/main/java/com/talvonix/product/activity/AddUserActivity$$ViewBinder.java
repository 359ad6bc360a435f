/*
 * Assigns AddUserActivity's three view fields from its layout and sends taps on the back icon,
 * through a debounced listener, to the activity's onClick.
 */
package com.talvonix.product.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class AddUserActivity$$ViewBinder<T extends com.talvonix.product.activity.AddUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edUser = finder.castView(finder.findRequiredView(source, R.id.ed_user, "field 'edUser'"), R.id.ed_user, "field 'edUser'");
    // bt_submit is looked up and stored but gets no listener, so only the back icon reaches
    // onClick.
    target.btSubmit = finder.castView(finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'"), R.id.bt_submit, "field 'btSubmit'");
  }

  /**
   * Clears each field that bind set.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.edUser = null;
    target.btSubmit = null;
  }
}
