/*
 * Wires BindCardCodeActivity's four annotated view fields. bind looks up each id in the source and
 * casts the view to the field's type. unbind sets the same fields back to null, so the activity
 * holds no views afterward.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class BindCardCodeActivity$$ViewBinder<T extends BindCardCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when an id is missing from the layout, so activity_logincard
        // must contain all four ids.
        target.et_email = finder.castView((View) finder.findRequiredView(source, R.id.et_email, "field 'et_email'"), R.id.et_email, "field 'et_email'");
        target.et_password = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'et_password'"), R.id.et_password, "field 'et_password'");
        target.ibtn_log_in = finder.castView((View) finder.findRequiredView(source, R.id.ibtn_log_in, "field 'ibtn_log_in'"), R.id.ibtn_log_in, "field 'ibtn_log_in'");
        target.iv_back = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    }

    @Override public void unbind(T target) {
        target.et_email = null;
        target.et_password = null;
        target.ibtn_log_in = null;
        target.iv_back = null;
    }
}
