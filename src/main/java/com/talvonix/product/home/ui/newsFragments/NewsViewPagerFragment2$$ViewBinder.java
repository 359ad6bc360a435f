/*
 * Connects the NewsViewPagerFragment2 layout to its fields and its click handler. bind looks up
 * each id in source through the Finder, casts the view to the field's type where the field needs
 * it, and stores it on target. Six ids also get a DebouncingOnClickListener that forwards the
 * tapped view to target.onClick, which then switches on the view id. unbind clears the eighteen
 * fields that bind set, so it pairs with an earlier bind on the same target.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class NewsViewPagerFragment2$$ViewBinder<T extends com.talvonix.product.home.ui.newsFragments.NewsViewPagerFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the description string when an id is missing, so
   * every id listed here must exist in the inflated layout before the fragment can bind. The local
   * view is reused for each id that needs both a field and a listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tv_home_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_home_title, "field 'tv_home_title'"), R.id.tv_home_title, "field 'tv_home_title'");
    target.img_home_title = finder.castView((View) finder.findRequiredView(source, R.id.img_home_title, "field 'img_home_title'"), R.id.img_home_title, "field 'img_home_title'");
    target.vpNews = finder.castView((View) finder.findRequiredView(source, R.id.vp_news, "field 'vpNews'"), R.id.vp_news, "field 'vpNews'");
    target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.main_column_indicator, "field 'mIndicator'"), R.id.main_column_indicator, "field 'mIndicator'");
    // The found view is kept in view so that the same instance is cast into the field and given
    // the listener. The debouncing wrapper drops taps that come too soon after the previous one.
    view = finder.findRequiredView(source, R.id.home_top_right, "field 'homeTopRightBtn' and method 'onClick'");
    target.homeTopRightBtn = finder.castView(view, R.id.home_top_right, "field 'homeTopRightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_column_right, "field 'columnBarRightBtn' and method 'onClick'");
    target.columnBarRightBtn = finder.castView(view, R.id.home_column_right, "field 'columnBarRightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_news_subcribe, "field 'newsSubcribe' and method 'onClick'");
    // The field's declared type is View, so the view is stored without a cast.
    target.newsSubcribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.column_bar_layout = finder.castView((View) finder.findRequiredView(source, R.id.column_bar_layout, "field 'column_bar_layout'"), R.id.column_bar_layout, "field 'column_bar_layout'");
    target.home_toolbar_layout = finder.castView((View) finder.findRequiredView(source, R.id.home_toolbar_layout, "field 'home_toolbar_layout'"), R.id.home_toolbar_layout, "field 'home_toolbar_layout'");
    // popwindow_anchor, columnRedDot and the other plain View fields also skip castView.
    target.popwindow_anchor = finder.findRequiredView(source, R.id.popwindow_anchor, "field 'popwindow_anchor'");
    target.columnRedDot = finder.findRequiredView(source, R.id.column_red_dot, "field 'columnRedDot'");
    target.columnBarLeftLayout = finder.findRequiredView(source, R.id.home_column_left_layout, "field 'columnBarLeftLayout'");
    view = finder.findRequiredView(source, R.id.re_home_column_left, "field 'columnBarLeftBtn' and method 'onClick'");
    target.columnBarLeftBtn = finder.castView(view, R.id.re_home_column_left, "field 'columnBarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeColumnLeftReddoc = finder.findRequiredView(source, R.id.home_column_left_reddoc, "field 'homeColumnLeftReddoc'");
    view = finder.findRequiredView(source, R.id.home_top_left, "field 'homeTopLeftBtn' and method 'onClick'");
    target.homeTopLeftBtn = finder.castView(view, R.id.home_top_left, "field 'homeTopLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeTopLeftReddoc = finder.findRequiredView(source, R.id.home_top_left_reddoc, "field 'homeTopLeftReddoc'");
    target.homeTopLeftLayout = finder.findRequiredView(source, R.id.home_top_left_layout, "field 'homeTopLeftLayout'");
    target.iconcatagory = finder.castView((View) finder.findRequiredView(source, R.id.iconcatagory, "field 'iconcatagory'"), R.id.iconcatagory, "field 'iconcatagory'");
    // rl_news_subcribe has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_news_subcribe, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the listeners attached in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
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
  }
}
