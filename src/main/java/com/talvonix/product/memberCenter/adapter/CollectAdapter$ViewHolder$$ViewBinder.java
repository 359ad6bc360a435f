/*
 * Links the two views of a collected-item row into a CollectAdapter.ViewHolder when ButterKnife
 * binds it, and clears those fields on unbind.
 */
package com.talvonix.product.memberCenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.view.SelfadaptionImageView;

public class CollectAdapter$ViewHolder$$ViewBinder<T extends CollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a missing id fails the bind with a message naming the field.
   * castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_mycollent_item_icon, "field 'imgMycollentItemIcon'");
    target.imgMycollentItemIcon = finder.castView(view, R.id.img_mycollent_item_icon, "field 'imgMycollentItemIcon'");
    view = finder.findRequiredView(source, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'");
    target.tvMycollentItemTitle = finder.castView(view, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'");
  }

  @Override public void unbind(T target) {
    target.imgMycollentItemIcon = null;
    target.tvMycollentItemTitle = null;
  }
}
