/*
 * Binds five views from the fragment's layout to the fields of a HomeServiceFragment and later
 * clears them. bind looks up each view by resource id in source, casts it to the field's type and
 * assigns it, and unbind nulls the same five fields.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeServiceFragment$$ViewBinder<T extends HomeServiceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so if source lacks one of these ids ButterKnife fails with an error
   * quoting the description string, such as field 'edit'; each string should therefore name the
   * field it fills.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.service_layout, "field 'serviceLayout'");
    target.serviceLayout = finder.castView(view, R.id.service_layout, "field 'serviceLayout'");
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'edit'");
    target.edit = finder.castView(view, R.id.img_right_submit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_home_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.layout_home_service, "field 'layout_home_service'");
    target.layout_home_service = finder.castView(view, R.id.layout_home_service, "field 'layout_home_service'");
  }

  /**
   * Nulls exactly the fields that bind set, so the fragment stops holding views from a layout that
   * has been torn down.
   */
  @Override public void unbind(T target) {
    target.contentInitProgressbar = null;
    target.serviceLayout = null;
    target.edit = null;
    target.titleView = null;
    target.layout_home_service = null;
  }
}
