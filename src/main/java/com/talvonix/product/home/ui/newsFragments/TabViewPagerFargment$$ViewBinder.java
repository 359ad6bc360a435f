/*
 * Connects a TabViewPagerFargment to its inflated layout through ButterKnife. bind looks up the
 * pager and tab layout by id, casts them into the fragment's fields, and gives the back button a
 * debouncing click listener that forwards to the fragment's onClick. unbind nulls the two view
 * fields again.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class TabViewPagerFargment$$ViewBinder<T extends TabViewPagerFargment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source view, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T fargment) {
    fargment.mViewpager = null;
    fargment.mTabLayout = null;
  }
}
