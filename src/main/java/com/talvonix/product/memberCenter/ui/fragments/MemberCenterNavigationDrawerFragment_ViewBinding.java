/*
 * Binds a MemberCenterNavigationDrawerFragment to its drawer layout. The login avatar and the
 * nickname each get a debounced click listener that calls the fragment's onClick, while the list,
 * weather views, progress view and two layouts are only stored in fields. References to the two
 * clickable views stay here so unbind can remove their listeners after clearing the fragment's
 * fields, and calling unbind twice throws.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.view.NewUIRoundImageView;

public class MemberCenterNavigationDrawerFragment_ViewBinding implements Unbinder {
    private MemberCenterNavigationDrawerFragment target;

    /**
     * Held for unbind, which needs them to set the click listeners back to null.
     */
    private View loginHeadLeftView;
    private View titleNicknameLeftView;

    public MemberCenterNavigationDrawerFragment_ViewBinding(final MemberCenterNavigationDrawerFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and onClick, so a failure message covers both
        // bindings that depend on this id.
        view = Utils.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft' and method 'onClick'");
        target.loginHeadLeft = Utils.castView(view, R.id.login_head_left, "field 'loginHeadLeft'", NewUIRoundImageView.class);
        loginHeadLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.title_nickname_left, "field 'titleNicknameLeft' and method 'onClick'");
        target.titleNicknameLeft = Utils.castView(view, R.id.title_nickname_left, "field 'titleNicknameLeft'", TextView.class);
        titleNicknameLeftView = view;
        // Both clickable views share target.onClick, so that method receives the view and must
        // branch on which one was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.listLeftDrawer = Utils.findRequiredViewAsType(source, R.id.list_left_drawer, "field 'listLeftDrawer'", ListView.class);
        target.weatherCity = Utils.findRequiredViewAsType(source, R.id.left_weather_city, "field 'weatherCity'", TextView.class);
        target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.left_weather_icon, "field 'weatherIcon'", ImageView.class);
        target.weatherText = Utils.findRequiredViewAsType(source, R.id.left_weather_text, "field 'weatherText'", TextView.class);
        // Looked up as an uncast View, so any view type with this id is accepted.
        target.mProgressBar = Utils.findRequiredView(source, R.id.pg_left_drawer, "field 'mProgressBar'");
        target.draw_top = Utils.findRequiredViewAsType(source, R.id.draw_top, "field 'draw_top'", LinearLayout.class);
        target.draw_weather = Utils.findRequiredViewAsType(source, R.id.drawer_weather, "field 'draw_weather'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MemberCenterNavigationDrawerFragment target = this.target;
        // The local copy lets the field be nulled right away while the fragment is still cleared
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginHeadLeft = null;
        target.titleNicknameLeft = null;
        target.listLeftDrawer = null;
        target.weatherCity = null;
        target.weatherIcon = null;
        target.weatherText = null;
        target.mProgressBar = null;
        target.draw_top = null;
        target.draw_weather = null;

        // Detaching the listeners drops the anonymous listeners that captured the fragment, so the
        // views no longer reference it.
        loginHeadLeftView.setOnClickListener(null);
        loginHeadLeftView = null;
        titleNicknameLeftView.setOnClickListener(null);
        titleNicknameLeftView = null;
    }
}
