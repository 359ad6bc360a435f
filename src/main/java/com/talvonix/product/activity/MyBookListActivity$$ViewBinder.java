/*
 * Connects MyBookListActivity's view fields to the inflated layout. bind looks up each required
 * view by id, casts it to the field's type, stores it on the target, and wires the back button to
 * the target's onClick. unbind clears the same six fields. bind must run after the layout is set,
 * because findRequiredView fails when an id is missing.
 */
package com.talvonix.product.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class MyBookListActivity$$ViewBinder<T extends MyBookListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'pager'");
        target.pager = finder.castView(view, R.id.viewpager, "field 'pager'");
        // The back button is both stored and given a click listener. DebouncingOnClickListener
        // collapses rapid repeat taps before it forwards the view to target.onClick.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.rb_my_list, "field 'rb_my_list'");
        target.rb_my_list = finder.castView(view, R.id.rb_my_list, "field 'rb_my_list'");
        view = finder.findRequiredView(source, R.id.rb_sc_list, "field 'rb_sc_list'");
        target.rb_sc_list = finder.castView(view, R.id.rb_sc_list, "field 'rb_sc_list'");
        view = finder.findRequiredView(source, R.id.rb_jx_list, "field 'rb_jx_list'");
        target.rb_jx_list = finder.castView(view, R.id.rb_jx_list, "field 'rb_jx_list'");
    }

    @Override
    public void unbind(T target) {
        target.pager = null;
        target.iv_back = null;
        target.radioGroup = null;
        target.rb_my_list = null;
        target.rb_sc_list = null;
        target.rb_jx_list = null;
    }
}
