/*
 * Binds the fields of a fragment's reporting form: a title bar and title, three radio buttons and
 * a radio group, text inputs for content, name and phone, an image grid, an agreement checkbox
 * with its text, and a submit button. Only the two-argument constructor exists, so the caller
 * supplies the fragment's root view; there is no decor-view default. Every lookup is required and
 * typed, failing with an IllegalStateException on a missing or mistyped view, and unbind nulls
 * every field once, throwing on a repeat call.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.MyGridView;
import com.talvonix.product.widget.TypefaceButton;
import com.talvonix.product.widget.TypefaceEditText;
import com.talvonix.product.widget.TypefaceTextView;

public class HomeBaoliaoFragment_ViewBinding implements Unbinder {
  private HomeBaoliaoFragment target;

  /**
   * source should be the view the fragment inflated; binding before it exists or against another
   * tree fails the first lookup.
   */
  public HomeBaoliaoFragment_ViewBinding(HomeBaoliaoFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredView(source, R.id.title_bar_layout, "field 'titleBar'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'titleName'", TextView.class);
    // Each radio button and the group are bound as separate fields; no listeners are set on any of
    // them here, so reading their state is left to the fragment.
    target.radioBtn01Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn01_bl, "field 'radioBtn01Bl'", RadioButton.class);
    target.radioBtn02Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn02_bl, "field 'radioBtn02Bl'", RadioButton.class);
    target.radioBtn03Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn03_bl, "field 'radioBtn03Bl'", RadioButton.class);
    target.rgTopTypeBl = Utils.findRequiredViewAsType(source, R.id.rg_top_type_bl, "field 'rgTopTypeBl'", RadioGroup.class);
    target.etBaoliaoContent = Utils.findRequiredViewAsType(source, R.id.et_baoliao_content, "field 'etBaoliaoContent'", TypefaceEditText.class);
    target.grideviewImagesBl = Utils.findRequiredViewAsType(source, R.id.grideview_images_bl, "field 'grideviewImagesBl'", MyGridView.class);
    target.etBaoliaoName = Utils.findRequiredViewAsType(source, R.id.et_baoliao_name, "field 'etBaoliaoName'", TypefaceEditText.class);
    target.etBaoliaoPhone = Utils.findRequiredViewAsType(source, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'", TypefaceEditText.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TypefaceTextView.class);
    target.btnCommitBl = Utils.findRequiredViewAsType(source, R.id.btn_commit_bl, "field 'btnCommitBl'", TypefaceButton.class);
  }

  @Override
  public void unbind() {
    HomeBaoliaoFragment target = this.target;
    // A fragment's view can be destroyed and recreated, but this binding cannot be reused: once
    // cleared, unbind throws and a new binding is needed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
