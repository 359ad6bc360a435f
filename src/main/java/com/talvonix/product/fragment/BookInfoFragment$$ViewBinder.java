/*
 * Connects BookInfoFragment's nine annotated view fields to the views of an inflated layout. bind
 * looks up each id through the Finder, which requires the view to be present, casts it to the
 * declared field type and assigns it to the target. No listeners are set here, because the
 * fragment wires its own tap handler. unbind nulls the same nine fields, so the fragment holds no
 * view references after its layout is released.
 */
package com.talvonix.product.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.widget.FoldTextView;

public class BookInfoFragment$$ViewBinder<T extends BookInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_book_cover, "field 'ivBookCover'");
    target.ivBookCover = finder.castView(view, R.id.iv_book_cover, "field 'ivBookCover'");
    view = finder.findRequiredView(source, R.id.tv_book_name1, "field 'tvBookName1'");
    target.tvBookName1 = finder.castView(view, R.id.tv_book_name1, "field 'tvBookName1'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tv_press, "field 'tvPress'");
    target.tvPress = finder.castView(view, R.id.tv_press, "field 'tvPress'");
    view = finder.findRequiredView(source, R.id.rl_book_detail, "field 'rlBookDetail'");
    target.rlBookDetail = finder.castView(view, R.id.rl_book_detail, "field 'rlBookDetail'");
    // ftv is assigned like any other view, so the layout must use FoldTextView, or a subclass of
    // it, for the ftv id.
    view = finder.findRequiredView(source, R.id.ftv, "field 'ftv'");
    target.ftv = finder.castView(view, R.id.ftv, "field 'ftv'");
    view = finder.findRequiredView(source, R.id.ln_detail, "field 'ln_detail'");
    target.ln_detail = finder.castView(view, R.id.ln_detail, "field 'ln_detail'");
  }

  /**
   * Must clear every field that bind sets; any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.ivBookCover = null;
    target.tvBookName1 = null;
    target.tvAuthor = null;
    target.ratingBar = null;
    target.tvSize = null;
    target.tvPress = null;
    target.rlBookDetail = null;
    target.ftv = null;
    target.ln_detail = null;
  }
}
