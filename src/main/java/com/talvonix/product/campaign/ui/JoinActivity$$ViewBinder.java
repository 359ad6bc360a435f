/*
 * Connects the views of a JoinActivity layout to its fields and sends their clicks to its onClick.
 * bind looks up each id in source, casts the view to the field's type and stores it on the target.
 * The blank area, back button, cancel button and ok button also get debouncing click listeners,
 * and all four forward to the same target.onClick, which branches on the view id. unbind clears
 * the same six fields so the activity no longer holds the views.
 */
package com.talvonix.product.campaign.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class JoinActivity$$ViewBinder<T extends com.talvonix.product.campaign.ui.JoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.name, "field 'etname'");
    target.etname = finder.castView(view, R.id.name, "field 'etname'");
    view = finder.findRequiredView(source, R.id.phonenum, "field 'phonenum'");
    target.phonenum = finder.castView(view, R.id.phonenum, "field 'phonenum'");
    view = finder.findRequiredView(source, R.id.blank_view, "field 'blank_view' and method 'onClick'");
    // Stored without a cast because the field is a plain View.
    target.blank_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_btn_left, "field 'btLeft' and method 'onClick'");
    target.btLeft = finder.castView(view, R.id.view_btn_left, "field 'btLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'btCancel' and method 'onClick'");
    target.btCancel = finder.castView(view, R.id.cancel, "field 'btCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "field 'ibok' and method 'onClick'");
    target.ibok = finder.castView(view, R.id.ok, "field 'ibok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etname = null;
    target.phonenum = null;
    target.blank_view = null;
    target.btLeft = null;
    target.btCancel = null;
    target.ibok = null;
  }
}
