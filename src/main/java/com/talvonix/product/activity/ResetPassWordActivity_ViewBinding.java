/*
 * Looks up ResetPassWordActivity's seven views by id under a root view, stores them in the
 * activity's fields, and clears those fields on unbind. No click listeners are attached here, so
 * unbind only nulls the fields.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class ResetPassWordActivity_ViewBinding implements Unbinder {
  private ResetPassWordActivity target;

  public ResetPassWordActivity_ViewBinding(ResetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws if the id is absent from the root or the view has a
   * different type, and the quoted field description appears in the message.
   */
  public ResetPassWordActivity_ViewBinding(ResetPassWordActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edYzm = Utils.findRequiredViewAsType(source, R.id.ed_yzm, "field 'edYzm'", EditText.class);
    target.edNewPw = Utils.findRequiredViewAsType(source, R.id.ed_new_pw, "field 'edNewPw'", EditText.class);
    target.edCofPw = Utils.findRequiredViewAsType(source, R.id.ed_cof_pw, "field 'edCofPw'", EditText.class);
    target.tvUpdata = Utils.findRequiredViewAsType(source, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPassWordActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBookName = null;
    target.tvName = null;
    target.edYzm = null;
    target.edNewPw = null;
    target.edCofPw = null;
    target.tvUpdata = null;
  }
}
