/*
 * Binds the views of LoginPhoneFragment's layout to its fields and sends their clicks to its
 * onClick method. bind looks up each view by id in the source and casts it into the matching field
 * of the target. Clickable views also get a DebouncingOnClickListener that forwards to
 * target.onClick, which then dispatches on the view id. tv_xieyi and tv_yinsi get only a listener,
 * with no field. unbind clears the eight fields that bind set, so the fragment keeps no references
 * to views from a layout that is gone.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class LoginPhoneFragment$$ViewBinder<T extends LoginPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // field or method in that failure, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.wjmm, "field 'wjmm' and method 'onClick'");
    target.wjmm = finder.castView(view, R.id.wjmm, "field 'wjmm'");
    // The debouncing listener drops rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.validImage, "field 'validPassword' and method 'onClick'");
    // The id validImage is stored in the field validPassword, so the id and the field name have to
    // be changed together.
    target.validPassword = finder.castView(view, R.id.validImage, "field 'validPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_log_in, "field 'ibtn_log_in' and method 'onClick'");
    target.ibtn_log_in = finder.castView(view, R.id.ibtn_log_in, "field 'ibtn_log_in'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id et_validpassword fills textViewPassword, and the view is typed as a TextView.
    view = finder.findRequiredView(source, R.id.et_validpassword, "field 'textViewPassword'");
    target.textViewPassword = finder.castView(view, R.id.et_validpassword, "field 'textViewPassword'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    // No field is kept for tv_xieyi or tv_yinsi, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yinsi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled here, and the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.et_email = null;
    target.et_password = null;
    target.wjmm = null;
    target.validPassword = null;
    target.ibtn_log_in = null;
    target.textViewPassword = null;
    target.iv_back = null;
    target.checkBox = null;
  }
}
