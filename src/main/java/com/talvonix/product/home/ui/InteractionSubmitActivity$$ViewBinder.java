/*
 * Binds the activity's seven annotated view fields to views looked up by resource id, and clears
 * them again on unbind. `bind` finds each view with `findRequiredView`, which fails with the
 * quoted field description when the id is absent, and then casts it to the field's declared type.
 * `unbind` nulls the same fields so the activity no longer holds its views.
 */
package com.talvonix.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class InteractionSubmitActivity$$ViewBinder<T extends com.talvonix.product.home.ui.InteractionSubmitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up a view in source by id and then casts it to the target field's type. The
   * quoted string names the field in the error raised when the view is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.interaction_submit_gridview, "field 'vGridView'");
    target.vGridView = finder.castView(view, R.id.interaction_submit_gridview, "field 'vGridView'");
    view = finder.findRequiredView(source, R.id.interaction_submit_title, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.interaction_submit_title, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.interaction_submit_content, "field 'content_text'");
    target.content_text = finder.castView(view, R.id.interaction_submit_content, "field 'content_text'");
    view = finder.findRequiredView(source, R.id.title_submit, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.title_submit, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.interaction_submit_phone, "field 'phone_text'");
    target.phone_text = finder.castView(view, R.id.interaction_submit_phone, "field 'phone_text'");
    view = finder.findRequiredView(source, R.id.askgov_layout, "field 'parentView'");
    target.parentView = finder.castView(view, R.id.askgov_layout, "field 'parentView'");
    view = finder.findRequiredView(source, R.id.interaction_submit_location, "field 'location_text'");
    target.location_text = finder.castView(view, R.id.interaction_submit_location, "field 'location_text'");
  }

  /**
   * Nulls exactly the seven fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.vGridView = null;
    target.title_text = null;
    target.content_text = null;
    target.submitBtn = null;
    target.phone_text = null;
    target.parentView = null;
    target.location_text = null;
  }
}
