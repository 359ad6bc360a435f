/*
 * Connects AudioDetailFragment's four annotated view fields to views in an inflated layout and
 * routes taps on the two text views to the fragment's onClick. bind looks up each id through the
 * Finder, which requires the view to exist, casts it to the field's type and assigns it to the
 * target. unbind nulls the same four fields, so the two methods must change together whenever a
 * binding is added.
 */
package com.talvonix.product.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class AudioDetailFragment$$ViewBinder<T extends com.talvonix.product.fragment.AudioDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_aboutme, "field 'rvAboutme'");
    target.rvAboutme = finder.castView(view, R.id.rv_aboutme, "field 'rvAboutme'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    // Both listeners pass the tapped view to the same onClick, which tells the comment link and
    // the all-comments link apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_usercomment, "field 'rvUsercomment'");
    target.rvUsercomment = finder.castView(view, R.id.rv_usercomment, "field 'rvUsercomment'");
    view = finder.findRequiredView(source, R.id.tv_all_comments, "field 'tvAllComments' and method 'onClick'");
    target.tvAllComments = finder.castView(view, R.id.tv_all_comments, "field 'tvAllComments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvAboutme = null;
    target.tvComment = null;
    target.rvUsercomment = null;
    target.tvAllComments = null;
  }
}
