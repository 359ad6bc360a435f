/*
 * Fills a LocalAudioFragment's audio RecyclerView and empty-shelf TextView from the fragment's
 * root view, and clears both on a single unbind call.
 */
package com.talvonix.product.shelf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class LocalAudioFragment_ViewBinding implements Unbinder {
  private LocalAudioFragment target;

  /**
   * Both ids are required under the given root: a missing one or a wrong view class throws
   * IllegalStateException.
   */
  public LocalAudioFragment_ViewBinding(LocalAudioFragment target, View source) {
    this.target = target;

    target.re_audio = Utils.findRequiredViewAsType(source, R.id.re_audio, "field 're_audio'", RecyclerView.class);
    target.tv_empty_shelf = Utils.findRequiredViewAsType(source, R.id.tv_empty_shelf, "field 'tv_empty_shelf'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalAudioFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_audio = null;
    target.tv_empty_shelf = null;
  }
}
