/*
 * Connects the views of NewsActivityDetailActivity's layout to its fields and its click handler,
 * and clears those fields again on unbind. bind finds each required view by id in the source,
 * casts it to the field's type and, for the seven clickable controls, sends clicks to the one
 * OnClick method, which tells them apart by view id. unbind takes the same target and drops every
 * view reference that bind set.
 */
package com.talvonix.product.campaign.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

/**
 * Generic over T so that subclasses of the activity reuse the same binding. The fields are
 * assigned directly from this class, so they have to stay visible within the package.
 */
public class NewsActivityDetailActivity$$ViewBinder<T extends NewsActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the field and method description when the
    // id is missing. A layout change that removes any of these ids therefore breaks bind as soon
    // as it runs.
    view = finder.findRequiredView(source, R.id.view_btn_left, "field 'backBtn' and method 'OnClick'");
    target.backBtn = finder.castView(view, R.id.view_btn_left, "field 'backBtn'");
    // Each listener is a debouncing one, so a repeat click that lands before the debounce resets
    // is dropped. The clicked view is passed on so that OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "field 'shareBtn' and method 'OnClick'");
    target.shareBtn = finder.castView(view, R.id.btn_share, "field 'shareBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_image, "field 'commentBtn' and method 'OnClick'");
    target.commentBtn = finder.castView(view, R.id.comment_image, "field 'commentBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_btn_collect, "field 'collectBtn' and method 'OnClick'");
    target.collectBtn = finder.castView(view, R.id.view_btn_collect, "field 'collectBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_btn_collect_cancle, "field 'cancleCollectBtn' and method 'OnClick'");
    target.cancleCollectBtn = finder.castView(view, R.id.view_btn_collect_cancle, "field 'cancleCollectBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.join_activity, "field 'joinActivity' and method 'OnClick'");
    target.joinActivity = finder.castView(view, R.id.join_activity, "field 'joinActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_activity, "field 'commentActivity' and method 'OnClick'");
    target.commentActivity = finder.castView(view, R.id.comment_activity, "field 'commentActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The remaining views get no click handler and are only stored. content_init and its progress
    // bar are kept as plain View, so they need no cast.
    target.mLayoutNewDetal = finder.castView((View) finder.findRequiredView(source, R.id.ll_webview, "field 'mLayoutNewDetal'"), R.id.ll_webview, "field 'mLayoutNewDetal'");
    target.webViewInit = (View) finder.findRequiredView(source, R.id.content_init, "field 'webViewInit'");
    target.nfProgressBar = (View) finder.findRequiredView(source, R.id.content_init_progressbar1, "field 'nfProgressBar'");
    target.joinIcon = finder.castView((View) finder.findRequiredView(source, R.id.join_icon, "field 'joinIcon'"), R.id.join_icon, "field 'joinIcon'");
    target.joinLayout = finder.castView((View) finder.findRequiredView(source, R.id.join_layout, "field 'joinLayout'"), R.id.join_layout, "field 'joinLayout'");
    target.commentNumText = finder.castView((View) finder.findRequiredView(source, R.id.view_bottom_comment_num, "field 'commentNumText'"), R.id.view_bottom_comment_num, "field 'commentNumText'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the target keeps no view references after unbind. Any
    // later use of these fields in the activity would find null.
    target.backBtn = null;
    target.shareBtn = null;
    target.commentBtn = null;
    target.collectBtn = null;
    target.cancleCollectBtn = null;
    target.joinActivity = null;
    target.commentActivity = null;
    target.mLayoutNewDetal = null;
    target.webViewInit = null;
    target.nfProgressBar = null;
    target.joinIcon = null;
    target.joinLayout = null;
    target.commentNumText = null;
  }
}
