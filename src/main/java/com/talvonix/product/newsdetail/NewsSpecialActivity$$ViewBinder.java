/*
 * Binds the special-topic activity's list, progress bar and back button by id into its fields and
 * sends debounced back-button clicks to its onClick; unbind clears the three fields.
 */
package com.talvonix.product.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class NewsSpecialActivity$$ViewBinder<T extends com.talvonix.product.newsdetail.NewsSpecialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_special_activity, "field 'lvSpecialActivity'");
    target.lvSpecialActivity = finder.castView(view, R.id.lv_special_activity, "field 'lvSpecialActivity'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    // Only the back button gets a listener; the list and the progress bar are field bindings. A
    // missing id in the layout makes findRequiredView throw.
    view = finder.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
    target.imgSpecialBack = finder.castView(view, R.id.img_special_back, "field 'imgSpecialBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops only the field references; the back button keeps its listener.
   */
  @Override
  public void unbind(T target) {
    target.lvSpecialActivity = null;
    target.contentInitProgressbar = null;
    target.imgSpecialBack = null;
  }
}
