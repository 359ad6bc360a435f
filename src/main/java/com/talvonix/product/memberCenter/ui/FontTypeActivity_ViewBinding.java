/*
 * Binds a back control, a list, a title and a header layout to the activity, with the back
 * control's clicks going to onClick. Unbinding nulls the four fields, then detaches the back
 * listener through backBtnClickView.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class FontTypeActivity_ViewBinding implements Unbinder {
    private FontTypeActivity target;

    private View backBtnClickView;

    public FontTypeActivity_ViewBinding(FontTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FontTypeActivity_ViewBinding(final FontTypeActivity target, View source) {
        this.target = target;

        View view;
        // The back control is a FrameLayout, not a button; setting a click listener also makes the
        // view clickable, so the whole frame responds.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.btn_back, "field 'backBtn'", FrameLayout.class);
        backBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These lookups come after the listener is attached, so a missing ID here still aborts the
        // constructor with the back listener already in place.
        target.typeListView = Utils.findRequiredViewAsType(source, R.id.font_type_recycler, "field 'typeListView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_view_title, "field 'title'", TextView.class);
        target.AppAwareHeader = Utils.findRequiredViewAsType(source, R.id.AppAwareHeader, "field 'AppAwareHeader'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        FontTypeActivity target = this.target;
        // A repeat unbind throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.typeListView = null;
        target.title = null;
        target.AppAwareHeader = null;


        backBtnClickView.setOnClickListener(null);
        backBtnClickView = null;
    }
}
