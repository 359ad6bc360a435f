/*
 * Wires a MemberCenterFragment to its layout by filling the fragment's view fields and attaching
 * click listeners to five views. Each listener forwards to the fragment's single onClick, so that
 * method must tell the views apart by the view it receives. The clickable views are also held in
 * this object's own fields, because unbind needs them to detach the listeners after the fragment's
 * fields are nulled. unbind works once, and a second call throws.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.view.NewUIRoundImageView;

public class MemberCenterFragment_ViewBinding implements Unbinder {
    private MemberCenterFragment target;

    /**
     * Kept only so unbind can reach these views and remove their listeners; the setting and invite
     * views have no matching fragment field.
     */
    private View loginHeaderView;
    private View nameView;
    private View memberView;
    private View settingView;
    private View inviteView;

    public MemberCenterFragment_ViewBinding(final MemberCenterFragment target, View source) {
        this.target = target;

        View view;
        // Found as a plain View first, so the same reference can be cast into the field and also
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.membercenter_login, "field 'loginHeader' and method 'onClick'");
        target.loginHeader = Utils.castView(view, R.id.membercenter_login, "field 'loginHeader'", NewUIRoundImageView.class);
        loginHeaderView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // hands the clicked view to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.membercenter_title = Utils.findRequiredViewAsType(source, R.id.membercenter_title, "field 'membercenter_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.membercenter_name, "field 'name' and method 'onClick'");
        target.name = Utils.castView(view, R.id.membercenter_name, "field 'name'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.membercenter_member, "field 'member' and method 'onClick'");
        target.member = Utils.castView(view, R.id.membercenter_member, "field 'member'", RelativeLayout.class);
        memberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vMember_group1 = Utils.findRequiredViewAsType(source, R.id.membercenter_group1, "field 'vMember_group1'", GridView.class);
        target.vMember_group2 = Utils.findRequiredViewAsType(source, R.id.membercenter_group2, "field 'vMember_group2'", ListView.class);
        target.vMember_group3 = Utils.findRequiredViewAsType(source, R.id.membercenter_group3, "field 'vMember_group3'", ListView.class);
        target.vMember_group4 = Utils.findRequiredViewAsType(source, R.id.membercenter_group4, "field 'vMember_group4'", ListView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.layout_member, "field 'rootView'", LinearLayout.class);
        // Only the listener is bound here, so the fragment never gets a field for this view.
        view = Utils.findRequiredView(source, R.id.membercenter_setting, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Handled by the same onClick as the other four clickable views.
        view = Utils.findRequiredView(source, R.id.invite, "method 'onClick'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MemberCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are cleared first, then each kept view loses its listener, which also
        // drops the anonymous listener's captured reference to the fragment.
        target.loginHeader = null;
        target.membercenter_title = null;
        target.name = null;
        target.member = null;
        target.vMember_group1 = null;
        target.vMember_group2 = null;
        target.vMember_group3 = null;
        target.vMember_group4 = null;
        target.rootView = null;

        // These views are non-null here because the constructor either assigned all five or threw
        // before this binding existed.
        loginHeaderView.setOnClickListener(null);
        loginHeaderView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        memberView.setOnClickListener(null);
        memberView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
    }
}
