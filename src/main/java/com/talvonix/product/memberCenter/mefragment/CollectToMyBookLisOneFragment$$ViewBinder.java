/*
 * Connects the fragment's list view, create button and pull-to-refresh container to its fields
 * after its layout is inflated. Taps on the create button go to the fragment's onClick. Unbinding
 * clears the three fields so the fragment no longer holds those views.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;

public class CollectToMyBookLisOneFragment$$ViewBinder<T extends com.talvonix.product.memberCenter.mefragment.CollectToMyBookLisOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.bt_creat, "field 'bt_creat' and method 'onClick'");
    target.bt_creat = finder.castView(view, R.id.bt_creat, "field 'bt_creat'");
    // The debouncing listener drops taps that arrive while a previous tap is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.bt_creat = null;
    target.springview = null;
  }
}
