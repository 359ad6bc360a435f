/*
 * Connects NewsColumnListFragmentHot's view fields to the views of an inflated layout, and
 * disconnects them again. bind first lets the parent binder fill the inherited fields. It then
 * looks up each view here by resource id, casts it to the field's type and stores it. Six of these
 * views also get click listeners that all forward to the target's single onClick, which tells them
 * apart by view id. unbind reverses the work by calling the parent and then clearing every field
 * bound here.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.view.ThirdTabBarView;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsColumnListFragmentHot$$ViewBinder<T extends NewsColumnListFragmentHot> extends NewsColumnListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Inherited fields are bound by the parent binder, so this method only handles the fields
    // declared on the Hot fragment itself.
    super.bind(finder, target, source);

    // findRequiredView fails at bind time if the id is absent from source, and the quoted
    // description names the field in the error. titleBar is stored as a plain View, so it needs no
    // castView step.
    target.titleBar = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBar'");
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.tv_home_title, "field 'titleName'"), R.id.tv_home_title, "field 'titleName'");
    target.newsListFragment = finder.castView(finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'"), R.id.newslist_fragment, "field 'newsListFragment'");
    target.proNewslist = finder.castView(finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'"), R.id.pro_newslist, "field 'proNewslist'");
    target.addBtn = finder.castView(finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'"), R.id.add_btn, "field 'addBtn'");
    target.thirdColummBg = finder.castView(finder.findRequiredView(source, R.id.third_column_bg, "field 'thirdColummBg'"), R.id.third_column_bg, "field 'thirdColummBg'");
    target.thirdColumnView = finder.castView(finder.findRequiredView(source, R.id.news_third_column, "field 'thirdColumnView'"), R.id.news_third_column, "field 'thirdColumnView'");
    target.layout = finder.castView(finder.findRequiredView(source, R.id.main_news, "field 'layout'"), R.id.main_news, "field 'layout'");
    target.home_toolbar_layout = finder.castView(finder.findRequiredView(source, R.id.home_toolbar_layout, "field 'home_toolbar_layout'"), R.id.home_toolbar_layout, "field 'home_toolbar_layout'");
    target.news_home_add_im = finder.castView(finder.findRequiredView(source, R.id.news_home_add_im, "field 'news_home_add_im'"), R.id.news_home_add_im, "field 'news_home_add_im'");
    target.news_column_fl = finder.castView(finder.findRequiredView(source, R.id.news_column_fl, "field 'news_column_fl'"), R.id.news_column_fl, "field 'news_column_fl'");
    // One variable is reused for the six clickable views, and each of them is both stored in a
    // field and given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.ersishi, "field 'ersishiTxt' and method 'onClick'");
    target.ersishiTxt = finder.castView(view, R.id.ersishi, "field 'ersishiTxt'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap triggers a single
    // reload. Every listener calls the same onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.liuxiaoshi, "field 'liuxiaoshiTxt' and method 'onClick'");
    target.liuxiaoshiTxt = finder.castView(view, R.id.liuxiaoshi, "field 'liuxiaoshiTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.santianshi, "field 'santianshiTxt' and method 'onClick'");
    target.santianshiTxt = finder.castView(view, R.id.santianshi, "field 'santianshiTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.queryview, "field 'querviewImg' and method 'onClick'");
    target.querviewImg = finder.castView(view, R.id.queryview, "field 'querviewImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.commentcout, "field 'commentcoutImg' and method 'onClick'");
    target.commentcoutImg = finder.castView(view, R.id.commentcout, "field 'commentcoutImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sharecout, "field 'sharecoutImg' and method 'onClick'");
    target.sharecoutImg = finder.castView(view, R.id.sharecout, "field 'sharecoutImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The parent clears its own fields first. Nulling the fields below drops this fragment's
    // references to the destroyed view tree, and any later use of them fails with a
    // NullPointerException instead of touching a detached view.
    super.unbind(target);

    target.titleBar = null;
    target.titleName = null;
    target.newsListFragment = null;
    target.proNewslist = null;
    target.addBtn = null;
    target.thirdColummBg = null;
    target.thirdColumnView = null;
    target.layout = null;
    target.home_toolbar_layout = null;
    target.news_home_add_im = null;
    target.news_column_fl = null;
    target.ersishiTxt = null;
    target.liuxiaoshiTxt = null;
    target.santianshiTxt = null;
    target.querviewImg = null;
    target.commentcoutImg = null;
    target.sharecoutImg = null;
  }
}
