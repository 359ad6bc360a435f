/*
 * Connects the views of a PlayAudioActivity screen to that activity's fields and routes clicks on
 * eight of them to its handler methods, then undoes both in unbind. It follows the same steps as
 * the PlayAudioActivity2 binding, except that button_play_toggle is stored without a click
 * listener. So no view is kept for the play toggle, and unbind has no play-toggle listener to
 * detach. Construction must come before unbind, and unbind may run only once.
 */
package com.talvonix.product.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shehuan.niv.NiceImageView;
import com.talvonix.product.R;
import com.talvonix.product.widget.FoldTextView;
import com.talvonix.product.widget.HomeTypeBar;
import com.talvonix.product.widget.WordWrapView;
import com.yanzhenjie.sofia.StatusView;

public class PlayAudioActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it and uses the null to reject a repeat call.
   */
  private PlayAudioActivity target;

  /**
   * Kept so unbind can clear the listener on button_play_next. The eight view fields here match
   * the eight listeners set in the constructor, one for one.
   */
  private View view7f0901c9;

  private View view7f0901c8;

  private View view7f090636;

  private View view7f090545;

  private View view7f090646;

  private View view7f090b71;

  private View view7f090b5b;

  private View view7f09055a;

  /**
   * The decor view is the lookup root, so the layout must already be attached to the window when
   * this runs.
   */
  public PlayAudioActivity_ViewBinding(PlayAudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id absent under source, or bound to a view of an unexpected class, makes the matching
   * findRequired call throw. The exception message names the quoted field.
   */
  public PlayAudioActivity_ViewBinding(final PlayAudioActivity target, View source) {
    this.target = target;

    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    // Typed lookup only, with no listener. Any click handling for this view has to be set up
    // outside this class.
    target.button_play_toggle = Utils.findRequiredViewAsType(source, R.id.button_play_toggle, "field 'button_play_toggle'", LinearLayout.class);
    target.img_play_toggle = Utils.findRequiredViewAsType(source, R.id.img_play_toggle, "field 'img_play_toggle'", ImageView.class);
    target.tv_audio_name = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tv_audio_name'", TextView.class);
    target.text_view_progress = Utils.findRequiredViewAsType(source, R.id.text_view_progress, "field 'text_view_progress'", TextView.class);
    target.text_view_duration = Utils.findRequiredViewAsType(source, R.id.text_view_duration, "field 'text_view_duration'", TextView.class);
    target.img_book = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'img_book'", ImageView.class);
    // Declared here, after the plain lookups, because it is first needed for button_play_next.
    // From then on it is reused for each clickable view.
    View view;
    view = Utils.findRequiredView(source, R.id.button_play_next, "field 'button_play_next' and method 'onPlayNextAction'");
    target.button_play_next = Utils.castView(view, R.id.button_play_next, "field 'button_play_next'", LinearLayout.class);
    view7f0901c9 = view;
    // Clicks pass through the debouncing listener. A second click arriving before the main thread
    // has re-enabled clicks is ignored rather than calling onPlayNextAction again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayNextAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play_last, "field 'button_play_last' and method 'onPlayLastAction'");
    target.button_play_last = Utils.castView(view, R.id.button_play_last, "field 'button_play_last'", LinearLayout.class);
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayLastAction(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.rl_audio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'rl_audio'", RelativeLayout.class);
    target.home_bar = Utils.findRequiredViewAsType(source, R.id.home_bar, "field 'home_bar'", HomeTypeBar.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    // The row's click goes to onList, with the tapped view passed as p0.
    view = Utils.findRequiredView(source, R.id.ln_list, "field 'ln_list' and method 'onList'");
    target.ln_list = Utils.castView(view, R.id.ln_list, "field 'ln_list'", LinearLayout.class);
    view7f090636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onList(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_cbs = Utils.findRequiredViewAsType(source, R.id.tv_cbs, "field 'tv_cbs'", TextView.class);
    target.book_img = Utils.findRequiredViewAsType(source, R.id.book_img, "field 'book_img'", NiceImageView.class);
    target.tag_view = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tag_view'", WordWrapView.class);
    target.ftv = Utils.findRequiredViewAsType(source, R.id.ftv, "field 'ftv'", FoldTextView.class);
    target.rv_aboutme = Utils.findRequiredViewAsType(source, R.id.rv_aboutme, "field 'rv_aboutme'", RecyclerView.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ln_timer, "field 'ln_timer' and method 'onTimer'");
    target.ln_timer = Utils.castView(view, R.id.ln_timer, "field 'ln_timer'", LinearLayout.class);
    view7f090646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimer(p0);
      }
    });
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
    // This listener and the two after it all invoke target.onClick. That method receives whichever
    // of tv_commten, tv_all_comments or iv_home was clicked.
    view = Utils.findRequiredView(source, R.id.tv_commten, "field 'tv_commten' and method 'onClick'");
    target.tv_commten = Utils.castView(view, R.id.tv_commten, "field 'tv_commten'", TextView.class);
    view7f090b71 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_comments, "field 'tv_all_comments' and method 'onClick'");
    target.tv_all_comments = Utils.castView(view, R.id.tv_all_comments, "field 'tv_all_comments'", TextView.class);
    view7f090b5b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'iv_home' and method 'onClick'");
    target.iv_home = Utils.castView(view, R.id.iv_home, "field 'iv_home'", ImageView.class);
    view7f09055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view id is statusview while the field is statusView. It is a plain typed lookup, so
    // unbind only needs to null it.
    target.statusView=Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusView'",
            StatusView.class);
  }

  @Override
  public void unbind() {
    PlayAudioActivity target = this.target;
    // Throws on any call after the first, since target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the field clearing, so the binding releases the activity even before the
    // remaining lines run.
    this.target = null;

    // Each field set in the constructor is nulled, so the activity no longer references the views
    // after teardown.
    target.seek_bar = null;
    target.button_play_toggle = null;
    target.img_play_toggle = null;
    target.tv_audio_name = null;
    target.text_view_progress = null;
    target.text_view_duration = null;
    target.img_book = null;
    target.button_play_next = null;
    target.button_play_last = null;
    target.nestedScrollView = null;
    target.rl_audio = null;
    target.home_bar = null;
    target.tv_timer = null;
    target.ln_list = null;
    target.tv_name = null;
    target.rating_bar = null;
    target.tv_author = null;
    target.tv_cbs = null;
    target.book_img = null;
    target.tag_view = null;
    target.ftv = null;
    target.rv_aboutme = null;
    target.rv_comment = null;
    target.iv_back = null;
    target.tv_book_name = null;
    target.ln_timer = null;
    target.rl_img = null;
    target.tv_commten = null;
    target.tv_all_comments = null;
    target.iv_home = null;
    target.statusView=null;

    // Detaching removes the anonymous listener that captured target from the view. Nulling the
    // kept view then leaves the binding with no view references.
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f090636.setOnClickListener(null);
    view7f090636 = null;
    view7f090545.setOnClickListener(null);
    view7f090545 = null;
    view7f090646.setOnClickListener(null);
    view7f090646 = null;
    view7f090b71.setOnClickListener(null);
    view7f090b71 = null;
    view7f090b5b.setOnClickListener(null);
    view7f090b5b = null;
    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
  }
}
