/*
 * Fills a MyViewHolder's fields from an item view: the item root, its image, its title and a
 * selection-mode image are looked up by id in the given source. Only the two-argument constructor
 * exists, so the caller must pass the item view. unbind nulls the four fields once and throws if
 * repeated.
 */
package com.talvonix.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class MyViewHolder_ViewBinding implements Unbinder {
  private MyViewHolder target;

  public MyViewHolder_ViewBinding(MyViewHolder target, View source) {
    this.target = target;

    // holderView stays an untyped View, so no class check is made for it, unlike the three typed
    // lookups.
    target.holderView = Utils.findRequiredView(source, R.id.home_service_grid_item, "field 'holderView'");
    target.homeServiceGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'", ImageView.class);
    target.homeServiceGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'", TextView.class);
    target.selectMode = Utils.findRequiredViewAsType(source, R.id.select_mode, "field 'selectMode'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holderView = null;
    target.homeServiceGriditemImage = null;
    target.homeServiceGriditemTitle = null;
    target.selectMode = null;
  }
}
