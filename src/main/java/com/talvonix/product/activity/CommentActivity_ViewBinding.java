/*
 * Binds CommentActivity's views to its fields by id and sends clicks on the back arrow, the submit
 * button and the switch button to target.onClick. Both constructors end in the two-argument one;
 * the first searches from the activity's window decor view. The three clickable views are kept
 * here so unbind can remove their listeners, and unbind may run only once per binding.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.WordWrapView;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * This field and the next two hold the clickable views so unbind can still detach their
   * listeners after the target's fields are nulled.
   */
  private View backClickView;

  private View submitClickView;

  private View swithBtnClickView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every id bound here must
    // exist; the description string goes into that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again after one
    // is handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.edCont = Utils.findRequiredViewAsType(source, R.id.ed_cont, "field 'edCont'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tag_view = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tag_view'", WordWrapView.class);
    target.userTagView = Utils.findRequiredViewAsType(source, R.id.user_tag_view, "field 'userTagView'", WordWrapView.class);
    target.switchModeBtn = Utils.findRequiredViewAsType(source, R.id.switch_mode_btn, "field 'switchModeBtn'", ImageView.class);
    target.taglayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'taglayout'", LinearLayout.class);
    target.sysState = Utils.findRequiredViewAsType(source, R.id.sysState, "field 'sysState'", CheckBox.class);
    // swithBtn has no field on the target; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.swithBtn, "method 'onClick'");
    swithBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ratingBar = null;
    target.edCont = null;
    target.btSubmit = null;
    target.tag_view = null;
    target.userTagView = null;
    target.switchModeBtn = null;
    target.taglayout = null;
    target.sysState = null;

    // Removing the listeners stops the views from holding handlers that point back at the
    // activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    swithBtnClickView.setOnClickListener(null);
    swithBtnClickView = null;
  }
}
