/*
 * Looks up the progress bar, the news list view and the add icon in source by id, casts each to
 * its field type and stores it on the target fragment; unbind nulls the same three fields. Every
 * lookup is required, so a layout missing any of these ids fails when bind runs instead of leaving
 * a null field.
 */
package com.talvonix.product.campaign.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SideNewsActivityFragment$$ViewBinder<T extends com.talvonix.product.campaign.ui.SideNewsActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.pro_newslist, "field 'progressView'");
    view = finder.findRequiredView(source, R.id.activitylist_fragment, "field 'dataView'");
    target.dataView = finder.castView(view, R.id.activitylist_fragment, "field 'dataView'");
    view = finder.findRequiredView(source, R.id.news_home_add_im, "field 'news_home_add_im'");
    target.news_home_add_im = finder.castView(view, R.id.news_home_add_im, "field 'news_home_add_im'");
  }

  @Override
  public void unbind(T target) {
    target.progressView = null;
    target.dataView = null;
    target.news_home_add_im = null;
  }
}
