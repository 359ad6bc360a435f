/*
 * Connects the activity's eight annotated view fields to views in its inflated layout, and sends
 * clicks on the add, cancel and attend views to the activity's one onClick method. bind has to run
 * after the content view is set, because every lookup here is required and ButterKnife throws when
 * an id is absent or the view cannot be cast to the field's type; unbind sets the same eight
 * fields back to null.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeColumnNewsListActivity$$ViewBinder<T extends HomeColumnNewsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by id and then cast to its declared type; the quoted text only feeds the
   * exception message when either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_btn_left, "field 'bactT'");
    target.bactT = finder.castView(view, R.id.view_btn_left, "field 'bactT'");
    view = finder.findRequiredView(source, R.id.fr_right_subscribe, "field 'fr_subscribe'");
    target.fr_subscribe = finder.castView(view, R.id.fr_right_subscribe, "field 'fr_subscribe'");
    view = finder.findRequiredView(source, R.id.img_right_add, "field 'imgAddSubscirbe' and method 'onClick'");
    target.imgAddSubscirbe = finder.castView(view, R.id.img_right_add, "field 'imgAddSubscirbe'");
    // The debouncing listener ignores further clicks until a callback it posts re-enables
    // clicking, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right_cancel, "field 'imgCancleSubscribe' and method 'onClick'");
    target.imgCancleSubscribe = finder.castView(view, R.id.img_right_cancel, "field 'imgCancleSubscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_home_service_newlist, "field 'lvHomeColumnNewlist'");
    target.lvHomeColumnNewlist = finder.castView(view, R.id.lv_home_service_newlist, "field 'lvHomeColumnNewlist'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    // All three clickable views share target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.attendBtn, "field 'attentBtn' and method 'onClick'");
    target.attentBtn = finder.castView(view, R.id.attendBtn, "field 'attentBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_follow_add_islast, "field 'tv_follow_add_islast'");
    target.tv_follow_add_islast = finder.castView(view, R.id.tv_follow_add_islast, "field 'tv_follow_add_islast'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity keeps no references to its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.bactT = null;
    target.fr_subscribe = null;
    target.imgAddSubscirbe = null;
    target.imgCancleSubscribe = null;
    target.lvHomeColumnNewlist = null;
    target.contentInitProgressbar = null;
    target.attentBtn = null;
    target.tv_follow_add_islast = null;
  }
}
