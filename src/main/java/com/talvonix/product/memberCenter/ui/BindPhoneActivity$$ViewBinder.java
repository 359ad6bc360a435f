/*
 * Fills BindPhoneActivity's four view fields from the inflated layout by id, and sends clicks on
 * the get-code and confirm buttons to the activity's single onClick. Each click goes through a
 * DebouncingOnClickListener, so a burst of rapid taps reaches onClick once. bind must run before
 * the activity touches these fields, and unbind clears them.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_phone, "field 'bindPhone'");
    target.bindPhone = finder.castView(view, R.id.bind_phone, "field 'bindPhone'");
    view = finder.findRequiredView(source, R.id.bind_sms_code, "field 'binSmsCode'");
    target.binSmsCode = finder.castView(view, R.id.bind_sms_code, "field 'binSmsCode'");
    // Both clickable buttons share one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.bind_get_sms, "field 'getSms' and method 'onClick'");
    target.getSms = finder.castView(view, R.id.bind_get_sms, "field 'getSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_ok, "field 'bindOk' and method 'onClick'");
    target.bindOk = finder.castView(view, R.id.bind_ok, "field 'bindOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.bindPhone = null;
    target.binSmsCode = null;
    target.getSms = null;
    target.bindOk = null;
  }
}
