/*
 * Looks up the views of an AudioDetailActivity layout by id and stores them in the activity's
 * fields, failing at once if a required view is missing or has the wrong type. Five of those views
 * also get debounced click listeners that forward to the activity's pnClick or onClick. The
 * binding keeps its own reference to each clickable view so the listeners can still be removed
 * after the activity fields are cleared. unbind undoes all of this and works only once per
 * binding, since a second call finds the target already null and throws.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.FoldTextView;
import com.talvonix.product.widget.WordWrapView;

import pl.droidsonroids.gif.GifImageView;

/**
 *  声音详情
 */
public class AudioDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private AudioDetailActivity target;

  /**
   * These five fields keep the clickable views apart from the activity's fields, because unbind
   * nulls those fields before it detaches the listeners.
   */
  private View view7f090545;

  private View view7f09055a;

  private View view7f090b6c;

  private View view7f090b8c;

  private View view7f090bcf;

  public AudioDetailActivity_ViewBinding(AudioDetailActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's window can be
    // found; the content view must already be set or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AudioDetailActivity_ViewBinding(final AudioDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if R.id.iv_back is absent, naming
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'pnClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090545 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled on the main thread, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pnClick(p0);
      }
    });
    // Plain fields use findRequiredViewAsType, which finds the view and checks its type in one
    // step; only views that also need a listener are kept in a local first.
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'pnClick'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    view7f09055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pnClick(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'", ImageView.class);
    target.tvBookName1 = Utils.findRequiredViewAsType(source, R.id.tv_book_name1, "field 'tvBookName1'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvPress = Utils.findRequiredViewAsType(source, R.id.tv_press, "field 'tvPress'", TextView.class);
    target.rlBookDetail = Utils.findRequiredViewAsType(source, R.id.rl_book_detail, "field 'rlBookDetail'", RelativeLayout.class);
    target.ftv = Utils.findRequiredViewAsType(source, R.id.ftv, "field 'ftv'", FoldTextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tagView'", WordWrapView.class);
    // tvCollect and tvShare go to onClick, while iv_back, ivHome and tvDownloadBookshelf go to
    // pnClick, so each handler must tell its views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view7f090b6c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_bookshelf, "field 'tvDownloadBookshelf' and method 'pnClick'");
    target.tvDownloadBookshelf = Utils.castView(view, R.id.tv_download_bookshelf, "field 'tvDownloadBookshelf'", TextView.class);
    view7f090b8c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view7f090bcf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_list = Utils.findRequiredViewAsType(source, R.id.rb_list, "field 'rb_list'", RadioButton.class);
    target.rb_info = Utils.findRequiredViewAsType(source, R.id.rb_info, "field 'rb_info'", RadioButton.class);
    target.play_gif = Utils.findRequiredViewAsType(source, R.id.play_gif, "field 'play_gif'", GifImageView.class);
  }

  @Override
  public void unbind() {
    AudioDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners drops the anonymous listeners' reference to the activity, which they
    // captured as a final local.
    view7f090545.setOnClickListener(null);
    view7f090545 = null;
    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
    view7f090b6c.setOnClickListener(null);
    view7f090b6c = null;
    view7f090b8c.setOnClickListener(null);
    view7f090b8c = null;
    view7f090bcf.setOnClickListener(null);
    view7f090bcf = null;
  }
}
