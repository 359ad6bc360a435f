/*
 * Looks up XHSpecialActivity's news list, loading progress bar, back and share images and title
 * text by id, and assigns them to the activity's fields. No click listeners are attached here.
 * unbind therefore only nulls the five fields and throws IllegalStateException if called a second
 * time.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class XHSpecialActivity_ViewBinding implements Unbinder {
  private XHSpecialActivity target;

  /**
   * Binds against the window's decor view, while the two-argument constructor accepts any root
   * view.
   */
  public XHSpecialActivity_ViewBinding(XHSpecialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XHSpecialActivity_ViewBinding(XHSpecialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the requested class, so
    // the layout must contain all five ids with matching types.
    target.listView = Utils.findRequiredViewAsType(source, R.id.special_activity_lv, "field 'listView'", ListViewOfNews.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'progress'", MaterialProgressBar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.special_back, "field 'back'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.special_title, "field 'titleView'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.special_share, "field 'share'", ImageView.class);
  }

  @Override
  public void unbind() {
    XHSpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progress = null;
    target.back = null;
    target.titleView = null;
    target.share = null;
  }
}
