/*
 * Looks up the card-login fragment's email field, password field, login button and back image by
 * resource id and stores each in the matching field of the target. Clicks on the button and the
 * image both go to the target's single onClick. unbind clears all four fields again.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class CardLoginFragment$$ViewBinder<T extends com.talvonix.product.memberCenter.mefragment.CardLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = (EditText) finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (EditText) finder.castView(view, R.id.et_password, "field 'et_password'");
    // The label names both the field and the click method, so a missing view reports what depends
    // on it; findRequiredView fails rather than returning null.
    view = finder.findRequiredView(source, R.id.ibtn_log_in, "field 'ibtn_log_in' and method 'onClick'");
    target.ibtn_log_in = (Button) finder.castView(view, R.id.ibtn_log_in, "field 'ibtn_log_in'");
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // pending, which keeps a double tap from starting two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references stops the fragment from holding on to views after its layout has
    // been torn down.
    target.et_email = null;
    target.et_password = null;
    target.ibtn_log_in = null;
    target.iv_back = null;
  }
}
