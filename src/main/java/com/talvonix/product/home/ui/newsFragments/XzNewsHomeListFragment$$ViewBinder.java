/*
 * Binds the news home list fragment's views to its fields and releases them again. bind looks up
 * each view by resource id in the given source, casts it to the field's declared type and stores
 * it on the target. unbind later sets every one of those same fields to null. The description
 * strings passed with each lookup only name the field in ButterKnife's error message. bind must
 * run before the fragment touches any of these fields, and after unbind they are null again.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.xingzhou.zmd.view.SlideShowView;
import com.talvonix.product.R;
import com.talvonix.product.view.ThirdTabBarView;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class XzNewsHomeListFragment$$ViewBinder<T extends XzNewsHomeListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the field when the layout lacks the id, so
   * every view listed here must exist in the inflated layout. castView then checks the found view
   * against the field type, for example tv_home_title must be a TextView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBar'");
    target.titleBar = view;
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.tv_home_title, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'");
    target.newsListFragment = (ListViewOfNews) finder.castView(view, R.id.newslist_fragment, "field 'newsListFragment'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = (MaterialProgressBar) finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
    target.addBtn = (FloatingActionButton) finder.castView(view, R.id.add_btn, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.third_column_bg, "field 'thirdColummBg'");
    target.thirdColummBg = (LinearLayout) finder.castView(view, R.id.third_column_bg, "field 'thirdColummBg'");
    view = finder.findRequiredView(source, R.id.news_third_column, "field 'thirdColumnView'");
    target.thirdColumnView = (ThirdTabBarView) finder.castView(view, R.id.news_third_column, "field 'thirdColumnView'");
    view = finder.findRequiredView(source, R.id.main_news, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.main_news, "field 'layout'");
    view = finder.findRequiredView(source, R.id.home_toolbar_layout, "field 'home_toolbar_layout'");
    target.home_toolbar_layout = (LinearLayout) finder.castView(view, R.id.home_toolbar_layout, "field 'home_toolbar_layout'");
    view = finder.findRequiredView(source, R.id.news_home_add_im, "field 'news_home_add_im'");
    target.news_home_add_im = (ImageView) finder.castView(view, R.id.news_home_add_im, "field 'news_home_add_im'");
    view = finder.findRequiredView(source, R.id.news_column_fl, "field 'news_column_fl'");
    target.news_column_fl = (FrameLayout) finder.castView(view, R.id.news_column_fl, "field 'news_column_fl'");
    view = finder.findRequiredView(source, R.id.slideView, "field 'slideView'");
    target.slideView = (SlideShowView) finder.castView(view, R.id.slideView, "field 'slideView'");
  }

  /**
   * Clears exactly the twelve fields that bind filled, so the fragment holds no view references
   * after its view is destroyed.
   */
  @Override
  public void unbind(T target) {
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
    target.slideView = null;
  }
}
