/*
 * Connects the views of a PlayAudioActivity2 screen to that activity's fields. It also routes
 * clicks on nine of those views to the activity's handler methods, and undoes both in unbind. The
 * constructor looks up each view under a root view, checks its class and stores it on the target.
 * For each clickable view it also keeps the view in a private field and attaches a debouncing
 * listener that calls back into the target. unbind may run only once after construction: it clears
 * the target's view fields, then detaches every listener through the kept views.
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

public class PlayAudioActivity2_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PlayAudioActivity2 target;

  /**
   * Keeps the play-toggle view so unbind can remove its listener. The same holds for each of the
   * nine view fields below: without them, a listener that captured target would stay on its view
   * after teardown.
   */
  private View view7f0901ca;

  private View view7f0901c9;

  private View view7f0901c8;

  private View view7f090636;

  private View view7f090545;

  private View view7f090646;

  private View view7f090b71;

  private View view7f090b5b;

  private View view7f09055a;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set. Otherwise the first required lookup throws.
   */
  public PlayAudioActivity2_ViewBinding(PlayAudioActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every findRequired call throws if source has no view with that id or the view has the wrong
   * class. The quoted description goes into the exception message. A layout missing any of these
   * ids therefore fails here rather than leaving a null field behind.
   */
  public PlayAudioActivity2_ViewBinding(final PlayAudioActivity2 target, View source) {
    this.target = target;

    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    // Reused for each clickable view. The view is found untyped first so that one reference can be
    // cast into the target's field, kept for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.button_play_toggle, "field 'button_play_toggle' and method 'onPlayToggleAction'");
    target.button_play_toggle = Utils.castView(view, R.id.button_play_toggle, "field 'button_play_toggle'", LinearLayout.class);
    view7f0901ca = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has run
    // on the main thread. A fast double tap therefore reaches onPlayToggleAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on unchanged.
        target.onPlayToggleAction(p0);
      }
    });
    target.img_play_toggle = Utils.findRequiredViewAsType(source, R.id.img_play_toggle, "field 'img_play_toggle'", ImageView.class);
    target.tv_audio_name = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tv_audio_name'", TextView.class);
    target.text_view_progress = Utils.findRequiredViewAsType(source, R.id.text_view_progress, "field 'text_view_progress'", TextView.class);
    target.text_view_duration = Utils.findRequiredViewAsType(source, R.id.text_view_duration, "field 'text_view_duration'", TextView.class);
    target.img_book = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'img_book'", ImageView.class);
    // Same pattern as the play toggle: the typed field, the kept view for unbind and the listener
    // all come from one lookup.
    view = Utils.findRequiredView(source, R.id.button_play_next, "field 'button_play_next' and method 'onPlayNextAction'");
    target.button_play_next = Utils.castView(view, R.id.button_play_next, "field 'button_play_next'", LinearLayout.class);
    view7f0901c9 = view;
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
    // ln_list's listener calls onList, while the list row's own field keeps the LinearLayout type
    // used for it in the layout check.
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
    // tv_commten, tv_all_comments and iv_home all call the same onClick method. The view passed as
    // p0 is the only argument that differs between the three.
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
    // Looked up by the id statusview but stored in statusView. It has no listener, so unbind only
    // nulls the field.
    target.statusView=Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    PlayAudioActivity2 target = this.target;
    // A second call throws here before any field is touched, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referencing the activity whatever happens in the lines
    // below.
    this.target = null;

    // Every field the constructor filled is nulled, including those with listeners, so the
    // activity holds no views after teardown.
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

    // Removing the listener drops the anonymous class that captured target. Nulling the kept view
    // afterwards leaves the binding holding no views at all.
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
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
