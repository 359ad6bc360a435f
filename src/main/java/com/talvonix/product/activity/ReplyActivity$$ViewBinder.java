/*
 * Connects ReplyActivity's annotated fields to the views in its inflated layout, and clears them
 * again. bind looks up each id with findRequiredView, which fails with an error naming the field
 * when the id is absent. castView then checks the view's type before the view is assigned.
 * ReplyActivity runs this through ButterKnife.bind right after setContentView. Only iv_back and
 * tv_submit also get click handlers, both forwarding to target.onClick, and unbind nulls every
 * field that bind set.
 */
package com.talvonix.product.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.view.CircleImageView;

public class ReplyActivity$$ViewBinder<T extends ReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared local keeps the looked-up view, so the same instance receives both the field
    // assignment and the click listener.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which hands the
    // view to the activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields are looked up, type-checked and assigned, with no listener.
    target.tvBookName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'"), R.id.tv_book_name, "field 'tvBookName'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.springview = (SpringView) finder.castView((View) finder.findRequiredView(source, R.id.springview, "field 'springview'"), R.id.springview, "field 'springview'");
    target.img_book = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_book, "field 'img_book'"), R.id.img_book, "field 'img_book'");
    target.book_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.book_name, "field 'book_name'"), R.id.book_name, "field 'book_name'");
    // The layout must hold a CircleImageView at this id, or castView fails with the field name in
    // its message.
    target.user_img = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_img, "field 'user_img'"), R.id.user_img, "field 'user_img'");
    target.user_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
    target.user_level = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_level, "field 'user_level'"), R.id.user_level, "field 'user_level'");
    target.tv_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    target.rating_bar = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rating_bar, "field 'rating_bar'"), R.id.rating_bar, "field 'rating_bar'");
    target.user_comment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_comment, "field 'user_comment'"), R.id.user_comment, "field 'user_comment'");
    // layout_com is only looked up and assigned here; bind attaches no listener to it.
    target.layout_com = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_com, "field 'layout_com'"), R.id.layout_com, "field 'layout_com'");
    target.linear_com = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_com, "field 'linear_com'"), R.id.linear_com, "field 'linear_com'");
    target.textview_com = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_com, "field 'textview_com'"), R.id.textview_com, "field 'textview_com'");
    // Clicks on tv_submit are debounced here and are also filtered by ColumnUtils.isFastClick
    // inside the activity.
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_empty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'"), R.id.tv_empty, "field 'tv_empty'");
    target.tv_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'"), R.id.tv_count, "field 'tv_count'");
  }

  /**
   * After unbind the activity holds no view references, so reading these fields afterwards gives
   * null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvBookName = null;
    target.recyclerView = null;
    target.springview = null;
    target.img_book = null;
    target.book_name = null;
    target.user_img = null;
    target.user_name = null;
    target.user_level = null;
    target.tv_time = null;
    target.rating_bar = null;
    target.user_comment = null;
    target.layout_com = null;
    target.linear_com = null;
    target.textview_com = null;
    target.tv_submit = null;
    target.tv_empty = null;
    target.tv_count = null;
  }
}
