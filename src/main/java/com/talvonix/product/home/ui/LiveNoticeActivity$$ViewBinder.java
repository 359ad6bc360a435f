/*
 * Binds LiveNoticeActivity's back button, list and title text to layout views, and forwards
 * debounced back-button clicks to its onClick. unbind clears the three fields.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

public class LiveNoticeActivity$$ViewBinder<T extends LiveNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'onClick'");
    // castView checks the found view against the field type, a FrameLayout here. If it does not
    // match, it fails with the field name in its message.
    target.backBtn = finder.castView(view, R.id.btn_back, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_notice, "field 'liveListView'");
    target.liveListView = finder.castView(view, R.id.lv_notice, "field 'liveListView'");
    view = finder.findRequiredView(source, R.id.title_view_title, "field 'title'");
    target.title = finder.castView(view, R.id.title_view_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.liveListView = null;
    target.title = null;
  }
}
