/*
 * Binds BindMainAccountActivity's phone field, password field and bind button to views found by id
 * in the source, and sends button clicks to target.onClick through a debouncing listener.
 * findRequiredView fails when a view is missing. unbind clears the same three fields so the target
 * no longer holds view references.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.widget.TypefaceButton;
import com.talvonix.product.widget.TypefaceEditText;

public class BindMainAccountActivity$$ViewBinder<T extends BindMainAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone'");
    target.edtLoginPhone = finder.castView(view, R.id.edt_login_phone, "field 'edtLoginPhone'");
    view = finder.findRequiredView(source, R.id.edt_login_password, "field 'edtLoginPassword'");
    target.edtLoginPassword = finder.castView(view, R.id.edt_login_password, "field 'edtLoginPassword'");
    // The bind button is looked up only once and that view serves both the field and the click
    // listener, so the description names both.
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_bind, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edtLoginPhone = null;
    target.edtLoginPassword = null;
    target.btnLogin = null;
  }
}
