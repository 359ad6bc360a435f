/*
 * Binds the container, text input, word-count label, image grid, submit view and contact label
 * into the activity, and sends clicks on the submit view to onClick. unbind nulls the six fields
 * and then removes that one listener using the reference kept in titleSubmitClickView.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.MyGridView;
import com.talvonix.product.widget.TypefaceEditText;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    private View titleSubmitClickView;

    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        target.feedback_view = Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'feedback_view'", LinearLayout.class);
        target.edtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'edtFeedbackContent'", TypefaceEditText.class);
        target.tvFeedbackWordnum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_wordnum, "field 'tvFeedbackWordnum'", TextView.class);
        // MyGridView is the app's own widget, so the cast rejects a plain GridView in the layout.
        target.grideviewImages = Utils.findRequiredViewAsType(source, R.id.feedback_grideview_images, "field 'grideviewImages'", MyGridView.class);
        View view;
        // The submit control comes from title_submit and is typed TextView, so any TextView
        // subclass such as a Button passes; its field is btnFeedbackCommit.
        view = Utils.findRequiredView(source, R.id.title_submit, "field 'btnFeedbackCommit' and method 'onClick'");
        target.btnFeedbackCommit = Utils.castView(view, R.id.title_submit, "field 'btnFeedbackCommit'", TextView.class);
        titleSubmitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.phoneAndEmail = Utils.findRequiredViewAsType(source, R.id.feedback_phone_email, "field 'phoneAndEmail'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // Throws if already unbound, because target is set to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedback_view = null;
        target.edtFeedbackContent = null;
        target.tvFeedbackWordnum = null;
        target.grideviewImages = null;
        target.btnFeedbackCommit = null;
        target.phoneAndEmail = null;

        // Without this, the listener, which holds the final target, would keep the activity
        // reachable from the view.
        titleSubmitClickView.setOnClickListener(null);
        titleSubmitClickView = null;
    }
}
