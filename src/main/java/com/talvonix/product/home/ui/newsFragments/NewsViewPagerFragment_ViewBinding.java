/*
 * Binds the views of a NewsViewPagerFragment layout into the fragment's fields and routes taps on
 * six of them to the fragment's onClick. The constructor looks up each view in source by resource
 * id. The Utils lookups throw if a required view is missing or has the wrong type, and they name
 * the field or method in the message. Each clickable view is also kept in a field of this binder
 * so that unbind can detach its listener. unbind clears the fragment's fields and these listeners,
 * and it may run only once.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsViewPagerFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind is detected.
   */
  private NewsViewPagerFragment target;

  /**
   * Views that received click listeners, kept so that unbind can remove the listeners.
   */
  private View homeTopRightView;
  private View columnBarRightView;
  private View newsSubcribeView;
  private View columnBarLeftView;
  private View homeTopLeftView;
  private View rlNewsSubcribeView;

  public NewsViewPagerFragment_ViewBinding(final NewsViewPagerFragment target, View source) {
    this.target = target;

    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.img_home_title = Utils.findRequiredViewAsType(source, R.id.img_home_title, "field 'img_home_title'", ImageView.class);
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.main_column_indicator, "field 'mIndicator'", MagicIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_top_right, "field 'homeTopRightBtn' and method 'onClick'");
    // The view is found once and then type-checked as an ImageView, so the same object receives
    // both the field and the listener.
    target.homeTopRightBtn = Utils.castView(view, R.id.home_top_right, "field 'homeTopRightBtn'", ImageView.class);
    homeTopRightView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled on the
    // main thread, so a quick double tap reaches target.onClick once. The tapped view is passed on
    // so onClick can tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_column_right, "field 'columnBarRightBtn' and method 'onClick'");
    target.columnBarRightBtn = Utils.castView(view, R.id.home_column_right, "field 'columnBarRightBtn'", ImageView.class);
    columnBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news_subcribe, "field 'newsSubcribe' and method 'onClick'");
    // Stored with no type cast, so any view type with this id is accepted.
    target.newsSubcribe = view;
    newsSubcribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.column_bar_layout = Utils.findRequiredViewAsType(source, R.id.column_bar_layout, "field 'column_bar_layout'", LinearLayout.class);
    target.home_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.home_toolbar_layout, "field 'home_toolbar_layout'", LinearLayout.class);
    target.popwindow_anchor = Utils.findRequiredView(source, R.id.popwindow_anchor, "field 'popwindow_anchor'");
    target.columnRedDot = Utils.findRequiredView(source, R.id.column_red_dot, "field 'columnRedDot'");
    target.columnBarLeftLayout = Utils.findRequiredView(source, R.id.home_column_left_layout, "field 'columnBarLeftLayout'");
    view = Utils.findRequiredView(source, R.id.re_home_column_left, "field 'columnBarLeftBtn' and method 'onClick'");
    target.columnBarLeftBtn = Utils.castView(view, R.id.re_home_column_left, "field 'columnBarLeftBtn'", RelativeLayout.class);
    columnBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeColumnLeftReddoc = Utils.findRequiredView(source, R.id.home_column_left_reddoc, "field 'homeColumnLeftReddoc'");
    view = Utils.findRequiredView(source, R.id.home_top_left, "field 'homeTopLeftBtn' and method 'onClick'");
    target.homeTopLeftBtn = Utils.castView(view, R.id.home_top_left, "field 'homeTopLeftBtn'", ImageView.class);
    homeTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeTopLeftReddoc = Utils.findRequiredView(source, R.id.home_top_left_reddoc, "field 'homeTopLeftReddoc'");
    target.homeTopLeftLayout = Utils.findRequiredView(source, R.id.home_top_left_layout, "field 'homeTopLeftLayout'");
    target.iconcatagory = Utils.findRequiredViewAsType(source, R.id.iconcatagory, "field 'iconcatagory'", TextView.class);
    // This view gets a listener but no fragment field, so only the binder keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.rl_news_subcribe, "method 'onClick'");
    rlNewsSubcribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. The fragment's fields are nulled first, and
   * then each stored clickable view loses its listener and its reference, so after unbind neither
   * side holds views from the old layout.
   */
  @Override
  public void unbind() {
    NewsViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_home_title = null;
    target.img_home_title = null;
    target.vpNews = null;
    target.mIndicator = null;
    target.homeTopRightBtn = null;
    target.columnBarRightBtn = null;
    target.newsSubcribe = null;
    target.column_bar_layout = null;
    target.home_toolbar_layout = null;
    target.popwindow_anchor = null;
    target.columnRedDot = null;
    target.columnBarLeftLayout = null;
    target.columnBarLeftBtn = null;
    target.homeColumnLeftReddoc = null;
    target.homeTopLeftBtn = null;
    target.homeTopLeftReddoc = null;
    target.homeTopLeftLayout = null;
    target.iconcatagory = null;

    // Removing each anonymous listener also drops the reference to target that the listener
    // captured.
    homeTopRightView.setOnClickListener(null);
    homeTopRightView = null;
    columnBarRightView.setOnClickListener(null);
    columnBarRightView = null;
    newsSubcribeView.setOnClickListener(null);
    newsSubcribeView = null;
    columnBarLeftView.setOnClickListener(null);
    columnBarLeftView = null;
    homeTopLeftView.setOnClickListener(null);
    homeTopLeftView = null;
    rlNewsSubcribeView.setOnClickListener(null);
    rlNewsSubcribeView = null;
  }
}
