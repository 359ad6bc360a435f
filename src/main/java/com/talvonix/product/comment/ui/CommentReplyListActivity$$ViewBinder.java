/*
 * Binds the four annotated view fields of CommentReplyListActivity through ButterKnife. bind finds
 * each required id in the source and casts it, except the back button, which is stored as a plain
 * View. unbind nulls all four fields again.
 */
package com.talvonix.product.comment.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class CommentReplyListActivity$$ViewBinder<T extends com.talvonix.product.comment.ui.CommentReplyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its quoted field name if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.comment_back, "field 'backBtn'");
    target.backBtn = view;
    view = finder.findRequiredView(source, R.id.reply_list, "field 'replyList'");
    target.replyList = finder.castView(view, R.id.reply_list, "field 'replyList'");
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'comment_layout'");
    target.comment_layout = finder.castView(view, R.id.comment_layout, "field 'comment_layout'");
  }

  @Override
  public void unbind(T target) {
    target.contentInitProgressbar = null;
    target.backBtn = null;
    target.replyList = null;
    target.comment_layout = null;
  }
}
