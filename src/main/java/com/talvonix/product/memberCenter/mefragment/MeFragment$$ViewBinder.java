/*
 * Connects MeFragment to its inflated layout. bind looks up each view by id, stores it in the
 * matching MeFragment field, and gives every clickable one a debounced listener that forwards to
 * target.onClick, so the fragment's single onClick switch receives all row and avatar taps. Some
 * views get only a field, and three get only a listener. unbind clears the 28 fields so the
 * fragment stops holding those views after its layout is discarded. bind must run before any
 * fragment code reads the fields, which is why MeFragment calls ButterKnife.bind first in
 * onCreateView.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

/**
 * The type parameter lets the binder serve MeFragment or a subclass, because it writes the
 * package-visible fields directly instead of using reflection.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind, and finder resolves ids inside it. The
   * steps run in a fixed sequence, and the first required view that is missing stops binding with
   * an exception. Every field after that one stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup. Each block overwrites it before the next field or
    // listener uses it.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout. The
    // quoted text names the field and method that needed it, and it becomes part of that
    // exception's message.
    view = finder.findRequiredView(source, R.id.ln_myreader, "field 'ln_myreader' and method 'onClick'");
    target.ln_myreader = finder.castView(view, R.id.ln_myreader, "field 'ln_myreader'");
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onClick once. MeFragment.onClick then applies
    // its own isFastClick check as a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_collection, "field 'my_collection' and method 'onClick'");
    target.my_collection = finder.castView(view, R.id.my_collection, "field 'my_collection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_booklist, "field 'ln_booklist' and method 'onClick'");
    target.ln_booklist = finder.castView(view, R.id.ln_booklist, "field 'ln_booklist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_note, "field 'ln_note' and method 'onClick'");
    target.ln_note = finder.castView(view, R.id.ln_note, "field 'ln_note'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_tag, "field 'ln_tag' and method 'onClick'");
    target.ln_tag = finder.castView(view, R.id.ln_tag, "field 'ln_tag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_leadreader, "field 'ln_leadreader' and method 'onClick'");
    target.ln_leadreader = finder.castView(view, R.id.ln_leadreader, "field 'ln_leadreader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_rank, "field 'ln_rank' and method 'onClick'");
    target.ln_rank = finder.castView(view, R.id.ln_rank, "field 'ln_rank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_book_friend, "field 'ln_book_friend' and method 'onClick'");
    target.ln_book_friend = finder.castView(view, R.id.ln_book_friend, "field 'ln_book_friend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_setting, "field 'ln_setting' and method 'onClick'");
    target.ln_setting = finder.castView(view, R.id.ln_setting, "field 'ln_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_nick is bound as a field with no listener. It is only written by the fragment, and taps
    // on it are not forwarded.
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'");
    target.tv_nick = finder.castView(view, R.id.tv_nick, "field 'tv_nick'");
    view = finder.findRequiredView(source, R.id.ln_qindao, "field 'ln_qindao' and method 'onClick'");
    target.ln_qindao = finder.castView(view, R.id.ln_qindao, "field 'ln_qindao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_message, "field 'ln_message' and method 'onClick'");
    target.ln_message = finder.castView(view, R.id.ln_message, "field 'ln_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_shuping, "field 'ln_shuping' and method 'onClick'");
    target.ln_shuping = finder.castView(view, R.id.ln_shuping, "field 'ln_shuping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_ider, "field 'ln_ider' and method 'onClick'");
    target.ln_ider = finder.castView(view, R.id.ln_ider, "field 'ln_ider'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_shiyong, "field 'ln_shiyong' and method 'onClick'");
    target.ln_shiyong = finder.castView(view, R.id.ln_shiyong, "field 'ln_shiyong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.uer_pic, "field 'uer_pic' and method 'onClick'");
    target.uer_pic = finder.castView(view, R.id.uer_pic, "field 'uer_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_top, "field 'ln_top' and method 'onClick'");
    target.ln_top = finder.castView(view, R.id.ln_top, "field 'ln_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_main, "field 'ln_main' and method 'onClick'");
    target.ln_main = finder.castView(view, R.id.ln_main, "field 'ln_main'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name does not match the layout id here (txtScore is bound to R.id.score). Renaming
    // either side means editing both this lookup and the field's @Bind annotation.
    view = finder.findRequiredView(source, R.id.score, "field 'txtScore'");
    target.txtScore = finder.castView(view, R.id.score, "field 'txtScore'");
    view = finder.findRequiredView(source, R.id.departmentRank, "field 'txtDepartmentRank'");
    target.txtDepartmentRank = finder.castView(view, R.id.departmentRank, "field 'txtDepartmentRank'");
    view = finder.findRequiredView(source, R.id.readBook, "field 'txtReadBook'");
    target.txtReadBook = finder.castView(view, R.id.readBook, "field 'txtReadBook'");
    view = finder.findRequiredView(source, R.id.txtSetting, "field 'txtSetting'");
    target.txtSetting = finder.castView(view, R.id.txtSetting, "field 'txtSetting'");
    view = finder.findRequiredView(source, R.id.iconmessage, "field 'txtIconmessage'");
    target.txtIconmessage = finder.castView(view, R.id.iconmessage, "field 'txtIconmessage'");
    view = finder.findRequiredView(source, R.id.readTime, "field 'txtReadTime'");
    target.txtReadTime = finder.castView(view, R.id.readTime, "field 'txtReadTime'");
    view = finder.findRequiredView(source, R.id.qidaotxt, "field 'qidaotxt'");
    target.qidaotxt = finder.castView(view, R.id.qidaotxt, "field 'qidaotxt'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'userLevel'");
    target.userLevel = finder.castView(view, R.id.user_level, "field 'userLevel'");
    view = finder.findRequiredView(source, R.id.versioninfo, "field 'versionInfo'");
    target.versionInfo = finder.castView(view, R.id.versioninfo, "field 'versionInfo'");
    view = finder.findRequiredView(source, R.id.cardNo2, "field 'cardNo2'");
    target.cardNo2 = finder.castView(view, R.id.cardNo2, "field 'cardNo2'");
    // ln_zuopin, ln_huati and ln_version get listeners but no fields, because the fragment never
    // reads them. They only need to route taps into onClick.
    view = finder.findRequiredView(source, R.id.ln_zuopin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_huati, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_version, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind are not removed and
   * stay on the views until those views themselves are released. Any fragment code that runs after
   * unbind, such as a late network callback, sees these fields as null.
   */
  @Override public void unbind(T target) {
    target.ln_myreader = null;
    target.my_collection = null;
    target.ln_booklist = null;
    target.ln_note = null;
    target.ln_tag = null;
    target.ln_leadreader = null;
    target.ln_rank = null;
    target.ln_book_friend = null;
    target.ln_setting = null;
    target.tv_nick = null;
    target.ln_qindao = null;
    target.ln_message = null;
    target.ln_shuping = null;
    target.ln_ider = null;
    target.ln_shiyong = null;
    target.uer_pic = null;
    target.ln_top = null;
    target.ln_main = null;
    target.txtScore = null;
    target.txtDepartmentRank = null;
    target.txtReadBook = null;
    target.txtSetting = null;
    target.txtIconmessage = null;
    target.txtReadTime = null;
    target.qidaotxt = null;
    target.userLevel = null;
    target.versionInfo = null;
    target.cardNo2 = null;
  }
}
