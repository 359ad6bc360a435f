/*
 * Butter Knife binding for the comment-list fragment. It binds the list, the progress bar and the
 * no-data text from the given root view and attaches no listeners. unbind clears the three fields
 * once, and a repeat call throws.
 */
package com.talvonix.product.comment.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentListFragment_ViewBinding implements Unbinder {
  private CommentListFragment target;

  /**
   * Each lookup is required, so a missing id or wrong view type throws here.
   */
  public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
    this.target = target;

    target.lvCommentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvCommentList'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.nodataTextView = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'nodataTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCommentList = null;
    target.contentInitProgressbar = null;
    target.nodataTextView = null;
  }
}
