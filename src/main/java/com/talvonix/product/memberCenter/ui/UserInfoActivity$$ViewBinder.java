/*
 * Connects an inflated UserInfoActivity layout to that activity. bind finds each view by resource
 * id, casts it into the matching activity field, and attaches click forwarding to the activity's
 * single onClick(View), which then switches on the view id. unbind later drops the field
 * references. bind must run before any field is read, and the activity triggers it through
 * ButterKnife.bind(this) right after setContentView.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.view.NewUIRoundImageView;

/**
 * Generic over T, so the same binder serves UserInfoActivity or any subclass of it. Fields are
 * written directly on the target, so they must stay non-private and keep these exact names and
 * types.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if the id is missing from the source layout. The third argument is
   * the text naming the field or method in that error, so the layout and this list must change
   * together. In total 23 fields are bound and 21 views get a click listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every view that both fills a field and takes clicks, so the listener
    // lands on the same object that was just stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView converts the found view to the field's declared type, here ImageView. A layout
    // whose view has another class fails with the given description.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops further debounced clicks until the current one has been
    // posted through. A quick double tap on a row therefore does not open two dialogs or start a
    // screen twice. doClick just hands the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_img, "field 'rlUserImg' and method 'onClick'");
    target.rlUserImg = finder.castView(view, R.id.rl_user_img, "field 'rlUserImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nick, "field 'rlNick' and method 'onClick'");
    target.rlNick = finder.castView(view, R.id.rl_nick, "field 'rlNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one expression with no listener, because they are
    // not among the ids the activity's click handler switches on.
    target.tv_nick = finder.castView(finder.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'"), R.id.tv_nick, "field 'tv_nick'");
    target.tv_username = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'"), R.id.tv_username, "field 'tv_username'");
    target.tv_sex = finder.castView(finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"), R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tv_realname' and method 'onClick'");
    target.tv_realname = finder.castView(view, R.id.tv_realname, "field 'tv_realname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.user_img = finder.castView(finder.findRequiredView(source, R.id.user_img, "field 'user_img'"), R.id.user_img, "field 'user_img'");
    // The layout id tv_bir fills the field tv_birthday. The description carries the field name, so
    // an error points at the Java field rather than the layout id.
    view = finder.findRequiredView(source, R.id.tv_bir, "field 'tv_birthday' and method 'onClick'");
    target.tv_birthday = finder.castView(view, R.id.tv_bir, "field 'tv_birthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_study, "field 'tv_study' and method 'onClick'");
    target.tv_study = finder.castView(view, R.id.tv_study, "field 'tv_study'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_postcode, "field 'tv_postcode' and method 'onClick'");
    target.tv_postcode = finder.castView(view, R.id.tv_postcode, "field 'tv_postcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position' and method 'onClick'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tv_industry' and method 'onClick'");
    target.tv_industry = finder.castView(view, R.id.tv_industry, "field 'tv_industry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_adress = finder.castView(finder.findRequiredView(source, R.id.tv_adress, "field 'tv_adress'"), R.id.tv_adress, "field 'tv_adress'");
    target.tv_phone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
    target.tv_readcard = finder.castView(finder.findRequiredView(source, R.id.tv_readcard, "field 'tv_readcard'"), R.id.tv_readcard, "field 'tv_readcard'");
    target.tv_webchat = finder.castView(finder.findRequiredView(source, R.id.tv_webchat, "field 'tv_webchat'"), R.id.tv_webchat, "field 'tv_webchat'");
    target.tvRlDesc = finder.castView(finder.findRequiredView(source, R.id.tv_rl_desc, "field 'tvRlDesc'"), R.id.tv_rl_desc, "field 'tvRlDesc'");
    view = finder.findRequiredView(source, R.id.re_password, "field 'rePassword' and method 'onClick'");
    target.rePassword = finder.castView(view, R.id.re_password, "field 'rePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_cancle, "field 'bt_cancle' and method 'onClick'");
    target.bt_cancle = finder.castView(view, R.id.bt_cancle, "field 'bt_cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_skip, "field 'iv_skip' and method 'onClick'");
    target.iv_skip = finder.castView(view, R.id.iv_skip, "field 'iv_skip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only need clicks. They get a listener but no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_bir, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_adress, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hob, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wechat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_readcard, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_desc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets all 23 bound fields to null so the activity no longer holds view references. The click
   * listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.rlUserImg = null;
    target.rlNick = null;
    target.rlSex = null;
    target.tv_nick = null;
    target.tv_username = null;
    target.tv_sex = null;
    target.tv_address = null;
    target.tv_realname = null;
    target.user_img = null;
    target.tv_birthday = null;
    target.tv_study = null;
    target.tv_postcode = null;
    target.tv_position = null;
    target.tv_industry = null;
    target.tv_adress = null;
    target.tv_phone = null;
    target.tv_readcard = null;
    target.tv_webchat = null;
    target.tvRlDesc = null;
    target.rePassword = null;
    target.bt_cancle = null;
    target.iv_skip = null;
  }
}
