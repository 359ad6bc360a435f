/*
 * Extends the base list binder for MyAttentionListFragment. After the base bindings, it finds the
 * two add-more views, stores them in the fragment's fields and routes clicks on both to the
 * fragment's onClick. unbind calls the base unbind first and then nulls both fields.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class MyAttentionListFragment$$ViewBinder<T extends MyAttentionListFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws an exception naming the field and method if the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.iv_follow_add_more, "field 'iv_follow_add_more' and method 'onClick'");
    target.iv_follow_add_more = finder.castView(view, R.id.iv_follow_add_more, "field 'iv_follow_add_more'");
    // The debouncing listener drops taps that follow a click too quickly, so onClick is not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_follow_add_more, "field 'tv_follow_add_more' and method 'onClick'");
    target.tv_follow_add_more = finder.castView(view, R.id.tv_follow_add_more, "field 'tv_follow_add_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Nulling the fields drops the fragment's references to the views once they are released.
    target.iv_follow_add_more = null;
    target.tv_follow_add_more = null;
  }
}
