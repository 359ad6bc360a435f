/*
 * Connects the personal-info screen's layout views to fields on PersonalInfoActivity and sends
 * their clicks to that activity's single onClick method. The constructor looks up each view under
 * a root view, stores it in the activity field it belongs to, and for clickable views attaches a
 * debouncing listener that forwards the tapped view to target.onClick. Each clickable view is also
 * kept in a private field of this class so that unbind can remove its listener later. Binding must
 * run after the layout exists, and unbind must run at most once, after which the activity's view
 * fields are null.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.view.CircleImageView;
import com.talvonix.product.widget.ShSwitchView;
import com.talvonix.product.widget.TypefaceEditText;
import com.talvonix.product.widget.TypefaceTextView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and clicks; it is set to null by unbind, so null here means
   * the bindings are already cleared.
   */
  private PersonalInfoActivity target;

  /**
   * Each view2131... field holds one view that has a click listener, and exists only so unbind can
   * detach that listener; views bound without a listener are not stored in this class.
   */
  private View view2131756978;

  private View view2131756430;

  private View view2131756434;

  private View view2131756438;

  private View view2131756441;

  private View view2131756447;

  private View view2131756458;

  private View view2131756452;

  private View view2131756462;

  private View view2131756427;

  private View view2131756425;

  private View view2131756422;

  private View view2131756419;

  private View view2131756418;

  private View view2131756420;

  private View view2131756421;

  /**
   * Searches the window's decor view, so every lookup covers the whole window; the activity's
   * content view must already be set, or the first required lookup fails.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because each anonymous listener below captures it and calls
   * target.onClick from inside doClick.
   */
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is looked up into it, cast into the activity
    // field if one exists, saved in its view2131... field, and then given its listener.
    View view;
    // findRequiredView throws if the id is not found under source, and the quoted description is
    // used to name the field and method in that error; imgRightSubmit takes the plain View with no
    // cast.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = view;
    view2131756978 = view;
    // Every listener in this constructor calls the same target.onClick, so onClick has to tell
    // views apart by the clicked view p0, for example by its id; ButterKnife's
    // DebouncingOnClickListener also drops a second tap on any debounced view that comes before
    // the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, and is used here because
    // this view gets no click handler.
    target.personalInfoHead = Utils.findRequiredViewAsType(source, R.id.personal_info_head, "field 'personalInfoHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_change_head, "field 'personalInfoChangeHead' and method 'onClick'");
    // The lookup and the cast are separate here because the untyped view is still needed for the
    // listener and for view2131756430; castView throws if the view is not a RelativeLayout.
    target.personalInfoChangeHead = Utils.castView(view, R.id.personal_info_change_head, "field 'personalInfoChangeHead'", RelativeLayout.class);
    view2131756430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personalInfoEtUserName = Utils.findRequiredViewAsType(source, R.id.personal_info_et_username, "field 'personalInfoEtUserName'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname' and method 'onClick'");
    // The nickname field is typed as a TypefaceTextView, so a view with a different type under
    // this id makes castView throw.
    target.personalInfoEtNickname = Utils.castView(view, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'", TypefaceTextView.class);
    view2131756434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personalInfoEtEmail = Utils.findRequiredViewAsType(source, R.id.personal_info_et_email, "field 'personalInfoEtEmail'", TypefaceEditText.class);
    // These three bind buttons are stored as plain View with no cast and no listener, so taps on
    // them are not sent to onClick by this binding.
    target.personalInfoBtnBindQQ = Utils.findRequiredView(source, R.id.personal_info_btn_bind_qq, "field 'personalInfoBtnBindQQ'");
    target.personalInfoBtnBindWechat = Utils.findRequiredView(source, R.id.personal_info_btn_bind_wechat, "field 'personalInfoBtnBindWechat'");
    target.personalInfoBtnBindWeibo = Utils.findRequiredView(source, R.id.personal_info_btn_bind_weibo, "field 'personalInfoBtnBindWeibo'");
    // The mobile-phone edit text is clickable as well, so a tap on it goes to onClick like a
    // button press and arrives as p0.
    view = Utils.findRequiredView(source, R.id.et_mobilephone, "field 'personalInfoEtMoilephone' and method 'onClick'");
    target.personalInfoEtMoilephone = Utils.castView(view, R.id.et_mobilephone, "field 'personalInfoEtMoilephone'", TypefaceEditText.class);
    view2131756438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personal_info_btn_bind_third_account = Utils.findRequiredView(source, R.id.personal_info_btn_bind_third_account, "field 'personal_info_btn_bind_third_account'");
    // The QQ, WeChat and Weibo image views are each cast to ImageView and given their own
    // listener, separate from the plain bind-button fields above.
    view = Utils.findRequiredView(source, R.id.personal_info_btn_bind_qq_img, "field 'img_qq' and method 'onClick'");
    target.img_qq = Utils.castView(view, R.id.personal_info_btn_bind_qq_img, "field 'img_qq'", ImageView.class);
    view2131756441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_btn_bind_wechat_img, "field 'img_wechat' and method 'onClick'");
    target.img_wechat = Utils.castView(view, R.id.personal_info_btn_bind_wechat_img, "field 'img_wechat'", ImageView.class);
    view2131756447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_btn_bind_weibo_img, "field 'img_weibo' and method 'onClick'");
    target.img_weibo = Utils.castView(view, R.id.personal_info_btn_bind_weibo_img, "field 'img_weibo'", ImageView.class);
    view2131756458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Example: a tap on the logout Button calls target.onClick with that Button as p0, and onClick
    // decides what to do from that argument.
    view = Utils.findRequiredView(source, R.id.personal_info_btn_logout, "field 'personalInfoLogout' and method 'onClick'");
    target.personalInfoLogout = Utils.castView(view, R.id.personal_info_btn_logout, "field 'personalInfoLogout'", Button.class);
    view2131756452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_et_sex, "field 'personalSex' and method 'onClick'");
    target.personalSex = Utils.castView(view, R.id.personal_info_et_sex, "field 'personalSex'", TypefaceEditText.class);
    view2131756462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_et_birthday, "field 'personalBirthday' and method 'onClick'");
    target.personalBirthday = Utils.castView(view, R.id.personal_info_et_birthday, "field 'personalBirthday'", TypefaceEditText.class);
    view2131756427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three ShSwitchView toggles and the sns layout get no listener here, so any change
    // handling for them has to be set up on the activity side.
    target.wechatSwitch = Utils.findRequiredViewAsType(source, R.id.wechant_switch, "field 'wechatSwitch'", ShSwitchView.class);
    target.qqSwitch = Utils.findRequiredViewAsType(source, R.id.qq_switch, "field 'qqSwitch'", ShSwitchView.class);
    target.SinaSwitch = Utils.findRequiredViewAsType(source, R.id.sina_switch, "field 'SinaSwitch'", ShSwitchView.class);
    target.snsLayout = Utils.findRequiredViewAsType(source, R.id.sns_layout, "field 'snsLayout'", LinearLayout.class);
    // The activity has no field for this view; it is bound only for its click, so view2131756425
    // is the only reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.personal_info_btn_edit_password, "method 'onClick'");
    view2131756425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_btn_bind_main_account, "method 'onClick'");
    view2131756422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left header button and the three right header images are also bound by click only and go
    // through the same onClick.
    view = Utils.findRequiredView(source, R.id.view_btn_left, "method 'onClick'");
    view2131756419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img1, "method 'onClick'");
    view2131756418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img2, "method 'onClick'");
    view2131756420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img3, "method 'onClick'");
    view2131756421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and detaches every listener this constructor attached.
   */
  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call fails at this check because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's view fields to null makes any later use of them after unbind fail
    // with a NullPointerException instead of reaching views that are no longer in use.
    target.imgRightSubmit = null;
    target.personalInfoHead = null;
    target.personalInfoChangeHead = null;
    target.personalInfoEtUserName = null;
    target.personalInfoEtNickname = null;
    target.personalInfoEtEmail = null;
    target.personalInfoBtnBindQQ = null;
    target.personalInfoBtnBindWechat = null;
    target.personalInfoBtnBindWeibo = null;
    target.personalInfoEtMoilephone = null;
    target.personal_info_btn_bind_third_account = null;
    target.img_qq = null;
    target.img_wechat = null;
    target.img_weibo = null;
    target.personalInfoLogout = null;
    target.personalSex = null;
    target.personalBirthday = null;
    target.wechatSwitch = null;
    target.qqSwitch = null;
    target.SinaSwitch = null;
    target.snsLayout = null;

    // Removing the listeners is needed because each anonymous listener holds target, so a view
    // that outlives this binding would otherwise keep the activity reachable; after this the
    // stored views are released too.
    view2131756978.setOnClickListener(null);
    view2131756978 = null;
    view2131756430.setOnClickListener(null);
    view2131756430 = null;
    view2131756434.setOnClickListener(null);
    view2131756434 = null;
    view2131756438.setOnClickListener(null);
    view2131756438 = null;
    view2131756441.setOnClickListener(null);
    view2131756441 = null;
    view2131756447.setOnClickListener(null);
    view2131756447 = null;
    view2131756458.setOnClickListener(null);
    view2131756458 = null;
    view2131756452.setOnClickListener(null);
    view2131756452 = null;
    view2131756462.setOnClickListener(null);
    view2131756462 = null;
    view2131756427.setOnClickListener(null);
    view2131756427 = null;
    view2131756425.setOnClickListener(null);
    view2131756425 = null;
    view2131756422.setOnClickListener(null);
    view2131756422 = null;
    view2131756419.setOnClickListener(null);
    view2131756419 = null;
    view2131756418.setOnClickListener(null);
    view2131756418 = null;
    view2131756420.setOnClickListener(null);
    view2131756420 = null;
    view2131756421.setOnClickListener(null);
    view2131756421 = null;
  }
}
