/*
 * Binds MyTagInfoActivity's view fields to views found by resource id in the given source, and
 * routes clicks on the back icon to the activity's onClick through a debouncing listener. unbind
 * clears the same five fields, so the activity stops holding the views.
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

public class MyTagInfoActivity$$ViewBinder<T extends MyTagInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every view bound
    // here. The back icon is found once and serves as both the field and the click target.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBookName = finder.castView(finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'"), R.id.tv_book_name, "field 'tvBookName'");
    target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
    target.recCollection = finder.castView(finder.findRequiredView(source, R.id.rec_collection, "field 'recCollection'"), R.id.rec_collection, "field 'recCollection'");
    target.springview = finder.castView(finder.findRequiredView(source, R.id.springview, "field 'springview'"), R.id.springview, "field 'springview'");
  }

  /**
   * Nulls the same fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvBookName = null;
    target.tvEmpty = null;
    target.recCollection = null;
    target.springview = null;
  }
}
