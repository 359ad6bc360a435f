/*
 * Attaches the views of a recommended-video row to a RecommendViewHolder. bind finds each required
 * id under the source view and assigns it, casting the title, image and detail views to their
 * field types. unbind clears all eight fields. The adapter uses this one holder for both the
 * recommendation header and the ordinary recommendation rows, so every id here must be present in
 * the single recommendation item layout.
 */
package com.talvonix.product.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class VideoListAdapter$RecommendViewHolder$$ViewBinder<T extends VideoListAdapter.RecommendViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_comment_head, "field 'flCommentHead'");
    // flCommentHead, and content further down, are plain View fields, so they are assigned without
    // a cast. The adapter toggles these two to switch a row between the header look and the item
    // look.
    target.flCommentHead = view;
    view = finder.findRequiredView(source, R.id.recommend_video_item_title, "field 'title'");
    target.title = finder.castView(view, R.id.recommend_video_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recommend_video_item_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.recommend_video_item_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.detail0, "field 'detail0'");
    target.detail0 = finder.castView(view, R.id.detail0, "field 'detail0'");
    view = finder.findRequiredView(source, R.id.detail1, "field 'detail1'");
    target.detail1 = finder.castView(view, R.id.detail1, "field 'detail1'");
    view = finder.findRequiredView(source, R.id.detail2, "field 'detail2'");
    target.detail2 = finder.castView(view, R.id.detail2, "field 'detail2'");
    view = finder.findRequiredView(source, R.id.detail3, "field 'detail3'");
    target.detail3 = finder.castView(view, R.id.detail3, "field 'detail3'");
    view = finder.findRequiredView(source, R.id.video_list_recommend_content, "field 'content'");
    target.content = view;
  }

  @Override public void unbind(T target) {
    target.flCommentHead = null;
    target.title = null;
    target.imageView = null;
    target.detail0 = null;
    target.detail1 = null;
    target.detail2 = null;
    target.detail3 = null;
    target.content = null;
  }
}
