/*
 * Binds the same title-bar views as the other column screens plus one extra text view, txtView,
 * taking them from the window's decor view or a given source view. All five lookups are required:
 * the first absent or mistyped view aborts construction with an IllegalStateException whose
 * message names the field. unbind nulls the same five fields and can run only once.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class ColumnFragmentActivity4_ViewBinding implements Unbinder {
  private ColumnFragmentActivity4 target;

  public ColumnFragmentActivity4_ViewBinding(ColumnFragmentActivity4 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ColumnFragmentActivity4_ViewBinding(ColumnFragmentActivity4 target, View source) {
    this.target = target;

    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.title_submit, "field 'rightBtn'", TextView.class);
    target.title_bar_layout = Utils.findRequiredView(source, R.id.title_bar_layout, "field 'title_bar_layout'");
    target.bactT = Utils.findRequiredViewAsType(source, R.id.view_btn_left, "field 'bactT'", LinearLayout.class);
    // Unlike the other column bindings, this layout must also contain txtView as a TextView.
    target.txtView = Utils.findRequiredViewAsType(source, R.id.txtView, "field 'txtView'", TextView.class);
  }

  @Override
  public void unbind() {
    ColumnFragmentActivity4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeTitle = null;
    target.rightBtn = null;
    target.title_bar_layout = null;
    target.bactT = null;
    target.txtView = null;
  }
}
