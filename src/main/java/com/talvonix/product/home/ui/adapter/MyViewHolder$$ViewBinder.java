/*
 * Binds the four view fields of a MyViewHolder from a source view, looking each one up by resource
 * id, and clears them again on unbind. bind fills holderView, the grid item image and title, and
 * the select-mode image. unbind sets each of the four back to null, so the holder stops
 * referencing the views.
 */
package com.talvonix.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class MyViewHolder$$ViewBinder<T extends MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // holderView takes the found view directly, with no castView step, because the field is a
    // plain View.
    view = finder.findRequiredView(source, R.id.home_service_grid_item, "field 'holderView'");
    target.holderView = view;
    view = finder.findRequiredView(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'");
    target.homeServiceGriditemImage = finder.castView(view, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'");
    view = finder.findRequiredView(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'");
    target.homeServiceGriditemTitle = finder.castView(view, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'");
    view = finder.findRequiredView(source, R.id.select_mode, "field 'selectMode'");
    target.selectMode = finder.castView(view, R.id.select_mode, "field 'selectMode'");
  }

  @Override
  public void unbind(T target) {
    target.holderView = null;
    target.homeServiceGriditemImage = null;
    target.homeServiceGriditemTitle = null;
    target.selectMode = null;
  }
}
