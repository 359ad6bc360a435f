/*
 * Binds the views and click handling of BindPhoneActivity2 through ButterKnife. bind looks up each
 * required view in source by its resource id, casts it and stores it in the matching field of
 * target. It also gives wjmm, validImage, ibtn_log_in and iv_back a DebouncingOnClickListener that
 * forwards every click to target.onClick, so the activity's switch on view id does the real work.
 * unbind clears the same eight fields.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class BindPhoneActivity2$$ViewBinder<T extends BindPhoneActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is absent from the
        // inflated layout, so a layout without any of these ids stops binding instead of leaving a
        // null field.
        target.et_email = finder.castView((View) finder.findRequiredView(source, R.id.et_email, "field 'et_email'"), R.id.et_email, "field 'et_email'");
        target.et_password = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'et_password'"), R.id.et_password, "field 'et_password'");
        View view;
        // One local view is reused so the listener goes onto the same object that was just cast
        // into the field.
        view = (View) finder.findRequiredView(source, R.id.wjmm, "field 'wjmm' and method 'onClick'");
        target.wjmm = finder.castView(view, R.id.wjmm, "field 'wjmm'");
        // ButterKnife's debouncing listener drops a click that comes right after another debounced
        // click, so quick double taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id validImage feeds the field validPassword; the names differ, so a rename must
        // change both sides.
        view = (View) finder.findRequiredView(source, R.id.validImage, "field 'validPassword' and method 'onClick'");
        target.validPassword = finder.castView(view, R.id.validImage, "field 'validPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ibtn_log_in, "field 'ibtn_log_in' and method 'onClick'");
        target.ibtn_log_in = finder.castView(view, R.id.ibtn_log_in, "field 'ibtn_log_in'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id et_validpassword feeds textViewPassword and gets no click listener.
        target.textViewPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_validpassword, "field 'textViewPassword'"), R.id.et_validpassword, "field 'textViewPassword'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.displayTxt = finder.castView((View) finder.findRequiredView(source, R.id.displayTxt, "field 'displayTxt'"), R.id.displayTxt, "field 'displayTxt'");
    }

    @Override
    public void unbind(T target) {
        target.et_email = null;
        target.et_password = null;
        target.wjmm = null;
        target.validPassword = null;
        target.ibtn_log_in = null;
        target.textViewPassword = null;
        target.iv_back = null;
        target.displayTxt = null;
    }
}
