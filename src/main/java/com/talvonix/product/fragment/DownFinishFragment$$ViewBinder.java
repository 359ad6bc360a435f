/*
 * Connects DownFinishFragment's view fields to its inflated layout. bind looks up each required
 * view by id in source, casts it to the field's type and stores it on target. For the ln_mag,
 * ln_all, tv_cancle and tv_delet views it also installs a click listener that forwards to
 * target.onClick. unbind sets the same ten fields back to null, so it belongs after bind, once
 * those views are no longer used.
 */
package com.talvonix.product.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class DownFinishFragment$$ViewBinder<T extends DownFinishFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not found under source, and
    // castView does the same if the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.rc_finish, "field 'rc_finish'");
    target.rc_finish = finder.castView(view, R.id.rc_finish, "field 'rc_finish'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.ln_mag, "field 'ln_mag' and method 'onClick'");
    target.ln_mag = finder.castView(view, R.id.ln_mag, "field 'ln_mag'");
    // The debouncing listener drops extra clicks that arrive before the main thread has handled
    // the current one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_all, "field 'check_all'");
    target.check_all = finder.castView(view, R.id.check_all, "field 'check_all'");
    view = finder.findRequiredView(source, R.id.ln_all, "field 'ln_all' and method 'onClick'");
    target.ln_all = finder.castView(view, R.id.ln_all, "field 'ln_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");
    view = finder.findRequiredView(source, R.id.rl_edit, "field 'rl_edit'");
    target.rl_edit = finder.castView(view, R.id.rl_edit, "field 'rl_edit'");
    view = finder.findRequiredView(source, R.id.tv_delet, "field 'tv_delet' and method 'onClick'");
    target.tv_delet = finder.castView(view, R.id.tv_delet, "field 'tv_delet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references keeps the fragment from holding on to views from a destroyed layout.
    target.rc_finish = null;
    target.tv_count = null;
    target.ln_mag = null;
    target.check_all = null;
    target.ln_all = null;
    target.tv_cancle = null;
    target.rl_top = null;
    target.rl_edit = null;
    target.tv_delet = null;
    target.tv_empty = null;
  }
}
