/*
 * Binds the seven views of one activity-list row to the matching fields of an
 * ActivityRecommendAdapter.QuestionViewHolder. It runs when the holder's constructor calls
 * ButterKnife.bind. bind finds each id with findRequiredView, which throws if the id is absent
 * from the inflated row, and then casts the view to the field's declared type. unbind sets the
 * same seven fields back to null.
 */
package com.talvonix.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.widget.TagTextView;

public class ActivityRecommendAdapter$QuestionViewHolder$$ViewBinder<T extends ActivityRecommendAdapter.QuestionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the target field in the error raised when this id is missing
    // from the row.
    view = finder.findRequiredView(source, R.id.news_item_image, "field 'image'");
    target.image = finder.castView(view, R.id.news_item_image, "field 'image'");
    // The view at this id must be a TagTextView, or the cast fails and binding throws.
    view = finder.findRequiredView(source, R.id.tv_newsitem_tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tv_newsitem_tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.news_item_title, "field 'titile'");
    target.titile = finder.castView(view, R.id.news_item_title, "field 'titile'");
    view = finder.findRequiredView(source, R.id.detail1, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.detail1, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.detail2, "field 'countJoin'");
    target.countJoin = finder.castView(view, R.id.detail2, "field 'countJoin'");
    view = finder.findRequiredView(source, R.id.detail3, "field 'detail3'");
    target.detail3 = finder.castView(view, R.id.detail3, "field 'detail3'");
    view = finder.findRequiredView(source, R.id.detail0, "field 'detail0'");
    target.detail0 = finder.castView(view, R.id.detail0, "field 'detail0'");
  }

  /**
   * Clears exactly the fields that bind set, so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.tag = null;
    target.titile = null;
    target.startTime = null;
    target.countJoin = null;
    target.detail3 = null;
    target.detail0 = null;
  }
}
