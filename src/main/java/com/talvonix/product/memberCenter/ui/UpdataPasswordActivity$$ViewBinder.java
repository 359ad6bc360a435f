/*
 * Binds UpdataPasswordActivity's views. bind looks up eight views in the source and stores each
 * one in the matching activity field. It attaches debounced click forwarding to the back icon, the
 * submit button, the captcha image and the send-code text, and all of these reach the activity's
 * one onClick. The two input fields, the phone label and the captcha input get no listener, and
 * unbind sets all eight fields to null.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class UpdataPasswordActivity$$ViewBinder<T extends UpdataPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two input fields carry no listener; the activity reads their text only when submit is
    // tapped.
    view = finder.findRequiredView(source, R.id.ed_new_pw, "field 'edNewPw'");
    target.edNewPw = finder.castView(view, R.id.ed_new_pw, "field 'edNewPw'");
    view = finder.findRequiredView(source, R.id.ed_con_pw, "field 'edConPw'");
    target.edConPw = finder.castView(view, R.id.ed_con_pw, "field 'edConPw'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The captcha image takes clicks so that tapping it can reload the picture.
    view = finder.findRequiredView(source, R.id.validImage, "field 'validPassword' and method 'onClick'");
    target.validPassword = finder.castView(view, R.id.validImage, "field 'validPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.currentPhone, "field 'currentPhone'");
    target.currentPhone = finder.castView(view, R.id.currentPhone, "field 'currentPhone'");
    // The view id etalidpassword is bound to the field et_validpassword; both names appear here
    // and must change together.
    view = finder.findRequiredView(source, R.id.etalidpassword, "field 'et_validpassword'");
    target.et_validpassword = finder.castView(view, R.id.etalidpassword, "field 'et_validpassword'");
    // wjmm is the tap target that requests an SMS code; the activity's countdown later switches
    // its clickable state on and off.
    view = finder.findRequiredView(source, R.id.wjmm, "field 'wjmm' and method 'onClick'");
    target.wjmm = finder.castView(view, R.id.wjmm, "field 'wjmm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.edNewPw = null;
    target.edConPw = null;
    target.btSubmit = null;
    target.validPassword = null;
    target.currentPhone = null;
    target.et_validpassword = null;
    target.wjmm = null;
  }
}
