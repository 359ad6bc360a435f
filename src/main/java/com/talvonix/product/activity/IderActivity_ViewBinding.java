/*
 * Binds IderActivity's back arrow, reply text, submit button and four text fields by id, routing
 * clicks on the first three to target.onClick through debouncing listeners. Those three views are
 * also kept in this object so unbind can remove their listeners after nulling the activity's
 * fields.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class IderActivity_ViewBinding implements Unbinder {
  private IderActivity target;

  private View backClickView;

  private View huifuClickView;

  private View sumbitClickView;

  public IderActivity_ViewBinding(IderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IderActivity_ViewBinding(final IderActivity target, View source) {
    this.target = target;

    View view;
    // The same view fills the field and receives the listener, so each clickable id is looked up
    // once.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huifu, "field 'tv_huifu' and method 'onClick'");
    target.tv_huifu = Utils.castView(view, R.id.tv_huifu, "field 'tv_huifu'", TextView.class);
    huifuClickView = view;
    // Clicks on the reply text reach the same onClick as the back arrow, which tells them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sumbit, "field 'bt_sumbit' and method 'onClick'");
    target.bt_sumbit = Utils.castView(view, R.id.bt_sumbit, "field 'bt_sumbit'", Button.class);
    sumbitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ed_email = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'ed_email'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_cont = Utils.findRequiredViewAsType(source, R.id.ed_cont, "field 'ed_cont'", EditText.class);
    // The layout id QQ fills the field named ed_qq.
    target.ed_qq = Utils.findRequiredViewAsType(source, R.id.QQ, "field 'ed_qq'", EditText.class);
  }

  @Override
  public void unbind() {
    IderActivity target = this.target;
    // Nulling target first makes a repeated unbind throw rather than touch views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_huifu = null;
    target.bt_sumbit = null;
    target.ed_email = null;
    target.ed_phone = null;
    target.ed_cont = null;
    target.ed_qq = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    huifuClickView.setOnClickListener(null);
    huifuClickView = null;
    sumbitClickView.setOnClickListener(null);
    sumbitClickView = null;
  }
}
