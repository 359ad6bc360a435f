/*
 * Binds the special-news activity's list, initial progress bar and back image to its fields, and
 * sends clicks on the back image to the activity's onClick. The back view is also kept privately
 * so unbind can remove its listener after clearing the target's fields.
 */
package com.talvonix.product.newsdetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsSpecialActivity_ViewBinding implements Unbinder {
  private NewsSpecialActivity target;

  /**
   * Same object as target.imgSpecialBack; kept here so its listener can still be cleared once that
   * field is nulled.
   */
  private View view2131296950;

  public NewsSpecialActivity_ViewBinding(NewsSpecialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes the lookup throw IllegalStateException,
   * leaving earlier fields already set.
   */
  public NewsSpecialActivity_ViewBinding(final NewsSpecialActivity target, View source) {
    this.target = target;

    View view;
    target.lvSpecialActivity = Utils.findRequiredViewAsType(source, R.id.lv_special_activity, "field 'lvSpecialActivity'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
    target.imgSpecialBack = Utils.castView(view, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
    view2131296950 = view;
    // The debouncing listener drops a repeat tap that comes before the first tap's re-enable runs,
    // so the activity's onClick sees one back click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsSpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSpecialActivity = null;
    target.contentInitProgressbar = null;
    target.imgSpecialBack = null;

    // Removes the listener that holds the activity, so the view no longer keeps it reachable after
    // unbinding.
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
  }
}
