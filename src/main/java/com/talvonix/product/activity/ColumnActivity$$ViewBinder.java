/*
 * Binds the column screen's views to the activity's fields by id and wires the back button to the
 * activity's click handler. The unbind method drops those same five references again.
 */
package com.talvonix.product.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;

public class ColumnActivity$$ViewBinder<T extends ColumnActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is the text the finder uses when the id is missing from the layout or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // A debouncing listener drops rapid repeated taps, so a double tap on back calls the
    // activity's onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    target.tv_book_name = finder.castView(finder.findRequiredView(source, R.id.tv_book_name, "field 'tv_book_name'"), R.id.tv_book_name, "field 'tv_book_name'");
    target.springview = finder.castView(finder.findRequiredView(source, R.id.springview, "field 'springview'"), R.id.springview, "field 'springview'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    // The field rlTitle is bound to the rl_no_data view, not to a title view.
    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_no_data, "field 'rlTitle'"), R.id.rl_no_data, "field 'rlTitle'");
  }

  /**
   * Clearing every bound field stops the activity from holding on to its views once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_book_name = null;
    target.springview = null;
    target.recyclerView = null;
    target.rlTitle = null;
  }
}
