/*
 * Ties the activity's layout views to its fields. bind finds each required view by id, casts it
 * into the matching field, and sends taps on the back icon through a ButterKnife
 * DebouncingOnClickListener to the activity's onClick. unbind clears the same four fields, so the
 * activity stops referring to those views.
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

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, so a failed lookup names what needed
    // this view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredView fails when the layout lacks the id, so each of these views must exist in
    // the activity's layout.
    target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.springview = finder.castView(finder.findRequiredView(source, R.id.springview, "field 'springview'"), R.id.springview, "field 'springview'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned.
    target.ivBack = null;
    target.tvEmpty = null;
    target.recyclerView = null;
    target.springview = null;
  }
}
