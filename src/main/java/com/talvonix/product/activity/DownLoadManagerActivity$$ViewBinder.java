/*
 * Wires the views of DownLoadManagerActivity's layout into its fields and its click handler. bind
 * looks up each required view by id in source, casts it to the field's type and stores it on
 * target, and hooks the back icon to Onclick. unbind clears the same five fields, so the activity
 * holds no view references afterwards.
 */
package com.talvonix.product.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class DownLoadManagerActivity$$ViewBinder<T extends DownLoadManagerActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports both uses
    // when the lookup fails.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'Onclick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // Clicks reach Onclick through a debouncing listener, which ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.rbFinish = finder.castView(finder.findRequiredView(source, R.id.rb_finish, "field 'rbFinish'"), R.id.rb_finish, "field 'rbFinish'");
    target.rbDown = finder.castView(finder.findRequiredView(source, R.id.rb_down, "field 'rbDown'"), R.id.rb_down, "field 'rbDown'");
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.rbFinish = null;
    target.rbDown = null;
    target.radioGroup = null;
    target.viewpager = null;
  }
}
