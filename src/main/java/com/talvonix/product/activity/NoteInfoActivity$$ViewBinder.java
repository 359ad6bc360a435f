/*
 * Connects a NoteInfoActivity to its layout: bind finds four required views by id in source (back
 * button, empty-state text, note list and book-name text) and stores each in the matching activity
 * field, and unbind sets those fields back to null.
 */
package com.talvonix.product.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class NoteInfoActivity$$ViewBinder<T extends NoteInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed with each lookup names the field and method, and ButterKnife uses it in the
    // error it raises when a required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // Back taps go through a debouncing listener before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.tv_book_name, "field 'bookName'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tvEmpty = null;
    target.recyclerView = null;
    target.bookName = null;
  }
}
