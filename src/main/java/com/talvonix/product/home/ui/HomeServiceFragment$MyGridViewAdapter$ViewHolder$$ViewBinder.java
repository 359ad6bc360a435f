/*
 * Fills the image, title and select icon of one service grid cell's holder from the inflated cell
 * view, and clears them again. The holder's constructor calls ButterKnife.bind, which reaches this
 * binder's bind with the cell view as source. Each id must exist in that view, or the lookup fails
 * with the quoted field name.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class HomeServiceFragment$MyGridViewAdapter$ViewHolder$$ViewBinder<T extends HomeServiceFragment.MyGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'");
    target.homeServiceGriditemImage = finder.castView(view, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'");
    view = finder.findRequiredView(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'");
    target.homeServiceGriditemTitle = finder.castView(view, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'");
    view = finder.findRequiredView(source, R.id.select_mode, "field 'selectMode'");
    target.selectMode = finder.castView(view, R.id.select_mode, "field 'selectMode'");
  }

  /**
   * Clears the three fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.homeServiceGriditemImage = null;
    target.homeServiceGriditemTitle = null;
    target.selectMode = null;
  }
}
