/*
 * Connects the seven fields of QuestionRecommendAdapter's QuestionViewHolder to views of an
 * inflated row, looked up by id, and clears them again on unbind. findRequiredView throws when an
 * id is not found, naming the field in the message, and castView turns each view into the field's
 * declared type.
 */
package com.talvonix.product.question.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.widget.TagTextView;

/**
 * The holder fields are set directly, so they must not be private.
 */
public class QuestionRecommendAdapter$QuestionViewHolder$$ViewBinder<T extends QuestionRecommendAdapter.QuestionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.image = finder.castView((View) finder.findRequiredView(source, R.id.news_item_image, "field 'image'"), R.id.news_item_image, "field 'image'");
    target.status = finder.castView((View) finder.findRequiredView(source, R.id.detail1, "field 'status'"), R.id.detail1, "field 'status'");
    target.tag = finder.castView((View) finder.findRequiredView(source, R.id.tv_newsitem_tag, "field 'tag'"), R.id.tv_newsitem_tag, "field 'tag'");
    target.titile = finder.castView((View) finder.findRequiredView(source, R.id.news_item_title, "field 'titile'"), R.id.news_item_title, "field 'titile'");
    target.follow_count = finder.castView((View) finder.findRequiredView(source, R.id.detail2, "field 'follow_count'"), R.id.detail2, "field 'follow_count'");
    target.question_count = finder.castView((View) finder.findRequiredView(source, R.id.detail3, "field 'question_count'"), R.id.detail3, "field 'question_count'");
    target.detail0 = finder.castView((View) finder.findRequiredView(source, R.id.detail0, "field 'detail0'"), R.id.detail0, "field 'detail0'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.status = null;
    target.tag = null;
    target.titile = null;
    target.follow_count = null;
    target.question_count = null;
    target.detail0 = null;
  }
}
