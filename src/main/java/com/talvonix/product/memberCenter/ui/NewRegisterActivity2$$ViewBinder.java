/*
 * Wires the register screen's views into NewRegisterActivity2's fields and routes four of them to
 * its onClick method. bind looks up each view by its layout id inside source, casts it to the
 * field's type and stores it on target; the back control, the login link, the submit button and
 * the get-code button also get a listener that forwards to target.onClick. unbind sets the same
 * fields back to null. bind must therefore run after the layout is inflated and before any field
 * is read, and nothing should read the fields after unbind.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

/**
 * Generic on T, so one binder also serves subclasses of the activity. The fields it assigns
 * directly must not be private.
 */
public class NewRegisterActivity2$$ViewBinder<T extends com.talvonix.product.memberCenter.ui.NewRegisterActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing from the layout.
        // The quoted text names the field in that failure's message.
        view = finder.findRequiredView(source, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
        target.edtRegistPwdOne = (EditText) finder.castView(view, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
        view = finder.findRequiredView(source, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
        target.edtRegistPwdTwo = (EditText) finder.castView(view, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
        // The same local view is reused for every lookup. The listener must be attached before
        // view is reassigned by the next lookup, or it would land on the wrong widget.
        view = finder.findRequiredView(source, R.id.btn_regist2, "field 'btnRegist2' and method 'onClick'");
        target.btnRegist2 = (Button) finder.castView(view, R.id.btn_regist2, "field 'btnRegist2'");
        // DebouncingOnClickListener ignores a second tap that arrives before the first has been
        // handled, so a fast double tap does not start two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.regist_phone, "field 'registPhone'");
        target.registPhone = (EditText) finder.castView(view, R.id.regist_phone, "field 'registPhone'");
        view = finder.findRequiredView(source, R.id.register_sms_code, "field 'registerSmsCode'");
        target.registerSmsCode = (EditText) finder.castView(view, R.id.register_sms_code, "field 'registerSmsCode'");
        view = finder.findRequiredView(source, R.id.register_username, "field 'registerUsername'");
        target.registerUsername = (EditText) finder.castView(view, R.id.register_username, "field 'registerUsername'");
        view = finder.findRequiredView(source, R.id.register_nickname, "field 'registerNickname'");
        target.registerNickname = (EditText) finder.castView(view, R.id.register_nickname, "field 'registerNickname'");
        view = finder.findRequiredView(source, R.id.register_region, "field 'registerRegion'");
        target.registerRegion = (EditText) finder.castView(view, R.id.register_region, "field 'registerRegion'");
        view = finder.findRequiredView(source, R.id.register_org, "field 'registerOrg'");
        target.registerOrg = (EditText) finder.castView(view, R.id.register_org, "field 'registerOrg'");
        view = finder.findRequiredView(source, R.id.register_position, "field 'registerPosition'");
        target.registerPosition = (EditText) finder.castView(view, R.id.register_position, "field 'registerPosition'");
        view = finder.findRequiredView(source, R.id.regist_get_sms, "field 'registGetSms' and method 'onClick'");
        target.registGetSms = (Button) finder.castView(view, R.id.regist_get_sms, "field 'registGetSms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // split stays a plain View, so it is stored without a castView check.
        view = finder.findRequiredView(source, R.id.home_mainview_split, "field 'split'");
        target.split = view;
        view = finder.findRequiredView(source, R.id.tv_home_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.tv_home_title, "field 'title'");
        // btn_login is declared as a TextView even though it acts as a button; the cast only
        // requires the widget to be a TextView or a subclass of it.
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
        target.btn_login = (TextView) finder.castView(view, R.id.btn_login, "field 'btn_login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // All four listeners call the same target.onClick, which tells them apart by view.getId().
        view = finder.findRequiredView(source, R.id.view_btn_left, "field 'btnleft' and method 'onClick'");
        target.btnleft = (LinearLayout) finder.castView(view, R.id.view_btn_left, "field 'btnleft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped. The listeners stay attached to the views
        // themselves.
        target.edtRegistPwdOne = null;
        target.edtRegistPwdTwo = null;
        target.btnRegist2 = null;
        target.registPhone = null;
        target.registerSmsCode = null;
        target.registerUsername = null;
        target.registerNickname = null;
        target.registerRegion = null;
        target.registerOrg = null;
        target.registerPosition = null;
        target.registGetSms = null;
        target.split = null;
        target.title = null;
        target.btn_login = null;
        target.btnleft = null;
    }
}
