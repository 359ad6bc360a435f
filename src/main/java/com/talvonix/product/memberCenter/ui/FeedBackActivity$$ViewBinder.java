/*
 * Attaches the feedback screen's views to the activity's fields and detaches them again. bind
 * looks up each view by id in the source, casts it to the field's declared type and assigns it to
 * the target. Only the title-bar submit view also gets a click listener, and that listener
 * forwards clicks to the activity's onClick. unbind sets the same six fields back to null.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.widget.MyGridView;
import com.talvonix.product.widget.TypefaceEditText;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the quoted description when the id is not found in
    // the source, so every id listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.feedback_view, "field 'feedback_view'");
    target.feedback_view = finder.<LinearLayout>castView(view, R.id.feedback_view, "field 'feedback_view'");
    view = finder.findRequiredView(source, R.id.edt_feedback_content, "field 'edtFeedbackContent'");
    target.edtFeedbackContent = finder.<TypefaceEditText>castView(view, R.id.edt_feedback_content, "field 'edtFeedbackContent'");
    view = finder.findRequiredView(source, R.id.tv_feedback_wordnum, "field 'tvFeedbackWordnum'");
    target.tvFeedbackWordnum = finder.<TextView>castView(view, R.id.tv_feedback_wordnum, "field 'tvFeedbackWordnum'");
    view = finder.findRequiredView(source, R.id.feedback_grideview_images, "field 'grideviewImages'");
    target.grideviewImages = finder.<MyGridView>castView(view, R.id.feedback_grideview_images, "field 'grideviewImages'");
    view = finder.findRequiredView(source, R.id.title_submit, "field 'btnFeedbackCommit' and method 'onClick'");
    target.btnFeedbackCommit = finder.<TextView>castView(view, R.id.title_submit, "field 'btnFeedbackCommit'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before it calls
    // target.onClick. This works alongside the activity's own isSubmitting guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_phone_email, "field 'phoneAndEmail'");
    target.phoneAndEmail = finder.<TextView>castView(view, R.id.feedback_phone_email, "field 'phoneAndEmail'");
  }

  /**
   * Only the view references are cleared; the click listener set in bind stays attached to the
   * view.
   */
  @Override public void unbind(T target) {
    target.feedback_view = null;
    target.edtFeedbackContent = null;
    target.tvFeedbackWordnum = null;
    target.grideviewImages = null;
    target.btnFeedbackCommit = null;
    target.phoneAndEmail = null;
  }
}
