/*
 * Binds the four views of a column row to ColumnItemAdapter.ViewHolder. The label and the icon are
 * required, and a missing id throws. The red dot and the switch are optional, so a layout without
 * them leaves those fields null. unbind clears all four.
 */
package com.talvonix.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.widget.ShSwitchView;

public class ColumnItemAdapter$ViewHolder$$ViewBinder<T extends ColumnItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_item, "field 'leftItem'");
    target.leftItem = finder.castView(view, R.id.left_item, "field 'leftItem'");
    view = finder.findRequiredView(source, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'");
    target.leftMyCommentIcon = finder.castView(view, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'");
    // Optional lookup returns null when the id is absent; the red dot is stored as a plain View
    // with no cast.
    view = finder.findOptionalView(source, R.id.left_item_reddoc, null);
    target.redDoc = view;
    view = finder.findOptionalView(source, R.id.wiperswitch, null);
    // A null view passes through the cast, leaving switchView null for layouts without the switch.
    target.switchView = finder.castView(view, R.id.wiperswitch, "field 'switchView'");
  }

  @Override public void unbind(T target) {
    target.leftItem = null;
    target.leftMyCommentIcon = null;
    target.redDoc = null;
    target.switchView = null;
  }
}
