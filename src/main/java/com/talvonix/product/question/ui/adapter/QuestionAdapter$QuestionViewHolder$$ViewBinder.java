/*
 * Binds the nine view fields of the question-row holder (two images, the follow button and six
 * text views) to their views in an inflated row, and nulls them on unbind. `bind` finds each id in
 * `source` with `findRequiredView`, then casts it to the field's type, so a row layout without one
 * of these ids cannot be bound.
 */
package com.talvonix.product.question.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.widget.FollowButton;

public class QuestionAdapter$QuestionViewHolder$$ViewBinder<T extends QuestionAdapter.QuestionViewHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * `heade_image` and `image` are cast to `ImageView` and `follow_btn` to `FollowButton`, matching
   * the holder's field types. The remaining fields are `TextView`s.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_photo, "field 'heade_image'");
    target.heade_image = finder.castView(view, R.id.user_photo, "field 'heade_image'");
    view = finder.findRequiredView(source, R.id.question_follow_btn, "field 'follow_btn'");
    target.follow_btn = finder.castView(view, R.id.question_follow_btn, "field 'follow_btn'");
    view = finder.findRequiredView(source, R.id.question_image, "field 'image'");
    target.image = finder.castView(view, R.id.question_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.question_status, "field 'status'");
    target.status = finder.castView(view, R.id.question_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.question_tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.question_tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.question_title, "field 'titile'");
    target.titile = finder.castView(view, R.id.question_title, "field 'titile'");
    view = finder.findRequiredView(source, R.id.question_follow_count, "field 'follow_count'");
    target.follow_count = finder.castView(view, R.id.question_follow_count, "field 'follow_count'");
    view = finder.findRequiredView(source, R.id.question_question_count, "field 'question_count'");
    target.question_count = finder.castView(view, R.id.question_question_count, "field 'question_count'");
    view = finder.findRequiredView(source, R.id.question_user, "field 'userName'");
    target.userName = finder.castView(view, R.id.question_user, "field 'userName'");
  }

  /**
   * Clears all nine fields, including both image views, so the holder no longer points at the
   * row's views. The fields stay null until the next `bind`.
   */
  @Override public void unbind(T target) {
    target.heade_image = null;
    target.follow_btn = null;
    target.image = null;
    target.status = null;
    target.tag = null;
    target.titile = null;
    target.follow_count = null;
    target.question_count = null;
    target.userName = null;
  }
}
