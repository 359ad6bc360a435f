/*
 * Attaches LeadReaderActivity's back icon. bind finds the icon by id, stores it in iv_back and
 * forwards its clicks through a DebouncingOnClickListener to target.onClick; unbind clears the
 * field again.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class LeadReaderActivity$$ViewBinder<T extends LeadReaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails with this message if the layout has no iv_back view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
  }
}
