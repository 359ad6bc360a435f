/*
 * Pulls the audio grid and the empty-shelf label out of the inflated view and stores them in the
 * fragment's fields, failing through findRequiredView if either id is missing. unbind nulls both
 * fields so the fragment stops holding those views.
 */
package com.talvonix.product.shelf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class LocalAudioFragment$$ViewBinder<T extends com.talvonix.product.shelf.LocalAudioFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re_audio, "field 're_audio'");
    target.re_audio = finder.castView(view, R.id.re_audio, "field 're_audio'");
    view = finder.findRequiredView(source, R.id.tv_empty_shelf, "field 'tv_empty_shelf'");
    target.tv_empty_shelf = finder.castView(view, R.id.tv_empty_shelf, "field 'tv_empty_shelf'");
  }

  /**
   * After this runs, both fields stay null until bind is called again.
   */
  @Override public void unbind(T target) {
    target.re_audio = null;
    target.tv_empty_shelf = null;
  }
}
