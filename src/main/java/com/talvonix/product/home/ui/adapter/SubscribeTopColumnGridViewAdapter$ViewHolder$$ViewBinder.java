/*
 * Finds the grid cell's image and title views by id and assigns them to the ViewHolder's two
 * fields; findRequiredView fails with the quoted field description when an id is missing from the
 * layout.
 */
package com.talvonix.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class SubscribeTopColumnGridViewAdapter$ViewHolder$$ViewBinder<T extends SubscribeTopColumnGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topcolumn_griditem_image, "field 'topColumnGriditemImage'");
    target.topColumnGriditemImage = finder.castView(view, R.id.topcolumn_griditem_image, "field 'topColumnGriditemImage'");
    view = finder.findRequiredView(source, R.id.topcolumn_griditem_title, "field 'topColumnGriditemTitle'");
    target.topColumnGriditemTitle = finder.castView(view, R.id.topcolumn_griditem_title, "field 'topColumnGriditemTitle'");
  }

  /**
   * Nulling both fields drops the holder's references to the cell's views.
   */
  @Override public void unbind(T target) {
    target.topColumnGriditemImage = null;
    target.topColumnGriditemTitle = null;
  }
}
