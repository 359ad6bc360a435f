/*
 * Binds four HelpActivity views to its fields by id and clears them on unbind; with no click
 * handlers, the target is the only reference this binding keeps.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.view.ActivityBackgroundImage;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view is not of the given class.
   */
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.imgbutton_help_finish, "field 'button'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.activityImageView = Utils.findRequiredViewAsType(source, R.id.activity_image, "field 'activityImageView'", ActivityBackgroundImage.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // unbind works once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hint = null;
    target.button = null;
    target.viewPager = null;
    target.activityImageView = null;
  }
}
