/*
 * Connects PlayAudioActivity2's fields to the views of its layout and routes nine clickable views
 * to seven handlers: play toggle, next, previous, list, back, timer, and a shared onClick used by
 * three views. Every lookup is required and checks the field's type. unbind undoes only the field
 * assignments. Any change to the layout's ids or view types must be matched here, or binding fails
 * as the activity starts.
 */
package com.talvonix.product.audio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

// Generated code from Butter Knife. Do not modify!
public class PlayAudioActivity2$$ViewBinder<T extends PlayAudioActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each annotated view in the inflated layout and assigns it to the activity's field.
   * findRequiredView throws when an id is absent, so every id here must exist in
   * activity_play_audio.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for each lookup. Ids that also bind a method get their click
    // listener right after the field is set.
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seek_bar'");
    // castView throws if the found view's type does not match the field, so changing a field's
    // type means changing the layout element too.
    target.seek_bar = finder.castView(view, R.id.seek_bar, "field 'seek_bar'");
    // The description names both the field and its handler, so the error for a missing id also
    // shows which click action depended on it.
    view = finder.findRequiredView(source, R.id.button_play_toggle, "field 'button_play_toggle' and method 'onPlayToggleAction'");
    // castView returns the field's type through generics, so no explicit cast appears in the
    // assignment.
    target.button_play_toggle = finder.castView(view, R.id.button_play_toggle, "field 'button_play_toggle'");
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
    // posts a re-enable, so a double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Each anonymous listener captures target, which is why bind declares it final.
      @Override public void doClick(View p0) {
        target.onPlayToggleAction(p0);
      }
    });
    // Bound as a field only; no click handler is attached to this view here.
    view = finder.findRequiredView(source, R.id.img_play_toggle, "field 'img_play_toggle'");
    target.img_play_toggle = finder.castView(view, R.id.img_play_toggle, "field 'img_play_toggle'");
    view = finder.findRequiredView(source, R.id.tv_audio_name, "field 'tv_audio_name'");
    target.tv_audio_name = finder.castView(view, R.id.tv_audio_name, "field 'tv_audio_name'");
    view = finder.findRequiredView(source, R.id.text_view_progress, "field 'text_view_progress'");
    target.text_view_progress = finder.castView(view, R.id.text_view_progress, "field 'text_view_progress'");
    view = finder.findRequiredView(source, R.id.text_view_duration, "field 'text_view_duration'");
    target.text_view_duration = finder.castView(view, R.id.text_view_duration, "field 'text_view_duration'");
    view = finder.findRequiredView(source, R.id.img_book, "field 'img_book'");
    target.img_book = finder.castView(view, R.id.img_book, "field 'img_book'");
    // Next and previous each have their own handler, unlike the three views further down that
    // share onClick.
    view = finder.findRequiredView(source, R.id.button_play_next, "field 'button_play_next' and method 'onPlayNextAction'");
    target.button_play_next = finder.castView(view, R.id.button_play_next, "field 'button_play_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlayNextAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_play_last, "field 'button_play_last' and method 'onPlayLastAction'");
    target.button_play_last = finder.castView(view, R.id.button_play_last, "field 'button_play_last'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlayLastAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.rl_audio, "field 'rl_audio'");
    target.rl_audio = finder.castView(view, R.id.rl_audio, "field 'rl_audio'");
    view = finder.findRequiredView(source, R.id.home_bar, "field 'home_bar'");
    target.home_bar = finder.castView(view, R.id.home_bar, "field 'home_bar'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
    view = finder.findRequiredView(source, R.id.ln_list, "field 'ln_list' and method 'onList'");
    target.ln_list = finder.castView(view, R.id.ln_list, "field 'ln_list'");
    // ln_list's listener hands the container view to onList. Taps on its children reach it only
    // when those children do not take the click themselves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onList(p0);
      }
    });
    // Each lookup is independent, so reordering these pairs changes only which missing id is
    // reported first.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'rating_bar'");
    target.rating_bar = finder.castView(view, R.id.rating_bar, "field 'rating_bar'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.tv_cbs, "field 'tv_cbs'");
    target.tv_cbs = finder.castView(view, R.id.tv_cbs, "field 'tv_cbs'");
    view = finder.findRequiredView(source, R.id.book_img, "field 'book_img'");
    target.book_img = finder.castView(view, R.id.book_img, "field 'book_img'");
    view = finder.findRequiredView(source, R.id.tag_view, "field 'tag_view'");
    target.tag_view = finder.castView(view, R.id.tag_view, "field 'tag_view'");
    view = finder.findRequiredView(source, R.id.ftv, "field 'ftv'");
    target.ftv = finder.castView(view, R.id.ftv, "field 'ftv'");
    view = finder.findRequiredView(source, R.id.rv_aboutme, "field 'rv_aboutme'");
    target.rv_aboutme = finder.castView(view, R.id.rv_aboutme, "field 'rv_aboutme'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rv_comment'");
    target.rv_comment = finder.castView(view, R.id.rv_comment, "field 'rv_comment'");
    // Back is handled by onBack, separately from iv_home, which goes through onClick.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBack'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tv_book_name'");
    target.tv_book_name = finder.castView(view, R.id.tv_book_name, "field 'tv_book_name'");
    // Like ln_list, ln_timer is both a field and a click source; one findRequiredView serves both.
    view = finder.findRequiredView(source, R.id.ln_timer, "field 'ln_timer' and method 'onTimer'");
    target.ln_timer = finder.castView(view, R.id.ln_timer, "field 'ln_timer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimer(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rl_img'");
    target.rl_img = finder.castView(view, R.id.rl_img, "field 'rl_img'");
    // tv_commten, tv_all_comments and iv_home all call onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.tv_commten, "field 'tv_commten' and method 'onClick'");
    target.tv_commten = finder.castView(view, R.id.tv_commten, "field 'tv_commten'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_comments, "field 'tv_all_comments' and method 'onClick'");
    target.tv_all_comments = finder.castView(view, R.id.tv_all_comments, "field 'tv_all_comments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home, "field 'iv_home' and method 'onClick'");
    target.iv_home = finder.castView(view, R.id.iv_home, "field 'iv_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is statusView while the id is statusview. The name string is used only in the
    // error thrown when the view is missing.
    view = finder.findRequiredView(source, R.id.statusview, "field 'statusView'");
    // This is the last binding. If statusview is missing, every field above is already assigned
    // when the error is thrown, so the activity is left partly bound.
    target.statusView = finder.castView(view, R.id.statusview, "field 'statusView'");
  }

  /**
   * Clears every bound field so the activity keeps no reference to the views. Code that runs after
   * this sees null views.
   */
  @Override public void unbind(T target) {
    // Fields are nulled in the order bind set them. The click listeners stay on the views, so a
    // click that arrives after unbind still calls the activity's handler.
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
    // statusView is cleared last. Keep this list in step with bind so that every field set there
    // is released here.
    target.statusView = null;
  }
}
