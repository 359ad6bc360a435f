/*
 * Connects UserRankActivity's annotated fields to views in its layout and sends the back arrow's
 * clicks to the activity's onClick. bind resolves ten ids in source and fails with the quoted
 * field name when a view is missing. Each view is cast to its declared type (ImageView,
 * RadioButton, RecyclerView or SpringView) and stored on target. unbind sets the same ten fields
 * back to null so the activity stops holding views.
 */
package com.talvonix.product.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;

public class UserRankActivity$$ViewBinder<T extends UserRankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method because this one view serves
        // both, so a missing iv_back reports both uses.
        view =
                finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, then passes the view to target.onClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The seven radio buttons are only stored; no listeners are attached to them here.
        target.rbSheng =
                finder.castView(finder.findRequiredView(source, R.id.rb_sheng, "field 'rbSheng'"),
                        R.id.rb_sheng, "field 'rbSheng'");
        target.rbCity =
                finder.castView(finder.findRequiredView(source, R.id.rb_city, "field 'rbCity'"),
                        R.id.rb_city, "field 'rbCity'");
        target.rbUnit =
                finder.castView(finder.findRequiredView(source, R.id.rb_unit, "field 'rbUnit'"),
                        R.id.rb_unit, "field 'rbUnit'");
        target.rbUser =
                finder.castView(finder.findRequiredView(source, R.id.rb_user, "field 'rbUser'"),
                        R.id.rb_user, "field 'rbUser'");
        target.rbDay =
                finder.castView(finder.findRequiredView(source, R.id.rb_day, "field 'rbDay'"), R.id.rb_day,
                        "field 'rbDay'");
        target.rbMonth =
                finder.castView(finder.findRequiredView(source, R.id.rb_month, "field 'rbMonth'"),
                        R.id.rb_month, "field 'rbMonth'");
        target.rbYear =
                finder.castView(finder.findRequiredView(source, R.id.rb_year, "field 'rbYear'"), R.id.rb_year,
                        "field 'rbYear'");
        target.recyclerView =
                finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"),
                        R.id.recyclerView, "field 'recyclerView'");
        // The view must really be a SpringView, or castView fails with the given description
        // instead of a bare ClassCastException.
        target.springview =
                finder.castView(finder.findRequiredView(source, R.id.springview, "field 'springview'"),
                        R.id.springview, "field 'springview'");
    }

    @Override
    public void unbind(T target) {
        // Nulling mirrors bind field for field, so a field added to bind needs a matching line
        // here.
        target.iv_back = null;
        target.rbSheng = null;
        target.rbCity = null;
        target.rbUnit = null;
        target.rbUser = null;
        target.rbDay = null;
        target.rbMonth = null;
        target.rbYear = null;
        target.recyclerView = null;
        target.springview = null;
    }
}
