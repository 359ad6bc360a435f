/*
 * Binds the fragment's layout views. bind looks up each required view by its resource id in the
 * source, casts it to the field's declared type and writes it straight into the fragment's fields.
 * unbind resets the same eleven fields to null. findRequiredView raises an error naming the field
 * when an id is absent, so every id listed here must exist in the inflated layout.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

/**
 * The type parameter lets one binder serve NewsColumnListFragment and its subclasses. The fields
 * are assigned directly, so they cannot be private.
 */
public class NewsColumnListFragment$$ViewBinder<T extends NewsColumnListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleBar is declared as a plain View, so it is assigned without castView. Every other field
    // goes through castView, which reports the field description if the view has a different type.
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBar'");
    target.titleBar = view;
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.tv_home_title, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.newslist_fragment, "field 'newsListFragment'");
    target.newsListFragment = finder.castView(view, R.id.newslist_fragment, "field 'newsListFragment'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.third_column_bg, "field 'thirdColummBg'");
    target.thirdColummBg = finder.castView(view, R.id.third_column_bg, "field 'thirdColummBg'");
    view = finder.findRequiredView(source, R.id.news_third_column, "field 'thirdColumnView'");
    target.thirdColumnView = finder.castView(view, R.id.news_third_column, "field 'thirdColumnView'");
    view = finder.findRequiredView(source, R.id.main_news, "field 'layout'");
    target.layout = finder.castView(view, R.id.main_news, "field 'layout'");
    view = finder.findRequiredView(source, R.id.home_toolbar_layout, "field 'home_toolbar_layout'");
    target.home_toolbar_layout = finder.castView(view, R.id.home_toolbar_layout, "field 'home_toolbar_layout'");
    view = finder.findRequiredView(source, R.id.news_home_add_im, "field 'news_home_add_im'");
    target.news_home_add_im = finder.castView(view, R.id.news_home_add_im, "field 'news_home_add_im'");
    view = finder.findRequiredView(source, R.id.news_column_fl, "field 'news_column_fl'");
    target.news_column_fl = finder.castView(view, R.id.news_column_fl, "field 'news_column_fl'");
  }

  @Override
  public void unbind(T target) {
    // ButterKnife.unbind calls this from the fragment's onDestroyView. After it runs, the
    // fragment's view fields are null, which is why its callbacks test them before use.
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
  }
}
