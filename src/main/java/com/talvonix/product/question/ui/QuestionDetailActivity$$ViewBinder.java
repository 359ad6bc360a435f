/*
 * Looks up the sixteen header and pager views of the question detail screen by resource id and
 * stores each one in the matching field of the activity. unbind then sets all of those fields back
 * to null. bind must run before any of the fields is read. After unbind, code that touches them
 * gets null. The string passed with each id names the field, so the finder's error message says
 * which binding failed.
 */
package com.talvonix.product.question.ui;

import android.view.View;

import com.talvonix.product.R;

/**
 * The bound on T lets the same binder fill these fields on QuestionDetailActivity or on any
 * subclass of it.
 */
public class QuestionDetailActivity$$ViewBinder<T extends com.talvonix.product.question.ui.QuestionDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is held only until castView stores it
    // in its field.
    View view;
    // findRequiredView throws instead of returning null when source has no such id, so binding
    // stops at the first missing view and every later field stays unset.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'");
    // castView converts the view to the field's declared type; a view of another type fails with a
    // message naming 'mTablayout'.
    target.mTablayout = finder.castView(view, R.id.tablayout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.question_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.question_viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.backdrop, "field 'mBgImageView'");
    target.mBgImageView = finder.castView(view, R.id.backdrop, "field 'mBgImageView'");
    view = finder.findRequiredView(source, R.id.question_title, "field 'mQuestionTitle'");
    target.mQuestionTitle = finder.castView(view, R.id.question_title, "field 'mQuestionTitle'");
    view = finder.findRequiredView(source, R.id.question_follow, "field 'question_follow'");
    target.question_follow = finder.castView(view, R.id.question_follow, "field 'question_follow'");
    view = finder.findRequiredView(source, R.id.question_user_name, "field 'getmQuestionUserName'");
    target.getmQuestionUserName = finder.castView(view, R.id.question_user_name, "field 'getmQuestionUserName'");
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'mQuestionUserDescribe'");
    target.mQuestionUserDescribe = finder.castView(view, R.id.expand_text_view, "field 'mQuestionUserDescribe'");
    view = finder.findRequiredView(source, R.id.question_user_photo, "field 'mQuestionUserPhoto'");
    target.mQuestionUserPhoto = finder.castView(view, R.id.question_user_photo, "field 'mQuestionUserPhoto'");
    view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'comment'");
    // comment is declared as a plain View, so the found view is assigned directly with no cast.
    target.comment = view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.ask_count, "field 'askCountTextView'");
    target.askCountTextView = finder.castView(view, R.id.ask_count, "field 'askCountTextView'");
    view = finder.findRequiredView(source, R.id.follow_count, "field 'followCountTextview'");
    target.followCountTextview = finder.castView(view, R.id.follow_count, "field 'followCountTextview'");
    view = finder.findRequiredView(source, R.id.anwser_count, "field 'anwserCountTextView'");
    target.anwserCountTextView = finder.castView(view, R.id.anwser_count, "field 'anwserCountTextView'");
    view = finder.findRequiredView(source, R.id.status, "field 'statusTextView'");
    target.statusTextView = finder.castView(view, R.id.status, "field 'statusTextView'");
    view = finder.findRequiredView(source, R.id.question_type, "field 'mQuestionType'");
    target.mQuestionType = finder.castView(view, R.id.question_type, "field 'mQuestionType'");
    view = finder.findRequiredView(source, R.id.question_time, "field 'mQuestionTime'");
    target.mQuestionTime = finder.castView(view, R.id.question_time, "field 'mQuestionTime'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to its views, so the old view tree is not
    // kept alive through the activity.
    target.mTablayout = null;
    target.mViewPager = null;
    target.mBgImageView = null;
    target.mQuestionTitle = null;
    target.question_follow = null;
    target.getmQuestionUserName = null;
    target.mQuestionUserDescribe = null;
    target.mQuestionUserPhoto = null;
    target.comment = null;
    target.magicIndicator = null;
    target.askCountTextView = null;
    target.followCountTextview = null;
    target.anwserCountTextView = null;
    target.statusTextView = null;
    target.mQuestionType = null;
    target.mQuestionTime = null;
  }
}
