/*
 * Binds a LocalBookFragment's empty-shelf TextView and book RecyclerView from the fragment's root
 * view, and nulls both once on unbind.
 */
package com.talvonix.product.shelf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class LocalBookFragment_ViewBinding implements Unbinder {
  private LocalBookFragment target;

  /**
   * Each lookup is required and typed, so a missing id or a different view class throws
   * IllegalStateException.
   */
  public LocalBookFragment_ViewBinding(LocalBookFragment target, View source) {
    this.target = target;

    target.tv_empty_shelf = Utils.findRequiredViewAsType(source, R.id.tv_empty_shelf, "field 'tv_empty_shelf'", TextView.class);
    target.re_book = Utils.findRequiredViewAsType(source, R.id.re_book, "field 're_book'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalBookFragment target = this.target;
    // Clearing target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty_shelf = null;
    target.re_book = null;
  }
}
