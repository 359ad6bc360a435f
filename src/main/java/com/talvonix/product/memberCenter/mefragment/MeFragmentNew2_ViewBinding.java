/*
 * Looks up views under a given root, stores them into the fragment's fields, and wires fifteen
 * clickable views to the fragment's single onClick handler. The constructor does every lookup at
 * once, so each referenced id must exist in the inflated layout or construction fails. Each
 * clickable view is also kept in a private field of this object so that unbind can later detach
 * its listener. unbind reverses the work: it nulls the fragment's view fields and clears the
 * listeners, and it may run only once per instance.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.view.NewUIRoundImageView;

/**
 * The binding holds the fragment only between construction and unbind; a null target marks the
 * bindings as cleared.
 */
public class MeFragmentNew2_ViewBinding implements Unbinder {
  private MeFragmentNew2 target;

  /**
   * Each of these fields holds one clickable view found in the constructor. It is kept only so
   * unbind can remove that view's listener and drop the reference.
   */
  private View view7f09063a;

  private View view7f090635;

  private View view7f09063e;

  private View view7f090627;

  private View view7f090642;

  private View view7f09063d;

  private View view7f090639;

  private View view7f090633;

  private View view7f090643;

  private View view7f090c21;

  private View view7f090122;

  private View view7f090632;

  private View view7f090648;

  private View view7f0905a5;

  private View view7f090624;

