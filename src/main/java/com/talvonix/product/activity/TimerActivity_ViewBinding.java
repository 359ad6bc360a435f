/*
 * Binds TimerActivity's back image, two switches, two lists and the end-time text to views under a
 * root view, and forwards clicks on the back image to the activity's onClick. The constructor must
 * run before the fields are used, and unbind may run at most once.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class TimerActivity_ViewBinding implements Unbinder {
  private TimerActivity target;

  private View view7f080160;

  public TimerActivity_ViewBinding(TimerActivity target) {
    // The decor view is the root, so call this after setContentView so that the required lookups
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  public TimerActivity_ViewBinding(final TimerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080160 = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run once more, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchTime = Utils.findRequiredViewAsType(source, R.id.switch_time, "field 'switchTime'", Switch.class);
    target.rcTime = Utils.findRequiredViewAsType(source, R.id.rc_time, "field 'rcTime'", RecyclerView.class);
    target.switchPos = Utils.findRequiredViewAsType(source, R.id.switch_pos, "field 'switchPos'", Switch.class);
    target.rcPos = Utils.findRequiredViewAsType(source, R.id.rc_pos, "field 'rcPos'", RecyclerView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
  }

  @Override
  public void unbind() {
    TimerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.switchTime = null;
    target.rcTime = null;
    target.switchPos = null;
    target.rcPos = null;
    target.end_time = null;

    // Detaching the listener releases the activity, which the anonymous listener captured as
    // target.
    view7f080160.setOnClickListener(null);
    view7f080160 = null;
  }
}
