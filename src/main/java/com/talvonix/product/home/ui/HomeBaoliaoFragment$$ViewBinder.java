/*
 * Connects the fragment's layout views to its package-visible fields, and clears them again. bind
 * finds each view id in the source through the finder. findRequiredView throws if the view is
 * absent. castView converts each view to the field's declared type, and the quoted field name only
 * labels the error. unbind sets the same thirteen fields to null so the fragment holds no
 * reference to a discarded view tree.
 */
package com.talvonix.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class HomeBaoliaoFragment$$ViewBinder<T extends com.talvonix.product.home.ui.HomeBaoliaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleBar is declared as a plain View, so it is assigned directly with no castView step.
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBar'");
    target.titleBar = view;
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'titleName'");
    // castView infers the target type from the field it is assigned to. A layout view of a
    // different class fails here, not later when the field is used.
    target.titleName = finder.castView(view, R.id.tv_home_title, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.radio_btn01_bl, "field 'radioBtn01Bl'");
    target.radioBtn01Bl = finder.castView(view, R.id.radio_btn01_bl, "field 'radioBtn01Bl'");
    view = finder.findRequiredView(source, R.id.radio_btn02_bl, "field 'radioBtn02Bl'");
    target.radioBtn02Bl = finder.castView(view, R.id.radio_btn02_bl, "field 'radioBtn02Bl'");
    view = finder.findRequiredView(source, R.id.radio_btn03_bl, "field 'radioBtn03Bl'");
    target.radioBtn03Bl = finder.castView(view, R.id.radio_btn03_bl, "field 'radioBtn03Bl'");
    view = finder.findRequiredView(source, R.id.rg_top_type_bl, "field 'rgTopTypeBl'");
    target.rgTopTypeBl = finder.castView(view, R.id.rg_top_type_bl, "field 'rgTopTypeBl'");
    view = finder.findRequiredView(source, R.id.et_baoliao_content, "field 'etBaoliaoContent'");
    target.etBaoliaoContent = finder.castView(view, R.id.et_baoliao_content, "field 'etBaoliaoContent'");
    view = finder.findRequiredView(source, R.id.grideview_images_bl, "field 'grideviewImagesBl'");
    target.grideviewImagesBl = finder.castView(view, R.id.grideview_images_bl, "field 'grideviewImagesBl'");
    view = finder.findRequiredView(source, R.id.et_baoliao_name, "field 'etBaoliaoName'");
    target.etBaoliaoName = finder.castView(view, R.id.et_baoliao_name, "field 'etBaoliaoName'");
    view = finder.findRequiredView(source, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'");
    target.etBaoliaoPhone = finder.castView(view, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'");
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cb_agreement, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.btn_commit_bl, "field 'btnCommitBl'");
    target.btnCommitBl = finder.castView(view, R.id.btn_commit_bl, "field 'btnCommitBl'");
  }

  /**
   * These are the same thirteen fields that bind sets, so a field added to bind must also be
   * nulled here.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.titleName = null;
    target.radioBtn01Bl = null;
    target.radioBtn02Bl = null;
    target.radioBtn03Bl = null;
    target.rgTopTypeBl = null;
    target.etBaoliaoContent = null;
    target.grideviewImagesBl = null;
    target.etBaoliaoName = null;
    target.etBaoliaoPhone = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnCommitBl = null;
  }
}
