/*
 * Wires the views of the HomeColumnNewsListActivity2 layout into that activity's fields, and
 * routes taps on the add and cancel images to the activity's onClick. The constructor looks up
 * each id under the given root and stores each result directly in a target field. It also keeps
 * its own references to the two clickable views. unbind undoes this once: it clears every field it
 * set and detaches both listeners, and it refuses a second call.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeColumnNewsListActivity2_ViewBinding implements Unbinder {
  private HomeColumnNewsListActivity2 target;

  private View imgAddSubscribeView;

  private View imgCancelSubscribeView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window. Call it only after the content view is set, or the required lookups throw.
   */
  public HomeColumnNewsListActivity2_ViewBinding(HomeColumnNewsListActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeColumnNewsListActivity2_ViewBinding(final HomeColumnNewsListActivity2 target,
      View source) {
    this.target = target;

    View view;
    target.fr_subscribe = Utils.findRequiredViewAsType(source, R.id.fr_right_subscribe, "field 'fr_subscribe'", FrameLayout.class);
    // The raw view is also kept in imgAddSubscribeView because unbind nulls the target's field
    // before it removes the listener.
    view = Utils.findRequiredView(source, R.id.img_right_add, "field 'imgAddSubscirbe' and method 'onClick'");
    target.imgAddSubscirbe = Utils.castView(view, R.id.img_right_add, "field 'imgAddSubscirbe'", ImageView.class);
    imgAddSubscribeView = view;
    // The debouncing listener drops a tap that arrives before its reset is posted back to the main
    // thread, so a quick double tap reaches onClick once. Both images share the target's single
    // onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_cancel, "field 'imgCancleSubscribe' and method 'onClick'");
    target.imgCancleSubscribe = Utils.castView(view, R.id.img_right_cancel, "field 'imgCancleSubscribe'", ImageView.class);
    imgCancelSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvHomeColumnNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_service_newlist, "field 'lvHomeColumnNewlist'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.tv_home_title2 = Utils.findRequiredViewAsType(source, R.id.tv_home_title2, "field 'tv_home_title2'", TextView.class);
    target.bactT = Utils.findRequiredViewAsType(source, R.id.view_btn_left, "field 'bactT'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeColumnNewsListActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fr_subscribe = null;
    target.imgAddSubscirbe = null;
    target.imgCancleSubscribe = null;
    target.lvHomeColumnNewlist = null;
    target.contentInitProgressbar = null;
    target.tv_home_title2 = null;
    target.bactT = null;

    imgAddSubscribeView.setOnClickListener(null);
    imgAddSubscribeView = null;
    imgCancelSubscribeView.setOnClickListener(null);
    imgCancelSubscribeView = null;
  }
}
