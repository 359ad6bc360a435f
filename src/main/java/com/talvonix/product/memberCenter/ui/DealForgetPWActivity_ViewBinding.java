/*
 * Wires a form of phone, SMS-code, password and repeat-password inputs, an SMS button and a submit
 * button that both call onClick, plus a left header view that calls onClickLeft instead. A divider
 * view and a title label are also bound. The three clickable views are kept in this class's own
 * fields, so unbind can remove their listeners after target is nulled.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.TypefaceButton;
import com.talvonix.product.widget.TypefaceEditText;

public class DealForgetPWActivity_ViewBinding implements Unbinder {
    private DealForgetPWActivity target;

    private View forgetpwGetSmsClickView;
    private View forgetpwBtnClickView;
    /**
     * Holds view_btn_left, which has no activity field; this is the only reference used to detach
     * its listener.
     */
    private View viewBtnLeftClickView;

    public DealForgetPWActivity_ViewBinding(DealForgetPWActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DealForgetPWActivity_ViewBinding(final DealForgetPWActivity target, View source) {
        this.target = target;

        target.forgetpw_phone = Utils.findRequiredViewAsType(source, R.id.forgetpw_phone, "field 'forgetpw_phone'", TypefaceEditText.class);
        target.forgetpw_sms_code = Utils.findRequiredViewAsType(source, R.id.forgetpw_sms_code, "field 'forgetpw_sms_code'", TypefaceEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.forgetpw_get_sms, "field 'forgetpwGetSms' and method 'onClick'");
        target.forgetpwGetSms = Utils.castView(view, R.id.forgetpw_get_sms, "field 'forgetpwGetSms'", TypefaceButton.class);
        forgetpwGetSmsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The password fields are bound after the SMS button's listener is set; the order does not
        // matter because each lookup is independent.
        target.forgetpwPassword = Utils.findRequiredViewAsType(source, R.id.forgetpw_password, "field 'forgetpwPassword'", TypefaceEditText.class);
        target.forgetpwTwoPassword = Utils.findRequiredViewAsType(source, R.id.forgetpw_two_password, "field 'forgetpwTwoPassword'", TypefaceEditText.class);
        view = Utils.findRequiredView(source, R.id.forgetpwBtn, "field 'forgetpwBtn' and method 'onClick'");
        target.forgetpwBtn = Utils.castView(view, R.id.forgetpwBtn, "field 'forgetpwBtn'", TypefaceButton.class);
        forgetpwBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // split uses findRequiredView without a cast, so a view of any type with the ID
        // home_mainview_split is accepted.
        target.split = Utils.findRequiredView(source, R.id.home_mainview_split, "field 'split'");
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'title'", TextView.class);

        // Bound for its click only, so the message names just the method; its clicks go to
        // onClickLeft rather than onClick.
        view = Utils.findRequiredView(source, R.id.view_btn_left, "method 'onClickLeft'");
        viewBtnLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeft(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DealForgetPWActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the eight fields are nulled, since the left view never had a field on the target.
        target.forgetpw_phone = null;
        target.forgetpw_sms_code = null;
        target.forgetpwGetSms = null;
        target.forgetpwPassword = null;
        target.forgetpwTwoPassword = null;
        target.forgetpwBtn = null;
        target.split = null;
        target.title = null;

        forgetpwGetSmsClickView.setOnClickListener(null);
        forgetpwGetSmsClickView = null;
        forgetpwBtnClickView.setOnClickListener(null);
        forgetpwBtnClickView = null;

        // Detached last, through the stored reference, since nothing on target points at it.
        viewBtnLeftClickView.setOnClickListener(null);
        viewBtnLeftClickView = null;
    }
}
