/*
 * Connects IderActivity's feedback-form views to its fields and its click handler. bind looks up
 * each view by id in the source, casts it to the field's widget type and stores it on the target.
 * The back icon, the reply text and the submit button also get a DebouncingOnClickListener that
 * forwards to target.onClick, while the four text inputs are only stored. unbind runs after bind
 * and clears every field bind set, so the activity stops holding the views.
 */
package com.talvonix.product.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class IderActivity$$ViewBinder<T extends IderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method names in its message when the layout
    // has no view with this id, so the layout and the annotated fields must stay in step.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_huifu, "field 'tv_huifu' and method 'onClick'");
    target.tv_huifu = (TextView) finder.castView(view, R.id.tv_huifu, "field 'tv_huifu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_sumbit, "field 'bt_sumbit' and method 'onClick'");
    target.bt_sumbit = (Button) finder.castView(view, R.id.bt_sumbit, "field 'bt_sumbit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ed_email = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_email, "field 'ed_email'"), R.id.ed_email, "field 'ed_email'");
    target.ed_phone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'"), R.id.ed_phone, "field 'ed_phone'");
    target.ed_cont = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_cont, "field 'ed_cont'"), R.id.ed_cont, "field 'ed_cont'");
    // The ed_qq field is bound to the view whose id is QQ, not to one named after the field.
    target.ed_qq = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.QQ, "field 'ed_qq'"), R.id.QQ, "field 'ed_qq'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tv_huifu = null;
    target.bt_sumbit = null;
    target.ed_email = null;
    target.ed_phone = null;
    target.ed_cont = null;
    target.ed_qq = null;
  }
}
