/*
 * Binds the InteractionSubmitActivity layout: a grid view, the title, content, phone and location
 * text views, the submit text view, and the askgov_layout container. No listeners are attached
 * here, so unbind only nulls the seven fields after checking that it has not run before.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class InteractionSubmitActivity_ViewBinding implements Unbinder {
  private InteractionSubmitActivity target;

  public InteractionSubmitActivity_ViewBinding(InteractionSubmitActivity target) {
    // Looks the ids up under the window's decor view, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public InteractionSubmitActivity_ViewBinding(InteractionSubmitActivity target, View source) {
    this.target = target;

    target.vGridView = Utils.findRequiredViewAsType(source, R.id.interaction_submit_gridview, "field 'vGridView'", GridView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.interaction_submit_title, "field 'title_text'", TextView.class);
    target.content_text = Utils.findRequiredViewAsType(source, R.id.interaction_submit_content, "field 'content_text'", TextView.class);
    // title_submit must be a TextView, which the cast inside findRequiredViewAsType checks.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.title_submit, "field 'submitBtn'", TextView.class);
    target.phone_text = Utils.findRequiredViewAsType(source, R.id.interaction_submit_phone, "field 'phone_text'", TextView.class);
    // parentView accepts any ViewGroup, so the askgov_layout view may be any layout type.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.askgov_layout, "field 'parentView'", ViewGroup.class);
    target.location_text = Utils.findRequiredViewAsType(source, R.id.interaction_submit_location, "field 'location_text'", TextView.class);
  }

  @Override
  public void unbind() {
    InteractionSubmitActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vGridView = null;
    target.title_text = null;
    target.content_text = null;
    target.submitBtn = null;
    target.phone_text = null;
    target.parentView = null;
    target.location_text = null;
  }
}
