/*
 * Connects the three view fields of MyCommentListFragmentOld to their layout ids. bind looks up
 * each required view in the source, casts it to the field's type and stores it on the target.
 * unbind clears the same three fields, so the two methods must list the same fields.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MyCommentListFragmentOld$$ViewBinder<T extends com.talvonix.product.memberCenter.ui.fragments.MyCommentListFragmentOld> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the label ButterKnife puts in its error when the id is missing or
    // the view cannot be cast.
    view = finder.findRequiredView(source, R.id.tv_mycomment_no, "field 'tvMycommentNo'");
    target.tvMycommentNo = (TextView) finder.castView(view, R.id.tv_mycomment_no, "field 'tvMycommentNo'");
    view = finder.findRequiredView(source, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'");
    target.lvMemberCenterMycomment = (ListViewOfNews) finder.castView(view, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = (MaterialProgressBar) finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
  }

  /**
   * Mirrors bind field for field, so the target keeps no view references after unbind.
   */
  @Override
  public void unbind(T target) {
    target.tvMycommentNo = null;
    target.lvMemberCenterMycomment = null;
    target.contentInitProgressbar = null;
  }
}
