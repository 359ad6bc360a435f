/*
 * Butter Knife binding for the comment activity. It looks up the progress bar and three clickable
 * views, and routes each click to the activity's onClick. It keeps the clicked views so unbind can
 * detach their listeners. unbind nulls every bound field and works only once.
 */
package com.talvonix.product.comment.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View mBackView;

  private View imgBtnCommentView;

  private View listBackView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // An activity has no root passed in, so lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.comment_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.comment_back, "field 'mBack'", LinearLayout.class);
    // Kept only so unbind can remove this listener later.
    mBackView = view;
    // All three views call the same target.onClick with the clicked view, so onClick must tell
    // them apart itself, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment, "field 'imgBtnComment' and method 'onClick'");
    // Bound as a plain View, so no cast is checked.
    target.imgBtnComment = view;
    imgBtnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_list_back, "field 'back' and method 'onClick'");
    target.back = view;
    listBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentInitProgressbar = null;
    target.mBack = null;
    target.imgBtnComment = null;
    target.back = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    mBackView.setOnClickListener(null);
    mBackView = null;
    imgBtnCommentView.setOnClickListener(null);
    imgBtnCommentView = null;
    listBackView.setOnClickListener(null);
    listBackView = null;
  }
}
