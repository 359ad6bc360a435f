/*
 * Connects a TopicViewPagerFargment to its inflated layout through ButterKnife. bind finds the
 * pager, the tab layout and the marquee layout by id and stores them in the fragment's fields. It
 * also gives the back button a debouncing listener that calls the fragment's onClick. unbind nulls
 * all three view fields, which is why the fragment checks marqueelayout for null before using it
 * from its network callback.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.home.model.MarqueeLayout;

public class TopicViewPagerFargment$$ViewBinder<T extends TopicViewPagerFargment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.marqueelayout, "field 'marqueelayout'");
    // castView's generic result is cast explicitly to MarqueeLayout before assignment.
    target.marqueelayout = (MarqueeLayout) finder.castView(view, R.id.marqueelayout, "field 'marqueelayout'");
    view = finder.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the view fields are cleared; the back button listener stays on its view.
   */
  @Override public void unbind(T fargment) {
    fargment.mViewpager = null;
    fargment.mTabLayout = null;
    fargment.marqueelayout = null;
  }
}
