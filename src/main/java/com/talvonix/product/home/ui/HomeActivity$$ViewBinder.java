/*
 * Binds the eight view fields of HomeActivity to views in its layout and clears them again. bind
 * looks up each id in the given source through the finder as a required view, casts it to the
 * field's declared type and stores it. unbind sets every one of those fields back to null. The
 * quoted field name passed with each id lets a failed lookup or cast report which field it was.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for all eight lookups. It holds each found view only until the
    // cast on the next line stores it in the target.
    View view;
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    target.layoutError = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view = finder.findRequiredView(source, R.id.container, "field 'layoutContainer'");
    target.layoutContainer = (FrameLayout) finder.castView(view, R.id.container, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.help_image, "field 'help_image'");
    target.help_image = (ImageView) finder.castView(view, R.id.help_image, "field 'help_image'");
    view = finder.findRequiredView(source, R.id.gv_home_bottom, "field 'bottomGridView'");
    target.bottomGridView = (GridView) finder.castView(view, R.id.gv_home_bottom, "field 'bottomGridView'");
    view = finder.findRequiredView(source, R.id.ll_search_list, "field 'll_search_list'");
    target.ll_search_list = (FrameLayout) finder.castView(view, R.id.ll_search_list, "field 'll_search_list'");
    view = finder.findRequiredView(source, R.id.xz_home_search_list, "field 'xz_home_search_list'");
    target.xz_home_search_list = (ListView) finder.castView(view, R.id.xz_home_search_list, "field 'xz_home_search_list'");
    view = finder.findRequiredView(source, R.id.xz_home_search_search, "field 'xz_home_search_search'");
    target.xz_home_search_search = (LinearLayout) finder.castView(view, R.id.xz_home_search_search, "field 'xz_home_search_search'");
    view = finder.findRequiredView(source, R.id.xz_home_search_more, "field 'xz_home_search_more'");
    target.xz_home_search_more = (TextView) finder.castView(view, R.id.xz_home_search_more, "field 'xz_home_search_more'");
  }

  @Override
  public void unbind(T target) {
    // After this the target's bound fields are null until bind runs again, so any code using them
    // must run between the two calls.
    target.layoutError = null;
    target.layoutContainer = null;
    target.help_image = null;
    target.bottomGridView = null;
    target.ll_search_list = null;
    target.xz_home_search_list = null;
    target.xz_home_search_search = null;
    target.xz_home_search_more = null;
  }
}
