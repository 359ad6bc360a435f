/*
 * Binds UserRankActivity's back image, seven radio buttons, the list and its SpringView container
 * to views under a root view, and sends back-image clicks to the activity's onClick. Lookups
 * happen in the constructor in a fixed order; the first missing or mistyped view throws and leaves
 * the rest unbound. unbind nulls every field, detaches the one listener, and can be called only
 * once.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;

public class UserRankActivity_ViewBinding implements Unbinder {
  private UserRankActivity target;

  private View view7f0801b7;

  public UserRankActivity_ViewBinding(UserRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserRankActivity_ViewBinding(final UserRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fetches the view untyped so that the same instance can be cast into iv_back
    // and also kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0801b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven radio buttons are bound as plain fields; no listeners are attached to them here.
    target.rbSheng = Utils.findRequiredViewAsType(source, R.id.rb_sheng, "field 'rbSheng'", RadioButton.class);
    target.rbCity = Utils.findRequiredViewAsType(source, R.id.rb_city, "field 'rbCity'", RadioButton.class);
    target.rbUnit = Utils.findRequiredViewAsType(source, R.id.rb_unit, "field 'rbUnit'", RadioButton.class);
    target.rbUser = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rbUser'", RadioButton.class);
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
    target.rbYear = Utils.findRequiredViewAsType(source, R.id.rb_year, "field 'rbYear'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
  }

  @Override
  public void unbind() {
    UserRankActivity target = this.target;
    // Guards against a second unbind, which would otherwise work on a target that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rbSheng = null;
    target.rbCity = null;
    target.rbUnit = null;
    target.rbUser = null;
    target.rbDay = null;
    target.rbMonth = null;
    target.rbYear = null;
    target.recyclerView = null;
    target.springview = null;

    // Detaching the listener removes the reference to the activity that this binding's listener
    // holds.
    view7f0801b7.setOnClickListener(null);
    view7f0801b7 = null;
  }
}
