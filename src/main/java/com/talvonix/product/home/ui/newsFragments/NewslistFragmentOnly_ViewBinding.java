/*
 * Finds the newlist_ry RecyclerView in the inflated view and assigns it to the fragment's field,
 * throwing if the view is missing or of another type. unbind clears the field again and throws if
 * it is called a second time.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class NewslistFragmentOnly_ViewBinding implements Unbinder {
  private NewslistFragmentOnly target;

  public NewslistFragmentOnly_ViewBinding(NewslistFragmentOnly target, View source) {
    this.target = target;

    target.newlistRy = Utils.findRequiredViewAsType(source, R.id.newlist_ry, "field 'newlistRy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewslistFragmentOnly target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newlistRy = null;
  }
}
