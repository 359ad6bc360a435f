/*
 * Connects the settings screen's layout views to fields on SettingActivity and sends clicks on its
 * setting rows and header button to that activity's onClick. The constructor finds each view under
 * a root view; views that only need a reference are found and cast in one step, and clickable
 * views are also saved in a private field and given a debouncing listener that forwards the tapped
 * view. unbind reverses this by setting the activity's fields to null and then detaching and
 * releasing each saved listener view, and it can run only once.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ShSwitchView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views and clicks; unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * These view2131... fields keep only the views that have a listener, so unbind can call
   * setOnClickListener(null) on each; views with no listener are not kept.
   */
  private View view2131756566;

  private View view2131756568;

  private View view2131756574;

  private View view2131756580;

  private View view2131756586;

  private View view2131756592;

  private View view2131756601;

  private View view2131756595;

  private View view2131756607;

  private View view2131756563;

  private View view2131756561;

  private View view2131756556;

  private View view2131756550;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set for the required lookups to succeed.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners can capture it; each of them calls the same
   * onClick, which must tell rows apart by the view it is passed.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one call, and a missing id or a wrong type
    // throws with the quoted field description in the message.
    target.mysettingClearTv = Utils.findRequiredViewAsType(source, R.id.mysetting_clear_tv, "field 'mysettingClearTv'", TextView.class);
    target.pushWiperswitch = Utils.findRequiredViewAsType(source, R.id.push_wiperswitch, "field 'pushWiperswitch'", ShSwitchView.class);
    target.connWiperSwitch = Utils.findRequiredViewAsType(source, R.id.conn_wiperswitch, "field 'connWiperSwitch'", ShSwitchView.class);
    target.fonstsize = Utils.findRequiredViewAsType(source, R.id.fonstsize, "field 'fonstsize'", TextView.class);
    target.tvtile = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvtile'", TextView.class);
    // Each clickable row is first looked up as a plain View, then cast into its activity field;
    // the plain view is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.btn_setting_fontsize, "field 'btnSettingFontsize' and method 'onClick'");
    target.btnSettingFontsize = Utils.castView(view, R.id.btn_setting_fontsize, "field 'btnSettingFontsize'", RelativeLayout.class);
    view2131756566 = view;
    // For example, a tap on the font-size row calls target.onClick with that RelativeLayout as its
    // argument; ButterKnife's DebouncingOnClickListener drops further taps on debounced views that
    // come before that click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_push, "field 'btnSettingPush' and method 'onClick'");
    target.btnSettingPush = Utils.castView(view, R.id.btn_setting_push, "field 'btnSettingPush'", RelativeLayout.class);
    view2131756568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The connection row is bound as a field only and gets no listener, unlike the push row above,
    // so taps on it are not sent to onClick by this binding.
    target.btnSettingConn = Utils.findRequiredViewAsType(source, R.id.btn_setting_conn, "field 'btnSettingConn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_clean, "field 'btnSettingClean' and method 'onClick'");
    target.btnSettingClean = Utils.castView(view, R.id.btn_setting_clean, "field 'btnSettingClean'", RelativeLayout.class);
    view2131756574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_feedback, "field 'btnSettingFeedback' and method 'onClick'");
    target.btnSettingFeedback = Utils.castView(view, R.id.btn_setting_feedback, "field 'btnSettingFeedback'", RelativeLayout.class);
    view2131756580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_zxing, "field 'btnSettingZxing' and method 'onClick'");
    target.btnSettingZxing = Utils.castView(view, R.id.btn_setting_zxing, "field 'btnSettingZxing'", RelativeLayout.class);
    view2131756586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_invitation, "field 'btnSettingInvitation' and method 'onClick'");
    target.btnSettingInvitation = Utils.castView(view, R.id.btn_setting_invitation, "field 'btnSettingInvitation'", RelativeLayout.class);
    view2131756592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settingVersion = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'settingVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_mine, "field 'btnSettingMine' and method 'onClick'");
    target.btnSettingMine = Utils.castView(view, R.id.btn_setting_mine, "field 'btnSettingMine'", RelativeLayout.class);
    view2131756601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The night-mode row and its switch are also bound without listeners, so any toggle handling
    // for them must be set up elsewhere.
    target.btnNightMode = Utils.findRequiredViewAsType(source, R.id.btn_night_mode, "field 'btnNightMode'", RelativeLayout.class);
    target.nightMode = Utils.findRequiredViewAsType(source, R.id.night_wiperswitch, "field 'nightMode'", ShSwitchView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_font_type, "field 'btnFontType' and method 'onClick'");
    target.btnFontType = Utils.castView(view, R.id.btn_setting_font_type, "field 'btnFontType'", RelativeLayout.class);
    view2131756595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'rootView'", LinearLayout.class);
    target.fontType = Utils.findRequiredViewAsType(source, R.id.font_type, "field 'fontType'", TextView.class);
    // The exit row is a LinearLayout rather than a RelativeLayout like the other rows, and
    // castView throws if the layout declares another type.
    view = Utils.findRequiredView(source, R.id.btn_setting_exit_text, "field 'btn_setting_exit_text' and method 'onClick'");
    target.btn_setting_exit_text = Utils.castView(view, R.id.btn_setting_exit_text, "field 'btn_setting_exit_text'", LinearLayout.class);
    view2131756607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The user-info, offline, splash and left header views have no activity field; they are bound
    // only for their clicks and are reachable only through the view2131... fields.
    view = Utils.findRequiredView(source, R.id.btn_setting_userinfo, "method 'onClick'");
    view2131756563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_offline, "method 'onClick'");
    view2131756561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_splash, "method 'onClick'");
    view2131756556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_btn_left, "method 'onClick'");
    view2131756550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields, then removes and releases every listener attached by the
   * constructor.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws here because the first call set target to null before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null means any use of them after unbind fails instead of
    // touching views from a layout that is no longer in use.
    target.mysettingClearTv = null;
    target.pushWiperswitch = null;
    target.connWiperSwitch = null;
    target.fonstsize = null;
    target.tvtile = null;
    target.btnSettingFontsize = null;
    target.btnSettingPush = null;
    target.btnSettingConn = null;
    target.btnSettingClean = null;
    target.btnSettingFeedback = null;
    target.btnSettingZxing = null;
    target.btnSettingInvitation = null;
    target.settingVersion = null;
    target.btnSettingMine = null;
    target.btnNightMode = null;
    target.nightMode = null;
    target.btnFontType = null;
    target.rootView = null;
    target.fontType = null;
    target.btn_setting_exit_text = null;

    // Each listener captures target, so detaching it keeps the views from holding the activity
    // after unbinding; setting each saved view to null then drops this binding's own reference to
    // it.
    view2131756566.setOnClickListener(null);
    view2131756566 = null;
    view2131756568.setOnClickListener(null);
    view2131756568 = null;
    view2131756574.setOnClickListener(null);
    view2131756574 = null;
    view2131756580.setOnClickListener(null);
    view2131756580 = null;
    view2131756586.setOnClickListener(null);
    view2131756586 = null;
    view2131756592.setOnClickListener(null);
    view2131756592 = null;
    view2131756601.setOnClickListener(null);
    view2131756601 = null;
    view2131756595.setOnClickListener(null);
    view2131756595 = null;
    view2131756607.setOnClickListener(null);
    view2131756607 = null;
    view2131756563.setOnClickListener(null);
    view2131756563 = null;
    view2131756561.setOnClickListener(null);
    view2131756561 = null;
    view2131756556.setOnClickListener(null);
    view2131756556 = null;
    view2131756550.setOnClickListener(null);
    view2131756550 = null;
  }
}
