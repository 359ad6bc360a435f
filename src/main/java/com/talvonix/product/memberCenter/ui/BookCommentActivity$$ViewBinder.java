/*
 * Connects the book comment screen's views to its fields. bind finds each of the four required
 * views by id in the source and casts it into the matching field on the target. It also sends
 * back-button clicks through a debouncing listener to the target's onClick. unbind sets the same
 * four fields back to null.
 */
package com.talvonix.product.memberCenter.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;

public class BookCommentActivity$$ViewBinder<T extends com.talvonix.product.memberCenter.ui.BookCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
  }

  /**
   * Clears exactly the fields bind set, so the target stops referencing its views; the click
   * listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvEmpty = null;
    target.recyclerView = null;
    target.springview = null;
  }
}
