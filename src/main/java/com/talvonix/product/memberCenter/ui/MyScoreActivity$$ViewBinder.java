/*
 * Binds MyScoreActivity's back button, title view and fragment container to its fields, and routes
 * clicks on iv_back and tv_rule to the activity's onClick. tv_rule is looked up only to attach its
 * listener, so it has no field and nothing to clear in unbind.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class MyScoreActivity$$ViewBinder<T extends com.talvonix.product.memberCenter.ui.MyScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleTextView = finder.castView(finder.findRequiredView(source, R.id.tv_book_name, "field 'titleTextView'"), R.id.tv_book_name, "field 'titleTextView'");
    target.fragment_container = finder.castView(finder.findRequiredView(source, R.id.fragment_container, "field 'fragment_container'"), R.id.fragment_container, "field 'fragment_container'");
    // The view variable is reused for tv_rule. As a required lookup, a layout without tv_rule
    // makes bind fail.
    view = finder.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.titleTextView = null;
    target.fragment_container = null;
  }
}
