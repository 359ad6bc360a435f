/*
 * Connects AboutActivity's two bound fields to views in the inflated layout. bind looks each view
 * up by id, casts it to the field's type and stores it on the target, and unbind sets both fields
 * back to null so the activity no longer holds the views.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_about_us, "field 'flAboutUs'");
    target.flAboutUs = finder.castView(view, R.id.fl_about_us, "field 'flAboutUs'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
  }

  @Override public void unbind(T target) {
    target.flAboutUs = null;
    target.contentInitProgressbar = null;
  }
}
