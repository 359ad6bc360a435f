/*
 * Wires AddTopicActivity's view fields to its layout and routes its clicks. bind finds each
 * required view by id in the source through the Finder, casts it to the field's type and stores it
 * on the target. The back, submit and add-picture views also get a click listener that forwards to
 * target.onClick, so all three share the activity's switch on view id. The description string
 * given with each lookup names the field and method and appears in the error ButterKnife raises
 * when a required view is missing. unbind clears the seven fields again.
 */
package com.talvonix.product.question.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.view.nicespinner.NiceSpinner;
import com.talvonix.product.widget.TypefaceEditText;

public class AddTopicActivity$$ViewBinder<T extends com.talvonix.product.question.ui.AddTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_add_topic, "field 'parentView'");
    target.parentView = finder.castView(view, R.id.activity_add_topic, "field 'parentView'");
    view = finder.findRequiredView(source, R.id.view_btn_left, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.view_btn_left, "field 'mBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap on back runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = finder.castView(view, R.id.view_submit, "field 'mSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_topic, "field 'eTitle'");
    target.eTitle = finder.castView(view, R.id.edt_topic, "field 'eTitle'");
    view = finder.findRequiredView(source, R.id.edt_content, "field 'eDetail'");
    target.eDetail = finder.castView(view, R.id.edt_content, "field 'eDetail'");
    view = finder.findRequiredView(source, R.id.btn_add_pic, "field 'addPic' and method 'onClick'");
    target.addPic = finder.castView(view, R.id.btn_add_pic, "field 'addPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type_spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.type_spinner, "field 'spinner'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.parentView = null;
    target.mBack = null;
    target.mSubmit = null;
    target.eTitle = null;
    target.eDetail = null;
    target.addPic = null;
    target.spinner = null;
  }
}
