/*
 * Fills a LocalVideoFragment's video RecyclerView and empty-shelf TextView from the fragment's
 * root view, and clears both on a single unbind.
 */
package com.talvonix.product.shelf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class LocalVideoFragment_ViewBinding implements Unbinder {
  private LocalVideoFragment target;

  /**
   * Required lookups: a missing id or a view of another class throws IllegalStateException,
   * leaving the fields unset.
   */
  public LocalVideoFragment_ViewBinding(LocalVideoFragment target, View source) {
    this.target = target;

    target.re_video = Utils.findRequiredViewAsType(source, R.id.re_video, "field 're_video'", RecyclerView.class);
    target.tv_empty_shelf = Utils.findRequiredViewAsType(source, R.id.tv_empty_shelf, "field 'tv_empty_shelf'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalVideoFragment target = this.target;
    // A repeated unbind sees the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_video = null;
    target.tv_empty_shelf = null;
  }
}
