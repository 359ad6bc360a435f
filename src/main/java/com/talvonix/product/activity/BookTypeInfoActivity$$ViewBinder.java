/*
 * Binds the seven views of a BookTypeInfoActivity from its layout into the activity's fields, and
 * clears them again. bind looks up each view by id through the Finder, which fails when a required
 * view is absent, and casts it to the field's type. For iv_back, ln_order and ln_select it also
 * attaches a click listener that forwards to the activity's single onClick handler. unbind sets
 * all seven fields back to null so the activity no longer holds the views.
 */
package com.talvonix.product.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class BookTypeInfoActivity$$ViewBinder<T extends BookTypeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in the shared local so the click listener can be attached to it after
    // the cast into the field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener ignores a further click until the current one has been handed on,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one nested call.
    target.tv_book_name = finder.castView(finder.findRequiredView(source, R.id.tv_book_name, "field 'tv_book_name'"), R.id.tv_book_name, "field 'tv_book_name'");
    target.tablayout = finder.castView(finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ln_order, "field 'ln_order' and method 'onClick'");
    target.ln_order = finder.castView(view, R.id.ln_order, "field 'ln_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is bound here without a listener; its checked-change listener is set by the
    // activity itself in initView.
    target.checkbox = finder.castView(finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.ln_select, "field 'ln_select' and method 'onClick'");
    target.ln_select = finder.castView(view, R.id.ln_select, "field 'ln_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the views bound above.
    target.iv_back = null;
    target.tv_book_name = null;
    target.tablayout = null;
    target.viewPager = null;
    target.ln_order = null;
    target.checkbox = null;
    target.ln_select = null;
  }
}
