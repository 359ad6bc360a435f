/*
 * Copies each view that the activity's layout must contain into the matching field of the target
 * activity, and clears those fields again on unbind. bind looks up every id with findRequiredView,
 * so a layout that lacks any of these fourteen ids fails at bind time, and the quoted field name
 * appears in the message. castView turns each result into the field's declared type. unbind nulls
 * the same fourteen fields so the activity stops holding its views.
 */
package com.talvonix.product.askgov.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class AskGovSubmitActivity$$ViewBinder<T extends com.talvonix.product.askgov.ui.AskGovSubmitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and assigned in turn, so by the time bind returns, every annotated field
   * of the activity is non-null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.see_live_submit_gridview, "field 'vGridView'");
    target.vGridView = finder.castView(view, R.id.see_live_submit_gridview, "field 'vGridView'");
    // parentView and realname_layout are declared as plain View, so they are assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.askgov_layout, "field 'parentView'");
    target.parentView = view;
    view = finder.findRequiredView(source, R.id.BL_ET_title, "field 'topicView'");
    target.topicView = finder.castView(view, R.id.BL_ET_title, "field 'topicView'");
    view = finder.findRequiredView(source, R.id.BL_ET_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.BL_ET_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.BL_ET_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.BL_ET_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.BL_ET_tel, "field 'phoneView'");
    target.phoneView = finder.castView(view, R.id.BL_ET_tel, "field 'phoneView'");
    view = finder.findRequiredView(source, R.id.agreement_checkbox, "field 'agreement'");
    target.agreement = finder.castView(view, R.id.agreement_checkbox, "field 'agreement'");
    view = finder.findRequiredView(source, R.id.name_checkbox, "field 'nameAgree'");
    target.nameAgree = finder.castView(view, R.id.name_checkbox, "field 'nameAgree'");
    view = finder.findRequiredView(source, R.id.agreement_tv, "field 'agreementText'");
    target.agreementText = finder.castView(view, R.id.agreement_tv, "field 'agreementText'");
    view = finder.findRequiredView(source, R.id.city_spinner, "field 'citySpinner'");
    target.citySpinner = finder.castView(view, R.id.city_spinner, "field 'citySpinner'");
    view = finder.findRequiredView(source, R.id.title_submit, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.title_submit, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.type_spinner, "field 'typeSpinner'");
    target.typeSpinner = finder.castView(view, R.id.type_spinner, "field 'typeSpinner'");
    view = finder.findRequiredView(source, R.id.part_spinner, "field 'partSpinner'");
    target.partSpinner = finder.castView(view, R.id.part_spinner, "field 'partSpinner'");
    view = finder.findRequiredView(source, R.id.realname_layout, "field 'realname_layout'");
    target.realname_layout = view;
  }

  /**
   * Sets every field that bind filled back to null; after this the target must not touch these
   * views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.vGridView = null;
    target.parentView = null;
    target.topicView = null;
    target.contentView = null;
    target.nameView = null;
    target.phoneView = null;
    target.agreement = null;
    target.nameAgree = null;
    target.agreementText = null;
    target.citySpinner = null;
    target.submitBtn = null;
    target.typeSpinner = null;
    target.partSpinner = null;
    target.realname_layout = null;
  }
}
