/*
 * Wires the change-password screen's views to the activity and sends its clicks to the activity.
 * bind looks up each view by id, casts it into the activity's fields, and attaches a click
 * listener that calls target.onClick. Each listener is a DebouncingOnClickListener, so a quick
 * repeat click is dropped instead of running onClick twice. unbind clears only the stored view
 * fields.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class EditPasswoedActivity$$ViewBinder<T extends EditPasswoedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is marked required, so binding fails if the layout has no view with this id,
    // instead of leaving ivBack null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edNewPw = finder.castView(finder.findRequiredView(source, R.id.ed_new_pw, "field 'edNewPw'"), R.id.ed_new_pw, "field 'edNewPw'");
    target.edConPw = finder.castView(finder.findRequiredView(source, R.id.ed_con_pw, "field 'edConPw'"), R.id.ed_con_pw, "field 'edConPw'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_skip only gets a click listener and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_skip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields so the activity stops referring to its views; the click listeners stay
   * attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.edNewPw = null;
    target.edConPw = null;
    target.btSubmit = null;
  }
}
