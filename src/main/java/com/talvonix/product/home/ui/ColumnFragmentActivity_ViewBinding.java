/*
 * Stores the column screen's title text, submit button, title bar and back layout on the activity
 * after finding each by id in the window's decor view or in a supplied view. unbind sets each
 * field back to null so the activity holds no views, and throws if the binding was already
 * cleared.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class ColumnFragmentActivity_ViewBinding implements Unbinder {
  private ColumnFragmentActivity target;

  public ColumnFragmentActivity_ViewBinding(ColumnFragmentActivity target) {
    // Calling this before the content view is set fails the first lookup, since the decor view
    // holds no such ids yet.
    this(target, target.getWindow().getDecorView());
  }

  public ColumnFragmentActivity_ViewBinding(ColumnFragmentActivity target, View source) {
    this.target = target;

    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.title_submit, "field 'rightBtn'", TextView.class);
    target.title_bar_layout = Utils.findRequiredView(source, R.id.title_bar_layout, "field 'title_bar_layout'");
    target.bactT = Utils.findRequiredViewAsType(source, R.id.view_btn_left, "field 'bactT'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ColumnFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeTitle = null;
    target.rightBtn = null;
    target.title_bar_layout = null;
    target.bactT = null;
  }
}
