/*
 * Looks up the seven views of ResetPassWordActivity's layout by id, checks each one's type and
 * assigns it to the matching field, attaching no click listeners. bind needs every id to be
 * present in the layout, because findRequiredView fails otherwise, and unbind nulls the same seven
 * fields.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class ResetPassWordActivity$$ViewBinder<T extends ResetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each assignment does a lookup, then a castView type check, then the store into the field.
    target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvBookName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'"), R.id.tv_book_name, "field 'tvBookName'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.edYzm = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_yzm, "field 'edYzm'"), R.id.ed_yzm, "field 'edYzm'");
    target.edNewPw = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_new_pw, "field 'edNewPw'"), R.id.ed_new_pw, "field 'edNewPw'");
    target.edCofPw = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_cof_pw, "field 'edCofPw'"), R.id.ed_cof_pw, "field 'edCofPw'");
    target.tvUpdata = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_updata, "field 'tvUpdata'"), R.id.tv_updata, "field 'tvUpdata'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity keeps no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvBookName = null;
    target.tvName = null;
    target.edYzm = null;
    target.edNewPw = null;
    target.edCofPw = null;
    target.tvUpdata = null;
  }
}
