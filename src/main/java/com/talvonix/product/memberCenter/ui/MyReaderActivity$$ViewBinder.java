/*
 * Wires the views of MyReaderActivity's layout into the activity's fields and hooks the back
 * button, then clears those fields again on unbind. bind looks up each id under source through the
 * Finder, casts the view to the field's type and assigns it. unbind nulls the same eleven fields.
 * Every lookup here is required, so bind must run after the layout has been set on the target.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class MyReaderActivity$$ViewBinder<T extends com.talvonix.product.memberCenter.ui.MyReaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field and method that depend on it, for use in that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onFinish'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // ButterKnife's DebouncingOnClickListener suppresses extra clicks that come in quick
    // succession before forwarding one to onFinish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFinish(clicked);
      }
    });
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.springview = finder.castView(finder.findRequiredView(source, R.id.springview, "field 'springview'"), R.id.springview, "field 'springview'");
    target.tv_empty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'"), R.id.tv_empty, "field 'tv_empty'");
    target.selectType = finder.castView(finder.findRequiredView(source, R.id.selectType, "field 'selectType'"), R.id.selectType, "field 'selectType'");
    target.calendarView1 = finder.castView(finder.findRequiredView(source, R.id.calendarView1, "field 'calendarView1'"), R.id.calendarView1, "field 'calendarView1'");
    target.sort = finder.castView(finder.findRequiredView(source, R.id.sort, "field 'sort'"), R.id.sort, "field 'sort'");
    target.timelongtxt = finder.castView(finder.findRequiredView(source, R.id.timelongtxt, "field 'timelongtxt'"), R.id.timelongtxt, "field 'timelongtxt'");
    target.todyminute = finder.castView(finder.findRequiredView(source, R.id.todyminute, "field 'todyminute'"), R.id.todyminute, "field 'todyminute'");
    target.myreadrecord = finder.castView(finder.findRequiredView(source, R.id.myreadrecord, "field 'myreadrecord'"), R.id.myreadrecord, "field 'myreadrecord'");
    // The field name and the id differ here: roundProgressBar is bound to R.id.roundProgressBar2,
    // matching the @Bind on the activity's field.
    target.roundProgressBar = finder.castView(finder.findRequiredView(source, R.id.roundProgressBar2, "field 'roundProgressBar'"), R.id.roundProgressBar2, "field 'roundProgressBar'");
  }

  /**
   * Mirrors bind field for field, so any field added to bind needs a matching null here, or the
   * activity keeps holding the old views.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.recyclerview = null;
    target.springview = null;
    target.tv_empty = null;
    target.selectType = null;
    target.calendarView1 = null;
    target.sort = null;
    target.timelongtxt = null;
    target.todyminute = null;
    target.myreadrecord = null;
    target.roundProgressBar = null;
  }
}
