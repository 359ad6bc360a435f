/*
 * Binds the seven views of one reply row into a ReplyToMeAdapter.ViewHolder, and releases them
 * again. ViewHolder's constructor calls ButterKnife.bind, which uses this binder. bind finds each
 * id as a required view, so a row layout without one of them fails at bind time, then casts the
 * view to the type of the named field. The pair for article_title fills the field of that exact
 * name. unbind sets all seven fields back to null, so a holder used after unbind has no views.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

// Generated code from Butter Knife. Do not modify!
public class ReplyToMeListFragment$ReplyToMeAdapter$ViewHolder$$ViewBinder<T extends com.talvonix.product.memberCenter.ui.fragments.ReplyToMeListFragment.ReplyToMeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in the row view given as source.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reply_content, "field 'replyContent'");
    target.replyContent = finder.castView(view, R.id.reply_content, "field 'replyContent'");
    view = finder.findRequiredView(source, R.id.reply_user_name, "field 'replyUserName'");
    target.replyUserName = finder.castView(view, R.id.reply_user_name, "field 'replyUserName'");
    view = finder.findRequiredView(source, R.id.reply_user_photo, "field 'replyUserPhoto'");
    target.replyUserPhoto = finder.castView(view, R.id.reply_user_photo, "field 'replyUserPhoto'");
    view = finder.findRequiredView(source, R.id.original_content, "field 'originalContent'");
    target.originalContent = finder.castView(view, R.id.original_content, "field 'originalContent'");
    view = finder.findRequiredView(source, R.id.reply_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.reply_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.article_title, "field 'article_title'");
    target.article_title = finder.castView(view, R.id.article_title, "field 'article_title'");
    view = finder.findRequiredView(source, R.id.original_content_username, "field 'originalContentUser'");
    target.originalContentUser = finder.castView(view, R.id.original_content_username, "field 'originalContentUser'");
  }

  /**
   * Fields are cleared in the same set as bound.
   */
  @Override public void unbind(T target) {
    target.replyContent = null;
    target.replyUserName = null;
    target.replyUserPhoto = null;
    target.originalContent = null;
    target.timeView = null;
    target.article_title = null;
    target.originalContentUser = null;
  }
}
