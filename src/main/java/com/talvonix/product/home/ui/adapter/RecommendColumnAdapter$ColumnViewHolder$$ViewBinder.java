/*
 * Looks up each view of a ColumnViewHolder by resource id in the given source and assigns it to
 * the matching holder field, casting to ImageView or TextView where the field is typed that way,
 * while unbind clears the same fields. Every lookup uses findRequiredView, so an id missing from
 * the row layout fails during bind with the quoted field name in the message.
 */
package com.talvonix.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class RecommendColumnAdapter$ColumnViewHolder$$ViewBinder<T extends RecommendColumnAdapter.ColumnViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all seven lookups; fields declared as plain View are assigned
    // directly, without castView.
    View view;
    view = finder.findRequiredView(source, R.id.column_iamge, "field 'columnImage'");
    target.columnImage = finder.castView(view, R.id.column_iamge, "field 'columnImage'");
    view = finder.findRequiredView(source, R.id.recommend_button_layout, "field 'recommend_button_layout'");
    target.recommend_button_layout = view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.img_state, "field 'img_state'");
    target.img_state = finder.castView(view, R.id.img_state, "field 'img_state'");
    view = finder.findRequiredView(source, R.id.column_title, "field 'columnName'");
    target.columnName = finder.castView(view, R.id.column_title, "field 'columnName'");
    view = finder.findRequiredView(source, R.id.rssCount, "field 'rssCount'");
    target.rssCount = finder.castView(view, R.id.rssCount, "field 'rssCount'");
    view = finder.findRequiredView(source, R.id.column_layout, "field 'layout'");
    target.layout = view;
  }

  /**
   * Sets to null every field that bind filled, so the holder drops its references to the item
   * views.
   */
  @Override
  public void unbind(T target) {
    target.columnImage = null;
    target.recommend_button_layout = null;
    target.progressBar = null;
    target.img_state = null;
    target.columnName = null;
    target.rssCount = null;
    target.layout = null;
  }
}
