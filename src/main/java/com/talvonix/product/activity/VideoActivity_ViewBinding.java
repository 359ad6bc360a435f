/*
 * Binds VideoActivity's detail views (texts, rating bar, folding text, tag layout, three lists,
 * status view and scroll view) to views found by id under a root view, and wires five clickable
 * views to the activity's single onClick. Each clickable view is also kept in a private field so
 * unbind can detach its listener. Every listener forwards to the same method, so onClick must tell
 * the views apart by their id. unbind clears the fields and listeners and throws if called a
 * second time.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.FoldTextView;
import com.talvonix.product.widget.WordWrapView;
import com.yanzhenjie.sofia.StatusView;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * The five fields below hold the clickable views only for unbind; the activity does not see
   * them.
   */
  private View view7f080198;

  private View view7f0802cb;

  private View view7f0802d4;

  private View view7f0802cd;

  private View view7f0802cc;

  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written; the first missing id throws IllegalStateException with the
   * quoted field description, and the views after it stay unbound.
   */
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    // The download text is both a field and a click source, so it is fetched once untyped, cast
    // into the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_download_bookshelf, "field 'tv_download_bookshelf' and method 'onClick'");
    target.tv_download_bookshelf = Utils.castView(view, R.id.tv_download_bookshelf, "field 'tv_download_bookshelf'", TextView.class);
    view7f0802d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ftv = Utils.findRequiredViewAsType(source, R.id.ftv, "field 'ftv'", FoldTextView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    // Clicks on the all-comments text reach the same onClick as the others, with the clicked view
    // as its argument.
    view = Utils.findRequiredView(source, R.id.tv_all_comments, "field 'tv_all_comments' and method 'onClick'");
    target.tv_all_comments = Utils.castView(view, R.id.tv_all_comments, "field 'tv_all_comments'", TextView.class);
    view7f0802cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.rv_aboutvideo = Utils.findRequiredViewAsType(source, R.id.rv_aboutvideo, "field 'rv_aboutvideo'", RecyclerView.class);
    target.rv_index = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_index'", RecyclerView.class);
    target.tag_view = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tag_view'", WordWrapView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onClick'");
    target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    view7f0802cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onClick'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    view7f0802cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields come from ids whose names differ from the field names: status and
    // playerScroll.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", StatusView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.playerScroll, "field 'scrollView'", NestedScrollView.class);
    // The share view has no field in the activity; it is looked up only to attach the click
    // listener, and view7f080198 is its only reference.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view7f080198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.scrollView = null;

    // All five stored views lose their listeners, each of which captured the activity as target.
    // The order here differs from the binding order, but each clear is independent.
    view7f0802d4.setOnClickListener(null);
    view7f0802d4 = null;
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
    view7f0802cc.setOnClickListener(null);
    view7f0802cc = null;
    view7f0802cb.setOnClickListener(null);
    view7f0802cb = null;
    view7f080198.setOnClickListener(null);
    view7f080198 = null;
  }
}
