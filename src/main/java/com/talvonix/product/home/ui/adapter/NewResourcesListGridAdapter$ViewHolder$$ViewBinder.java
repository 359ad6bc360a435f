/*
 * Looks up the icon and title views of a NewResourcesListGridAdapter.ViewHolder by id, casts them
 * into its two fields, and nulls both fields on unbind. Each lookup uses findRequiredView, so both
 * ids must be present in the bound view.
 */
package com.talvonix.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class NewResourcesListGridAdapter$ViewHolder$$ViewBinder<T extends NewResourcesListGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_item_icon, "field 'gridItemIcon'");
    target.gridItemIcon = finder.castView(view, R.id.grid_item_icon, "field 'gridItemIcon'");
    view = finder.findRequiredView(source, R.id.grid_item_title, "field 'gridItemTitle'");
    target.gridItemTitle = finder.castView(view, R.id.grid_item_title, "field 'gridItemTitle'");
  }

  @Override
  public void unbind(T target) {
    target.gridItemIcon = null;
    target.gridItemTitle = null;
  }
}
