/*
 * Binds the views of a VideoActivity layout into the activity's fields and wires its clicks. bind
 * looks up each view by id in source through the Finder and casts it into the matching target
 * field. For five ids it also attaches a DebouncingOnClickListener that forwards to
 * target.onClick, so one handler in the activity serves all of them. unbind nulls the fourteen
 * fields again.
 */
package com.talvonix.product.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.widget.FoldTextView;
import com.talvonix.product.widget.WordWrapView;
import com.yanzhenjie.sofia.StatusView;

/**
 * T is generic so that any subclass of VideoActivity can use this binder. The fields it writes are
 * package-private in VideoActivity, so this class must stay in the same package.
 */
public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent from source, so every
   * id listed here must exist in the layout that source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to whatever view it
    // holds at that moment, so the lookup for an id must come before its setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'rating_bar'");
    target.rating_bar = finder.castView(view, R.id.rating_bar, "field 'rating_bar'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.tv_download_bookshelf, "field 'tv_download_bookshelf' and method 'onClick'");
    target.tv_download_bookshelf = finder.castView(view, R.id.tv_download_bookshelf, "field 'tv_download_bookshelf'");
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // rapid double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ftv, "field 'ftv'");
    target.ftv = finder.castView(view, R.id.ftv, "field 'ftv'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tv_sum'");
    target.tv_sum = finder.castView(view, R.id.tv_sum, "field 'tv_sum'");
    view = finder.findRequiredView(source, R.id.tv_all_comments, "field 'tv_all_comments' and method 'onClick'");
    target.tv_all_comments = finder.castView(view, R.id.tv_all_comments, "field 'tv_all_comments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rv_comment'");
    target.rv_comment = finder.castView(view, R.id.rv_comment, "field 'rv_comment'");
    view = finder.findRequiredView(source, R.id.rv_aboutvideo, "field 'rv_aboutvideo'");
    target.rv_aboutvideo = finder.castView(view, R.id.rv_aboutvideo, "field 'rv_aboutvideo'");
    view = finder.findRequiredView(source, R.id.rv_index, "field 'rv_index'");
    target.rv_index = finder.castView(view, R.id.rv_index, "field 'rv_index'");
    view = finder.findRequiredView(source, R.id.tag_view, "field 'tag_view'");
    target.tag_view = finder.castView(view, R.id.tag_view, "field 'tag_view'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onClick'");
    target.tv_collect = finder.castView(view, R.id.tv_collect, "field 'tv_collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onClick'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here the layout id is status while the field is statusView, so the id and the field name
    // differ.
    view = finder.findRequiredView(source, R.id.status, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status, "field 'statusView'");
    // tv_share has no field; only its click is wired, so the activity can act on it only inside
    // onClick.
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the listeners set in bind stay on the views, and tv_share
   * has nothing to clear.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.rating_bar = null;
    target.tv_author = null;
    target.tv_download_bookshelf = null;
    target.ftv = null;
    target.tv_sum = null;
    target.tv_all_comments = null;
    target.rv_comment = null;
    target.rv_aboutvideo = null;
    target.rv_index = null;
    target.tag_view = null;
    target.tv_collect = null;
    target.tv_comment = null;
    target.statusView = null;
  }
}
