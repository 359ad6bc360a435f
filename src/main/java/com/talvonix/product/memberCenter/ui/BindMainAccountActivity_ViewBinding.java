/*
 * Fills the phone field, password field and bind button from the layout and routes the button's
 * clicks to the activity's onClick. The clicked view is also kept in this class, so unbind can
 * detach its listener after the activity fields are cleared.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.TypefaceButton;
import com.talvonix.product.widget.TypefaceEditText;

public class BindMainAccountActivity_ViewBinding implements Unbinder {
    private BindMainAccountActivity target;

    /**
     * Same view as target.btnLogin, held here so unbind can still reach it after target is nulled.
     */
    private View btnLoginClickView;

    public BindMainAccountActivity_ViewBinding(BindMainAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindMainAccountActivity_ViewBinding(final BindMainAccountActivity target, View source) {
        this.target = target;

        target.edtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtLoginPhone'", TypefaceEditText.class);
        target.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edtLoginPassword'", TypefaceEditText.class);
        View view;
        // The message names both the field and the method, so an absent btn_bind view reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_bind, "field 'btnLogin'", TypefaceButton.class);
        btnLoginClickView = view;
        // Debounced listener; p0 is the clicked view itself, passed straight through to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindMainAccountActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtLoginPhone = null;
        target.edtLoginPassword = null;
        target.btnLogin = null;

        btnLoginClickView.setOnClickListener(null);
        btnLoginClickView = null;
    }
}
