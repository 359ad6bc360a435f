/*
 * Connects the fields of CommentBaseActivity.ViewHolder to views found by id in the inflated
 * comment dialog layout, and sends clicks on the left and right comment buttons to its onClick.
 * ButterKnife.bind in the ViewHolder constructor finds this class by its name and calls bind;
 * unbind nulls the same eleven fields.
 */
package com.talvonix.product.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

/**
 * Binds CommentBaseActivity.ViewHolder's views by id and routes its clicks, as the annotations on its fields and methods say.
 */
public class CommentBaseActivity$ViewHolder$$ViewBinder<T extends com.talvonix.product.base.CommentBaseActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with a message naming the field, when the id is missing from the
    // layout. A layout change that drops any of these ids therefore fails at bind time rather than
    // with a later null.
    view = finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
    // castView casts to the field's declared type and throws with this description if the view has
    // another class.
    target.bottom_sheet_dialog_layout = finder.castView(view, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
    view = finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
    // DebouncingOnClickListener drops a click that arrives while another click's dispatch is still
    // pending, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText'");
    target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
    // Both buttons share one onClick, which tells them apart by view id; the right one is the send
    // action.
    view = finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit'");
    target.commentInitEdit = finder.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'");
    view = finder.findRequiredView(source, R.id.commit_photo, "field 'commitPhoto'");
    target.commitPhoto = finder.castView(view, R.id.commit_photo, "field 'commitPhoto'");
    view = finder.findRequiredView(source, R.id.commite_photo_remove, "field 'commitePhotoRemove'");
    target.commitePhotoRemove = finder.castView(view, R.id.commite_photo_remove, "field 'commitePhotoRemove'");
    view = finder.findRequiredView(source, R.id.commit_camera, "field 'commitCamera'");
    target.commitCamera = finder.castView(view, R.id.commit_camera, "field 'commitCamera'");
    view = finder.findRequiredView(source, R.id.commit_gallery, "field 'commitGallery'");
    target.commitGallery = finder.castView(view, R.id.commit_gallery, "field 'commitGallery'");
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
    view = finder.findRequiredView(source, R.id.layout_location, "field 'locationLayout'");
    target.locationLayout = finder.castView(view, R.id.layout_location, "field 'locationLayout'");
  }

  /**
   * Clears only the fields; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.commentInitEdit = null;
    target.commitPhoto = null;
    target.commitePhotoRemove = null;
    target.commitCamera = null;
    target.commitGallery = null;
    target.photoLayout = null;
    target.locationLayout = null;
  }
}
