/*
 * ButterKnife binder for the picture-gallery fragment. After the parent binding, it assigns the
 * required myquiz_prepare_ll view to titleName, cast to TextView, and the nodata view. unbind
 * clears both after the parent unbind.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class NewsVideoColumnListFragmentTuji$$ViewBinder<T extends NewsVideoColumnListFragmentTuji> extends NewsColumnListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id makes findRequiredView fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.myquiz_prepare_ll, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.myquiz_prepare_ll, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleName = null;
    target.nodata = null;
  }
}
