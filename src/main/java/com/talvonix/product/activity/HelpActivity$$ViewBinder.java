/*
 * Assigns HelpActivity's hint label, finish button, pager and background image view from its
 * layout by id, casting each found view to its field type. unbind nulls all four. The finish
 * button is found by the imgbutton_help_finish id but stored in the field named button.
 */
package com.talvonix.product.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.view.ActivityBackgroundImage;

public class HelpActivity$$ViewBinder<T extends com.talvonix.product.activity.HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint, "field 'hint'");
    view = finder.findRequiredView(source, R.id.imgbutton_help_finish, "field 'button'");
    target.button = finder.castView(view, R.id.imgbutton_help_finish, "field 'button'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.activity_image, "field 'activityImageView'");
    target.activityImageView = finder.castView(view, R.id.activity_image, "field 'activityImageView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops references to the views of a layout that is no longer bound.
    target.hint = null;
    target.button = null;
    target.viewPager = null;
    target.activityImageView = null;
  }
}
