/*
 * Butter Knife binding for the comment-reply activity. It binds the progress bar, a back view, the
 * reply list and the comment layout, with no click handling. unbind nulls the four fields once,
 * and a second call throws.
 */
package com.talvonix.product.comment.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentReplyListActivity_ViewBinding implements Unbinder {
  private CommentReplyListActivity target;

  public CommentReplyListActivity_ViewBinding(CommentReplyListActivity target) {
    // Looks up views under the window's decor view; this needs the activity's content already set.
    this(target, target.getWindow().getDecorView());
  }

  public CommentReplyListActivity_ViewBinding(CommentReplyListActivity target, View source) {
    this.target = target;

    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    // Bound as a plain View with no listener here, so any back behaviour must be set up by the
    // activity itself.
    target.backBtn = Utils.findRequiredView(source, R.id.comment_back, "field 'backBtn'");
    target.replyList = Utils.findRequiredViewAsType(source, R.id.reply_list, "field 'replyList'", ListView.class);
    target.comment_layout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'comment_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentReplyListActivity target = this.target;
    // Guards against double unbinding; the target is cleared before the fields so a later call
    // sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentInitProgressbar = null;
    target.backBtn = null;
    target.replyList = null;
    target.comment_layout = null;
  }
}
