/*
 * Fills the activity's title text, right button, title bar and back container fields from a layout
 * tree and nulls them in unbind. No click listeners are attached, so unbind only has fields to
 * clear; a second unbind throws IllegalStateException because target is already null.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class ColumnFragmentActivity3_ViewBinding implements Unbinder {
  private ColumnFragmentActivity3 target;

  public ColumnFragmentActivity3_ViewBinding(ColumnFragmentActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ColumnFragmentActivity3_ViewBinding(ColumnFragmentActivity3 target, View source) {
    this.target = target;

    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.title_submit, "field 'rightBtn'", TextView.class);
    target.title_bar_layout = Utils.findRequiredView(source, R.id.title_bar_layout, "field 'title_bar_layout'");
    target.bactT = Utils.findRequiredViewAsType(source, R.id.view_btn_left, "field 'bactT'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ColumnFragmentActivity3 target = this.target;
    // The local copy lets the fields be cleared after this.target is set to null, which is what
    // marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeTitle = null;
    target.rightBtn = null;
    target.title_bar_layout = null;
    target.bactT = null;
  }
}
