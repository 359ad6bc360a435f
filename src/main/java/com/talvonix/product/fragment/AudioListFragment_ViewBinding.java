/*
 * Connects AudioListFragment's text, list, checkbox and layout fields to views found in a source
 * view. It also routes clicks on ln_select and ln_order to the fragment's single onClick method.
 * The constructor does all lookups and listener registration in order, so a missing id stops it
 * part-way with an exception. unbind nulls the fragment's fields, detaches both listeners and
 * clears target, so it may run only once.
 */
package com.talvonix.product.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class AudioListFragment_ViewBinding implements Unbinder {
  private AudioListFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View lnSelectView;

  private View lnOrderView;

  public AudioListFragment_ViewBinding(final AudioListFragment target, View source) {
    this.target = target;

    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent. The description names both the field and the
    // onClick method this view feeds, so the error message says which binding needed it.
    view = Utils.findRequiredView(source, R.id.ln_select, "field 'lnSelect' and method 'onClick'");
    target.lnSelect = Utils.castView(view, R.id.ln_select, "field 'lnSelect'", LinearLayout.class);
    lnSelectView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a burst of clicks reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lnDownMang = Utils.findRequiredViewAsType(source, R.id.ln_down_mang, "field 'lnDownMang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ln_order, "field 'lnOrder' and method 'onClick'");
    target.lnOrder = Utils.castView(view, R.id.ln_order, "field 'lnOrder'", LinearLayout.class);
    lnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.lnList = Utils.findRequiredViewAsType(source, R.id.ln_list, "field 'lnList'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // tv_play is bound as a LinearLayout despite its name, so the layout view with that id must be
    // a LinearLayout or the cast fails.
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AudioListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSum = null;
    target.lnSelect = null;
    target.lnDownMang = null;
    target.lnOrder = null;
    target.rvComment = null;
    target.lnList = null;
    target.checkbox = null;
    target.tv_count = null;
    target.tv_play = null;

    // Clearing the listeners drops their references to the fragment, so these views stop calling
    // into it after unbinding.
    lnSelectView.setOnClickListener(null);
    lnSelectView = null;
    lnOrderView.setOnClickListener(null);
    lnOrderView = null;
  }
}
