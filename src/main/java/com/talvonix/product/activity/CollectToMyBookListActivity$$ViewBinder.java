/*
 * Wires CollectToMyBookListActivity's three views. bind finds each by id and casts it into its
 * field, and gives the back icon a debounced listener that forwards to the activity's onClick.
 * unbind nulls all three fields.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class CollectToMyBookListActivity$$ViewBinder<T extends CollectToMyBookListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two container views get no listener; fragmentLayout is later used as the host for the
    // activity's fragment.
    target.data_container = finder.castView(finder.findRequiredView(source, R.id.data_container, "field 'data_container'"), R.id.data_container, "field 'data_container'");
    target.fragmentLayout = finder.castView(finder.findRequiredView(source, R.id.fragmentLayout, "field 'fragmentLayout'"), R.id.fragmentLayout, "field 'fragmentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.data_container = null;
    target.fragmentLayout = null;
  }
}
