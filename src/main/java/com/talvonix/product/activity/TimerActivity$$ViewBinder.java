/*
 * Connects TimerActivity's annotated fields to the views of its layout and sends the back arrow's
 * clicks to the activity's onClick. bind looks up each id in source and fails if the view is
 * missing, then casts the view to the field's type and stores it on target. unbind clears the same
 * six fields so the activity no longer holds views.
 */
package com.talvonix.product.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class TimerActivity$$ViewBinder<T extends TimerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method because this one view serves
        // both, so a missing iv_back reports which binding failed.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, then passes the clicked view to target.onClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The remaining views are only stored here; the activity attaches its own switch listeners
        // and adapters after binding.
        target.switchTime =
                finder.castView(finder.findRequiredView(source, R.id.switch_time, "field 'switchTime'"),
                        R.id.switch_time, "field 'switchTime'");
        target.rcTime =
                finder.castView(finder.findRequiredView(source, R.id.rc_time, "field 'rcTime'"), R.id.rc_time,
                        "field 'rcTime'");
        target.switchPos =
                finder.castView(finder.findRequiredView(source, R.id.switch_pos, "field 'switchPos'"),
                        R.id.switch_pos, "field 'switchPos'");
        target.rcPos =
                finder.castView(finder.findRequiredView(source, R.id.rc_pos, "field 'rcPos'"), R.id.rc_pos,
                        "field 'rcPos'");
        target.end_time =
                finder.castView(finder.findRequiredView(source, R.id.end_time, "field 'end_time'"),
                        R.id.end_time, "field 'end_time'");
    }

    @Override
    public void unbind(T target) {
        // Nulling mirrors bind field for field, so a field added to bind needs a matching line
        // here.
        target.ivBack = null;
        target.switchTime = null;
        target.rcTime = null;
        target.switchPos = null;
        target.rcPos = null;

        target.end_time = null;
    }
}
