/*
 * Binds two text inputs, a display label, a password-related text view and four clickable views,
 * whose clicks all go to the activity's single onClick method. Because one handler serves four
 * views, onClick must tell them apart by the view passed in. Each clickable view is also stored in
 * a field of this class, because unbind nulls target and the activity's fields before it removes
 * the listeners.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class BindPhoneActivity2_ViewBinding implements Unbinder {
    private BindPhoneActivity2 target;

    /**
     * These four fields mirror target.wjmm, validPassword, ibtn_log_in and iv_back; they are
     * needed because target is set to null before the listeners are removed.
     */
    private View wjmmClickView;
    private View validPasswordClickView;
    private View ibtnLogInClickView;
    private View ivBackClickView;

    public BindPhoneActivity2_ViewBinding(BindPhoneActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity2_ViewBinding(final BindPhoneActivity2 target, View source) {
        this.target = target;

        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.wjmm, "field 'wjmm' and method 'onClick'");
        target.wjmm = Utils.castView(view, R.id.wjmm, "field 'wjmm'", TextView.class);
        wjmmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field validPassword is bound from the ID validImage, not from a matching name, so a
        // layout change must keep that ID.
        view = Utils.findRequiredView(source, R.id.validImage, "field 'validPassword' and method 'onClick'");
        target.validPassword = Utils.castView(view,R.id.validImage,"field 'validPassword'", ImageView.class);
        validPasswordClickView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_log_in, "field 'ibtn_log_in' and method 'onClick'");
        target.ibtn_log_in = Utils.castView(view, R.id.ibtn_log_in, "field 'ibtn_log_in'", Button.class);
        ibtnLogInClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // textViewPassword comes from et_validpassword and is only typed as TextView, so an
        // EditText in the layout also passes the cast.
        target.textViewPassword = Utils.findRequiredViewAsType(source, R.id.et_validpassword, "field 'textViewPassword'", TextView.class);
        View v;
        // The lookup throws rather than returning null if iv_back is absent, so every referenced
        // ID must exist in the layout.
        v = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(v, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackClickView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.displayTxt = Utils.findRequiredViewAsType(source, R.id.displayTxt, "field 'displayTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        BindPhoneActivity2 target = this.target;
        // A second unbind reaches this throw, since the first call set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_email = null;
        target.et_password = null;
        target.wjmm = null;
        target.validPassword=null;
        target.ibtn_log_in = null;
        target.textViewPassword=null;
        target.iv_back = null;
        target.displayTxt = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // activity.
        wjmmClickView.setOnClickListener(null);
        wjmmClickView = null;
        validPasswordClickView.setOnClickListener(null);
        validPasswordClickView=null;
        ibtnLogInClickView.setOnClickListener(null);
        ibtnLogInClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
    }
}
