/*
 * Attaches LeadReaderH5Activity's back icon and fragment container. bind finds each view by id in
 * the source and stores it on the target. Back-icon clicks are forwarded through a
 * DebouncingOnClickListener to target.onClick, while the container gets no listener. unbind clears
 * both fields.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class LeadReaderH5Activity$$ViewBinder<T extends LeadReaderH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container must exist in the layout, because the activity adds its web fragment into this
    // id.
    target.fragment_container = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragment_container'"), R.id.fragment_container, "field 'fragment_container'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.fragment_container = null;
  }
}
