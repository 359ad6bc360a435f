/*
 * Connects the settings activity's fields to views in its layout and sends taps on twelve of those
 * views to the activity's single onClick method. bind looks up each required view by id through
 * the Finder, casts it to the declared field type and stores it on the target. For clickable views
 * it then attaches a debouncing listener that passes the tapped view to target.onClick, which
 * switches on its id. unbind clears the stored fields, so activity code that runs after unbinding
 * sees null views.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

/**
 * Implements ButterKnife's ViewBinder contract for GuanzhuActivity or a subclass; the type
 * parameter T lets every field assignment compile without a cast on the target.
 */
public class GuanzhuActivity$$ViewBinder<T extends GuanzhuActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, which throws with the given description when source
     * lacks the id, so the layout must contain every id used here. target is final because each
     * anonymous listener captures it.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string goes to both the lookup and the cast, so a missing view and a
        // view of the wrong class both report the field name.
        target.mysettingClearTv = finder.castView((View) finder.findRequiredView(source, R.id.mysetting_clear_tv, "field 'mysettingClearTv'"), R.id.mysetting_clear_tv, "field 'mysettingClearTv'");
        target.pushWiperswitch = finder.castView((View) finder.findRequiredView(source, R.id.push_wiperswitch, "field 'pushWiperswitch'"), R.id.push_wiperswitch, "field 'pushWiperswitch'");
        target.connWiperSwitch = finder.castView((View) finder.findRequiredView(source, R.id.conn_wiperswitch, "field 'connWiperSwitch'"), R.id.conn_wiperswitch, "field 'connWiperSwitch'");
        target.fonstsize = finder.castView((View) finder.findRequiredView(source, R.id.fonstsize, "field 'fonstsize'"), R.id.fonstsize, "field 'fonstsize'");
        target.tvtile = finder.castView((View) finder.findRequiredView(source, R.id.tv_home_title, "field 'tvtile'"), R.id.tv_home_title, "field 'tvtile'");
        // Reused for each view that needs a listener: it holds the found view long enough to cast
        // it into its field and then attach the click handler.
        View view;
        view = finder.findRequiredView(source, R.id.btn_setting_fontsize, "field 'btnSettingFontsize' and method 'onClick'");
        target.btnSettingFontsize = finder.castView(view, R.id.btn_setting_fontsize, "field 'btnSettingFontsize'");
        // DebouncingOnClickListener calls doClick only while clicks are enabled, then disables
        // them until the main thread posts a re-enable, so a quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_setting_push, "field 'btnSettingPush' and method 'onClick'");
        target.btnSettingPush = finder.castView(view, R.id.btn_setting_push, "field 'btnSettingPush'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without a click handler because its id is not in the activity's @OnClick list; the
        // same holds for the version label, night-mode row and switch, root layout and font label
        // further down.
        target.btnSettingConn = finder.castView((View) finder.findRequiredView(source, R.id.btn_setting_conn, "field 'btnSettingConn'"), R.id.btn_setting_conn, "field 'btnSettingConn'");
        view = finder.findRequiredView(source, R.id.btn_setting_clean, "field 'btnSettingClean' and method 'onClick'");
        target.btnSettingClean = finder.castView(view, R.id.btn_setting_clean, "field 'btnSettingClean'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_setting_feedback, "field 'btnSettingFeedback' and method 'onClick'");
        target.btnSettingFeedback = finder.castView(view, R.id.btn_setting_feedback, "field 'btnSettingFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_setting_zxing, "field 'btnSettingZxing' and method 'onClick'");
        target.btnSettingZxing = finder.castView(view, R.id.btn_setting_zxing, "field 'btnSettingZxing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_setting_invitation, "field 'btnSettingInvitation' and method 'onClick'");
        target.btnSettingInvitation = finder.castView(view, R.id.btn_setting_invitation, "field 'btnSettingInvitation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.settingVersion = finder.castView((View) finder.findRequiredView(source, R.id.setting_version, "field 'settingVersion'"), R.id.setting_version, "field 'settingVersion'");
        view = finder.findRequiredView(source, R.id.btn_setting_mine, "field 'btnSettingMine' and method 'onClick'");
        target.btnSettingMine = finder.castView(view, R.id.btn_setting_mine, "field 'btnSettingMine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.btnNightMode = finder.castView((View) finder.findRequiredView(source, R.id.btn_night_mode, "field 'btnNightMode'"), R.id.btn_night_mode, "field 'btnNightMode'");
        target.nightMode = finder.castView((View) finder.findRequiredView(source, R.id.night_wiperswitch, "field 'nightMode'"), R.id.night_wiperswitch, "field 'nightMode'");
        view = finder.findRequiredView(source, R.id.btn_setting_font_type, "field 'btnFontType' and method 'onClick'");
        target.btnFontType = finder.castView(view, R.id.btn_setting_font_type, "field 'btnFontType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rootView is the container the activity hands to the font utility when a font-change
        // event arrives.
        target.rootView = finder.castView((View) finder.findRequiredView(source, R.id.setting_layout, "field 'rootView'"), R.id.setting_layout, "field 'rootView'");
        target.fontType = finder.castView((View) finder.findRequiredView(source, R.id.font_type, "field 'fontType'"), R.id.font_type, "field 'fontType'");
        // These four ids only get a listener: onClick handles them but the activity has no field
        // for them, so the description names only the method and unbind has nothing to clear.
        view = finder.findRequiredView(source, R.id.btn_setting_userinfo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_setting_offline, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_setting_splash, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The header's left button also goes through onClick, where its id makes the activity
        // finish.
        view = finder.findRequiredView(source, R.id.view_btn_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets all 19 bound fields to null and leaves the listeners on the views. The activity's event
     * handlers test rootView and mysettingClearTv for null, so once this has run they skip their
     * view updates.
     */
    @Override public void unbind(T target) {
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
    }
}
