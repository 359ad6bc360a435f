/*
 * Connects the views of the comment-list layout to the five annotated fields of a
 * CommentListFragmentXz through ButterKnife. bind looks up each id in the source view and casts it
 * to the field's type. unbind sets the same five fields back to null, so the fragment keeps no
 * references to views once its layout is released.
 */
package com.talvonix.product.comment.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class CommentListFragmentXz$$ViewBinder<T extends com.talvonix.product.comment.ui.CommentListFragmentXz> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so
    // every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.comment_list, "field 'lvCommentList'");
    target.lvCommentList = finder.castView(view, R.id.comment_list, "field 'lvCommentList'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'nodataTextView'");
    target.nodataTextView = finder.castView(view, R.id.tv_no_data, "field 'nodataTextView'");
    view = finder.findRequiredView(source, R.id.tv_comment_hot, "field 'tv_comment_hot'");
    target.tv_comment_hot = finder.castView(view, R.id.tv_comment_hot, "field 'tv_comment_hot'");
    view = finder.findRequiredView(source, R.id.tv_comment_new, "field 'tv_comment_new'");
    target.tv_comment_new = finder.castView(view, R.id.tv_comment_new, "field 'tv_comment_new'");
  }

  @Override
  public void unbind(T target) {
    // Must null exactly the fields that bind assigned; a field added to bind needs a matching line
    // here.
    target.lvCommentList = null;
    target.contentInitProgressbar = null;
    target.nodataTextView = null;
    target.tv_comment_hot = null;
    target.tv_comment_new = null;
  }
}
