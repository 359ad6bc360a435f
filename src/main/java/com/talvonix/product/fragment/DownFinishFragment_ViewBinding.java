/*
 * Binds DownFinishFragment's list, count text, select-all checkbox, top and edit bars and
 * empty-state text from a source view. It also binds four clickable views (ln_mag, ln_all,
 * tv_cancle, tv_delet) and sends all their clicks to one onClick method on the fragment. The
 * constructor performs every lookup in sequence, so any missing id or wrong view type aborts
 * binding with an exception. unbind first clears the fragment's fields and then unregisters the
 * four listeners through the View references kept here.
 */
package com.talvonix.product.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class DownFinishFragment_ViewBinding implements Unbinder {
  private DownFinishFragment target;

  /**
   * These four fields hold the raw clicked views only so unbind can detach their listeners. The
   * fragment's typed fields are nulled before that happens.
   */
  private View lnMagView;

  private View lnAllView;

  private View tvCancleView;

  private View tvDeletView;

  public DownFinishFragment_ViewBinding(final DownFinishFragment target, View source) {
    this.target = target;

    target.rc_finish = Utils.findRequiredViewAsType(source, R.id.rc_finish, "field 'rc_finish'", RecyclerView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ln_mag, "field 'ln_mag' and method 'onClick'");
    // ln_mag is cast to TextView, so the view with that id in the layout must be a TextView or
    // castView fails.
    target.ln_mag = Utils.castView(view, R.id.ln_mag, "field 'ln_mag'", TextView.class);
    lnMagView = view;
    // Each click listener calls the same onClick, so the fragment must tell the four views apart
    // from the View it receives. Debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ln_all, "field 'ln_all' and method 'onClick'");
    target.ln_all = Utils.castView(view, R.id.ln_all, "field 'ln_all'", LinearLayout.class);
    lnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delet, "field 'tv_delet' and method 'onClick'");
    target.tv_delet = Utils.castView(view, R.id.tv_delet, "field 'tv_delet'", TextView.class);
    tvDeletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    DownFinishFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_finish = null;
    target.tv_count = null;
    target.ln_mag = null;
    target.check_all = null;
    target.ln_all = null;
    target.tv_cancle = null;
    target.rl_top = null;
    target.rl_edit = null;
    target.tv_delet = null;
    target.tv_empty = null;

    // This runs after the fields are nulled but still works, because the listeners are removed
    // through this class's own copies of the views.
    lnMagView.setOnClickListener(null);
    lnMagView = null;
    lnAllView.setOnClickListener(null);
    lnAllView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvDeletView.setOnClickListener(null);
    tvDeletView = null;
  }
}
