/*
 * Wires AudioListFragment's view fields to the views of its inflated layout, and clears them
 * again. bind looks up each id in source through the finder's required lookup, casts the view into
 * the matching field on target, and gives the select and order rows a click listener that forwards
 * to target.onClick. unbind nulls the same fields so the fragment keeps no views after teardown.
 */
package com.talvonix.product.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class AudioListFragment$$ViewBinder<T extends AudioListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings only show up in the error ButterKnife raises when a required view is
   * missing or has the wrong type; they name the field and, for clickable rows, the method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.ln_select, "field 'lnSelect' and method 'onClick'");
    target.lnSelect = finder.castView(view, R.id.ln_select, "field 'lnSelect'");
    // Both clickable rows share target.onClick, which tells them apart by view id;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ln_down_mang, "field 'lnDownMang'");
    target.lnDownMang = finder.castView(view, R.id.ln_down_mang, "field 'lnDownMang'");
    view = finder.findRequiredView(source, R.id.ln_order, "field 'lnOrder' and method 'onClick'");
    target.lnOrder = finder.castView(view, R.id.ln_order, "field 'lnOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rvComment'");
    target.rvComment = finder.castView(view, R.id.rv_comment, "field 'rvComment'");
    view = finder.findRequiredView(source, R.id.ln_list, "field 'lnList'");
    target.lnList = finder.castView(view, R.id.ln_list, "field 'lnList'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_play, "field 'tv_play'");
    target.tv_play = finder.castView(view, R.id.tv_play, "field 'tv_play'");
  }

  /**
   * Must null the same fields that bind assigns, so the fragment drops its references to the
   * destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.tvSum = null;
    target.lnSelect = null;
    target.lnDownMang = null;
    target.lnOrder = null;
    target.rvComment = null;
    target.lnList = null;
    target.checkbox = null;
    target.tv_count = null;
    target.tv_play = null;
  }
}
