/*
 * Binds MyBookListActivity's view fields to views found by id under a root view, and routes clicks
 * on the back image to the activity's onClick. The constructor does all the lookups and attaches
 * the listener. unbind reverses both, and it may be called only once.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class MyBookListActivity_ViewBinding implements Unbinder {
  private MyBookListActivity target;

  private View view7f0801b7;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has set its
   * content view; otherwise the required lookups below find nothing and throw.
   */
  public MyBookListActivity_ViewBinding(MyBookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBookListActivity_ViewBinding(final MyBookListActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept only so unbind can remove the listener, which holds the activity through the captured
    // target.
    view7f0801b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_my_list = Utils.findRequiredViewAsType(source, R.id.rb_my_list, "field 'rb_my_list'", RadioButton.class);
    target.rb_sc_list = Utils.findRequiredViewAsType(source, R.id.rb_sc_list, "field 'rb_sc_list'", RadioButton.class);
    target.rb_jx_list = Utils.findRequiredViewAsType(source, R.id.rb_jx_list, "field 'rb_jx_list'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MyBookListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.iv_back = null;
    target.radioGroup = null;
    target.rb_my_list = null;
    target.rb_sc_list = null;
    target.rb_jx_list = null;

    view7f0801b7.setOnClickListener(null);
    view7f0801b7 = null;
  }
}
