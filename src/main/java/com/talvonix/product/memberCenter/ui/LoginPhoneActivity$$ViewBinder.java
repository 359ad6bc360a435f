/*
 * Connects LoginPhoneActivity's fields to the views of its layout and wires its click handlers,
 * following the @Bind and @OnClick annotations on that class. bind looks up each required id in
 * source, casts the view and assigns it to the target field. For wjmm, ibtn_log_in and iv_back it
 * also installs a debouncing listener that forwards to target.onClick. unbind sets the same seven
 * fields back to null.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class LoginPhoneActivity$$ViewBinder<T extends LoginPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error; every view here is mandatory.
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.wjmm, "field 'wjmm' and method 'onClick'");
    target.wjmm = finder.castView(view, R.id.wjmm, "field 'wjmm'");
    // The listener calls target.onClick through doClick, and all three clickable views share that
    // single method, which chooses an action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field names differ from the ids here: validImage binds to validPassword, and below,
    // et_validpassword binds to textViewPassword.
    view = finder.findRequiredView(source, R.id.validImage, "field 'validPassword'");
    target.validPassword = finder.castView(view, R.id.validImage, "field 'validPassword'");
    view = finder.findRequiredView(source, R.id.ibtn_log_in, "field 'ibtn_log_in' and method 'onClick'");
    target.ibtn_log_in = finder.castView(view, R.id.ibtn_log_in, "field 'ibtn_log_in'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_validpassword, "field 'textViewPassword'");
    target.textViewPassword = finder.castView(view, R.id.et_validpassword, "field 'textViewPassword'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields assigned in bind; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.et_email = null;
    target.et_password = null;
    target.wjmm = null;
    target.validPassword = null;
    target.ibtn_log_in = null;
    target.textViewPassword = null;
    target.iv_back = null;
  }
}
