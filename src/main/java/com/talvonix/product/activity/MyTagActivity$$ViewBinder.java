/*
 * Binds MyTagActivity's pull-to-refresh container, list, empty-state text and two clickable views
 * to its fields, sending both clicks to the activity's onClick, and clears every field on unbind.
 */
package com.talvonix.product.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;

public class MyTagActivity$$ViewBinder<T extends MyTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string is used in the error reported when a required view is absent from
    // the layout, so the failure names the field.
    target.springview = finder.castView(finder.findRequiredView(source, R.id.springview, "field 'springview'"), R.id.springview, "field 'springview'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_empty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'"), R.id.tv_empty, "field 'tv_empty'");
    // The view with id iv_delete_ma is stored in the field iv_add; the activity's onClick switches
    // on that id to toggle manage mode.
    view = finder.findRequiredView(source, R.id.iv_delete_ma, "field 'iv_add' and method 'onClick'");
    target.iv_add = finder.castView(view, R.id.iv_delete_ma, "field 'iv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all five fields set in bind.
   */
  @Override public void unbind(T target) {
    target.springview = null;
    target.recyclerView = null;
    target.iv_back = null;
    target.tv_empty = null;
    target.iv_add = null;
  }
}
