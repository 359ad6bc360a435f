/*
 * Binds the comment screen's views to the activity's fields and routes its clicks. bind looks up
 * each required view in the source by resource id, casts it to the field's type and stores it on
 * the target. The back button, the submit button and swithBtn each get a debouncing listener that
 * forwards to target.onClick, which switches on the view id. swithBtn is not stored in a field.
 * unbind nulls the nine stored fields so the activity no longer holds its views after teardown.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.widget.WordWrapView;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the given description when the id is missing from
    // the layout, so a renamed id surfaces as a bind-time error rather than a later null
    // dereference.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops a rapid second tap, so one touch reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ratingBar = finder.castView(finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'"), R.id.rating_bar, "field 'ratingBar'");
    target.edCont = finder.castView(finder.findRequiredView(source, R.id.ed_cont, "field 'edCont'"), R.id.ed_cont, "field 'edCont'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tag_view = finder.castView(finder.findRequiredView(source, R.id.tag_view, "field 'tag_view'"), R.id.tag_view, "field 'tag_view'");
    target.userTagView = finder.castView(finder.findRequiredView(source, R.id.user_tag_view, "field 'userTagView'"), R.id.user_tag_view, "field 'userTagView'");
    target.switchModeBtn = finder.castView(finder.findRequiredView(source, R.id.switch_mode_btn, "field 'switchModeBtn'"), R.id.switch_mode_btn, "field 'switchModeBtn'");
    target.taglayout = finder.castView(finder.findRequiredView(source, R.id.tagLayout, "field 'taglayout'"), R.id.tagLayout, "field 'taglayout'");
    target.sysState = finder.castView(finder.findRequiredView(source, R.id.sysState, "field 'sysState'"), R.id.sysState, "field 'sysState'");
    // Only the click listener is attached here; no field receives this view.
    view = finder.findRequiredView(source, R.id.swithBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.ratingBar = null;
    target.edCont = null;
    target.btSubmit = null;
    target.tag_view = null;
    target.userTagView = null;
    target.switchModeBtn = null;
    target.taglayout = null;
    target.sysState = null;
  }
}
