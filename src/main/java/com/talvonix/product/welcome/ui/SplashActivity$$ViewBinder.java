/*
 * Binds the views of a SplashActivity to its fields once its layout exists. bind looks up ten ids
 * through the Finder and casts each view to its field's type. For the image, the skip button and
 * the error layout it also routes clicks to target.onClick. unbind sets the same ten fields back
 * to null, so bind must run before the activity touches them, and nothing may use them after
 * unbind.
 */
package com.talvonix.product.welcome.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every id bound
    // here. The description string names the field and method for that failure message.
    view = finder.findRequiredView(source, R.id.ivSpash, "field 'ivSpash' and method 'onClick'");
    target.ivSpash = finder.castView(view, R.id.ivSpash, "field 'ivSpash'");
    // DebouncingOnClickListener drops a click that follows an accepted one before the main thread
    // runs again, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vdoViSpash = finder.castView(finder.findRequiredView(source, R.id.vdoViSpash, "field 'vdoViSpash'"), R.id.vdoViSpash, "field 'vdoViSpash'");
    target.flSplashWebview = finder.castView(finder.findRequiredView(source, R.id.flSplashWebview, "field 'flSplashWebview'"), R.id.flSplashWebview, "field 'flSplashWebview'");
    view = finder.findRequiredView(source, R.id.btnSplashSkip, "field 'btnSplashSkip' and method 'onClick'");
    target.btnSplashSkip = finder.castView(view, R.id.btnSplashSkip, "field 'btnSplashSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgSingle = finder.castView(finder.findRequiredView(source, R.id.img_single, "field 'imgSingle'"), R.id.img_single, "field 'imgSingle'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutContent = finder.castView(finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'"), R.id.layout_content, "field 'layoutContent'");
    target.bannerlogo = finder.castView(finder.findRequiredView(source, R.id.img_bannerlogo, "field 'bannerlogo'"), R.id.img_bannerlogo, "field 'bannerlogo'");
    target.layout = finder.castView(finder.findRequiredView(source, R.id.layout_splash, "field 'layout'"), R.id.layout_splash, "field 'layout'");
    target.layoutStart = finder.castView(finder.findRequiredView(source, R.id.splashstart, "field 'layoutStart'"), R.id.splashstart, "field 'layoutStart'");
  }

  /**
   * Drops only the field references so the activity stops holding the old hierarchy; the listeners
   * set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivSpash = null;
    target.vdoViSpash = null;
    target.flSplashWebview = null;
    target.btnSplashSkip = null;
    target.imgSingle = null;
    target.layoutError = null;
    target.layoutContent = null;
    target.bannerlogo = null;
    target.layout = null;
    target.layoutStart = null;
  }
}
