/*
 * Wires a HotViewPagerFargment to its inflated layout. bind looks up the pager, tab strip and
 * marquee views by ID, casts each one to its field type and assigns it, and sends clicks on the
 * back button to the target's onClick. unbind clears the three view fields again.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.home.model.MarqueeLayout;

public class HotViewPagerFargment$$ViewBinder<T extends HotViewPagerFargment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'"), R.id.tablayout, "field 'mTabLayout'");
    target.marqueelayout = (MarqueeLayout) finder.castView((View) finder.findRequiredView(source, R.id.marqueelayout, "field 'marqueelayout'"), R.id.marqueelayout, "field 'marqueelayout'");
    view = (View) finder.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    // The click is wrapped in ButterKnife's debouncing listener, so a burst of rapid taps reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The back button's listener is not removed here; only the three field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mViewpager = null;
    target.mTabLayout = null;
    target.marqueelayout = null;
  }
}
