/*
 * Binds DownLoadingFragment's download list, status and empty texts, plus two clickable views,
 * tv_stop and tv_clear, whose clicks go to the fragment's onClick. The constructor looks up each
 * view in turn and throws on a missing id or wrong type. unbind nulls the fields, detaches both
 * listeners and can be called only once.
 */
package com.talvonix.product.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class DownLoadingFragment_ViewBinding implements Unbinder {
  private DownLoadingFragment target;

  /**
   * Kept so unbind can remove listeners from exactly the views they were set on.
   */
  private View tvStopView;

  private View tvClearView;

  public DownLoadingFragment_ViewBinding(final DownLoadingFragment target, View source) {
    this.target = target;

    target.rcDown = Utils.findRequiredViewAsType(source, R.id.rc_down, "field 'rcDown'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tv_stop' and method 'onClick'");
    // tv_stop is bound as a LinearLayout despite its name, so the layout view with that id must be
    // a LinearLayout or the cast fails.
    target.tv_stop = Utils.castView(view, R.id.tv_stop, "field 'tv_stop'", LinearLayout.class);
    tvStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_sta = Utils.findRequiredViewAsType(source, R.id.tv_sta, "field 'tv_sta'", TextView.class);
  }

  @Override
  public void unbind() {
    DownLoadingFragment target = this.target;
    // Repeating unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDown = null;
    target.tv_stop = null;
    target.tv_clear = null;
    target.tv_empty = null;
    target.tv_sta = null;

    // Detaching the listeners stops these views from calling the fragment's onClick after
    // unbinding.
    tvStopView.setOnClickListener(null);
    tvStopView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
