/*
 * Attaches the phone and SMS-code inputs and two buttons to the activity, sending both buttons'
 * clicks to its onClick, and undoes this on unbind. This class keeps its own references to the two
 * clickable views, so the listeners can be detached even after the activity's fields are cleared.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    private View getSmsClickView;
    private View bindOkClickView;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'bindPhone'", EditText.class);
        target.binSmsCode = Utils.findRequiredViewAsType(source, R.id.bind_sms_code, "field 'binSmsCode'", EditText.class);
        View view;
        // getSms and bindOk share one handler, so onClick must distinguish bind_get_sms from
        // bind_ok by the view it receives.
        view = Utils.findRequiredView(source, R.id.bind_get_sms, "field 'getSms' and method 'onClick'");
        target.getSms = Utils.castView(view, R.id.bind_get_sms, "field 'getSms'", Button.class);
        getSmsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_ok, "field 'bindOk' and method 'onClick'");
        target.bindOk = Utils.castView(view, R.id.bind_ok, "field 'bindOk'", Button.class);
        bindOkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // Calling unbind twice fails here rather than silently, because the first call nulled
        // target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bindPhone = null;
        target.binSmsCode = null;
        target.getSms = null;
        target.bindOk = null;

        // Listeners are removed through the stored views, since target.getSms and target.bindOk
        // are already null at this point.
        getSmsClickView.setOnClickListener(null);
        getSmsClickView = null;
        bindOkClickView.setOnClickListener(null);
        bindOkClickView = null;
    }
}
