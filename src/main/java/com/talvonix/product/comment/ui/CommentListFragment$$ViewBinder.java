/*
 * Looks up the comment list, the loading progress bar and the no-data text by id in the fragment's
 * view and casts each one to its field's type; unbind sets the same three fields back to null.
 */
package com.talvonix.product.comment.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class CommentListFragment$$ViewBinder<T extends CommentListFragment> implements butterknife.ButterKnife.ViewBinder<T> {


  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_list, "field 'lvCommentList'");
    // castView fails if the view found under this id is not a ListViewOfNews.
    target.lvCommentList = finder.castView(view, R.id.comment_list, "field 'lvCommentList'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'nodataTextView'");
    target.nodataTextView = finder.castView(view, R.id.tv_no_data, "field 'nodataTextView'");
  }

  @Override public void unbind(T target) {
    target.lvCommentList = null;
    target.contentInitProgressbar = null;
    target.nodataTextView = null;
  }
}