  /**
   * source must be the root that contains every listed id. findRequiredView throws, quoting the
   * given description text, when an id is absent, and castView throws when the found view is not
   * of the requested class. So a layout change that renames or retypes a view breaks binding here
   * rather than later.
   */
  public MeFragmentNew2_ViewBinding(final MeFragmentNew2 target, View source) {
    this.target = target;
    
    // One local is reused for each lookup and is read only between its assignment and the listener
    // registration below, so each group of lookup, cast, store and listener steps must stay
    // together in this order.
    View view;
    view = Utils.findRequiredView(source, R.id.ln_myreader, "field 'ln_myreader' and method 'onClick'");
    target.ln_myreader = Utils.castView(view, R.id.ln_myreader, "field 'ln_myreader'", RelativeLayout.class);
    view7f09063a = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending.
    // Every listener here forwards to the same target.onClick, which therefore has to tell the
    // source views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_leadreader, "field 'ln_leadreader' and method 'onClick'");
    target.ln_leadreader = Utils.castView(view, R.id.ln_leadreader, "field 'ln_leadreader'", LinearLayout.class);
    view7f090635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_rank, "field 'ln_rank' and method 'onClick'");
    target.ln_rank = Utils.castView(view, R.id.ln_rank, "field 'ln_rank'", LinearLayout.class);
    view7f09063e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_book_friend, "field 'ln_book_friend' and method 'onClick'");
    target.ln_book_friend = Utils.castView(view, R.id.ln_book_friend, "field 'ln_book_friend'", LinearLayout.class);
    view7f090627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_setting, "field 'ln_setting' and method 'onClick'");
    target.ln_setting = Utils.castView(view, R.id.ln_setting, "field 'ln_setting'", LinearLayout.class);
    view7f090642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method are fetched with a single typed lookup and are not remembered
    // in this object, since unbind only needs to null the fragment field for them.
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ln_qindao, "field 'ln_qindao' and method 'onClick'");
    target.ln_qindao = Utils.castView(view, R.id.ln_qindao, "field 'ln_qindao'", LinearLayout.class);
    view7f09063d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_message, "field 'ln_message' and method 'onClick'");
    target.ln_message = Utils.castView(view, R.id.ln_message, "field 'ln_message'", RelativeLayout.class);
    view7f090639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_ider, "field 'ln_ider' and method 'onClick'");
    target.ln_ider = Utils.castView(view, R.id.ln_ider, "field 'ln_ider'", LinearLayout.class);
    view7f090633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_shiyong, "field 'ln_shiyong' and method 'onClick'");
    target.ln_shiyong = Utils.castView(view, R.id.ln_shiyong, "field 'ln_shiyong'", LinearLayout.class);
    view7f090643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uer_pic, "field 'uer_pic' and method 'onClick'");
    target.uer_pic = Utils.castView(view, R.id.uer_pic, "field 'uer_pic'", NewUIRoundImageView.class);
    view7f090c21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids score, departmentRank and readBook bind to differently named fields. The description
    // string quotes the field name, so an error message points at the fragment field rather than
    // the id.
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'txtScore'", TextView.class);
    target.txtDepartmentRank = Utils.findRequiredViewAsType(source, R.id.departmentRank, "field 'txtDepartmentRank'", TextView.class);
    target.txtReadBook = Utils.findRequiredViewAsType(source, R.id.readBook, "field 'txtReadBook'", TextView.class);
    target.txtSetting = Utils.findRequiredViewAsType(source, R.id.txtSetting, "field 'txtSetting'", ImageView.class);
    target.leftItemReddoc = Utils.findRequiredViewAsType(source, R.id.left_item_reddoc, "field 'leftItemReddoc'", ImageView.class);
    target.txtReadTime = Utils.findRequiredViewAsType(source, R.id.readTime, "field 'txtReadTime'", TextView.class);
    target.qidaotxt = Utils.findRequiredViewAsType(source, R.id.qidaotxt, "field 'qidaotxt'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", TextView.class);
    // The field bindCard differs in case from the id bindcard, which is why the description names
    // the field rather than repeating the id.
    view = Utils.findRequiredView(source, R.id.bindcard, "field 'bindCard' and method 'onClick'");
    target.bindCard = Utils.castView(view, R.id.bindcard, "field 'bindCard'", TextView.class);
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardNo2 = Utils.findRequiredViewAsType(source, R.id.cardNo2, "field 'cardNo2'", TextView.class);
    // myreaderbtn must be a ViewPager and the two dot views must be ImageViews; if the layout
    // supplies another type, the typed lookup fails during construction.
    target.myreaderbtn = Utils.findRequiredViewAsType(source, R.id.myreaderbtn, "field 'myreaderbtn'", ViewPager.class);
    target.dotImageView01 = Utils.findRequiredViewAsType(source, R.id.iv_light_dots1, "field 'dotImageView01'", ImageView.class);
    target.dotImageView02 = Utils.findRequiredViewAsType(source, R.id.iv_light_dots2, "field 'dotImageView02'", ImageView.class);
    target.vipText = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vipText'", TextView.class);
    target.vipdesc = Utils.findRequiredViewAsType(source, R.id.vipdesc, "field 'vipdesc'", TextView.class);
    target.vip2 = Utils.findRequiredViewAsType(source, R.id.vip2, "field 'vip2'", TextView.class);
    target.vip3 = Utils.findRequiredViewAsType(source, R.id.vip3, "field 'vip3'", TextView.class);
    // The last four clickable views have no field on the fragment. They are looked up only to
    // attach the listener, so the description names only the method and unbind reaches them solely
    // through the stored references.
    view = Utils.findRequiredView(source, R.id.ln_huati, "method 'onClick'");
    view7f090632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_version, "method 'onClick'");
    view7f090648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbxieyi, "method 'onClick'");
    view7f0905a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_activity, "method 'onClick'");
    view7f090624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling unbind a second time throws IllegalStateException because target is already null.
   * Callers must pair each binding with exactly one unbind.
   */
  @Override
  public void unbind() {
    // The local copy lets the method keep using the fragment after the field itself has been
    // cleared.
    MeFragmentNew2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so even if a later step threw, a repeat call
    // would still report the bindings as cleared.
    this.target = null;

    // All 28 view fields set in the constructor are nulled, so the fragment no longer references
    // these views after its layout is released.
    target.ln_myreader = null;
    target.ln_leadreader = null;
    target.ln_rank = null;
    target.ln_book_friend = null;
    target.ln_setting = null;
    target.tv_nick = null;
    target.ln_qindao = null;
    target.ln_message = null;
    target.ln_ider = null;
    target.ln_shiyong = null;
    target.uer_pic = null;
    target.txtScore = null;
    target.txtDepartmentRank = null;
    target.txtReadBook = null;
    target.txtSetting = null;
    target.leftItemReddoc = null;
    target.txtReadTime = null;
    target.qidaotxt = null;
    target.userLevel = null;
    target.bindCard = null;
    target.cardNo2 = null;
    target.myreaderbtn = null;
    target.dotImageView01 = null;
    target.dotImageView02 = null;
    target.vipText = null;
    target.vipdesc = null;
    target.vip2 = null;
    target.vip3 = null;

    // Each of the 15 stored clickable views loses its listener, which would otherwise keep the
    // fragment reachable through the anonymous class that captured target. The stored reference is
    // then dropped as well.
    view7f09063a.setOnClickListener(null);
    view7f09063a = null;
    view7f090635.setOnClickListener(null);
    view7f090635 = null;
    view7f09063e.setOnClickListener(null);
    view7f09063e = null;
    view7f090627.setOnClickListener(null);
    view7f090627 = null;
    view7f090642.setOnClickListener(null);
    view7f090642 = null;
    view7f09063d.setOnClickListener(null);
    view7f09063d = null;
    view7f090639.setOnClickListener(null);
    view7f090639 = null;
    view7f090633.setOnClickListener(null);
    view7f090633 = null;
    view7f090643.setOnClickListener(null);
    view7f090643 = null;
    view7f090c21.setOnClickListener(null);
    view7f090c21 = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090632.setOnClickListener(null);
    view7f090632 = null;
    view7f090648.setOnClickListener(null);
    view7f090648 = null;
    view7f0905a5.setOnClickListener(null);
    view7f0905a5 = null;
    view7f090624.setOnClickListener(null);
    view7f090624 = null;
  }
}
