/*
 * Finds the recyclerview in the inflated layout by resource id, casts it and assigns it to the
 * fragment's field, throwing if the id is absent. unbind sets the field back to null.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class MyReaderNoteFragment$$ViewBinder<T extends MyReaderNoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
  }
}
