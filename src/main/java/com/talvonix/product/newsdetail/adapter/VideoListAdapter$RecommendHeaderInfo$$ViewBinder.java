/*
 * Looks up the three views of the video summary row and stores them in a RecommendHeaderInfo
 * holder, casting each one to its field type. unbind nulls the same three fields again. Every id
 * must exist in the summary row's layout, or the required lookup fails and quotes the field
 * description.
 */
package com.talvonix.product.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class VideoListAdapter$RecommendHeaderInfo$$ViewBinder<T extends VideoListAdapter.RecommendHeaderInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_detail_abstract, "field 'abstractTextView'");
    target.abstractTextView = finder.castView(view, R.id.video_detail_abstract, "field 'abstractTextView'");
    view = finder.findRequiredView(source, R.id.video_detail_info, "field 'infoTextView'");
    target.infoTextView = finder.castView(view, R.id.video_detail_info, "field 'infoTextView'");
    view = finder.findRequiredView(source, R.id.video_detail_abstract_bg, "field 'abstractTextBg'");
    target.abstractTextBg = finder.castView(view, R.id.video_detail_abstract_bg, "field 'abstractTextBg'");
  }

  @Override public void unbind(T target) {
    target.abstractTextView = null;
    target.infoTextView = null;
    target.abstractTextBg = null;
  }
}
