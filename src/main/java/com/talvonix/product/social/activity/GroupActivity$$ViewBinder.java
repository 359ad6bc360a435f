/*
 * Binds GroupActivity's view fields to views looked up by id in the given source, and sends clicks
 * on the back icon and the add label to the activity's onClick. bind must run after the layout is
 * inflated, because findRequiredView throws when an id is missing. The cast is checked against
 * each field's declared type. unbind nulls the same four fields, so the activity stops holding
 * references to the views.
 */
package com.talvonix.product.social.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class GroupActivity$$ViewBinder<T extends com.talvonix.product.social.activity.GroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops a click that arrives right after another one, so a rapid
    // double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.tv_book_name, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'addGroup' and method 'onClick'");
    target.addGroup = finder.castView(view, R.id.tv_add, "field 'addGroup'");
    // Join and leave share one onClick, which tells them apart by the view id and the label text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragment_container'");
    target.fragment_container = finder.castView(view, R.id.fragment_container, "field 'fragment_container'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.titleTextView = null;
    target.addGroup = null;
    target.fragment_container = null;
  }
}
