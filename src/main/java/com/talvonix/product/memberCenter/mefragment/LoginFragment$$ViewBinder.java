/*
 * Connects LoginFragment's fields and click handling to its inflated layout. bind looks up each
 * required view id in the root view, casts six of them into the matching target fields, and sends
 * clicks from nine views to the target's single onClick through debouncing listeners. unbind
 * clears those six fields again. bind must run after the layout is inflated, and every id must be
 * present, because findRequiredView is used for all of them.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");

    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");

    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    // wjmm is both a field and a click target, so the same found view is cast into the field and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.wjmm, "field 'wjmm' and method 'onClick'");

    target.wjmm = finder.castView(view, R.id.wjmm, "field 'wjmm'");
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_log_in, "field 'ibtn_log_in' and method 'onClick'");

    target.ibtn_log_in = finder.castView(view, R.id.ibtn_log_in, "field 'ibtn_log_in'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");

    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_re, "field 'weixin_re' and method 'onClick'");

    target.weixin_re = finder.castView(view, R.id.weixin_re, "field 'weixin_re'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // phoneLogin, jihuocard, tv_xieyi and tv_yinsi only get click listeners and have no fields,
    // which is why unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.phoneLogin, "method 'onClick'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jihuocard, "method 'onClick'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yinsi, "method 'onClick'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_email = null;
    target.et_password = null;
    target.wjmm = null;
    target.ibtn_log_in = null;
    target.iv_back = null;
    target.weixin_re = null;
  }
}
