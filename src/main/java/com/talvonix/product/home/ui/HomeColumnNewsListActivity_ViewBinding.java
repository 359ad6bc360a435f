/*
 * Binds the HomeColumnNewsListActivity layout to that activity. It fills the activity's view
 * fields by id and sends taps on the add image, the cancel image and the attendBtn layout to the
 * activity's one onClick method. Every lookup is required, so the constructor throws before the
 * activity can use the fields if the layout lacks any of these ids or holds a view of another type
 * under one. unbind clears the same fields and detaches the three listeners, and it may run only
 * once.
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

public class HomeColumnNewsListActivity_ViewBinding implements Unbinder {
  private HomeColumnNewsListActivity target;

  private View imgAddSubscribeView;

  private View imgCancelSubscribeView;

  private View attendBtnView;

  /**
   * Roots the search at the decor view, so setContentView must already have run.
   */
  public HomeColumnNewsListActivity_ViewBinding(HomeColumnNewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeColumnNewsListActivity_ViewBinding(final HomeColumnNewsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.bactT = Utils.findRequiredViewAsType(source, R.id.view_btn_left, "field 'bactT'", LinearLayout.class);
    target.fr_subscribe = Utils.findRequiredViewAsType(source, R.id.fr_right_subscribe, "field 'fr_subscribe'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_right_add, "field 'imgAddSubscirbe' and method 'onClick'");
    target.imgAddSubscirbe = Utils.castView(view, R.id.img_right_add, "field 'imgAddSubscirbe'", ImageView.class);
    imgAddSubscribeView = view;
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
    // The attendBtn id is stored in the attentBtn field as a LinearLayout. castView checks that
    // type and throws with this description if the layout holds something else.
    view = Utils.findRequiredView(source, R.id.attendBtn, "field 'attentBtn' and method 'onClick'");
    target.attentBtn = Utils.castView(view, R.id.attendBtn, "field 'attentBtn'", LinearLayout.class);
    attendBtnView = view;
    // Three listeners now call the same target.onClick, so that method must tell taps apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_follow_add_islast = Utils.findRequiredViewAsType(source, R.id.tv_follow_add_islast, "field 'tv_follow_add_islast'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeColumnNewsListActivity target = this.target;
    // this.target is cleared straight after this check, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bactT = null;
    target.fr_subscribe = null;
    target.imgAddSubscirbe = null;
    target.imgCancleSubscribe = null;
    target.lvHomeColumnNewlist = null;
    target.contentInitProgressbar = null;
    target.attentBtn = null;
    target.tv_follow_add_islast = null;

    // Detaching the listeners drops the anonymous classes that hold the final target, so the views
    // no longer keep the activity reachable.
    imgAddSubscribeView.setOnClickListener(null);
    imgAddSubscribeView = null;
    imgCancelSubscribeView.setOnClickListener(null);
    imgCancelSubscribeView = null;
    attendBtnView.setOnClickListener(null);
    attendBtnView = null;
  }
}
