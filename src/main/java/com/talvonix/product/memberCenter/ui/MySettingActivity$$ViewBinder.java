/*
 * Binds MySettingActivity's views. bind looks up the back icon, the two settings rows and the
 * logout button in the source and stores each one in the activity's matching field. It sends all
 * four clicks to the activity's single onClick, which tells them apart by view id. unbind clears
 * those fields again.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class MySettingActivity$$ViewBinder<T extends MySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not found, so every id here
    // must exist in the layout the activity inflates before binding.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops rapid repeat taps before it forwards the click, so one burst
    // of taps reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_user, "field 'reUser' and method 'onClick'");
    target.reUser = finder.castView(view, R.id.re_user, "field 'reUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_password, "field 'rePassword' and method 'onClick'");
    target.rePassword = finder.castView(view, R.id.re_password, "field 'rePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_cancle, "field 'bt_cancle' and method 'onClick'");
    target.bt_cancle = finder.castView(view, R.id.bt_cancle, "field 'bt_cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity keeps no references to the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.reUser = null;
    target.rePassword = null;
    target.bt_cancle = null;
  }
}
