/*
 * Binds the fragment's three required views by id from the inflated layout, and clears those
 * fields again on unbind.
 */
package com.talvonix.product.shelf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talvonix.product.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookRackFragment$$ViewBinder<T extends BookRackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.titlelin, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlelin, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.book_view_pager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.book_view_pager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.magicIndicator = null;
    target.viewpager = null;
  }
}
