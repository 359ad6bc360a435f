/*
 * Connects ReplyCommentView to its layout for ButterKnife: bind finds the required
 * reply_comment_list view in source, casts it and stores it in replyCommentList, and unbind sets
 * that field back to null.
 */
package com.talvonix.product.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class ReplyCommentView$$ViewBinder<T extends com.talvonix.product.comment.view.ReplyCommentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reply_comment_list, "field 'replyCommentList'");
    target.replyCommentList = finder.castView(view, R.id.reply_comment_list, "field 'replyCommentList'");
  }

  @Override public void unbind(T target) {
    target.replyCommentList = null;
  }
}
