/*
 * Butter Knife binding for the Xz comment-list fragment. It binds the list, the progress bar, the
 * no-data text and two text views, the comment_hot and comment_new ids, with no click handling.
 * All five ids are required, so a layout lacking any of them throws during construction.
 */
package com.talvonix.product.comment.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentListFragmentXz_ViewBinding implements Unbinder {
  private CommentListFragmentXz target;

  /**
   * Has no single-argument form; the fragment must pass its own inflated root view as source.
   */
  public CommentListFragmentXz_ViewBinding(CommentListFragmentXz target, View source) {
    this.target = target;

    target.lvCommentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvCommentList'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.nodataTextView = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'nodataTextView'", TextView.class);
    target.tv_comment_hot = Utils.findRequiredViewAsType(source, R.id.tv_comment_hot, "field 'tv_comment_hot'", TextView.class);
    target.tv_comment_new = Utils.findRequiredViewAsType(source, R.id.tv_comment_new, "field 'tv_comment_new'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentListFragmentXz target = this.target;
    // unbind runs once, and a repeat call throws. The fields are nulled afterwards so the fragment
    // holds no stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCommentList = null;
    target.contentInitProgressbar = null;
    target.nodataTextView = null;
    target.tv_comment_hot = null;
    target.tv_comment_new = null;
  }
}
