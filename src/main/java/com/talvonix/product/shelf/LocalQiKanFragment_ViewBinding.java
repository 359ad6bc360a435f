/*
 * Fills a LocalQiKanFragment's re_qikan RecyclerView and empty-shelf TextView from the fragment's
 * root view, and clears both on a single unbind.
 */
package com.talvonix.product.shelf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class LocalQiKanFragment_ViewBinding implements Unbinder {
  private LocalQiKanFragment target;

  /**
   * Both views must exist under the given root with the listed types, or ButterKnife throws
   * IllegalStateException.
   */
  public LocalQiKanFragment_ViewBinding(LocalQiKanFragment target, View source) {
    this.target = target;

    target.re_qikan = Utils.findRequiredViewAsType(source, R.id.re_qikan, "field 're_qikan'", RecyclerView.class);
    target.tv_empty_shelf = Utils.findRequiredViewAsType(source, R.id.tv_empty_shelf, "field 'tv_empty_shelf'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalQiKanFragment target = this.target;
    // Throws if unbind has already run, because target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_qikan = null;
    target.tv_empty_shelf = null;
  }
}
