/*
 * Connects a RankActivity to its layout: bind finds the back button, the title text, the category
 * RecyclerView and the RelativeLayout that hosts the ranking fragment. It assigns each to the
 * activity's fields and forwards back-button clicks to onClick, and unbind nulls all four fields
 * so the activity holds no views afterwards.
 */
package com.talvonix.product.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class RankActivity$$ViewBinder<T extends RankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Wrapping the click in DebouncingOnClickListener filters rapid repeat taps before they reach
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.recyclerView_type, "field 'recyclerViewType'");
    target.recyclerViewType = finder.castView(view, R.id.recyclerView_type, "field 'recyclerViewType'");
    view = finder.findRequiredView(source, R.id.addView, "field 'addView'");
    target.addView = finder.castView(view, R.id.addView, "field 'addView'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvBookName = null;
    target.recyclerViewType = null;
    target.addView = null;
  }
}
