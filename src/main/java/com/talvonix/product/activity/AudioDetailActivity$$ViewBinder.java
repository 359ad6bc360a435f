/*
 * Binds AudioDetailActivity's view fields to its inflated layout and routes five of those views'
 * clicks back into the activity. bind looks up each view by resource id through the ButterKnife
 * Finder, casts it into the matching field on the target, and for iv_back, ivHome, tvCollect,
 * tvDownloadBookshelf and tvShare installs a listener that forwards to pnClick or onClick. unbind
 * clears the same twenty-two fields. Every lookup is findRequiredView, so bind has to run after
 * the activity has set its content view.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.widget.FoldTextView;
import com.talvonix.product.widget.WordWrapView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Generic in T so the same binder also serves subclasses of AudioDetailActivity; ButterKnife finds
 * this class by its $$ViewBinder name when the activity calls ButterKnife.bind(this).
 */
public class AudioDetailActivity$$ViewBinder<T extends AudioDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field assignment and a click listener, so the
    // looked-up view is not searched for twice.
    View view;
    // The description string is what ButterKnife puts in the exception it throws when a required
    // view is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'pnClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches pnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pnClick(p0);
      }
    });
    // Views that only need a field are found and cast in one expression, with no listener.
    target.tvBookName = finder.castView(finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'"), R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'pnClick'");
    target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pnClick(p0);
      }
    });
    target.iv = finder.castView(finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
    target.tvLine2 = finder.castView(finder.findRequiredView(source, R.id.tv_line2, "field 'tvLine2'"), R.id.tv_line2, "field 'tvLine2'");
    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    target.ivBookCover = finder.castView(finder.findRequiredView(source, R.id.iv_book_cover, "field 'ivBookCover'"), R.id.iv_book_cover, "field 'ivBookCover'");
    target.tvBookName1 = finder.castView(finder.findRequiredView(source, R.id.tv_book_name1, "field 'tvBookName1'"), R.id.tv_book_name1, "field 'tvBookName1'");
    target.tvAuthor = finder.castView(finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'"), R.id.tv_author, "field 'tvAuthor'");
    target.ratingBar = finder.castView(finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'"), R.id.rating_bar, "field 'ratingBar'");
    target.tvPress = finder.castView(finder.findRequiredView(source, R.id.tv_press, "field 'tvPress'"), R.id.tv_press, "field 'tvPress'");
    target.rlBookDetail = finder.castView(finder.findRequiredView(source, R.id.rl_book_detail, "field 'rlBookDetail'"), R.id.rl_book_detail, "field 'rlBookDetail'");
    target.ftv = finder.castView(finder.findRequiredView(source, R.id.ftv, "field 'ftv'"), R.id.ftv, "field 'ftv'");
    target.tagView = finder.castView(finder.findRequiredView(source, R.id.tag_view, "field 'tagView'"), R.id.tag_view, "field 'tagView'");
    // tvCollect and tvShare forward to onClick, while back, home and download go to pnClick,
    // matching the two @OnClick groups on the activity.
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_download_bookshelf, "field 'tvDownloadBookshelf' and method 'pnClick'");
    target.tvDownloadBookshelf = finder.castView(view, R.id.tv_download_bookshelf, "field 'tvDownloadBookshelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = finder.castView(finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'"), R.id.rl_bottom, "field 'rlBottom'");
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    target.rb_list = finder.castView(finder.findRequiredView(source, R.id.rb_list, "field 'rb_list'"), R.id.rb_list, "field 'rb_list'");
    target.rb_info = finder.castView(finder.findRequiredView(source, R.id.rb_info, "field 'rb_info'"), R.id.rb_info, "field 'rb_info'");
    // play_gif gets only its field here; its click listener is set in the activity's onCreate.
    target.play_gif = finder.castView(finder.findRequiredView(source, R.id.play_gif, "field 'play_gif'"), R.id.play_gif, "field 'play_gif'");
  }

  /**
   * Clears the field references only; the listeners stay attached to the views, which are no
   * longer referenced from the activity afterwards.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tvBookName = null;
    target.ivHome = null;
    target.iv = null;
    target.tvLine2 = null;
    target.rlTitle = null;
    target.ivBookCover = null;
    target.tvBookName1 = null;
    target.tvAuthor = null;
    target.ratingBar = null;
    target.tvPress = null;
    target.rlBookDetail = null;
    target.ftv = null;
    target.tagView = null;
    target.tvCollect = null;
    target.tvDownloadBookshelf = null;
    target.tvShare = null;
    target.rlBottom = null;
    target.radioGroup = null;
    target.rb_list = null;
    target.rb_info = null;
    target.play_gif = null;
  }
}
