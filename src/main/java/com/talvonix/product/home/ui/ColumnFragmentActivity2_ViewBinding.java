/*
 * Copies four title-bar views of the column screen into the activity's fields, using the window's
 * decor view as the search root unless a source view is given, and clears them again in unbind.
 * Any missing id, or a view not of the requested class, throws an IllegalStateException during
 * construction.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class ColumnFragmentActivity2_ViewBinding implements Unbinder {
  private ColumnFragmentActivity2 target;

  public ColumnFragmentActivity2_ViewBinding(ColumnFragmentActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ColumnFragmentActivity2_ViewBinding(ColumnFragmentActivity2 target, View source) {
    this.target = target;

    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.title_submit, "field 'rightBtn'", TextView.class);
    // title_bar_layout is only required to exist, so any View subclass is accepted.
    target.title_bar_layout = Utils.findRequiredView(source, R.id.title_bar_layout, "field 'title_bar_layout'");
    target.bactT = Utils.findRequiredViewAsType(source, R.id.view_btn_left, "field 'bactT'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ColumnFragmentActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeTitle = null;
    target.rightBtn = null;
    target.title_bar_layout = null;
    target.bactT = null;
  }
}
