/*
 * Connects a MeFragmentNew2 instance to the views of its inflated layout through ButterKnife. bind
 * looks up each view by resource id in the source and casts it to the type of the matching field
 * on the target. For clickable views it also attaches a listener that forwards every click to the
 * target's single onClick method. unbind clears the same fields again. bind has to run after the
 * layout exists and before the fragment reads any of these fields, and unbind once the fragment no
 * longer uses them.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.view.NewUIRoundImageView;

/**
 * The type parameter T lets this binder serve MeFragmentNew2 or a subclass of it. Each field is
 * assigned directly, so every bound member must be visible from this package rather than private.
 */
public class MeFragmentNew2$$ViewBinder<T extends MeFragmentNew2> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is whatever the finder searches, such as the fragment's root view. Views are bound in
   * three forms below: field plus click listener, field only, and click listener only.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, putting the quoted description in
    // the message. A layout change that drops one of these ids therefore fails at bind time
    // instead of surfacing later as a null field.
    view = finder.findRequiredView(source, R.id.ln_myreader, "field 'ln_myreader' and method 'onClick'");
    // castView checks the found view against the field's declared type. A layout that changes the
    // view class behind this id also fails here, naming the field from the description string.
    target.ln_myreader = finder.castView(view, R.id.ln_myreader, "field 'ln_myreader'");
    // Every listener in this method calls the same target.onClick, so that method has to tell
    // clicks apart by the view it receives. The debouncing base class drops repeat clicks that
    // arrive in rapid succession before handing the view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_leadreader, "field 'ln_leadreader' and method 'onClick'");
    target.ln_leadreader = finder.castView(view, R.id.ln_leadreader, "field 'ln_leadreader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_rank, "field 'ln_rank' and method 'onClick'");
    target.ln_rank = finder.castView(view, R.id.ln_rank, "field 'ln_rank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_book_friend, "field 'ln_book_friend' and method 'onClick'");
    target.ln_book_friend = finder.castView(view, R.id.ln_book_friend, "field 'ln_book_friend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_setting, "field 'ln_setting' and method 'onClick'");
    target.ln_setting = finder.castView(view, R.id.ln_setting, "field 'ln_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as the nickname text get no listener. The lookup and cast are nested
    // in one expression because the view is not needed again afterwards.
    target.tv_nick = finder.castView(finder.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'"), R.id.tv_nick, "field 'tv_nick'");
    view = finder.findRequiredView(source, R.id.ln_qindao, "field 'ln_qindao' and method 'onClick'");
    target.ln_qindao = finder.castView(view, R.id.ln_qindao, "field 'ln_qindao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_message, "field 'ln_message' and method 'onClick'");
    target.ln_message = finder.castView(view, R.id.ln_message, "field 'ln_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_ider, "field 'ln_ider' and method 'onClick'");
    target.ln_ider = finder.castView(view, R.id.ln_ider, "field 'ln_ider'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_shiyong, "field 'ln_shiyong' and method 'onClick'");
    target.ln_shiyong = finder.castView(view, R.id.ln_shiyong, "field 'ln_shiyong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uer_pic, "field 'uer_pic' and method 'onClick'");
    target.uer_pic = finder.castView(view, R.id.uer_pic, "field 'uer_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fields from here to myreaderbtn are bound under ids that differ from the field names,
    // for example score to txtScore and user_level to userLevel. The description string carries
    // the field name, so an error points at the member rather than the id.
    target.txtScore = finder.castView(finder.findRequiredView(source, R.id.score, "field 'txtScore'"), R.id.score, "field 'txtScore'");
    target.txtDepartmentRank = finder.castView(finder.findRequiredView(source, R.id.departmentRank, "field 'txtDepartmentRank'"), R.id.departmentRank, "field 'txtDepartmentRank'");
    target.txtReadBook = finder.castView(finder.findRequiredView(source, R.id.readBook, "field 'txtReadBook'"), R.id.readBook, "field 'txtReadBook'");
    target.txtSetting = finder.castView(finder.findRequiredView(source, R.id.txtSetting, "field 'txtSetting'"), R.id.txtSetting, "field 'txtSetting'");
    target.txtReadTime = finder.castView(finder.findRequiredView(source, R.id.readTime, "field 'txtReadTime'"), R.id.readTime, "field 'txtReadTime'");
    target.qidaotxt = finder.castView(finder.findRequiredView(source, R.id.qidaotxt, "field 'qidaotxt'"), R.id.qidaotxt, "field 'qidaotxt'");
    target.userLevel = finder.castView(finder.findRequiredView(source, R.id.user_level, "field 'userLevel'"), R.id.user_level, "field 'userLevel'");
    // The resource id and the field differ only in case (bindcard versus bindCard). The view still
    // gets the shared click forwarding like the other clickable rows.
    view = finder.findRequiredView(source, R.id.bindcard, "field 'bindCard' and method 'onClick'");
    target.bindCard = finder.castView(view, R.id.bindcard, "field 'bindCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardNo2 = finder.castView(finder.findRequiredView(source, R.id.cardNo2, "field 'cardNo2'"), R.id.cardNo2, "field 'cardNo2'");
    target.myreaderbtn = finder.castView(finder.findRequiredView(source, R.id.myreaderbtn, "field 'myreaderbtn'"), R.id.myreaderbtn, "field 'myreaderbtn'");
    target.dotImageView01 = finder.castView(finder.findRequiredView(source, R.id.iv_light_dots1, "field 'dotImageView01'"), R.id.iv_light_dots1, "field 'dotImageView01'");
    target.dotImageView02 = finder.castView(finder.findRequiredView(source, R.id.iv_light_dots2, "field 'dotImageView02'"), R.id.iv_light_dots2, "field 'dotImageView02'");
    target.vipText = finder.castView(finder.findRequiredView(source, R.id.vip, "field 'vipText'"), R.id.vip, "field 'vipText'");
    target.vipdesc = finder.castView(finder.findRequiredView(source, R.id.vipdesc, "field 'vipdesc'"), R.id.vipdesc, "field 'vipdesc'");
    target.vip2 = finder.castView(finder.findRequiredView(source, R.id.vip2, "field 'vip2'"), R.id.vip2, "field 'vip2'");
    target.vip3 = finder.castView(finder.findRequiredView(source, R.id.vip3, "field 'vip3'"), R.id.vip3, "field 'vip3'");
    // These three ids bind only a click listener and store no field, so unbind has nothing to
    // clear for them. The fragment can reach these views only through the view passed to onClick.
    view = finder.findRequiredView(source, R.id.ln_huati, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_version, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lbxieyi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields assigned in bind are set to null. The click listeners stay attached to their
   * views, so a click delivered afterwards would still reach target.onClick with these fields
   * already null.
   */
  @Override public void unbind(T target) {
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
  }
}
