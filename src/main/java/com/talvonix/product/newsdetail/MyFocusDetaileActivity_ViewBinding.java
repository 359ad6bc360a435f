/*
 * Binds the focus-detail activity's list, progress bar, no-result text and title text to its
 * fields, and unbind clears them again. No view gets a click listener, so unbind only has fields
 * to null.
 */
package com.talvonix.product.newsdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MyFocusDetaileActivity_ViewBinding implements Unbinder {
  private MyFocusDetaileActivity target;

  public MyFocusDetaileActivity_ViewBinding(MyFocusDetaileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if its id is missing from source or the view is not
   * of the requested class; title_view_title is looked up by the tv_home_title id, not by a
   * matching name.
   */
  public MyFocusDetaileActivity_ViewBinding(MyFocusDetaileActivity target, View source) {
    this.target = target;

    target.authorListview = Utils.findRequiredViewAsType(source, R.id.my_focus_detaile_listview, "field 'authorListview'", ListViewOfNews.class);
    target.myfocus_detaile_progress = Utils.findRequiredViewAsType(source, R.id.myfocus_detaile_progress, "field 'myfocus_detaile_progress'", MaterialProgressBar.class);
    target.text_focus_detaile_noresult = Utils.findRequiredViewAsType(source, R.id.text_focus_detaile_noresult, "field 'text_focus_detaile_noresult'", TextView.class);
    target.title_view_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'title_view_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFocusDetaileActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorListview = null;
    target.myfocus_detaile_progress = null;
    target.text_focus_detaile_noresult = null;
    target.title_view_title = null;
  }
}
