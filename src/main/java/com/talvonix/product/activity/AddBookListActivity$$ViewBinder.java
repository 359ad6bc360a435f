/*
 * Connects AddBookListActivity's annotated fields to the views in its inflated layout, and routes
 * clicks on the back icon and the submit button to the activity's onClick. unbind clears those
 * references again.
 */
package com.talvonix.product.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class AddBookListActivity$$ViewBinder<T extends com.talvonix.product.activity.AddBookListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is missing, so every bound
    // id must exist in the layout. The found view is then both cast into the field and given a
    // listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debounced listener forwards the tap to target.onClick, so quickly repeated taps are
    // dropped instead of running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edName = finder.castView(finder.findRequiredView(source, R.id.ed_name, "field 'edName'"), R.id.ed_name, "field 'edName'");
    target.edCont = finder.castView(finder.findRequiredView(source, R.id.ed_cont, "field 'edCont'"), R.id.ed_cont, "field 'edCont'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity stops holding its views.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.edName = null;
    target.edCont = null;
    target.btSubmit = null;
  }
}
