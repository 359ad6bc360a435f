/*
 * Binds five views of the HomeServiceFragment layout into the fragment's fields. No click handlers
 * are set here, so unbind only has to null those fields and mark the binder spent.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeServiceFragment_ViewBinding implements Unbinder {
  private HomeServiceFragment target;

  public HomeServiceFragment_ViewBinding(HomeServiceFragment target, View source) {
    this.target = target;

    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'serviceLayout'", LinearLayout.class);
    // The img_right_submit id is expected to be a TextView here. findRequiredViewAsType throws if
    // it is missing or of another type.
    target.edit = Utils.findRequiredViewAsType(source, R.id.img_right_submit, "field 'edit'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'titleView'", TextView.class);
    target.layout_home_service = Utils.findRequiredViewAsType(source, R.id.layout_home_service, "field 'layout_home_service'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeServiceFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentInitProgressbar = null;
    target.serviceLayout = null;
    target.edit = null;
    target.titleView = null;
    target.layout_home_service = null;
  }
}
