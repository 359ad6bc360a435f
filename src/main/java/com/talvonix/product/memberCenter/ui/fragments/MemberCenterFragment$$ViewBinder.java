/*
 * Binds views of a MemberCenterFragment layout to the fragment's fields and routes clicks back to
 * it. bind looks up each view by id in source, casts it into the matching target field and, for
 * clickable views, attaches a debouncing listener that calls target.onClick. unbind clears the
 * same fields, so bind must run before the fragment uses them, and the fields are null once unbind
 * has run.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.view.NewUIRoundImageView;

/**
 * Generic over the fragment type, so a subclass of MemberCenterFragment can be bound by the same
 * code.
 */
public class MemberCenterFragment$$ViewBinder<T extends com.talvonix.product.memberCenter.ui.fragments.MemberCenterFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup; each block overwrites it before attaching that
        // view's listener.
        View view;
        view = finder.findRequiredView(source, R.id.membercenter_login, "field 'loginHeader' and method 'onClick'");
        target.loginHeader = finder.castView(view, R.id.membercenter_login, "field 'loginHeader'");
        // DebouncingOnClickListener drops further clicks that arrive in quick succession before
        // passing a click on to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.membercenter_title, "field 'membercenter_title'");
        target.membercenter_title = finder.castView(view, R.id.membercenter_title, "field 'membercenter_title'");
        view = finder.findRequiredView(source, R.id.membercenter_name, "field 'name' and method 'onClick'");
        target.name = finder.castView(view, R.id.membercenter_name, "field 'name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.membercenter_member, "field 'member' and method 'onClick'");
        target.member = finder.castView(view, R.id.membercenter_member, "field 'member'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.membercenter_group1, "field 'vMember_group1'");
        target.vMember_group1 = finder.castView(view, R.id.membercenter_group1, "field 'vMember_group1'");
        view = finder.findRequiredView(source, R.id.membercenter_group2, "field 'vMember_group2'");
        target.vMember_group2 = finder.castView(view, R.id.membercenter_group2, "field 'vMember_group2'");
        view = finder.findRequiredView(source, R.id.membercenter_group3, "field 'vMember_group3'");
        target.vMember_group3 = finder.castView(view, R.id.membercenter_group3, "field 'vMember_group3'");
        view = finder.findRequiredView(source, R.id.membercenter_group4, "field 'vMember_group4'");
        target.vMember_group4 = finder.castView(view, R.id.membercenter_group4, "field 'vMember_group4'");
        view = finder.findRequiredView(source, R.id.layout_member, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.layout_member, "field 'rootView'");
        // The settings and invite views get only a click listener and no field, which is why
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.membercenter_setting, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.invite, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.loginHeader = null;
        target.membercenter_title = null;
        target.name = null;
        target.member = null;
        target.vMember_group1 = null;
        target.vMember_group2 = null;
        target.vMember_group3 = null;
        target.vMember_group4 = null;
        target.rootView = null;
    }
}
