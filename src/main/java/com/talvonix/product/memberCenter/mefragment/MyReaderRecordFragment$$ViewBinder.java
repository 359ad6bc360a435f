/*
 * Wires the fragment's three bound fields to views in the inflated layout and clears them again;
 * bind must run before the fields are used, and unbind drops the view references.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;

public class MyReaderRecordFragment$$ViewBinder<T extends MyReaderRecordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws an exception naming the field if the id is absent, so a layout
   * missing one of these ids fails at bind time instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.springview = null;
    target.tv_empty = null;
  }
}
